package com.google.android.gms.maps;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzu;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the Maps SDK (com.google.android.gms:play-services-maps): the map side,
 * which Play services would run in its own process. It keeps the markers, the camera and the
 * listeners, and draws each marker as a clickable row titled like it. It talks to the app's
 * callbacks only over binder transactions: map ready (code 1 with this binder), marker click
 * (code 1 with the marker's binder, reply: consumed) and camera idle (code 1). It attaches no
 * local interface, so the app side reaches it through proxies, as across processes.
 */
final class MapService extends Binder {

    private static final String MAP_READY = "com.google.android.gms.maps.internal.IOnMapReadyCallback";
    private static final String MARKER_CLICK = "com.google.android.gms.maps.internal.IOnMarkerClickListener";
    private static final String CAMERA_IDLE = "com.google.android.gms.maps.internal.IOnCameraIdleListener";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MarkerBinder> markers = new ArrayList<>();
    private LinearLayout markerRows;

    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    int mapType = GoogleMap.MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    final UiSettings uiSettings = new UiSettings();
    zzb markerClickListener;
    zzx cameraIdleListener;

    /** The map's view: one row per marker; a click on a row is a click on that marker. */
    View createView(Context context) {
        FrameLayout view = new FrameLayout(context);
        markerRows = new LinearLayout(context);
        markerRows.setOrientation(LinearLayout.VERTICAL);
        view.addView(markerRows);
        for (MarkerBinder marker : markers) {
            addRow(marker);
        }
        return view;
    }

    void deliverMapReady(OnMapReadyCallback callback) {
        call(new zzak(callback), MAP_READY, this);
    }

    Marker addMarker(MarkerOptions options) {
        MarkerBinder marker = new MarkerBinder(options);
        markers.add(marker);
        if (markerRows != null) {
            addRow(marker);
        }
        return new Marker(zzu.zzg(marker));
    }

    private void addRow(MarkerBinder marker) {
        TextView row = new TextView(markerRows.getContext());
        row.setText(marker.title);
        row.setOnClickListener(v -> clickMarker(marker));
        markerRows.addView(row);
    }

    void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        // The camera comes to rest after the call returns, as after an animation.
        mainHandler.post(() -> {
            if (cameraIdleListener != null) {
                call(cameraIdleListener, CAMERA_IDLE, null);
            }
        });
    }

    /** Without a listener, or when it does not consume the click, the camera centres on the marker. */
    private void clickMarker(MarkerBinder marker) {
        boolean consumed = false;
        if (markerClickListener != null) {
            Parcel reply = call(markerClickListener, MARKER_CLICK, marker);
            consumed = reply.readInt() != 0;
            reply.recycle();
        }
        // This only centres the camera, while the real map's default also opens the marker's info
        // window.
        if (!consumed && marker.position != null) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, Float.NaN));
        }
    }

    /** Transaction 1 on a client callback, optionally with a binder argument; returns the reply. */
    private static Parcel call(IBinder callback, String descriptor, IBinder argument) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (argument != null) {
                data.writeStrongBinder(argument);
            }
            callback.transact(1, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    /** A marker on the map side; transaction 6 answers its title. */
    private static final class MarkerBinder extends Binder {
        final String title;
        final LatLng position;

        MarkerBinder(MarkerOptions options) {
            this.title = options.getTitle();
            this.position = options.getPosition();
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 6) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(zzt.DESCRIPTOR);
            reply.writeNoException();
            reply.writeString(title);
            return true;
        }
    }
}
