/*
 * Holds the application context and a private "User" preferences file as static state, and offers
 * helpers built on them: delayed callbacks, toasts, image loading into views, and int and string
 * preference storage. init must run first, because getContext, showToast and the preference
 * helpers all read the statics it sets. It also configures logging and update checking, prepares
 * the session cache, and ends by starting the app through an update check. Before init, the
 * preference getters return their defaults and the setters do nothing.
 */
package com.jalvato.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

public class AppUtils {
  private static Context appContext;
  private static SharedPreferences prefs = null;

  public static Context getContext()
  {
    return appContext;
  }

  public static void startTask(int delayMillis, Callback callback)
  {
    new DelayedCallback(delayMillis, callback).start();
  }

  public static void setImage(ImageView view, String url)
  {
    setImageWithCallback(view, url, null);
  }

  public static void setImageWithCallback(ImageView view, String url, Callback callback)
  {
    // A null or empty URL skips loading and shows Config.defaultImage instead; a zero resource id
    // leaves the view unchanged.
    if ((url != null) && (!url.equals("")))
    {
      // The loading placeholder stays until the callbacks given to SessionManager.loadImage
      // replace it.
      if (Config.loadingImage != 0) {
        view.setImageResource(Config.loadingImage);
      }
      SessionManager.loadImage(url, false, new ImageLoadedCallback(view, callback), new ImageErrorCallback(view));
    }
    else if (Config.defaultImage != 0)
    {
      view.setImageResource(Config.defaultImage);
    }
  }

  public static void init(CoreApp app, int icon, int label, Callback task)
  {
    Logger.configure(Config.logMode);
    Logger.debug("Application.Start");

    // Update settings are copied here because startApp runs the update check at the end of this
    // method.
    UpdateManager.checkUrl = Config.updateCheckUrl;
    UpdateManager.checkKey = Config.updateCheckKey;

    appContext = app.getBaseContext();
    // StrictMode checks run only in debuggable builds on SDK levels above 9; the VM policy's
    // penaltyDeath ends the process on a leaked SQLite or closable object.
    if (Build.VERSION.SDK_INT > 9 && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    {
      StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());

      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().penaltyDeath().build());
    }

    // Must come before the getLocalInt call below, which would otherwise read 0 and leave
    // setLocalInt doing nothing, so the shortcut would be added on every start.
    prefs = appContext.getSharedPreferences("User", Context.MODE_PRIVATE);

    if (Config.clearCacheOnStart) {
      SessionManager.clear();
    }
    SessionManager.init();

    // The SHORTCUT flag stored after adding the shortcut makes this happen once per preferences
    // file.
    if ((Config.createShortcut) && (getLocalInt("SHORTCUT") == 0))
    {
      app.addShortcut(icon, label);
      setLocalInt("SHORTCUT", 1);
    }

    if (Config.startupHookEnabled)
    {
      StartupHook.start();
    }

    startApp(app, task, true);
  }

  /**
   * Same as startApp; init always passes true for offer, while this lets callers choose.
   */
  static void restartApp(CoreApp app, Callback task, boolean offer)
  {
    startApp(app, task, offer);
  }

  public static void showToast(String text)
  {
    Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  public static boolean setLocalInt(String key, int value)
  {
    if (prefs != null)
    {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(key, value);
      editor.commit();
      Logger.debug("Application.setLocalString: " + key + " = " + value);
    }

    return false;
  }

  public static boolean setLocalString(String key, String value)
  {
    if (prefs != null)
    {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(key, value);
      editor.commit();
      Logger.debug("Application.setLocalString: " + key + " = " + value);
    }

    return false;
  }

  /**
   * Returns an empty string both when init has not run and when the key is absent.
   */
  public static String getLocalString(String key)
  {
    String str = "";
    if (prefs != null)
    {
      str = prefs.getString(key, "");
    }

    return str;
  }

  /**
   * What happens after the check is left to UpdateCheckCallback, which receives offer, app and
   * task.
   */
  static void startApp(CoreApp app, Callback task, boolean offer)
  {
    UpdateManager.checkUpdate(app, task, new UpdateCheckCallback(offer, app, task));
  }

  /**
   * Returns 0 both before init and for a missing key, so a stored 0 cannot be told apart from an
   * unset value.
   */
  public static int getLocalInt(String key)
  {
    int i = 0;
    if (prefs != null)
    {
      i = prefs.getInt(key, 0);
    }

    return i;
  }
}
