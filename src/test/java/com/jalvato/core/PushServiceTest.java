/*
 * Runs PushService against the StubServer. Started with a phone, an encrypted password, an icon
 * and a target page, the service logs in and polls. Each dispatched order becomes a notification
 * and a MESSAGE_RECEIVER broadcast. An expired session is restored with a new cookie, and a phone
 * written with spaces still logs in. Each wait compares the broadcast count with the number of
 * orders dispatched so far.
 */
package com.jalvato.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalvato.TestEnv;
import com.jalvato.xiche2.R;
import com.jalvato.xiche2.page.PageEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
  /**
   * Counts the MESSAGE_RECEIVER broadcasts among all broadcasts sent so far, so within a test the
   * count only grows.
   */
  int messages(Application app) {
    int n = 0;
    for (Intent i : shadowOf(app).getBroadcastIntents()) {
      n += "android.intent.action.MESSAGE_RECEIVER".equals(i.getAction()) ? 1 : 0;
    }
    return n;
  }

  @Test
  public void dispatchedOrderIsNotifiedAndLostSessionRestored() {
    StubServer server = TestEnv.startServer();
    Application app = RuntimeEnvironment.getApplication();
    // The activity is set up first so that CoreApp.instance exists for the notification manager
    // lookup below.
    Robolectric.buildActivity(CoreApp.class).setup();
    ShadowNotificationManager notifications =
        shadowOf((NotificationManager) CoreApp.instance.getSystemService(Context.NOTIFICATION_SERVICE));
    Intent start = new Intent(app, PushService.class).setAction("PushService.START")
        .putExtra("username", "13800000001").putExtra("password", CryptoUtil.encrypt("123456"))
        .putExtra("icon", R.drawable.icon).putExtra("page", PageEntry.class);
    // startCommand(0, 1) delivers the PushService.START intent with no flags and start id 1.
    ServiceController<PushService> controller = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
    PushService service = controller.get();

    // logged in with phone and identify, polling: the dispatcher's order reaches the staff member
    TestEnv.waitFor(() -> !service.sessionCookie.equals(""));
    server.dispatch(4, 1);
    TestEnv.waitFor(() -> messages(app) == 1);
    Notification notification = notifications.getNotification(0);
    assertEquals("新订单", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("2026-12-16 14:00:00 北京市西城区金融大街7号", notification.extras.getString(Notification.EXTRA_TEXT));
    // The notification's content intent opens PageEntry and carries the order text in its
    // notification extra.
    Intent page = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(PageEntry.class.getName(), page.getComponent().getClassName());
    assertTrue(page.getStringExtra("notification").contains("金融大街"));

    // the expired session answers 403 and is restored; the next message comes through
    String first = service.sessionCookie;
    server.expireSessions();
    server.dispatch(1, 1);
    TestEnv.waitFor(() -> messages(app) == 2);
    // The cookie changed, which shows that a new login took place between the two messages.
    assertNotEquals(first, service.sessionCookie);
    assertTrue(notifications.getNotification(0).extras.getString(Notification.EXTRA_TEXT).contains("东长安街"));

    controller.destroy();

    // a phone written with spaces logs in as it is
    start.putExtra("username", "138 0000 0003");
    // The same start intent, with only the username replaced, starts a fresh service. A non-empty
    // cookie shows that its login succeeded.
    ServiceController<PushService> spaced = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
    TestEnv.waitFor(() -> !spaced.get().sessionCookie.equals(""));
    spaced.destroy();
    server.stop();
  }
}
