/*
 * Static API for staff requests, built on the request method inherited from SessionManager, with
 * each response handled by a dedicated callback class. Login stores the session and then fetches
 * staff info, which fills the static profile fields and the order id list below. The password used
 * to log in is kept encrypted in the Staff shared preferences under the key identify.
 */
package com.jalvato.xiche2.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;

import com.jalvato.core.Callback;
import com.jalvato.core.CoreApp;
import com.jalvato.core.CryptoUtil;
import com.jalvato.core.SessionManager;
import com.jalvato.xiche.lib.model.Order;

public class StaffApi extends SessionManager {
    /**
     * Filled by StaffInfoCallback after fetchStaffInfo succeeds.
     */
    public static int staffId;
    public static String staffName;
    public static String phone;
    public static String portrait;
    public static ArrayList orderIds = new ArrayList();

    public static void reportLocation(double lat, double lng, Callback callback) {
        // Latitude and longitude both equal to 0 are treated as no location: the callback gets
        // null and no request is made.
        if (lat == 0 && lng == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            // The same callback is passed as both the success and the failure handler.
            request("Staff.ReportLocation?latitude=" + lat + "&longitude=" + lng, 0, callback, callback);
        }
    }

    public static void acceptOrder(int id, Callback on, Callback onFailure) {
        request("Staff.AcceptOrder?ID=" + id, 0, new AcceptOrderCallback(on), onFailure);
    }

    public static void acceptOrder(Order order, Callback on, Callback onFailure) {
        acceptOrder(order.orderId, on, onFailure);
    }

    public static void fetchOrderList(Callback callback) {
        // One list is shared by both callbacks, so success and failure hand back the same object.
        final ArrayList orders = new ArrayList();
        request("Staff.GetOrderList?moreInfo=1", 600, new OrderListCallback(orders, callback), new OrderListFinishCallback(callback, orders));
    }


    public static void fetchStaffInfo(Callback onSuccess, Callback onFailure) {
        request("Staff.GetStaffInfo", 0, new StaffInfoCallback(onSuccess, onFailure), onFailure);
    }

    public static void refuseOrder(int id, Callback on, Callback onFailure) {
        request("Staff.RefuseOrder?ID=" + id, 0, new RefuseOrderCallback(on), onFailure);
    }

    public static void refuseOrder(Order order, Callback on, Callback onFailure) {
        refuseOrder(order.orderId, on, onFailure);
    }
    public static void saveIdentify(String identify){
        SharedPreferences.Editor editor= CoreApp.appContext.getSharedPreferences("Staff",Context.MODE_PRIVATE).edit();
        editor.putString("identify", CryptoUtil.encrypt(identify));
         // apply writes the preference asynchronously.
         editor.apply();
    }

    public static void login(String phone, String password, Callback onSuccess, Callback onFailure) {
        // The phone is URI-encoded and the password is encrypted with CryptoUtil. LoginCallback
        // keeps the plain password so it can be stored via saveIdentify once login succeeds.
        request("Staff.Login?phone=" + Uri.encode(phone) + "&password=" + CryptoUtil.encrypt(password), 0, new LoginCallback(onSuccess, onFailure, password), onFailure);
    }

    public static boolean isLoggedIn() {
        return SessionManager.hasSession();
    }

    public static String getIdentify() {
        SharedPreferences identify=CoreApp.appContext.getSharedPreferences("Staff",Context.MODE_PRIVATE) ;
       // Returns the encrypted value saved by saveIdentify, or an empty string if none was saved.
       return identify.getString("identify","");
    }
}
