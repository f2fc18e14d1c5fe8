/*
 * Pairs a bitmap with its key, the image file name, for entries in SessionManager.cache.
 */
package com.jalvato.core;

import android.graphics.Bitmap;

final class CachedImage {
    public Bitmap bitmap;
    public String key;

    CachedImage() {
    }
}
