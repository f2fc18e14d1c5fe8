// Stand-in for the map SDK's icon factory, written from this project's callers.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
  public static BitmapDescriptor fromView(View view) {
    return new BitmapDescriptor(view);
  }
}
