/*
 * Drives the staff app's pages end to end against the StubServer: entry routing by session, login
 * input checks, the home list and its navigation by order status, distance rows, order detail with
 * coupons and acceptance, the route map, the timer, and direct StaffApi calls. Pages share state
 * through static fields such as selectedOrder and LocationManager's location, which tests set
 * before opening a page. The helpers open pages, read texts, wait for the next started activity,
 * count Timer threads and fetch fresh orders.
 */
package com.jalvato.xiche2.page;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jalvato.TestEnv;
import com.jalvato.core.ApiClient;
import com.jalvato.core.LocationManager;
import com.jalvato.core.PushService;
import com.jalvato.core.SessionManager;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.OrderItemView;
import com.jalvato.xiche2.R;
import com.jalvato.xiche2.data.LocationReportService;
import com.jalvato.xiche2.data.StaffApi;
import com.jalvato.xiche2.view.OrderItemDistanceView;
import com.jalvato.xiche2.view.TimerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
  StubServer server;

  @Before
  public void start() {
    server = TestEnv.startServer();
  }

  @After
  public void stop() {
    server.stop();
    // The location is static, so it is cleared here to keep a fix set by one test from reaching
    // the next.
    LocationManager.setLocationData(null);
  }

  static <T extends Activity> T open(Class<T> page) {
    return Robolectric.buildActivity(page).setup().get();
  }

  /** the text of the view id in a page or view */
  static String text(Object parent, int id) {
    // For an Activity the search starts at its decor view; anything else must already be a View,
    // or the cast throws.
    View root = parent instanceof Activity ? ((Activity) parent).getWindow().getDecorView() : (View) parent;
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** waits for the next page to be started, and checks which it is */
  static void opens(Class<?> page) {
    Intent[] next = {null};
    // Started activities queue up, and each call consumes the next one in start order.
    TestEnv.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    assertEquals(page.getName(), next[0].getComponent().getClassName());
  }

  /** the live Timer threads */
  static long timers() {
    // java.util.Timer names its threads Timer-N, so this counts every running Timer in the JVM.
    // Tests therefore compare against a count taken earlier, not against zero.
    return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
  }

  static void login() {
    open(PageLogin.class);
    boolean[] done = {false};
    StaffApi.login("13800000001", "123456", o -> done[0] = true, null);
    // Waits only for the success callback; the error callback is null.
    TestEnv.waitFor(() -> done[0]);
  }

  /** the staff's orders as the server has them now */
  static List<Order> serverOrders() {
    List<Order> orders = new ArrayList<>();
    boolean[] done = {false};
    // Clearing the cached list forces a server call, so the result shows changes made earlier in
    // the test.
    SessionManager.clearCache("Staff.GetOrderList");
    StaffApi.fetchOrderList(o -> {
      orders.addAll((List<Order>) o);
      done[0] = true;
    });
    TestEnv.waitFor(() -> done[0]);
    return orders;
  }

  @Test
  public void entryOpensLoginWithoutSessionAndHomeWithKeptOne() {
    open(PageEntry.class);
    opens(PageLogin.class);
    login();
    ApiClient.setSessionUserId(0); // a new run: only the kept session
    ApiClient.sessionToken = "";
    open(PageEntry.class);
    opens(Page_Home.class);
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    // Each getNextStartedService call consumes one queued start, so these asserts also fix the
    // order: the push service first, then the location report service.
    assertEquals(PushService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    assertEquals(LocationReportService.class.getName(), app.getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void loginChecksInputAndServerAnswersAndKeepsSessionOnlyWhenRemembered() {
    open(PageEntry.class);
    opens(PageLogin.class);
    PageLogin page = open(PageLogin.class);
    // The login button is found by position, as the fifth child of the phone field's parent, so
    // reordering that layout breaks this lookup.
    View button = ((ViewGroup) page.phoneInput.getParent()).getChildAt(4);
    // The cases cover a ten-digit phone, an empty password, an unknown phone and a wrong password,
    // each paired with the dialog message it must produce.
    String[][] cases = {{"1380000000", "123456", "请输入有效的手机号码"}, {"13800000001", "", "请输入密码"},
        {"13800000009", "123456", "手机号码不存在"}, {"13800000001", "000000", "密码错误"}};
    for (String[] c : cases) {
      page.phoneInput.setText(c[0]);
      page.passwordInput.setText(c[1]);
      button.performClick();
      TestEnv.waitFor(() -> {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && c[2].equals(String.valueOf(shadowOf(dialog).getMessage()));
      });
    }
    page.rememberPasswordCheck.setChecked(false);
    page.phoneInput.setText("13800000001");
    page.passwordInput.setText("123456");
    button.performClick();
    opens(Page_Home.class);
    assertTrue(page.loggedIn && StaffApi.isLoggedIn());
    // Remember was unchecked, so the session was not kept, and re-running init leaves StaffApi
    // logged out.
    SessionManager.init(); // as on the next start
    assertFalse(StaffApi.isLoggedIn());
  }

  @Test
  public void homeShowsStaffAndSortedOrdersRefreshesOnReturnAndOpensPageByStatus() {
    login();
    ActivityController<Page_Home> controller = Robolectric.buildActivity(Page_Home.class).setup();
    Page_Home home = controller.get();
    assertEquals("张三", text(home, R.id.txt_name));
    // The portrait loads asynchronously, so the test waits for a drawable instead of checking at
    // once.
    TestEnv.waitFor(() -> ((ImageView) home.findViewById(R.id.img_portrait)).getDrawable() != null);
    ViewGroup list = home.findViewById(R.id.list);
    TestEnv.waitFor(() -> list.getChildCount() == 3);
    server.dispatch(4, 1);
    // Going through pause, stop, restart and resume triggers the refresh on return, which picks up
    // the dispatched order and grows the list from 3 rows to 4.
    controller.pause().stop().restart().resume();
    TestEnv.waitFor(() -> list.getChildCount() == 4);
    // These arrays give the expected row order after sorting and the page each row's click opens,
    // which depends on the order's status.
    String[] cars = {"京B67890", "京A12345", "京C24680", "京D13579"};
    Class<?>[] pages = {PageAcceptedOrderDetail.class, Page_OrderDetail.class, Page_Timer.class, Page_OrderDetail.class};
    for (int i = 0; i < 4; i++) {
      View item = list.getChildAt(i);
      assertTrue(item instanceof OrderItemView);
      assertEquals(cars[i], text(item, R.id.txt_vehicleNum));
      item.performClick();
      opens(pages[i]);
    }
    // The last click left its order in the static selectedOrder, and it is the same object as the
    // home list's fourth order.
    assertSame(home.orders.get(3), Page_OrderDetail.selectedOrder);
    home.findViewById(R.id.textButton).performClick();
    opens(Page_OrderList.class);
  }

  @Test
  public void orderListShowsDistanceFromLocation() {
    login();
    LocationManager.setLocationData(new MyLocationData(39.916, 116.404));
    // Timers are counted before the page opens, so the checks below see only the rows' own timers:
    // three rows add three, and destroying the page removes them.
    long before = timers();
    ActivityController<Page_OrderList> controller = Robolectric.buildActivity(Page_OrderList.class).setup();
    Page_OrderList page = controller.get();
    TestEnv.waitFor(() -> page.list.getChildCount() == 3);
    View near = page.list.getChildAt(0), far = page.list.getChildAt(1);
    assertEquals("京A12345", text(near, R.id.txt_vehicleNum));
    TestEnv.waitFor(() -> text(near, R.id.txt_distance).equals("111米"));
    TestEnv.waitFor(() -> text(far, R.id.txt_distance).matches("\\d\\.\\d\\d公里"));
    // new content replaces the row's polling; the page's end stops it
    ((OrderItemDistanceView) far).setContent(serverOrders().get(0));
    // The count stays at three after the new content, so setContent replaced the row's timer
    // instead of adding one. The row now shows the first order's distance.
    TestEnv.waitFor(() -> timers() == before + 3 && text(far, R.id.txt_distance).equals("111米"));
    controller.destroy();
    TestEnv.waitFor(() -> timers() == before);
  }

  @Test
  public void orderDetailShowsContentAndCouponAndAcceptsOrder() {
    login();
    List<Order> orders = serverOrders();
    // selectedOrder must be set before open, because onCreate reads it.
    Page_OrderDetail.selectedOrder = orders.get(0);
    Page_OrderDetail page = open(Page_OrderDetail.class);
    int[] ids = {R.id.view_txt_vehicleNum, R.id.txt_phone, R.id.txt_period, R.id.txt_position, R.id.txt_remarks,
        R.id.txt_cleanOption, R.id.txt_price, R.id.txt_coupon, R.id.txt_actuallyPaid};
    String[] texts = {"京A12345", "13800000001", "12-16 10:00-11:00", "北京市东城区东长安街1号", "请在停车场B2层", "是", "30.00", "无", "30.00"};
    for (int i = 0; i < ids.length; i++) {
      assertEquals(texts[i], text(page, ids[i]));
    }
    // This click leads to the order being accepted, which the server's copy shows as a changed
    // status.
    page.findViewById(R.id.btn_phone).performClick();
    TestEnv.waitFor(() -> serverOrders().get(0).status.equals("已接单"));
    // the coupon's price from the server; when that fails, the price difference
    Page_OrderDetail.selectedOrder = orders.get(1);
    Page_OrderDetail withCoupon = open(Page_OrderDetail.class);
    TestEnv.waitFor(() -> text(withCoupon, R.id.txt_coupon).equals("10.00 元"));
    // The server has no coupon 9 (CoreTest sees NOT_FOUND for it), so the coupon shows the price
    // difference. Here that is 0.00, since the price and the amount paid are both 30.00.
    orders.get(0).payment.couponId = 9;
    Page_OrderDetail.selectedOrder = orders.get(0);
    Page_OrderDetail unknownCoupon = open(Page_OrderDetail.class);
    TestEnv.waitFor(() -> text(unknownCoupon, R.id.txt_coupon).equals("0.00 元"));
  }

  @Test
  public void acceptedOrderLeadsToRouteOnMapAndTimer() {
    login();
    Order order = serverOrders().get(1);
    PageAcceptedOrderDetail.selectedOrder = order;
    PageAcceptedOrderDetail detail = open(PageAcceptedOrderDetail.class);
    assertEquals("北京市朝阳区建国路88号", text(detail, R.id.txt_position));
    detail.findViewById(R.id.textButton).performClick();
    opens(Page_Map.class);

    MyLocationData me = new MyLocationData(39.9, 116.4);
    LocationManager.setLocationData(me);
    ActivityController<Page_Map> controller = Robolectric.buildActivity(Page_Map.class).setup();
    Page_Map map = controller.get();
    // Waits both for the planned route line and for the map to show exactly the location object
    // that was set.
    TestEnv.waitFor(() -> map.baiduMap.getLine() != null && map.baiduMap.getMyLocationData() == me);
    List<LatLng> line = map.baiduMap.getLine();
    assertEquals(39.9, line.get(0).latitude, 0);
    assertEquals(116.46, line.get(line.size() - 1).longitude, 0);
    // The span is kept so that replanning can be shown below not to zoom again, and the marker
    // count must still be 2 afterwards.
    LatLng[] span = map.baiduMap.getSpan();
    assertEquals(2, map.baiduMap.getMarkers().size());
    // planned again from elsewhere: drawn anew, not zoomed again
    LocationManager.setLocationData(new MyLocationData(39.95, 116.5));
    map.planRoute();
    TestEnv.waitFor(() -> map.baiduMap.getLine().get(0).latitude == 39.95);
    assertSame(span, map.baiduMap.getSpan());
    assertEquals(2, map.baiduMap.getMarkers().size());

    // Cleared first, so the assertSame after the click proves that the map page set it.
    Page_Timer.selectedOrder = null;
    map.findViewById(R.id.textButton).performClick();
    opens(Page_Timer.class);
    controller.destroy();
    assertSame(order, Page_Timer.selectedOrder);
    ActivityController<Page_Timer> timerController = Robolectric.buildActivity(Page_Timer.class).setup();
    Page_Timer timer = timerController.get();
    assertEquals("京B67890", text(timer, R.id.view_txt_vehicleNum));
    // The timer's clock is reached by position: the third child of the page's root layout, then
    // that view's first child.
    ViewGroup page = (ViewGroup) ((ViewGroup) timer.findViewById(android.R.id.content)).getChildAt(0);
    TextView clock = (TextView) ((ViewGroup) page.getChildAt(2)).getChildAt(0);
    // The clock reads minutes and seconds; waiting until the seconds reach 1 to 9 proves that it
    // ticks.
    TestEnv.waitFor(() -> clock.getText().toString().matches("00 : 0[1-9]"));
    long running = timers();
    ((TimerView) page.getChildAt(2)).start(); // one timer ticks, not two
    TestEnv.waitFor(() -> timers() == running);
    timerController.destroy();
    // Destroying the page stops its single timer thread.
    TestEnv.waitFor(() -> timers() == running - 1);
  }

  /**
   * Accepting order 3 and refusing order 1 both call back, and the refused order leaves the
   * staff's list. reportLocation with 0, 0 calls back before it returns, with no waiting, and the
   * server stores no location.
   */
  @Test
  public void staffApiRefusesOrderAndAnswersZeroLocationAtOnce() {
    login();
    boolean[] told = {false, false};
    StaffApi.acceptOrder(3, o -> told[0] = true, null);
    StaffApi.refuseOrder(1, o -> told[1] = true, null);
    TestEnv.waitFor(() -> told[0] && told[1]);
    assertTrue(serverOrders().stream().noneMatch(o -> o.orderId == 1));
    boolean[] answered = {false};
    StaffApi.reportLocation(0, 0, o -> answered[0] = true);
    assertTrue(answered[0]);
    assertNull(server.lastLocation(1));
  }
}
