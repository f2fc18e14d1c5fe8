// Stand-in for the map SDK's map view: a plain FrameLayout holding one BaiduMap (no map is drawn).
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
  private final BaiduMap map = new BaiduMap();

  public MapView(Context context) {
    super(context);
  }

  public BaiduMap getMap() {
    return map;
  }
}
