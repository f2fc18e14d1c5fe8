/*
 * Runnable that, when run, calls autoRefresh on the home page's ptrFrame so a refresh starts
 * without the user pulling.
 */
package com.jalvato.xiche2.page;

// =================================================================================================

class AutoRefreshRunnable implements Runnable {

  final Page_Home home;

  AutoRefreshRunnable(Page_Home home) {
    this.home = home;
  }

  @Override
  public void run() {
    home.ptrFrame.autoRefresh();
  }

}
