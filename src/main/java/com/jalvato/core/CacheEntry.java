/*
 * Mutable holder grouping a name, a value and a date.
 */
package com.jalvato.core;

import java.util.Date;

final class CacheEntry {
	public String name;
	public Date date;
	public String value;
}
