package com.jalvato.core;

/** The API's settings: calls go to baseUrl + apiPath + method, the session is restored at servicePath + ".RestoreSession". */
public class ApiConfig {
  public static String baseUrl = "http://localhost:8080/";
  public static String apiPath = "api/";
  public static String servicePath = "Session";
  /** told (with null) when the session is lost and cannot be restored */
  public static Callback sessionListener;
}
