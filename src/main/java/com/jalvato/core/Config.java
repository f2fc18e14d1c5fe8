package com.jalvato.core;

/** The app's settings; the server address is a setting, pointed at this machine in runs and tests. */
public class Config {
  public static String baseUrl = "http://localhost:8080/";
  /** push service: baseUrl + servicePath + serviceName + ".OnMessage" */
  public static String servicePath = "push/";
  public static String serviceName = "Message";
  public static String updateCheckUrl = baseUrl + "update/check";
  public static String updateCheckKey = "xiche2";
  /** image cache folder, under the external storage */
  public static String cacheDir = "xiche2/cache";
  /** image download connect timeout, ms */
  public static int connectTimeout = 5000;
  /** 0 = logging off, otherwise on */
  public static int logMode = 1;
  /** drawable shown while an image loads, and when there is none (0 = none) */
  public static int loadingImage = 0;
  public static int defaultImage = 0;
  public static boolean clearCacheOnStart = false;
  public static boolean createShortcut = true;
  public static boolean startupHookEnabled = false;
}
