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
  private static boolean isRunning = false;

  public static void start(String username, String password, int icon, Class page)
  {
    Intent localIntent = new Intent(AppUtils.getContext(), PushService.class);
    localIntent.setAction("PushService.START");
    localIntent.putExtra("username", username);
    localIntent.putExtra("password", password);
    localIntent.putExtra("icon", icon);
    localIntent.putExtra("page", page);
    AppUtils.getContext().startService(localIntent);
  }

  Thread pollThread;
  ConnectivityManager connectivityManager;
  NotificationManager notificationManager;
  Class pageClass;
  String sessionCookie = "";
  private int uid = 0;

  int retryCount = 0;
  int icon = 0;
  private String username = "";
  private String password = "";

  private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

  final boolean login()
  {
    HttpClient localHttpClient = new DefaultHttpClient();
    HttpGet localHttpGet = new HttpGet(Config.baseUrl + Config.servicePath + Config.serviceName + ".MessageLogin?username=" + Uri.encode(this.username) + "&password=" + Uri.encode(this.password));
    Logger.debug("通知服务登录: " + Config.baseUrl + Config.servicePath + Config.serviceName + ".MessageLogin?username=" + this.username + "&password=***");

    try
    {
      HttpResponse localHttpResponse = localHttpClient.execute(localHttpGet);
      if (localHttpResponse.getStatusLine().getStatusCode() == 200)
      {
        String str = EntityUtils.toString(localHttpResponse.getEntity(), "utf-8");
        Logger.debug("通知服务服务器响应: " + str);
        JSONTokener localJSONTokener = new JSONTokener(str);
        try
        {
          JSONObject localJSONObject = (JSONObject)localJSONTokener.nextValue();
          if (localJSONObject.getString("status").equals("OK"))
          {
            localJSONObject = localJSONObject.getJSONObject("data");
            this.uid = localJSONObject.getInt("UID");
            this.sessionCookie = localJSONObject.getString("S");
            Logger.debug("通知服务登录成功");
            return true;
          }
        } catch (JSONException localJSONException) {
          Logger.debug(localJSONException.toString());
        }
      }
      else
        Logger.error("通知服务 HTTP Error: " + localHttpResponse.getStatusLine().getStatusCode());
    }
    catch (IOException localIOException)
    {
      Logger.debug(localIOException.toString());
    }
    Logger.error("通知服务登录失败");
    return false;
  }

  final boolean restoreSession()
  {
    HttpClient localHttpClient = new DefaultHttpClient();
    HttpGet localHttpGet = new HttpGet(Config.baseUrl + Config.servicePath + Config.serviceName + ".MessageRestoreSession?U=" + this.uid + "&S=" + this.sessionCookie);
    Logger.debug("通知服务恢复会话: " + Config.baseUrl + Config.servicePath + Config.serviceName + ".MessageRestoreSession?U=" + this.uid + "&S=***");

    try
    {
      HttpResponse localHttpResponse = localHttpClient.execute(localHttpGet);
      if (localHttpResponse.getStatusLine().getStatusCode() == 200)
      {
        String str = EntityUtils.toString(localHttpResponse.getEntity(), "utf-8");
        Logger.debug("通知服务服务器响应: " + str);
        JSONTokener localJSONTokener = new JSONTokener(str);
        try
        {
          JSONObject localJSONObject = (JSONObject)localJSONTokener.nextValue();
          if (localJSONObject.getString("status").equals("OK"))
          {
            this.sessionCookie = localJSONObject.getString("data");
            Logger.debug("通知服务恢复会话成功");
            return true;
          }
        } catch (JSONException localJSONException) {
          Logger.debug(localJSONException.toString());
        }
      }
      else
        Logger.error("通知服务 HTTP Error: " + localHttpResponse.getStatusLine().getStatusCode());
    }
    catch (IOException localIOException)
    {
      Logger.debug(localIOException.toString());
    }
    Logger.error("通知服务恢复会话失败");
    return false;
  }

  private synchronized void startListening()
  {
    if (!isRunning)
    {
      isRunning = true;
      Logger.debug("通知服务已启动");
      if (!this.pollThread.isAlive()) {
        this.pollThread.start();
      }
      registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
  }

  private synchronized void stopListening()
  {
    if (isRunning)
    {
      isRunning = false;
      if (this.pollThread.isAlive()) {
        this.pollThread.interrupt();
      }
      unregisterReceiver(this.networkReceiver);
    }
  }

  public IBinder onBind(Intent paramIntent)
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

  public void onDestroy()
  {
    if (isRunning) {
      stopListening();
    }
  }

  public void onStart(Intent paramIntent, int paramInt)
  {
    super.onStart(paramIntent, paramInt);
    // the system may restart the service without an intent
    if (paramIntent == null || paramIntent.getAction() == null) {
      return;
    }
    if (paramIntent.getAction().equals("PushService.STOP"))
    {
      stopListening();
      stopSelf();
    }
    else if (paramIntent.getAction().equals("PushService.START"))
    {
      this.username = paramIntent.getStringExtra("username");
      this.password = paramIntent.getStringExtra("password");
      this.icon = paramIntent.getIntExtra("icon", 0);
      this.pageClass = ((Class)paramIntent.getSerializableExtra("page"));
      startListening();
    }
  }
}
