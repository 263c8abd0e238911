package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Maps SDK (com.google.android.gms:play-services-maps): the map renderer can't
 * run here. A fragment showing the stand-in map (MapService): its markers as clickable rows.
 * getMapAsync hands the map over later, on the main thread, through the app's map-ready stub.
 */
public class SupportMapFragment extends Fragment {

    private final MapService map = new MapService();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map.createView(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> map.deliverMapReady(callback));
    }
}
