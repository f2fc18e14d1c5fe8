package com.jalvato;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvato.core.ApiClient;
import com.jalvato.core.ApiConfig;
import com.jalvato.core.Config;
import com.jalvato.core.SessionManager;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The tests' (and the start's) side of the host: the server stand-in on a free port, and the main looper. */
public final class TestEnv {
  private TestEnv() {
  }

  /** starts the server stand-in and points the app's server settings at it, with no session and empty caches */
  public static StubServer startServer() {
    StubServer server = new StubServer("stubs/server/data.txt");
    server.start(0);
    Config.baseUrl = server.url();
    ApiConfig.baseUrl = server.url();
    Config.updateCheckUrl = server.url() + "update/check";
    ApiClient.setSessionUserId(0);
    ApiClient.sessionToken = "";
    SessionManager.clear();
    return server;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** runs the main looper until cond holds; fails after 10 s */
  public static void waitFor(BooleanSupplier cond) {
    long end = System.currentTimeMillis() + 10000;
    while (true) {
      idle();
      if (cond.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
