package com.jalvato.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** shows the loaded Bitmap in the view, then tells the callback (if any) */
final class ImageLoadedCallback implements Callback {
  private final ImageView view;
  private final Callback callback;

  ImageLoadedCallback(ImageView view, Callback callback) {
    this.view = view;
    this.callback = callback;
  }

  public void onResult(Object bitmap) {
    view.setImageBitmap((Bitmap) bitmap);
    if (callback != null) {
      callback.onResult(bitmap);
    }
  }
}
