/*
 * Location helpers built on the Baidu map SDK's DistanceUtil and the core LocationManager.
 * requestDistance runs a DistanceTask on a new thread for each call; the task waits for a fix via
 * awaitLocation and then measures with getDistance.
 */
package com.jalvato.xiche2.data;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalvato.core.Callback;
import com.jalvato.core.LocationManager;
import com.jalvato.core.Logger;

public class LocationUtils {
    public static double getDistance(double alat, double alng, double blat, double blng) {
        return DistanceUtil.getDistance(new LatLng(alat, alng), new LatLng(blat, blng));
    }

    public static void requestDistance(double alat, double alng, Callback callback) {
        new Thread(new DistanceTask(alat, alng, callback)).start();
    }

    // Blocks until a location is available, retrying every 2 seconds
    static MyLocationData awaitLocation() {
        MyLocationData loc = LocationManager.getLocationData();
        while (loc == null) {
            Logger.error("Location Manager not prepared, wait for 2 seconds to retry.");
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Logger.error(e.toString());
            }
            loc = LocationManager.getLocationData();
        }
        return loc;
    }

}
