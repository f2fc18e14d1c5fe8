/*
 * Delivers a parsed JSON object to a Callback when run, and does nothing if the callback is null.
 * The request task argument is not stored.
 */
package com.jalvato.core;

import org.json.JSONObject;

final class JsonCallbackRunnable implements Runnable {
    private final Callback callback;
    private final JSONObject json;

    JsonCallbackRunnable(RequestTask requestTask, Callback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    public final void run() {
        if (this.callback != null) {
            this.callback.onResult(this.json);
        }
    }
}
