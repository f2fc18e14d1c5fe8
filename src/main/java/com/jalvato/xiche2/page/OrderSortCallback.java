/*
 * Callback that stores the loaded order list on the home page and sorts it in place by start time,
 * earliest first. After that it calls the next callback, if one was given, with a null result.
 */
package com.jalvato.xiche2.page;

import java.util.ArrayList;
import java.util.Collections;

import com.jalvato.core.Callback;
import com.jalvato.xiche.lib.model.Order;

// =================================================================================================

class OrderSortCallback implements Callback {

  final Page_Home home;
  final Callback next;

  OrderSortCallback(Page_Home home, Callback next) {
    this.home = home;
    this.next = next;
  }

  @Override
  public void onResult(Object o) {
    home.orders = (ArrayList<Order>) o;
    Collections.sort(home.orders, new OrderTimeComparator(this));
    if (next != null) {
      next.onResult(null);
    }
  }

}
