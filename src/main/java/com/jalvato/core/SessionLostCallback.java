/*
 * Session-lost listener that restarts the app from the page it holds.
 */
package com.jalvato.core;

final class SessionLostCallback implements Callback {
  private CoreApp app;

  SessionLostCallback(CoreApp app)
  {
    this.app = app;
  }

  public final void onResult(Object result)
  {
    CoreApp.restart(this.app);
  }
}
