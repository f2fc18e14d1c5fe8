package com.jalvato.core;

public class LogConfig {
  public static LogConfig current = new LogConfig();

  /** timestamps with the date (yyyyMMdd HH:mm:ss:SSS) or the time alone */
  public boolean showDate;
}
