/*
 * Delivers a decoded bitmap to a Callback when run; ImageLoadTask posts it to the main looper so
 * the callback runs on the UI thread. The task argument is not stored.
 */
package com.jalvato.core;

import android.graphics.Bitmap;

final class BitmapCallbackRunnable implements Runnable {
    private final Callback callback;
    private final Bitmap bitmap;

    BitmapCallbackRunnable(ImageLoadTask imageLoadTask, Callback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    public final void run() {
        this.callback.onResult(this.bitmap);
    }
}
