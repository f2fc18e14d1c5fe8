/*
 * A background service that keeps a session with the server and polls it for push messages. START
 * intents carry credentials, an icon and a target activity and begin listening: the poll thread
 * runs PollRunnable, and a connectivity receiver restarts it when the network returns. STOP
 * interrupts the thread, unregisters the receiver and stops the service. PollRunnable calls login
 * and restoreSession and reads the package-private fields here, so those fields are its shared
 * state, and the static isRunning flag keeps a second START from starting the thread or
 * registering the receiver again.
 */
package com.jalvato.core;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.IBinder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PushService extends Service {
  /**
   * Static, so it spans service instances; only startListening sets it and only stopListening
   * clears it.
   */
  private static boolean isRunning = false;

  /**
   * Goes through AppUtils.getContext, so AppUtils.init must have run first.
   */
  public static void start(String username, String password, int icon, Class page)
  {
    Intent intent = new Intent(AppUtils.getContext(), PushService.class);
    intent.setAction("PushService.START");
    intent.putExtra("username", username);
    intent.putExtra("password", password);
    intent.putExtra("icon", icon);
    intent.putExtra("page", page);
    AppUtils.getContext().startService(intent);
  }

  /**
   * onCreate creates the first thread, and NetworkReceiver replaces it after it terminates.
   */
  Thread pollThread;
  ConnectivityManager connectivityManager;
  NotificationManager notificationManager;
  Class pageClass;
  /**
   * Empty means not logged in; PollRunnable sends it as the S cookie.
   */
  String sessionCookie = "";
  private int uid = 0;

  /**
   * Count of consecutive failures that drives PollRunnable's backoff; a 200 poll resets it to 0.
   */
  int retryCount = 0;
  int icon = 0;
  private String username = "";
  private String password = "";

  private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

  /**
   * Logs in with the stored username and password, both URL-encoded, and on an OK JSON reply
   * stores UID and the S session value. A non-200 status, a JSONException, a non-OK status or an
   * IOException returns false and leaves the session fields unchanged.
   */
  final boolean login()
  {
    HttpClient client = new DefaultHttpClient();
    HttpGet request = new HttpGet(Config.baseUrl + Config.servicePath + Config.serviceName + ".MessageLogin?username=" + Uri.encode(this.username) + "&password=" + Uri.encode(this.password));
    Logger.debug("通知服务登录: " + Config.baseUrl + Config.servicePath + Config.serviceName + ".MessageLogin?username=" + this.username + "&password=***");

    try
    {
      HttpResponse response = client.execute(request);
      if (response.getStatusLine().getStatusCode() == 200)
      {
        String answer = EntityUtils.toString(response.getEntity(), "utf-8");
        Logger.debug("通知服务服务器响应: " + answer);
        try
        {
          JSONObject json = (JSONObject)new JSONTokener(answer).nextValue();
          if (json.getString("status").equals("OK"))
          {
            JSONObject data = json.getJSONObject("data");
            this.uid = data.getInt("UID");
            this.sessionCookie = data.getString("S");
            Logger.debug("通知服务登录成功");
            return true;
          }
        } catch (JSONException e) {
          Logger.debug(e.toString());
        }
      }
      else
        Logger.error("通知服务 HTTP Error: " + response.getStatusLine().getStatusCode());
    }
    catch (IOException e)
    {
      Logger.debug(e.toString());
    }
    Logger.error("通知服务登录失败");
    return false;
  }

  /**
   * Asks the server to renew the session from uid and the current cookie; on an OK reply the data
   * string becomes the new cookie. Failures return false and keep the old cookie, which makes
   * PollRunnable stop.
   */
  final boolean restoreSession()
  {
    HttpClient client = new DefaultHttpClient();
    HttpGet request = new HttpGet(Config.baseUrl + Config.servicePath + Config.serviceName + ".MessageRestoreSession?U=" + this.uid + "&S=" + this.sessionCookie);
    Logger.debug("通知服务恢复会话: " + Config.baseUrl + Config.servicePath + Config.serviceName + ".MessageRestoreSession?U=" + this.uid + "&S=***");

    try
    {
      HttpResponse response = client.execute(request);
      if (response.getStatusLine().getStatusCode() == 200)
      {
        String answer = EntityUtils.toString(response.getEntity(), "utf-8");
        Logger.debug("通知服务服务器响应: " + answer);
        try
        {
          JSONObject json = (JSONObject)new JSONTokener(answer).nextValue();
          if (json.getString("status").equals("OK"))
          {
            this.sessionCookie = json.getString("data");
            Logger.debug("通知服务恢复会话成功");
            return true;
          }
        } catch (JSONException e) {
          Logger.debug(e.toString());
        }
      }
      else
        Logger.error("通知服务 HTTP Error: " + response.getStatusLine().getStatusCode());
    }
    catch (IOException e)
    {
      Logger.debug(e.toString());
    }
    Logger.error("通知服务恢复会话失败");
    return false;
  }

  /**
   * synchronized with stopListening, so a START and a STOP on this instance cannot interleave
   * their flag and receiver changes.
   */
  private synchronized void startListening()
  {
    if (!isRunning)
    {
      isRunning = true;
      Logger.debug("通知服务已启动");
      // start is skipped for a live thread, since starting the same thread twice throws.
      if (!this.pollThread.isAlive()) {
        this.pollThread.start();
      }
      // The receiver is registered only while listening, matching the unregister in stopListening.
      registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
  }

  private synchronized void stopListening()
  {
    if (isRunning)
    {
      isRunning = false;
      if (this.pollThread.isAlive()) {
        // Interruption ends PollRunnable at its next backoff sleep or loop check.
        this.pollThread.interrupt();
      }
      unregisterReceiver(this.networkReceiver);
    }
  }

  /**
   * Binding is not supported; start intents are the only way to control the service.
   */
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  public void onCreate()
  {
    super.onCreate();
    this.connectivityManager = ((ConnectivityManager)getSystemService("connectivity"));
    this.notificationManager = ((NotificationManager)CoreApp.instance.getSystemService("notification"));
    this.pollThread = new Thread(new PollRunnable(this));
  }

  /**
   * Stops listening if the service is destroyed while still running, so the receiver is not left
   * registered.
   */
  public void onDestroy()
  {
    if (isRunning) {
      stopListening();
    }
  }

  public void onStart(Intent intent, int startId)
  {
    super.onStart(intent, startId);
    // the system may restart the service without an intent
    if (intent == null || intent.getAction() == null) {
      return;
    }
    // STOP ends listening and the service. START stores the new credentials first, and if
    // listening is already on, startListening does nothing, so the running thread uses them at its
    // next login.
    if (intent.getAction().equals("PushService.STOP"))
    {
      stopListening();
      stopSelf();
    }
    else if (intent.getAction().equals("PushService.START"))
    {
      this.username = intent.getStringExtra("username");
      this.password = intent.getStringExtra("password");
      this.icon = intent.getIntExtra("icon", 0);
      // page must be a Class extra, as put by start.
      this.pageClass = ((Class)intent.getSerializableExtra("page"));
      startListening();
    }
  }
}
