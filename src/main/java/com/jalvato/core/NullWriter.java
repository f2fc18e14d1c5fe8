package com.jalvato.core;

import java.io.Writer;

final class NullWriter extends Writer {
    NullWriter() {
    }

    public void close() {
    }

    public void flush() {
    }

    public void write(char[] arrayOfChar, int paramInt1, int paramInt2) {
    }
}
