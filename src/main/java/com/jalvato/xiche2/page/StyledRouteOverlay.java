/*
 * Driving route overlay whose start and end markers both use an image built from a transparent
 * drawable, so only the route line stands out on the map.
 */
package com.jalvato.xiche2.page;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.jalvato.core.CoreApp;

// =================================================================================================

class StyledRouteOverlay extends DrivingRouteOverlay {

  private static final ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);

  /**
   * The view and the marker are static, so all instances share them; each constructor call
   * rebuilds the shared marker from the same transparent view.
   */
  private static ImageView markerView = new ImageView(CoreApp.context);

  private static BitmapDescriptor marker;

  public StyledRouteOverlay(BaiduMap baiduMap) {
    super(baiduMap);
    markerView.setImageDrawable(transparent);
    marker = BitmapDescriptorFactory.fromView(markerView);
  }

  @Override
  public BitmapDescriptor getStartMarker() {
    return marker;
  }

  @Override
  public BitmapDescriptor getTerminalMarker() {
    return marker;
  }

}
