/*
 * Long-polls the push service's OnMessage endpoint on the service's poll thread and turns each
 * successful reply into a notification and a broadcast. It shares state with PushService: it logs
 * in through it when sessionCookie is empty, asks it to restore the session on a 403, and keeps
 * the retry backoff in its retryCount. The loop runs until the thread is interrupted, login fails
 * or the session restore fails. With no active network at start it returns at once, and
 * NetworkReceiver can start it again once the network is connected.
 */
package com.jalvato.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

final class PollRunnable implements Runnable {
  private PushService service;

  PollRunnable(PushService service)
  {
    this.service = service;
  }

  public final void run()
  {
    NetworkInfo network = this.service.connectivityManager.getActiveNetworkInfo();
    if (network != null && network.isConnected())
    {
      BasicHttpParams params = new BasicHttpParams();
      HttpConnectionParams.setConnectionTimeout(params, 3000);
      // The socket timeout of 86400000 ms is one day, so a single request may stay open that long
      // while waiting for a message.
      HttpConnectionParams.setSoTimeout(params, 86400000);
      DefaultHttpClient client = new DefaultHttpClient(params);

      HttpGet request = new HttpGet(Config.baseUrl + Config.servicePath + Config.serviceName + ".OnMessage");
      Logger.debug("通知服务地址: " + Config.baseUrl + Config.servicePath + Config.serviceName + ".OnMessage");
      // Tracks the cookie last put into the header, so the header is reset only when login or
      // restore changes it.
      String cookie = "";

      while (!Thread.currentThread().isInterrupted())
      {
        // An empty cookie means there is no session yet; a failed login ends the thread.
        if (this.service.sessionCookie.equals(""))
        {
          if (this.service.login()) {
            continue;
          }
          return;
        }
        // Comparing references is enough: a different object updates the header, and the same
        // object already holds the right value.
        if (cookie != this.service.sessionCookie)
        {
          cookie = this.service.sessionCookie;
          request.setHeader("cookie", "S=" + this.service.sessionCookie);
        }
        try
        {
          HttpResponse response = client.execute(request);
          if (response.getStatusLine().getStatusCode() == 200)
          {
            String message = EntityUtils.toString(response.getEntity(), "utf-8");
            Logger.debug("通知服务消息: " + message);
            // A 200 reply resets the backoff, even when its status field is not OK.
            this.service.retryCount = 0;
            // The body must be a JSON object; anything else throws and goes to the backoff below.
            JSONObject json = (JSONObject)new JSONTokener(message).nextValue();
            if (json.getString("status").equals("OK"))
            {
              JSONObject data = json.getJSONObject("data");
              String brief = data.getString("brief");
              String title = data.getString("title");
              String content = data.getString("content");
              NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service.getApplicationContext());
              builder.setSmallIcon(this.service.icon);
              builder.setTicker(brief);
              builder.setContentTitle(title);

                builder.setContentText(content);
                builder.setAutoCancel(true);
                builder.setDefaults(Notification.DEFAULT_ALL);

                // The page intent carries the raw message under "notification" so the opened
                // activity can read it.
                Intent pageIntent = new Intent(this.service.getApplicationContext(), this.service.pageClass);
                pageIntent.putExtra("notification", message);
                PendingIntent pendingIntent = PendingIntent.getActivity(this.service.getApplicationContext(), 0, pageIntent, 138412032);
                builder.setContentIntent(pendingIntent);
                // Notification id 0 is reused, so each new message replaces the previous
                // notification.
                this.service.notificationManager.notify(0, builder.build());

                // The same raw message is also broadcast under "data" for registered receivers.
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("android.intent.action.MESSAGE_RECEIVER");
                broadcastIntent.putExtra("data", message);
                this.service.sendBroadcast(broadcastIntent);
            }
          }
          else if (response.getStatusLine().getStatusCode() == 403)
          {
            // The body is consumed to free the connection before restoreSession is called; if
            // restoring fails the loop ends.
            EntityUtils.consume(response.getEntity());
            if (!this.service.restoreSession()) {
              break;
            }
          }
          else
          {
            EntityUtils.consume(response.getEntity());
            Logger.error("通知服务 HTTP Error: " + response.getStatusLine().getStatusCode());
            // Backoff grows by one minute per consecutive failure, up to 60: the third failure in
            // a row sleeps 3 × 60000 = 180000 ms, and the longest wait is one hour.
            if (this.service.retryCount < 60) {
            	this.service.retryCount += 1;
            }
            Thread.sleep(this.service.retryCount * 60000);
          }
        }
        catch (InterruptedException ie)
        {
          // Interruption during the backoff sleep ends polling.
          break;
        }
        catch (Exception e)
        {
          // Network, parse and other errors use the same backoff as unexpected status codes.
          Logger.error(e.toString());
          try
          {
            if (this.service.retryCount < 60) {
            	this.service.retryCount += 1;
            }
            Thread.sleep(this.service.retryCount * 60000);
          }
          catch (InterruptedException ie)
          {
            Logger.error(e.toString());
            break;
          }
        }
      }
    }
  }
}
