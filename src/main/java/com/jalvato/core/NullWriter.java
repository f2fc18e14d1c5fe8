/*
 * A Writer that discards everything written to it. close and flush do nothing, so it keeps working
 * after being closed.
 */
package com.jalvato.core;

import java.io.Writer;

final class NullWriter extends Writer {
    NullWriter() {
    }

    public void close() {
    }

    public void flush() {
    }

    public void write(char[] buffer, int offset, int count) {
    }
}
