/*
 * Downloads the update package from UpdateManager.apkUrl to temp.apk at the root of external
 * storage on whatever thread runs it. After every read it publishes percent progress to
 * UpdateManager's progress field and bar. When the stream ends it hands off to
 * UpdateManager.installApk, and setting UpdateManager.cancelled stops the loop after the current
 * chunk. I/O failures are printed and end the task.
 */
package com.jalvato.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadTask implements Runnable {
  private final Context context;

  ApkDownloadTask(Context context)
  {
    this.context = context;
  }

  public final void run()
  {
    try
    {
      URL apkUrl = new URL(UpdateManager.apkUrl);
      HttpURLConnection connection = (HttpURLConnection)apkUrl.openConnection();
      connection.connect();
      int contentLength = connection.getContentLength();
      // The file name is fixed, so each download overwrites the previous temp.apk.
      File apkFile = new File(Environment.getExternalStorageDirectory().getPath() + "/temp.apk");
      try (InputStream inputStream = connection.getInputStream();
          FileOutputStream output = new FileOutputStream(apkFile))
      {
        byte[] buffer = new byte[1024];
        int downloaded = 0;
        // The cancel flag is checked only after a chunk is written, so a cancel takes effect one
        // read later.
        do
        {
          int read = inputStream.read(buffer);
          downloaded += read;
          // Float division keeps the fraction: 51200 of 102400 bytes gives 0.5 * 100 = 50.
          int percent = (int)((float)downloaded / contentLength * 100.0F);
          UpdateManager.progress = percent;
          UpdateManager.progressBar.setProgress(UpdateManager.progress);
          // The end of the stream triggers installation and leaves the loop.
          if (read <= 0)
          {
            UpdateManager.installApk(this.context);
            break;
          }
          output.write(buffer, 0, read);
        }
        while (!UpdateManager.cancelled);
      }
      finally
      {
        connection.disconnect();
      }
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
