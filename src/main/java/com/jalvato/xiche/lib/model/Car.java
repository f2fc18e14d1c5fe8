/*
 * Holds a car's number, which Order.fromJson fills from the order's car object.
 */
package com.jalvato.xiche.lib.model;

public class Car {
  public String carNumber;
}
