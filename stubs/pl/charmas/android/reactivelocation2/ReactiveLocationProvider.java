package pl.charmas.android.reactivelocation2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for Android-ReactiveLocation, whose provider needs Google Play services, which this host
 * lacks: the four members the app calls, over Android's LocationManager and Geocoder.
 */
public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Each location that the enabled provider reports, from the moment of subscription. */
    @SuppressLint("MissingPermission")
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        return Observable.create(emitter -> {
            LocationManager manager = locationManager();
            // Only the request's priority and interval are read; its smallest displacement,
            // fastest interval and update count are ignored, where the fused provider of Play
            // services honours them.
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    emitter.onNext(location);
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
            };
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, Looper.getMainLooper());
            emitter.setCancellable(() -> manager.removeUpdates(listener));
        });
    }

    /** The newest last known location of all providers, or nothing. */
    @SuppressLint("MissingPermission")
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(() -> {
            Location newest = null;
            LocationManager manager = locationManager();
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest == null ? Observable.<Location>empty() : Observable.just(newest);
        });
    }

    public Observable<List<Address>> getReverseGeocodeObservable(final double latitude, final double longitude, final int maxResults) {
        return Observable.fromCallable(() -> {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, maxResults);
            return addresses == null ? Collections.<Address>emptyList() : new ArrayList<>(addresses);
        });
    }

    /** Succeeds while a location provider is on; otherwise resolving the status would turn one on. */
    public Observable<LocationSettingsResult> checkLocationSettings(final LocationSettingsRequest request) {
        // The request is ignored, and the RESOLUTION_REQUIRED status carries no resolution intent,
        // so it cannot open the settings dialog that the real check offers.
        return Observable.fromCallable(() -> {
            LocationManager manager = locationManager();
            boolean enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return new LocationSettingsResult(new Status(enabled ? LocationSettingsStatusCodes.SUCCESS
                    : LocationSettingsStatusCodes.RESOLUTION_REQUIRED));
        });
    }
}
