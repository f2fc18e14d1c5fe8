/*
 * Success callback for StaffApi.login. It stores the session from the response, then fetches the
 * staff info and saves the password; in any other case it reports FAIL to onFailure.
 */
package com.jalvato.xiche2.data;

import org.json.JSONObject;

import com.jalvato.core.Callback;
import com.jalvato.core.Logger;
import com.jalvato.core.SessionManager;

final class LoginCallback implements Callback {
  final Callback callback;
  final Callback onFailure;
  final String password;

  LoginCallback(Callback on, Callback onFailure, String password) {
    this.callback = on;
    this.onFailure = onFailure;
    this.password = password;
  }

  @Override
  public void onResult(Object result) {
    JSONObject obj = (JSONObject) result;
    if (obj != null) {
      try {
        JSONObject data = obj.getJSONObject("data");
        int sid = data.getInt("SID");
        String session = data.getString("S");
        // Both a positive SID and a non-empty session string are required. A missing key or a
        // wrong type throws, which also ends in FAIL.
        if (sid > 0 && !session.equals("")) {
          SessionManager.setSid(sid);
          SessionManager.setSession(session);
          // The caller's success callback is run by StaffInfoCallback once the staff info loads.
          // Because no failure callback is passed here, a failed staff-info fetch reaches neither
          // callback.
          StaffApi.fetchStaffInfo(this.callback, null);
            StaffApi.saveIdentify(this.password);
            return;
        }

      } catch (Exception e) {
        Logger.warn(e.toString());
      }
    }
    if (this.onFailure != null) {
      this.onFailure.onResult("FAIL");
    }
  }
}
