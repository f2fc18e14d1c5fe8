/*
 * Calls a non-null Callback with null when run. The DelayedCallback argument is not stored.
 */
package com.jalvato.core;

final class NullCallbackRunnable implements Runnable {
    private final Callback callback;

    NullCallbackRunnable(DelayedCallback delayedCallback, Callback callback) {
        this.callback = callback;
    }

    public final void run() {
        this.callback.onResult(null);
    }
}
