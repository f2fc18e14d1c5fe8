package com.jalvato.core;

final class CallbackAdapter implements Callback {
  private CoreApp app;

  CallbackAdapter(CoreApp paramCoreApp)
  {
    this.app = paramCoreApp;
  }

  public final void onResult(Object paramObject)
  {
    CoreApp.handleCallback(this.app);
  }
}
