/*
 * Title bar inflated from LayoutRes.view_topbar, with the ColorRes.app_theme background and a
 * minimum height from DimenRes.TopBarMinimunHeight. It holds a title, a go-back button and two
 * right-side action slots, an image button and a text button; showTextButton fills the text one.
 * Showing an action first hides and detaches both slots, so earlier right-side buttons never stay
 * visible or clickable alongside the new one.
 */
package com.jalvato.xiche.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvato.xiche.lib.ColorRes;
import com.jalvato.xiche.lib.DimenRes;
import com.jalvato.xiche.lib.IdRes;
import com.jalvato.xiche.lib.LayoutRes;

public class TopBar extends RelativeLayout {
  private TextView titleView = null;
  private ImageView goBackButton = null;
  private ImageView rightImageButton = null;
  private TextView rightTextButton = null;

  public TopBar(Context context) {
    this(context, null);
  }

  public TopBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(LayoutRes.view_topbar, this, true);
    this.setBackgroundColor(this.getResources().getColor(ColorRes.app_theme));
    this.setMinimumHeight(this.getResources().getDimensionPixelSize(DimenRes.TopBarMinimunHeight));

    this.titleView = (TextView) findViewById(IdRes.title);
    this.goBackButton = (ImageView) findViewById(IdRes.goBackButton);
    this.rightImageButton = (ImageView) findViewById(IdRes.imageButton);
    this.rightTextButton = (TextView) findViewById(IdRes.textButton);
  }

  /**
   * Clearing the listeners as well as hiding the buttons means a hidden button keeps no listener
   * from an earlier call.
   */
  private void hideActionButtons() {
    this.rightTextButton.setVisibility(GONE);
    this.rightImageButton.setVisibility(GONE);

    this.rightTextButton.setOnClickListener(null);
    this.rightImageButton.setOnClickListener(null);
  }

  public void showTextButton(String text, View.OnClickListener onClickListener) {
    this.hideActionButtons();
    this.rightTextButton.setText(text);
    this.rightTextButton.setVisibility(VISIBLE);
    this.rightTextButton.setOnClickListener(onClickListener);
  }

  /**
   * Enabling attaches a fresh TopBarBackListener each time; disabling both hides the button and
   * drops its listener.
   */
  public void setGoBackButtonAvailable(boolean available) {
    if (available) {
      this.goBackButton.setVisibility(VISIBLE);
      this.goBackButton.setOnClickListener(new TopBarBackListener(this));
    } else {
      this.goBackButton.setVisibility(GONE);
      this.goBackButton.setOnClickListener(null);
    }
  }
  public void setTitle(String title) {
    this.titleView.setText(title);
  }
}
