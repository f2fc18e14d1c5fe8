/*
 * Click listener attached by TopBar.setGoBackButtonAvailable; each click calls goBack on
 * CoreApp.appContext.
 */
package com.jalvato.xiche.lib.view;

import android.view.View;

import com.jalvato.core.CoreApp;

class TopBarBackListener implements View.OnClickListener {
    final TopBar topBar;

    TopBarBackListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        CoreApp.appContext.goBack();
    }
}
