/*
 * Click handler that asks StaffApi to accept the order selected on the order detail page, and
 * ignores both the success and the failure result.
 */
package com.jalvato.xiche2.page;

import android.view.View;

import com.jalvato.xiche2.data.StaffApi;

// =================================================================================================

class PhoneCallClickListener implements View.OnClickListener {

  final Page_OrderDetail detail;

  PhoneCallClickListener(Page_OrderDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    StaffApi.acceptOrder(Page_OrderDetail.selectedOrder, new NoopCallback(this), new NoopCallback(this));
  }

}
