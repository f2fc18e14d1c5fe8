/*
 * Holds the library's layout resource ids as compile-time constants, one per view layout.
 */
package com.jalvato.xiche.lib;

public final class LayoutRes {
	public static final int view_car_board = 2130903040;
	public static final int view_compound_textview = 2130903041;
	public static final int view_order_item = 2130903042;
	public static final int view_topbar = 2130903043;

	public LayoutRes() {
	}
}
