/*
 * Holds one drawable resource id as a compile-time constant.
 */
package com.jalvato.xiche.lib;

public final class DrawableRes {
	public static final int weizhi = 2130837504;

	public DrawableRes() {
	}
}
