package com.jalvato.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class NetworkReceiver extends BroadcastReceiver {
  private PushService service;

  NetworkReceiver(PushService paramPushService)
  {
    this.service = paramPushService;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    NetworkInfo localNetworkInfo = (NetworkInfo)paramIntent.getParcelableExtra("networkInfo");
    boolean bool = (localNetworkInfo != null) && (localNetworkInfo.isConnected());
    if ((bool) && (!this.service.pollThread.isAlive()))
    {
      // a finished thread cannot be started again
      if (this.service.pollThread.getState() == Thread.State.TERMINATED) {
        this.service.pollThread = new Thread(new PollRunnable(this.service));
      }
      this.service.pollThread.start();
    }
  }
}
