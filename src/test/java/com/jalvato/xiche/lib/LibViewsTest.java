/*
 * Checks the shared views, all hosted on one CoreApp activity that is built for each test
 * instance. It covers the top bar's title, text button and back button; the address item's
 * colours, dividers and animated delete button; and the order row and car board filled from an
 * order parsed from JSON.
 */
package com.jalvato.xiche.lib;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.model.Order;
import com.jalvato.xiche.lib.view.AddressListItem;
import com.jalvato.xiche.lib.view.CarBoard;
import com.jalvato.xiche.lib.view.OrderItemView;
import com.jalvato.xiche.lib.view.TopBar;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibViewsTest {
  /**
   * ORDER uses single quotes, which org.json accepts. Its time fields must match the layout
   * Order.fromJson parses, as the last assertion shows.
   */
  static final String ORDER = "{'ID':1,'status':'待接单','startTime':'2026-12-16 10:00:00','endTime':'2026-12-16 11:00:00',"
      + "'car':{'carNumber':'京A12345'},'user':{'phone':'13800000001'},'address':{'description':'a','latitude':39.9,'longitude':116.4},"
      + "'payment':{'price':30,'couponID':-1,'actuallyPaid':30},'remarks':'','cleanInterior':true}";

  CoreApp page = Robolectric.buildActivity(CoreApp.class).setup().get();

  /**
   * Reads the text of the TextView with the given id inside parent. A missing id or a view that is
   * not a TextView throws.
   */
  static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  @Test
  public void topBarShowsTitleGoesBackAndRunsTextButton() {
    TopBar bar = new TopBar(page);
    bar.setTitle("订单");
    assertEquals("订单", text(bar, IdRes.title));
    boolean[] clicked = {false};
    bar.showTextButton("刷新", v -> clicked[0] = true);
    assertEquals("刷新", text(bar, IdRes.textButton));
    // performClick returns true only when a click listener ran, and the flag proves it was this
    // listener.
    assertTrue(bar.findViewById(IdRes.textButton).performClick() && clicked[0]);
    bar.setGoBackButtonAvailable(true);
    bar.findViewById(IdRes.goBackButton).performClick();
    // The back button finishes the hosting activity.
    assertTrue(page.isFinishing());
  }

  @Test
  public void addressItemStylesDividersAndDeleteButton() {
    AddressListItem item = new AddressListItem(page);
    TextView text = item.findViewById(IdRes.textView);
    View top = item.findViewById(IdRes.topDivider), bottom = item.findViewById(IdRes.bottomDivider);
    // A new item uses t_color3 text and shows only the bottom divider, coloured di_color2.
    // setStyle(0) then switches the text to t_color2, and the chained calls flip which divider
    // shows.
    assertEquals(page.getColor(ColorRes.t_color3), text.getCurrentTextColor());
    assertEquals(View.GONE, top.getVisibility());
    assertEquals(View.VISIBLE, bottom.getVisibility());
    assertEquals(page.getColor(ColorRes.di_color2), ((ColorDrawable) bottom.getBackground()).getColor());
    item.setStyle(0).setText("北京").setDividersVisible(true, false);
    assertEquals(page.getColor(ColorRes.t_color2), text.getCurrentTextColor());
    assertEquals("北京", text.getText().toString());
    assertEquals(View.GONE, item.findViewById(IdRes.progressBar).getVisibility());
    assertEquals(View.VISIBLE, top.getVisibility());
    assertEquals(View.GONE, bottom.getVisibility());

    View delete = item.findViewById(IdRes.deleteButton);
    item.setDeleteButtonVisible(true);
    // The delete button is animated, so the looper is advanced 200 ms before its state is read.
    // When shown it rests at alpha 0.4; when hidden it ends as GONE.
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    assertEquals(View.VISIBLE, delete.getVisibility());
    assertEquals(0.4f, delete.getAlpha(), 0.01f);
    item.setDeleteButtonVisible(false);
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    assertEquals(View.GONE, delete.getVisibility());
  }

  @Test
  public void orderViewsShowTheOrder() throws Exception {
    Order order = Order.fromJson(new JSONObject(ORDER));
    OrderItemView item = new OrderItemView(page);
    item.setContent(order);
    assertEquals("京A12345", text(item, IdRes.txt_vehicleNum));
    assertEquals("待接单", text(item, IdRes.txt_status));
    // The period reads month-day, then start and end time as HH:mm-HH:mm. A price of 30 shows with
    // two decimals as 30.00.
    assertEquals("12-16 10:00-11:00", text(item, IdRes.txt_period));
    assertEquals("30.00", text(item, IdRes.txt_price));
    CarBoard board = new CarBoard(page);
    board.setContent(order);
    assertEquals("京A12345", text(board, IdRes.view_txt_vehicleNum));
    // A day-first date layout makes fromJson throw ParseException rather than fall back to a
    // default.
    assertThrows(ParseException.class, () -> Order.fromJson(new JSONObject(ORDER.replace("2026-12-16 10", "16.12.2026 10"))));
  }
}
