/*
 * Holds an order as read from the server's JSON. fromJson builds it together with its nested car,
 * user, address and payment parts, and formatTimeRange renders its time span. Nothing is checked
 * beyond what the JSON and date parsing enforce.
 */
package com.jalvato.xiche.lib.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Order {
  public int orderId;
  public String status;
  public Date startTime, endTime;
  public Car car;
  public User user;
  public Address address;
  public Payment payment;
  public String remarks;
  public boolean cleanInterior;

  public static class User {
    public String phone;
  }

  public static class Address {
    public String description;
    public double latitude, longitude;
  }

  public static class Payment {
    public double price;
    public int couponId;
    public double actuallyPaid;
  }

  /**
   * Shows the start as month-day and time and the end as time alone, joined by a hyphen, so the
   * end's day is not shown. Both times use the default time zone.
   */
  public String formatTimeRange() {
    return new SimpleDateFormat("MM-dd HH:mm").format(startTime) + "-" + new SimpleDateFormat("HH:mm").format(endTime);
  }

  public static Order fromJson(JSONObject json) throws JSONException, ParseException {
    // Both times must match this pattern or a ParseException is thrown. Any missing key or wrong
    // type throws JSONException, so a partly read order is never returned.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Order order = new Order();
    order.orderId = json.getInt("ID");
    order.status = json.getString("status");
    order.startTime = format.parse(json.getString("startTime"));
    order.endTime = format.parse(json.getString("endTime"));
    order.car = new Car();
    order.car.carNumber = json.getJSONObject("car").getString("carNumber");
    order.user = new User();
    order.user.phone = json.getJSONObject("user").getString("phone");
    JSONObject address = json.getJSONObject("address");
    order.address = new Address();
    order.address.description = address.getString("description");
    order.address.latitude = address.getDouble("latitude");
    order.address.longitude = address.getDouble("longitude");
    JSONObject payment = json.getJSONObject("payment");
    order.payment = new Payment();
    order.payment.price = payment.getDouble("price");
    // The JSON keys ID and couponID differ in case from the field names.
    order.payment.couponId = payment.getInt("couponID");
    order.payment.actuallyPaid = payment.getDouble("actuallyPaid");
    order.remarks = json.getString("remarks");
    order.cleanInterior = json.getBoolean("cleanInterior");
    return order;
  }
}
