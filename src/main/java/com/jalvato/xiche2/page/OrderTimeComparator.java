/*
 * Comparator that puts orders in ascending order of start time by comparing millisecond
 * timestamps; Long.compare avoids the overflow that subtracting them could cause.
 */
package com.jalvato.xiche2.page;

import java.util.Comparator;

import com.jalvato.xiche.lib.model.Order;

// =================================================================================================

class OrderTimeComparator implements Comparator<Order> {

  final OrderSortCallback sorter;

  OrderTimeComparator(OrderSortCallback sorter) {
    this.sorter = sorter;
  }

  @Override
  public int compare(Order lhs, Order rhs) {
    return Long.compare(lhs.startTime.getTime(), rhs.startTime.getTime());
  }

}
