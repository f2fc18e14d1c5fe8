package com.jalvato.core;

import android.graphics.Bitmap;

final class BitmapCallbackRunnable2 implements Runnable {
    private final Callback callback;
    private final Bitmap bitmap;

    BitmapCallbackRunnable2(ImageLoadTask imageLoadTask, Callback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    public final void run() {
        this.callback.onResult(this.bitmap);
    }
}
