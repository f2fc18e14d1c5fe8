/*
 * Static text helpers for log output. The first is a timestamp formatter that reuses the formatted
 * prefix while calls stay within one second. The second appends XML-escaped text to a
 * StringBuffer. The third right-aligns integers to widths 3, 5 and 11. The timestamp cache is
 * shared static state read by every formatTimestamp call, and the date mode comes from
 * LogConfig.current.showDate.
 */
package com.jalvato.core;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TextFormatter {
	/**
	 * Epoch millis of the second whose prefix timeBuffer holds; resetting it to 0 forces a
	 * rebuild.
	 */
	private static long cachedSecondBase;
	private static char[] timeBuffer = new char[19];
	/**
	 * Chars of timeBuffer to reuse: 9 for "HH:MM:SS:", or 18 when yyyyMMdd and a space precede it.
	 */
	private static int cachedLength = 0;
	private static boolean cachedDateMode = false;

	/**
	 * Passing 0 makes formatTimestamp use the current time.
	 */
	public static String currentTimestamp() {
		return formatTimestamp(0);
	}

	public static String toIntString(int value) {
		return Integer.toString(value);
	}

	public static String formatTimestamp(long t) {
		StringBuffer buffer = new StringBuffer();
		boolean showDate = LogConfig.current.showDate;
		// A change of date mode changes the prefix length, so the cached prefix is dropped.
		if (showDate != cachedDateMode) {
			cachedSecondBase = 0;
		}
		if (t == 0) {
			t = new Date().getTime();
		}
		// For example, t = 1234567 gives ms 567 and second base 1234000, so any call up to 1234999
		// reuses the prefix.
		int ms = (int) (t % 1000);
		if (t - ms != cachedSecondBase) {
			Calendar c = Calendar.getInstance();
			c.setTime(new Date(t));
			if (showDate) {
				buffer.append(c.get(Calendar.YEAR));
				// Calendar.MONTH is zero-based
				int mon = c.get(Calendar.MONTH) + 1;
				if (mon < 10) {
					buffer.append('0');
				}
				buffer.append(mon);
				int day = c.get(Calendar.DATE);
				if (day < 10) {
					buffer.append('0');
				}
				buffer.append(day);
				buffer.append(' ');
				cachedLength = 18;
			} else {
				cachedLength = 9;
			}
			cachedDateMode = showDate;
			int h = c.get(Calendar.HOUR_OF_DAY);
			if (h < 10) {
				buffer.append('0');
			}
			buffer.append(h);
			buffer.append(':');
			int m = c.get(Calendar.MINUTE);
			if (m < 10) {
				buffer.append('0');
			}
			buffer.append(m);
			buffer.append(':');
			int s = c.get(Calendar.SECOND);
			if (s < 10) {
				buffer.append('0');
			}
			buffer.append(s);
			buffer.append(':');
			// The prefix up to the seconds colon is saved so later calls in the same second skip
			// Calendar.
			buffer.getChars(0, buffer.length(), timeBuffer, 0);
			cachedSecondBase = t - ms;
		} else {
			buffer.append(timeBuffer, 0, cachedLength);
		}
		// Pads milliseconds to three digits: 7 becomes "007" and 42 becomes "042".
		if (ms < 100) {
			buffer.append('0');
		}
		if (ms < 10) {
			buffer.append('0');
		}
		buffer.append(ms);
		return buffer.toString();
	}

	/**
	 * Unchanged characters are copied in runs from start to i, and each replaced character first
	 * flushes the pending run.
	 */
	public static void appendXmlEscaped(String str, StringBuffer buffer) {
		if (str == null || str.length() == 0) {
			return;
		}
		int start = 0;
		int length = str.length();
		char[] cbuf = new char[length];
		str.getChars(0, length, cbuf, 0);
		for (int i = 0; i < length; ++i) {
			// Special characters are replaced; characters outside the printable
			// range become numeric character references.
			switch (cbuf[i]) {
			case '&':
				if (start < i) {
					buffer.append(cbuf, start, i - start);
				}
				start = i + 1;
				buffer.append("&amp;");
				break;
			case '"':
				if (start < i) {
					buffer.append(cbuf, start, i - start);
				}
				start = i + 1;
				buffer.append("&quot;");
				break;
			case '<':
				if (start < i) {
					buffer.append(cbuf, start, i - start);
				}
				start = i + 1;
				buffer.append("&lt;");
				break;
			case '>':
				if (start < i) {
					buffer.append(cbuf, start, i - start);
				}
				start = i + 1;
				buffer.append("&gt;");
				break;
			default:
				if (cbuf[i] > '\uFFFD') {
					if (start < i) {
						buffer.append(cbuf, start, i - start);
					}
					start = i + 1;
					buffer.append("?").append(toIntString(cbuf[i]));
				} else if ((cbuf[i] >= ' ') && (cbuf[i] < '\u00A0')) {
				} else {
					// Control characters below space and everything from U+00A0 to U+FFFD become
					// decimal references; a tab gives "&#9;".
					if (start < i) {
						buffer.append(cbuf, start, i - start);
					}
					start = i + 1;
					buffer.append("&#").append(toIntString(cbuf[i])).append(';');
				}
			}
		}
		// Flushes the trailing run, which is empty when the last character was replaced.
		buffer.append(cbuf, start, length - start);
	}

	public static void addPadded5(ArrayList array, int value) {
		array.add(padLeft5(value));
	}

	public static void addPadded5AndPadded11(ArrayList array, int value1, int value2) {
		array.add(padLeft5(value1) + padLeft11(value2));
	}

	/**
	 * A null text adds only the padded number.
	 */
	public static void addPadded5WithText(ArrayList array, int value, String text) {
		if (text == null) {
			array.add(padLeft5(value));
		} else {
			array.add(padLeft5(value) + text);
		}
	}

	/**
	 * Pads to five chars without truncating: 42 gives "   42", while 123456 keeps all six digits
	 * because the cut stops at index 4.
	 */
	public static String padLeft5(int value) {
		StringBuffer buffer = new StringBuffer(9);
		buffer.append("    ").append(Integer.toString(value));
		return buffer.substring(Math.min(buffer.length() - 5, 4));
	}

	/**
	 * Same scheme at width 3: 7 gives "  7", and longer numbers stay whole.
	 */
	public static String padLeft3(int value) {
		StringBuffer buffer = new StringBuffer(5);
		buffer.append("  ").append(Integer.toString(value));
		return buffer.substring(Math.min(buffer.length() - 3, 2));
	}

	/**
	 * Always exactly 11 chars, since the longest int, -2147483648, has 11 characters.
	 */
	public static String padLeft11(int value) {
		StringBuffer buffer = new StringBuffer(21);
		buffer.append("          ").append(Integer.toString(value));
		return buffer.substring(buffer.length() - 11);
	}
}
