/*
 * Success callback for StaffApi.fetchStaffInfo that copies the profile from the response's data
 * object into StaffApi's static fields and rebuilds its order id list.
 */
package com.jalvato.xiche2.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalvato.core.Callback;
import com.jalvato.core.Logger;

final class StaffInfoCallback implements Callback {
  final Callback onSuccess;
  final Callback onFailure;

  StaffInfoCallback(Callback onSuccess, Callback onFailure) {
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void onResult(Object result) {
    JSONObject obj = (JSONObject) result;

    try {
      JSONObject data = obj.getJSONObject("data");
      StaffApi.staffId = data.getInt("ID");
      StaffApi.phone = data.getString("phone");
      StaffApi.portrait = data.getString("portrait");
      StaffApi.staffName = data.getString("name");
      // Fields are set in order, so a failure partway through leaves the earlier ones updated. For
      // example, a missing orderIDList is read only after orderIds has been replaced, which leaves
      // the list empty.
      StaffApi.orderIds = new ArrayList();
      JSONArray ids = data.getJSONArray("orderIDList");
      for (int i = 0; i < ids.length(); i++) {
        StaffApi.orderIds.add(ids.getInt(i));
      }
      if (this.onSuccess != null) {
        // onSuccess receives null, so callers read the stored fields from StaffApi.
        this.onSuccess.onResult(null);
      }
    } catch (JSONException e) {
      Logger.warn(e.toString());
      if (this.onFailure != null) {
        this.onFailure.onResult(null);
      }
    }


  }
}
