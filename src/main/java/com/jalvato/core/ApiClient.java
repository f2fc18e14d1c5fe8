package com.jalvato.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The API session (user id and token) and the HTTP calls and kept responses of RequestTask and FetchTask. */
public class ApiClient {
  public static int sessionUserId = 0;
  /** "" when there is none */
  public static String sessionToken = "";

  static final List<CacheEntry> cache = new ArrayList<CacheEntry>();

  public static void setSessionUserId(int id) {
    sessionUserId = id;
  }

  /** GET url; the body as UTF-8 text. The session goes as the cookie S. */
  static String fetch(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    if (!sessionToken.equals("")) {
      connection.setRequestProperty("Cookie", "S=" + sessionToken);
    }
    InputStream in = connection.getInputStream();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int read;
    while ((read = in.read(buffer)) != -1) {
      body.write(buffer, 0, read);
    }
    in.close();
    return body.toString("UTF-8");
  }

  /** the answer kept for path if it is younger than seconds; null otherwise (always for 0) */
  static String getCache(String path, int seconds) {
    synchronized (cache) {
      for (CacheEntry entry : cache) {
        if (entry.name.equals(path)) {
          return new Date().getTime() - entry.date.getTime() < seconds * 1000L ? entry.value : null;
        }
      }
    }
    return null;
  }

  /** keeps the answer for path, unless seconds is 0 */
  static void setCache(String path, int seconds, String text) {
    if (seconds == 0) {
      return;
    }
    CacheEntry entry = new CacheEntry();
    entry.name = path;
    entry.date = new Date();
    entry.value = text;
    synchronized (cache) {
      for (CacheEntry old : cache) {
        if (old.name.equals(path)) {
          cache.remove(old);
          break;
        }
      }
      cache.add(entry);
    }
  }
}
