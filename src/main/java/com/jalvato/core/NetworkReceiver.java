/*
 * Restarts the push service's polling thread when a connectivity broadcast reports a connected
 * network and the thread is not running. It reads and replaces PushService.pollThread directly, so
 * the thread PushService later interrupts is the one started here.
 */
package com.jalvato.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class NetworkReceiver extends BroadcastReceiver {
  private PushService service;

  NetworkReceiver(PushService service)
  {
    this.service = service;
  }

  public final void onReceive(Context context, Intent intent)
  {
    NetworkInfo network = intent.getParcelableExtra("networkInfo");
    // A missing networkInfo extra counts as disconnected.
    boolean connected = (network != null) && (network.isConnected());
    if ((connected) && (!this.service.pollThread.isAlive()))
    {
      // a finished thread cannot be started again
      if (this.service.pollThread.getState() == Thread.State.TERMINATED) {
        this.service.pollThread = new Thread(new PollRunnable(this.service));
      }
      this.service.pollThread.start();
    }
  }
}
