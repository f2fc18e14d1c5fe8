package com.jalvato.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/** The update check at the start, and the download and install of the version on offer. */
public class UpdateManager {
  static String checkUrl = "";
  static String checkKey = "";
  /** the version on offer (from the check's answer) */
  static String apkUrl;
  static int versionCode;
  /** the download: percent done, its dialog, and whether the user cancelled it */
  static int progress;
  static ProgressDialog progressBar;
  static boolean cancelled;
  /** the start's task, that CoreApp.restart runs again */
  static Callback startTask;

  /** asks checkUrl on a thread; onDone gets the answer (a JSONObject) or the error (a String) */
  static void checkUpdate(CoreApp app, Callback task, Callback onDone) {
    startTask = task;
    new Thread(new FetchTask(checkUrl + "?key=" + checkKey, 0, onDone, onDone)).start();
  }

  /** ignore: the version on offer is not offered again */
  static void setIgnored(boolean ignored) {
    AppUtils.setLocalInt("UPDATE_IGNORED", ignored ? versionCode : 0);
  }

  static boolean isIgnored(int version) {
    return AppUtils.getLocalInt("UPDATE_IGNORED") == version;
  }

  /** a progress dialog (its button cancels and goes on with callback), then the download on a thread */
  static void startDownload(Context context, final Callback callback) {
    cancelled = false;
    progress = 0;
    progressBar = new ProgressDialog(context);
    progressBar.setMessage("正在下载新版本");
    progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressBar.setCancelable(false);
    progressBar.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        cancelled = true;
        new NullCallbackClickListener(callback).onClick(dialog, which);
      }
    });
    progressBar.show();
    new Thread(new ApkDownloadTask(context)).start();
  }

  /** opens the downloaded temp.apk in the install screen */
  static void installApk(Context context) {
    File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/temp.apk");
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
    context.startActivity(intent);
  }
}
