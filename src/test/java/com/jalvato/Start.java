/*
 * Keeps the app running for a timed loop, because Robolectric records started activities and
 * services but never launches them. Each pass drains the main looper, then builds the next queued
 * activity and the next queued service. shown always holds the last activity built, and only that
 * page's visible texts are printed at the end.
 */
package com.jalvato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvato.xiche2.page.PageEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The app's start, with Robolectric as its host: starts the server stand-in, launches the launcher page,
 * runs the main looper, starts the pages and services the app asked for, and prints the page shown.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    StubServer server = TestEnv.startServer();
    System.out.println("Server stand-in at " + server.url());
    Application app = RuntimeEnvironment.getApplication();
    Activity shown = Robolectric.buildActivity(PageEntry.class).setup().get();
    // Long.getLong reads the system property seconds and defaults to 5, so -Dseconds=20 runs the
    // loop for 20 000 ms.
    long end = System.currentTimeMillis() + Long.getLong("seconds", 5) * 1000;
    while (System.currentTimeMillis() < end) {
      TestEnv.idle();
      // Each pass takes at most one started activity and one started service. Any further ones
      // wait for the next pass, about 50 ms later.
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null) {
        // The page class comes from the intent's component name. The intent itself is passed on,
        // so its extras reach the page.
        Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        shown = Robolectric.buildActivity(page, next).setup().get();
      }
      Intent service = shadowOf(app).getNextStartedService();
      if (service != null) {
        Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
        // startCommand(0, 1) runs the service's start handling once, with no flags and start id 1.
        Robolectric.buildService(cls, service).create().startCommand(0, 1);
      }
      Thread.sleep(50);
    }
    System.out.println("Page shown: " + shown.getClass().getSimpleName());
    print(shown.getWindow().getDecorView());
    server.stop();
  }

  /**
   * Walks the view tree depth first. An invisible view returns at once, so its children are
   * skipped too. Edit fields print their hint in brackets followed by their text; other text views
   * print only when non-empty.
   */
  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof EditText) {
      System.out.println("  [" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
    } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
