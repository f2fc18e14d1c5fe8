package com.jalvato.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The API session (kept in ApiClient, and in the local prefs: the token under "" as RequestTask keeps it,
 * the user id under "SID"), API requests, and the response and image caches.
 */
public class SessionManager {
  /** images loaded in this run, by key */
  public static final List<CachedImage> cache = new ArrayList<CachedImage>();

  private static boolean kept = true;

  /** calls the API method path (with its params) on its own thread; the answer is kept cacheSeconds (0: not kept) */
  public static void request(String path, int cacheSeconds, Callback onSuccess, Callback onFailure) {
    new Thread(new RequestTask(path, cacheSeconds, onSuccess, onFailure)).start();
  }

  public static void setSid(int sid) {
    ApiClient.setSessionUserId(sid);
    store();
  }

  public static void setSession(String token) {
    ApiClient.sessionToken = token;
    store();
  }

  public static boolean hasSession() {
    return ApiClient.sessionUserId > 0 && !ApiClient.sessionToken.equals("");
  }

  /** negative (-1): the session is not kept past this run, like a cookie's max age -1; otherwise it is kept */
  public static void setExpiry(int seconds) {
    kept = seconds >= 0;
    store();
  }

  private static void store() {
    AppUtils.setLocalInt("SID", kept ? ApiClient.sessionUserId : 0);
    AppUtils.setLocalString("", kept ? ApiClient.sessionToken : "");
  }

  /** restores the kept session */
  public static void init() {
    ApiClient.setSessionUserId(AppUtils.getLocalInt("SID"));
    ApiClient.sessionToken = AppUtils.getLocalString("");
  }

  /** empties the response and image caches */
  public static void clear() {
    synchronized (ApiClient.cache) {
      ApiClient.cache.clear();
    }
    synchronized (cache) {
      cache.clear();
    }
  }

  /** drops the kept responses whose path starts with prefix */
  public static void clearCache(String prefix) {
    synchronized (ApiClient.cache) {
      Iterator<CacheEntry> it = ApiClient.cache.iterator();
      while (it.hasNext()) {
        if (it.next().name.startsWith(prefix)) {
          it.remove();
        }
      }
    }
  }

  /**
   * Answers onLoaded with the image's Bitmap, from memory (unless reload) or through an ImageLoadTask
   * (disk, then server); onError when the image cannot be decoded.
   */
  public static void loadImage(String url, boolean reload, final Callback onLoaded, final Callback onError) {
    String key = CryptoUtil.encrypt(url);
    if (!reload) {
      synchronized (cache) {
        for (CachedImage image : cache) {
          if (image.key.equals(key) && image.bitmap != null) {
            onLoaded.onResult(image.bitmap);
            return;
          }
        }
      }
    }
    new Thread(new ImageLoadTask(key, url, new Callback() {
      public void onResult(Object bitmap) {
        (bitmap == null ? onError : onLoaded).onResult(bitmap);
      }
    })).start();
  }
}
