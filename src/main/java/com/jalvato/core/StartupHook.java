package com.jalvato.core;

import com.jalvato.xiche.app.AppInit;

/** Run by AppUtils.init when Config.startupHookEnabled: hands the start to the app's own AppInit.init(). */
public class StartupHook {
  public static void start() {
    AppInit.init();
  }
}
