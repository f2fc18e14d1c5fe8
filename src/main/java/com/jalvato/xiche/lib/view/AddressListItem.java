/*
 * A CompoundTextView preset as an address row: every constructor shows the DrawableRes.weizhi
 * image, shows only the bottom divider in ColorRes.di_color2, and applies a chosen style. The
 * apply methods set the same properties as the base setters but return AddressListItem, so calls
 * chain without casts. The base setters are overridden to route through them.
 */
package com.jalvato.xiche.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvato.xiche.lib.ColorRes;
import com.jalvato.xiche.lib.DrawableRes;

public class AddressListItem extends CompoundTextView {
  public AddressListItem(Context context) {
    this(context, null);
  }
  public AddressListItem(Context context,int style) {
    this(context, null,style);
  }

  public AddressListItem(Context context, AttributeSet attrs) {
    // Without a style argument, 1 is used. CompoundTextView.setStyle treats 1 as its default case:
    // 16sp text, ColorRes.t_color3 and 8dip image padding.
    this(context, attrs, 1);
  }

  public AddressListItem(Context context, AttributeSet attrs,int style) {
    super(context, attrs);
    super.setStyle(style);
    super.setImage(getResources().getDrawable(DrawableRes.weizhi));
    super.setDividersVisible(false, true);
    super.setDividerColor(getResources().getColor(ColorRes.di_color2));
  }

  public AddressListItem applyStyle(int style) {
    super.setStyle(style);
    return this;
  }
  public AddressListItem applyText(String text) {
    super.setText(text);
    return this;
  }

  public AddressListItem applyDividers(boolean top, boolean bottom) {
    super.setDividersVisible(top, bottom);
    return this;
  }
  @Override
  public CompoundTextView setStyle(int style) {
    return applyStyle(style);
  }
  @Override
  public CompoundTextView setText(String text) {
    return applyText(text);
  }
  @Override
  public CompoundTextView setDividersVisible(boolean top, boolean bottom) {
    return applyDividers(top, bottom);
  }
}
