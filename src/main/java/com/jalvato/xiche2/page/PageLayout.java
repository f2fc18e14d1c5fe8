/*
 * Builds a page's content in code: a vertical stack with a TopBar first and the given views below
 * it in order.
 */
package com.jalvato.xiche2.page;

import android.view.View;
import android.widget.LinearLayout;

import com.jalvato.core.CoreApp;
import com.jalvato.xiche.lib.view.TopBar;

/** A page's layout: a TopBar as its title bar, over the page's views. */
final class PageLayout {
  private PageLayout() {
  }

  /**
   * Replaces the page's whole content view, and returns the TopBar so the caller can add a button
   * to it.
   */
  static TopBar show(CoreApp page, String title, boolean goBack, View... views) {
    LinearLayout layout = new LinearLayout(page);
    layout.setOrientation(LinearLayout.VERTICAL);
    TopBar topBar = new TopBar(page);
    topBar.setTitle(title);
    topBar.setGoBackButtonAvailable(goBack);
    layout.addView(topBar);
    for (View view : views) {
      layout.addView(view);
    }
    page.setContentView(layout);
    return topBar;
  }
}
