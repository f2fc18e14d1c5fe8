/*
 * Row view with an image, a text, a progress bar, a delete button and top and bottom dividers, all
 * inflated from LayoutRes.view_compound_textview. The image's maximum width is kept equal to the
 * text size plus the text's top and bottom padding, so every setter that changes those values
 * recomputes it. Setters return this to allow chaining, and setStyle applies one of two preset
 * chains. The delete button fades in and out, and DeleteButtonHider removes it from layout once a
 * fade-out ends.
 */
package com.jalvato.xiche.lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvato.xiche.lib.ColorRes;
import com.jalvato.xiche.lib.IdRes;
import com.jalvato.xiche.lib.LayoutRes;

public class CompoundTextView extends RelativeLayout {
  protected DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
  protected ImageView imageView;
  protected TextView textView;
  protected ProgressBar progressBar;
  protected View deleteButton;
  protected View topDivider;
  protected View bottomDivider;
  int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
  int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

  public CompoundTextView(Context context) {
    this(context, null);
  }

  public CompoundTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(LayoutRes.view_compound_textview, this, true);
    this.imageView = (ImageView) findViewById(IdRes.imageView);
    this.textView = (TextView) findViewById(IdRes.textView);
    this.progressBar = (ProgressBar) findViewById(IdRes.progressBar);
    this.deleteButton = findViewById(IdRes.deleteButton);
    this.topDivider = findViewById(IdRes.topDivider);
    this.bottomDivider = findViewById(IdRes.bottomDivider);
    // Adjusting bounds keeps the image's aspect ratio when it is held to the width cap set on the
    // next line.
    this.imageView.setAdjustViewBounds(true);
    this.imageView.setMaxWidth((int) (this.textView.getTextSize() + this.textView.getPaddingTop() + this.textView.getPaddingBottom()));
  }

  public CompoundTextView setTextSize(int unit, float textSize) {
    this.textView.setTextSize(unit, textSize);
    // getTextSize returns pixels whatever unit was given, so the cap is in pixels. For example,
    // 13sp at a scaled density of 2 gives 26px; adding 20px top and 20px bottom padding gives a
    // cap of 66px.
    this.imageView.setMaxWidth((int) (this.textView.getTextSize() + this.textView.getPaddingTop() + this.textView.getPaddingBottom()));
    return this;
  }

  /**
   * Pads only the image, converting one value to pixels and using it for all four sides; text
   * padding is set by setTextPadding instead.
   */
  public CompoundTextView setPaddingAll(int unit, int pad) {
    int p = (int) TypedValue.applyDimension(unit, pad, this.displayMetrics);
    this.imageView.setPadding(p, p, p, p);
    return this;
  }

  public CompoundTextView setTextPadding(int unit, int left, int top, int right, int bottom) {
    int l = (int) TypedValue.applyDimension(unit, left, this.displayMetrics);
    int t = (int) TypedValue.applyDimension(unit, top, this.displayMetrics);
    int r = (int) TypedValue.applyDimension(unit, right, this.displayMetrics);
    int b = (int) TypedValue.applyDimension(unit, bottom, this.displayMetrics);
    this.textView.setPadding(l, t, r, b);
    this.imageView.setMaxWidth((int) (this.textView.getTextSize() + this.textView.getPaddingTop() + this.textView.getPaddingBottom()));
    return this;
  }
  public CompoundTextView setImage(Drawable drawable){
    this.imageView.setImageDrawable(drawable);
    return this;
  }
  /**
   * Only 0 selects the smaller style; any other value, including the 1 used by AddressListItem,
   * takes the default branch. Text padding is set after text size so that the final image width
   * cap reflects both.
   */
  public CompoundTextView setStyle(int i) {
    switch (i) {
      case 0:
        return this
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 13)
                .setTextColor(getResources().getColor(ColorRes.t_color2))
                .setTextPadding(TypedValue.COMPLEX_UNIT_DIP, 0, 10, 0, 10)
            .setPaddingAll(TypedValue.COMPLEX_UNIT_DIP, 9);
      default:
        return this
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16)
                .setTextColor(getResources().getColor(ColorRes.t_color3))
                .setTextPadding(TypedValue.COMPLEX_UNIT_DIP, 0, 10, 0, 10)
            .setPaddingAll(TypedValue.COMPLEX_UNIT_DIP, 8);
    }
  }

  /**
   * Any call hides the progress bar, even with empty text.
   */
  public CompoundTextView setText(String text) {
    this.textView.setText(text);
    this.progressBar.setVisibility(GONE);
    return this;
  }

  public CompoundTextView setDividersVisible(boolean top, boolean bottom) {
    if (top) {
      this.topDivider.setVisibility(VISIBLE);
    } else {
      this.topDivider.setVisibility(GONE);
    }
    if (bottom) {
      this.bottomDivider.setVisibility(VISIBLE);
    } else {
      this.bottomDivider.setVisibility(GONE);
    }
    return this;
  }

  public CompoundTextView setTextColor(int color) {
    this.textView.setTextColor(color);
    return this;
  }

  public CompoundTextView setDividerColor(int color) {
    this.topDivider.setBackgroundColor(color);
    this.bottomDivider.setBackgroundColor(color);
    return this;
  }

  /**
   * Showing starts from alpha 0 and fades to 0.4 over 100 ms. Clearing the listener matters
   * because the view's animator keeps its last listener, so a DeleteButtonHider left by an earlier
   * hide would otherwise set the button GONE when this fade ends.
   */
  public void setDeleteButtonVisible(boolean visible) {
    if (visible) {
      this.deleteButton.setAlpha(0f);
      this.deleteButton.setVisibility(VISIBLE);
      this.deleteButton.animate().alpha(0.4f).setDuration(100).setListener(null).start();
    } else {
      this.deleteButton.animate().alpha(0f).setDuration(100).setListener(new DeleteButtonHider(this)).start();
    }
  }
}
