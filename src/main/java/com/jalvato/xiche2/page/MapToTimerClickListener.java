package com.jalvato.xiche2.page;

import android.view.View;

// =================================================================================================

class MapToTimerClickListener implements View.OnClickListener {

  final Page_Map map;

  MapToTimerClickListener(Page_Map map) {
    this.map = map;
  }

  /**
   * Page_Timer.selectedOrder is not set here, so it keeps its last value.
   */
  @Override
  public void onClick(View v) {
    map.navigateTo(Page_Timer.class);
  }

}
