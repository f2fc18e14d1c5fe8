/*
 * Reports an exception to a Callback as its toString text when run. Both the callback and the
 * exception must be non-null.
 */
package com.jalvato.core;

final class ErrorCallbackRunnable implements Runnable {
    private final Callback callback;
    private final Exception exception;

    ErrorCallbackRunnable(RequestTask requestTask, Callback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    public final void run() {
        this.callback.onResult(this.exception.toString());
    }
}
