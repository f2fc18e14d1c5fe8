package com.jalvato.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** The base of every page. The static fields are the current page, set in onCreate and onResume. */
public class CoreApp extends Activity {
  public static CoreApp instance;
  public static CoreApp appContext;
  public static Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCurrent();
  }

  @Override
  protected void onResume() {
    super.onResume();
    setCurrent();
  }

  private void setCurrent() {
    instance = this;
    appContext = this;
    context = this;
    // a lost session brings the user back to the start, from this page
    ApiConfig.sessionListener = new SessionLostCallback(this);
  }

  public void navigateTo(Class page) {
    startActivity(new Intent(this, page));
  }

  /** the message in a dialog, dismissed by its button */
  public void showMessage(String message) {
    new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", new DismissListener(this)).show();
  }

  public void goBack() {
    finish();
  }

  /** asks the launcher for a home-screen shortcut to this page */
  public void addShortcut(int icon, int label) {
    Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(label));
    shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, icon));
    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(this, getClass()).setAction(Intent.ACTION_MAIN));
    sendBroadcast(shortcut);
  }

  /** the session listener's work (any thread): the start again, on the main thread, from this page */
  static void restart(final CoreApp app) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() {
        AppUtils.restartApp(app, UpdateManager.startTask, false);
      }
    });
  }
}
