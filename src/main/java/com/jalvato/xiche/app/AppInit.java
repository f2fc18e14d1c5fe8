/*
 * Holds a static, argument-free init method whose body is empty.
 */
package com.jalvato.xiche.app;

public class AppInit {
	public static void init() {
	}
}
