/*
 * Returns a last known location from the network provider, and keeps a single static listener that
 * forwards location updates to whatever callback is stored in the static field.
 * getLastKnownLocation returns null unless coarse location is granted and the network provider is
 * enabled, and it may still be null when no fix is cached.
 */
package com.bean.littleearn.common.c;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.bean.littleearn.MyApp;

public class LocationUtils {

    public interface LocationCallback {
        void onLocation(Location location);
    }

    private static LocationListener locationListener = new ProxyLocationListener();


    /**
     * ProxyLocationListener reads this on each update, and updates are dropped while it is null.
     */
    private static LocationCallback callback;

    public static Location getLastKnownLocation() {
        LocationManager locationManager = getLocationManager(MyApp.getAppContext());
        if (ActivityCompat.checkSelfPermission(MyApp.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        return null;
    }


    private static LocationManager getLocationManager(@NonNull Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }


    /**
     * Only location changes are forwarded; status changes and provider on/off events are ignored.
     */
    private static class ProxyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            if (callback != null) {
                callback.onLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }
}
