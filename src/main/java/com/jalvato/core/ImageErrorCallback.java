package com.jalvato.core;

import android.widget.ImageView;

/** an image that cannot be shown: the default image instead, if there is one */
final class ImageErrorCallback implements Callback {
  private final ImageView view;

  ImageErrorCallback(ImageView view) {
    this.view = view;
  }

  public void onResult(Object result) {
    if (Config.defaultImage != 0) {
      view.setImageResource(Config.defaultImage);
    }
  }
}
