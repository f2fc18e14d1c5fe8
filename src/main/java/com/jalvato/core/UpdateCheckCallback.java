package com.jalvato.core;

import android.app.AlertDialog;

import org.json.JSONObject;

/**
 * The update check's answer: a newer version that is not ignored is offered in a dialog (update, ignore, later),
 * otherwise the task runs. offer: true at the start (AppUtils.init); false on a restart, which only runs the task.
 */
final class UpdateCheckCallback implements Callback {
  private final boolean offer;
  private final CoreApp app;
  private final Callback task;

  UpdateCheckCallback(boolean offer, CoreApp app, Callback task) {
    this.offer = offer;
    this.app = app;
    this.task = task;
  }

  public void onResult(Object answer) {
    if (offer && answer instanceof JSONObject) {
      try {
        JSONObject data = ((JSONObject) answer).getJSONObject("data");
        int version = data.getInt("versionCode");
        int current = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        if (version > current && !UpdateManager.isIgnored(version)) {
          UpdateManager.versionCode = version;
          UpdateManager.apkUrl = data.getString("url");
          new AlertDialog.Builder(app).setTitle("发现新版本").setMessage(data.optString("versionName"))
              .setPositiveButton("更新", new UpdateClickListener(app, task))
              .setNeutralButton("忽略", new IgnoreUpdateClickListener(task))
              .setNegativeButton("以后再说", new NullCallbackClickListener(task)).show();
          return;
        }
      } catch (Exception e) {
        Logger.error(e.toString());
      }
    }
    if (task != null) {
      task.onResult(null);
    }
  }
}
