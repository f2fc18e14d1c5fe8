/*
 * Card that shows the time elapsed since a start moment as "MM : SS", or "H : MM : SS" once an
 * hour has passed. startFrom splits the elapsed time into hours, minutes and seconds, then a Timer
 * fires TimerTickTask every second. Each tick is posted through the handler to TimerTickRunnable,
 * which adds a second and calls carry and then updateText. Detaching from the window cancels the
 * Timer.
 */
package com.jalvato.xiche2.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvato.xiche2.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

// =================================================================================================

public class TimerView extends CardView {

  private TextView textView;
  private int hours = 0, minutes = 0;

  /**
   * Package-private so TimerTickRunnable can add each tick; carry then brings it back below 60.
   */
  int seconds = 0;

  /**
   * Created on the thread that builds the view, so the runnables posted to it run on that thread.
   */
  Handler handler = new Handler();
  private Timer timer = null;

  public TimerView(Context context) {
    this(context, null);
  }

  public TimerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    textView = new TextView(context);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
    textView.setTextColor(context.getResources().getColor(R.color.t_color3));
    addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  final void carry() {

    // Runs after each one-second increment, so seconds is at most 60 here and one subtraction is
    // enough.
    if (seconds >= 60) {

      seconds -= 60;
      minutes += 1;

      if (minutes >= 60) {

        minutes -= 60;
        hours++;

      }

    }

  }

  final void updateText() {

    if (hours > 0) {
      // The font drops from 60 to 50 dip once hours are shown.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
      textView.setText(String.format("%d : %02d : %02d", hours, minutes, seconds));
    } else {
      textView.setText(String.format("%02d : %02d", minutes, seconds));
    }

  }

  public void start() {
    startFrom(Calendar.getInstance().getTime());
  }

  public void startFrom(Date date) {

    long diff = System.currentTimeMillis() - date.getTime();

    // A start moment in the future counts as now, so the clock starts from zero.
    if (diff < 0) {
      diff = 0;
    }

    // For example, a diff of 3725000 ms gives 3725 s, which becomes hours 1, minutes 2 and seconds
    // 5.
    seconds = (int) (diff / 1000);

    hours = seconds / 3600;
    minutes = (seconds / 60) % 60;
    seconds %= 60;

    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();

    // The first tick comes one second after starting, and each later tick one second after the
    // last.
    timer.schedule(new TimerTickTask(this), 1000, 1000);

  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (timer != null) {
      timer.cancel();
    }
  }


}
