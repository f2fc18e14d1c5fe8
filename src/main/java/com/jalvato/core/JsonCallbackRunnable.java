package com.jalvato.core;

import org.json.JSONObject;

final class JsonCallbackRunnable implements Runnable {
    private final Callback callback;
    private final JSONObject json;

    JsonCallbackRunnable(RequestTask requestTask, Callback callback, JSONObject jSONObject) {
        this.callback = callback;
        this.json = jSONObject;
    }

    public final void run() {
        if (this.callback != null) {
            this.callback.onResult(this.json);
        }
    }
}
