// Stand-in for the support library's notification builder (named ax), handing each call on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ax {
  private final Notification.Builder builder;

  public ax(Context context) {
    builder = new Notification.Builder(context);
  }

  public void a(int icon) {
    builder.setSmallIcon(icon);
  }

  public void c(CharSequence ticker) {
    builder.setTicker(ticker);
  }

  public void a(CharSequence title) {
    builder.setContentTitle(title);
  }

  public void b(CharSequence text) {
    builder.setContentText(text);
  }

  public void a(boolean autoCancel) {
    builder.setAutoCancel(autoCancel);
  }

  public void b(int defaults) {
    builder.setDefaults(defaults);
  }

  public void a(PendingIntent intent) {
    builder.setContentIntent(intent);
  }

  public Notification a() {
    return builder.build();
  }
}
