package com.jalvato.core;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class Logger {
  private static Writer out = sink(Config.logMode);

  /** mode 0: off (lines go to a NullWriter); otherwise lines go to System.out */
  public static void configure(int mode) {
    out = sink(mode);
  }

  private static Writer sink(int mode) {
    return mode == 0 ? new NullWriter() : new OutputStreamWriter(System.out);
  }

  public static void debug(String text) {
    write("DEBUG", text);
  }

  public static void warn(String text) {
    write("WARN", text);
  }

  public static void error(String text) {
    write("ERROR", text);
  }

  private static synchronized void write(String level, String text) {
    try {
      out.write(TextFormatter.currentTimestamp() + " " + level + " " + text + "\n");
      out.flush();
    } catch (IOException e) {
      // nowhere left to log it
    }
  }
}
