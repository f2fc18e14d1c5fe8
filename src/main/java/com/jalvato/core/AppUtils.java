package com.jalvato.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.Toast;

public class AppUtils {
  private static Context appContext;
  private static SharedPreferences prefs = null;

  public static Context getContext()
  {
    return appContext;
  }

  public static void startTask(int paramInt, Callback paramCallback)
  {
    new DelayedCallback(paramInt, paramCallback).start();
  }

  public static void setImage(ImageView paramImageView, String paramString)
  {
    setImageWithCallback(paramImageView, paramString, null);
  }

  public static void setImageWithCallback(ImageView paramImageView, String paramString, Callback paramCallback)
  {
    if ((paramString != null) && (!paramString.equals("")))
    {
      if (Config.loadingImage != 0) {
        paramImageView.setImageResource(Config.loadingImage);
      }
      SessionManager.loadImage(paramString, false, new ImageLoadedCallback(paramImageView, paramCallback), new ImageErrorCallback(paramImageView));
    }
    else if (Config.defaultImage != 0)
    {
      paramImageView.setImageResource(Config.defaultImage);
    }
  }

  public static void init(CoreApp paramCoreApp, int icon, int label, Callback task)
  {
    Logger.configure(Config.logMode);
    Logger.debug("Application.Start");

    UpdateManager.checkUrl = Config.updateCheckUrl;
    UpdateManager.checkKey = Config.updateCheckKey;

    appContext = paramCoreApp.getBaseContext();
    if (Build.VERSION.SDK_INT > 9 && (paramCoreApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    {
      StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());

      StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().penaltyDeath().build());
    }

    prefs = appContext.getSharedPreferences("User", 0);

    if (Config.clearCacheOnStart) {
      SessionManager.clear();
    }
    SessionManager.init();

    if ((Config.createShortcut) && (getLocalInt("SHORTCUT") == 0))
    {
      paramCoreApp.addShortcut(icon, label);
      setLocalInt("SHORTCUT", 1);
    }

    if (Config.startupHookEnabled)
    {
      StartupHook.start();
    }

    startApp(paramCoreApp, task, true);
  }

  static void restartApp(CoreApp paramCoreApp, Callback paramCallback, boolean paramBoolean)
  {
    startApp(paramCoreApp, paramCallback, paramBoolean);
  }

  public static void showToast(String paramString)
  {
    Toast localToast = Toast.makeText(appContext, paramString, Toast.LENGTH_SHORT);
    localToast.setGravity(17, 0, 0);
    localToast.show();
  }

  public static boolean setLocalInt(String paramString, int paramInt)
  {
    if (prefs != null)
    {
      SharedPreferences.Editor localEditor = prefs.edit();
      localEditor.putInt(paramString, paramInt);
      localEditor.commit();
      Logger.debug("Application.setLocalString: " + paramString + " = " + paramInt);
    }

    return false;
  }

  public static boolean setLocalString(String paramString1, String paramString2)
  {
    if (prefs != null)
    {
      SharedPreferences.Editor localEditor = prefs.edit();
      localEditor.putString(paramString1, paramString2);
      localEditor.commit();
      Logger.debug("Application.setLocalString: " + paramString1 + " = " + paramString2);
    }

    return false;
  }

  public static String getLocalString(String paramString)
  {
    String str = "";
    if (prefs != null)
    {
      str = prefs.getString(paramString, "");
    }

    return str;
  }

  static void startApp(CoreApp paramCoreApp, Callback paramCallback, boolean paramBoolean)
  {
    UpdateManager.checkUpdate(paramCoreApp, paramCallback, new UpdateCheckCallback(paramBoolean, paramCoreApp, paramCallback));
  }

  public static int getLocalInt(String paramString)
  {
    int i = 0;
    if (prefs != null)
    {
      i = prefs.getInt(paramString, 0);
    }

    return i;
  }
}
