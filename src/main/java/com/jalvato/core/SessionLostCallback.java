package com.jalvato.core;

final class SessionLostCallback implements Callback {
  private CoreApp app;

  SessionLostCallback(CoreApp paramCoreApp)
  {
    this.app = paramCoreApp;
  }

  public final void onResult(Object paramObject)
  {
    CoreApp.restart(this.app);
  }
}
