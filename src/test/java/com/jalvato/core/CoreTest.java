/*
 * Exercises the core library against the StubServer: update offers and their dialog buttons,
 * session loss and restore, answer and cache rules, AppUtils storage, toasts, tasks and images,
 * text formatting and logging, and menu commands. Every callback, success or error, adds its
 * result to the shared list got. Tests wait on the size of got, so each expected count must match
 * the results produced by the steps before it. Setup consumes the first result, from
 * AppUtils.init, and clears the list before each test.
 */
package com.jalvato.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.jalvato.TestEnv;
import com.jalvato.xiche2.R;
import java.io.*;
import java.util.*;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
  StubServer server;
  CoreApp app;
  /**
   * The list is synchronized so that adds from other threads are seen by the test thread polling
   * its size.
   */
  final List<Object> got = Collections.synchronizedList(new ArrayList<>());

  @Before public void start() {
    server = TestEnv.startServer();
    app = Robolectric.buildActivity(CoreApp.class).setup().get();
    AppUtils.init(app, R.drawable.icon, R.string.app_name, got::add);
    TestEnv.waitFor(() -> got.size() == 1); // version 1 on offer: no dialog, the task runs
    got.clear();
  }

  @After public void stop() {
    // SessionManager's expiry is static, so a value set by a test, such as the -1 in rules, is
    // reset before the next test.
    SessionManager.setExpiry(0);
    server.stop();
  }

  /**
   * Waits until the latest dialog is a different object from last, then returns it. Passing null
   * waits for the first dialog of all.
   */
  AlertDialog nextDialog(AlertDialog last) {
    TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != last);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /**
   * Covers the three answers to an update offer. Neutral ignores that version, so offering it
   * again shows no dialog. Negative postpones it, so the next check offers it again. Positive
   * starts the download and then an install intent for the downloaded package. Only the first two
   * answers run the task.
   */
  @Test public void updateOffer() {
    server.offerVersion(2);
    AppUtils.restartApp(app, got::add, false); // a restart does not offer
    TestEnv.waitFor(() -> got.size() == 1);
    AppUtils.restartApp(app, got::add, true);
    AlertDialog d = nextDialog(null);
    d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // ignore
    TestEnv.idle();
    // The neutral click ran the task, so the count moves from 1 to 2.
    assertEquals(2, got.size());
    AppUtils.restartApp(app, got::add, true); // ignored: the task runs
    TestEnv.waitFor(() -> got.size() == 3);
    assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
    server.offerVersion(3);
    AppUtils.restartApp(app, got::add, true);
    d = nextDialog(d);
    d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // later
    TestEnv.idle();
    assertEquals(4, got.size());
    AppUtils.restartApp(app, got::add, true);
    nextDialog(d).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // update
    TestEnv.idle();
    assertTrue(UpdateManager.progressBar.isShowing());
    Intent[] in = new Intent[1];
    TestEnv.waitFor(() -> (in[0] = shadowOf(app).getNextStartedActivity()) != null);
    assertEquals("application/vnd.android.package-archive", in[0].getType());
    assertTrue(new File(in[0].getData().getPath()).length() > 0);
    // The count stays at 4: choosing to update starts the install without running the task.
    assertEquals(4, got.size());
  }

  /**
   * Logs in directly with the raw call and stores SID and S by hand. The server then expires
   * sessions twice. The first time, the session is restored and the call resent. The second time,
   * an error from the resent call still reaches the error callback. Finally a session the server
   * does not know cannot be restored and is dropped.
   */
  @Test public void lostSession() throws Exception {
    SessionManager.request("Staff.Login?phone=13800000001&password=" + CryptoUtil.encrypt("123456"), 0, got::add, got::add);
    TestEnv.waitFor(() -> got.size() == 1);
    JSONObject d = ((JSONObject) got.get(0)).getJSONObject("data");
    SessionManager.setSid(d.getInt("SID"));
    SessionManager.setSession(d.getString("S"));
    server.expireSessions();
    SessionManager.request("Staff.GetStaffInfo", 0, got::add, got::add); // restored and resent
    TestEnv.waitFor(() -> got.size() == 2);
    assertEquals("张三", ((JSONObject) got.get(1)).getJSONObject("data").getString("name"));
    // The restored session has a new token, different from the one the login returned, and that
    // token is also what is kept locally.
    assertNotEquals(d.getString("S"), ApiClient.sessionToken);
    assertEquals(ApiClient.sessionToken, AppUtils.getLocalString(""));
    server.expireSessions(); // restored, and the resent call's error answered
    SessionManager.request("Coupon.GetDetail?ID=9", 0, got::add, got::add);
    TestEnv.waitFor(() -> got.size() == 3);
    // remove(2) takes the error out again, so the next wait can count to 3 once more.
    assertEquals("NOT_FOUND", got.remove(2));
    SessionManager.setSession("gone"); // restore fails: dropped, the start task runs again
    SessionManager.request("Staff.GetStaffInfo", 0, got::add, got::add);
    TestEnv.waitFor(() -> got.size() == 3);
    assertNull(got.get(2));
    assertFalse(SessionManager.hasSession());
  }

  /**
   * Checks several rules. A login answer other than OK goes to the error callback with its status.
   * An update check with a wrong key shows no dialog and runs the task. A cache entry lives only
   * for its given seconds, and a zero lifetime or zero max age yields nothing. Clearing "A" also
   * removes "A?y". A kept session survives a new run unless its expiry is negative.
   */
  @Test public void rules() throws Exception {
    SessionManager.request("Staff.Login?phone=13800000001&password=x", 0, got::add, got::add);
    TestEnv.waitFor(() -> got.size() == 1);
    assertEquals("PASSWORD_ERROR", got.get(0)); // only "OK" succeeds
    UpdateManager.checkKey = "bad"; // a failed check goes on with the task
    server.offerVersion(2);
    AppUtils.restartApp(app, got::add, true);
    TestEnv.waitFor(() -> got.size() == 2);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    ApiClient.setCache("A?x", 1, "a");
    ApiClient.setCache("B", 0, "b");
    assertEquals("a", ApiClient.getCache("A?x", 1));
    assertNull(ApiClient.getCache("A?x", 0));
    assertNull(ApiClient.getCache("B", 60));
    // Sleeping 1.1 s outlasts the one-second lifetime of "A?x", so the next read misses.
    Thread.sleep(1100);
    assertNull(ApiClient.getCache("A?x", 1));
    ApiClient.setCache("A?y", 60, "y");
    SessionManager.clearCache("A");
    assertNull(ApiClient.getCache("A?y", 60));

    SessionManager.setSid(7);
    SessionManager.setSession("t");
    // With the in-memory user id reset, init can only find a session through the stored sid and
    // token.
    ApiClient.setSessionUserId(0); // a new run
    SessionManager.init();
    assertTrue(SessionManager.hasSession());
    SessionManager.setExpiry(-1);
    ApiClient.setSessionUserId(0);
    SessionManager.init();
    assertFalse(SessionManager.hasSession());
  }

  /**
   * Covers the home-screen shortcut broadcast sent during init and its stored flag, local strings,
   * toasts and delayed tasks. It also covers images: a null URL shows Config.defaultImage, and a
   * second view asking for an already loaded URL gets the same bitmap.
   */
  @Test public void appUtils() {
    Intent shortcut = shadowOf(app.getApplication()).getBroadcastIntents().get(0);
    assertEquals("洗车员", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    assertEquals(1, AppUtils.getLocalInt("SHORTCUT"));
    AppUtils.setLocalString("k", "v");
    assertEquals("v", AppUtils.getLocalString("k"));
    AppUtils.showToast("hi");
    assertEquals("hi", ShadowToast.getTextOfLatestToast());
    AppUtils.startTask(50, got::add);
    TestEnv.waitFor(() -> got.size() == 1);

    ImageView v = new ImageView(app), w = new ImageView(app);
    Config.defaultImage = R.drawable.icon;
    AppUtils.setImage(v, null);
    assertEquals(R.drawable.icon, shadowOf(v.getDrawable()).getCreatedFromResId());
    String url = server.url() + "img/portrait.png";
    AppUtils.setImageWithCallback(v, url, got::add);
    TestEnv.waitFor(() -> got.size() == 2);
    AppUtils.setImageWithCallback(w, url, got::add); // from memory
    // The callback for the cached image runs before setImageWithCallback returns, so the count is
    // already 3 without any wait.
    assertEquals(3, got.size());
    assertSame(got.get(1), ((BitmapDrawable) w.getDrawable()).getBitmap());
    // defaultImage is static, so it is set back to 0 for the other tests.
    Config.defaultImage = 0;
  }

  @Test public void textAndLog() {
    // Calendar months count from zero, so month 11 formats as 12, and the 42 added milliseconds
    // show as 042. showDate switches the date prefix on and off.
    long t = new GregorianCalendar(2026, 11, 16, 9, 5, 7).getTimeInMillis() + 42;
    LogConfig.current.showDate = true;
    assertEquals("20261216 09:05:07:042", TextFormatter.formatTimestamp(t));
    LogConfig.current.showDate = false;
    assertEquals("09:05:07:042", TextFormatter.formatTimestamp(t));
    StringBuffer b = new StringBuffer();
    // Besides the three usual XML escapes, the double quote becomes &quot; and the newline becomes
    // &#10;.
    TextFormatter.appendXmlEscaped("a&b<c>\"d\n", b);
    assertEquals("a&amp;b&lt;c&gt;&quot;d&#10;", b.toString());
    // Each padLeft pads with spaces to its width: 42 gets three spaces for width 5, 7 gets two for
    // width 3, and 1 gets ten for width 11.
    assertEquals("   42", TextFormatter.padLeft5(42));
    assertEquals("  7", TextFormatter.padLeft3(7));
    assertEquals("          1", TextFormatter.padLeft11(1));

    // System.out is swapped for a buffer to capture the logger's output, then restored before the
    // assertions. Level 1 lets WARN through, level 0 drops even ERROR, and level 1 is set again
    // afterwards.
    PrintStream sys = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out));
    Logger.configure(1);
    Logger.warn("on");
    Logger.configure(0);
    Logger.error("off");
    System.setOut(sys);
    Logger.configure(1);
    assertTrue(Pattern.compile("(?m)^\\d\\d:\\d\\d:\\d\\d:\\d{3} WARN on$").matcher(out.toString()).find());
    assertFalse(out.toString().contains("off"));
  }

  /**
   * A MenuItem sends each command through CommandSender.listener as its id, a newline and a padded
   * code. Creating an item sends 98 followed by the title, an id of "_" sends nothing, and refresh
   * sends 104. An empty id gets a generated id, which is also used as the title.
   */
  @Test public void menuItem() {
    CommandSender.listener = got::add;
    MenuItem item = new MenuItem("m1", "Title");
    new MenuItem("_", "none"); // "_" sends nothing
    new MenuItem("", "");
    item.refresh();
    assertEquals(Arrays.asList("m1\n   98Title", got.get(1), "m1\n  104"), got);
    String id = ((String) got.get(1)).split("\n")[0];
    assertEquals(id + "\n   98" + id, got.get(1));
    // A fresh UniqueId differs from the one already generated, so each id is new.
    assertNotEquals(id, new UniqueId().toString());
  }
}
