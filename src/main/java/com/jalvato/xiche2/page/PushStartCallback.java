/*
 * Callback that, whatever its result, starts the push service with StaffApi's phone and identity,
 * the app icon and PageEntry. It then starts LocationReportService from the host page's context
 * and takes the page to the home screen.
 */
package com.jalvato.xiche2.page;

import android.content.Intent;

import com.jalvato.core.Callback;
import com.jalvato.core.PushService;
import com.jalvato.xiche2.R;
import com.jalvato.xiche2.data.LocationReportService;
import com.jalvato.xiche2.data.StaffApi;

// =================================================================================================

/**
 * 启动推送服务的回调
 */
class PushStartCallback implements Callback {

  final LoginStateCallback host;

  PushStartCallback(LoginStateCallback host) {
    this.host = host;
  }

  @Override
  public void onResult(Object o) {

    //启动推送服务
    PushService.start(
        StaffApi.phone, StaffApi.getIdentify(),
        R.drawable.icon, PageEntry.class);

    // 启动位置上报服务
    Intent reportService = new Intent(host.page.context, LocationReportService.class);
    host.page.startService(reportService);

    // Navigation comes last, after both services have been asked to start.
    host.page.navigateTo(Page_Home.class);
  }

}
