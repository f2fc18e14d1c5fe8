/*
 * Click handler that opens the timer page for the order currently selected on the accepted-order
 * detail page.
 */
package com.jalvato.xiche2.page;

import android.view.View;

// =================================================================================================

class MapToTimerClickListener implements View.OnClickListener {

  final Page_Map map;

  MapToTimerClickListener(Page_Map map) {
    this.map = map;
  }

  @Override
  public void onClick(View v) {
    // The order is passed through a static field, so it has to be set before navigating.
    Page_Timer.selectedOrder = PageAcceptedOrderDetail.selectedOrder;
    map.navigateTo(Page_Timer.class);
  }

}
