package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Places SDK's search box (com.google.android.libraries.places:places), not
 * served: a search field; the typed text is looked up with the platform Geocoder when the search
 * is sent, and the first match goes to the listener as the selected place (no match: onError).
 */
public class AutocompleteSupportFragment extends Fragment {

    private PlaceSelectionListener listener;

    /**
     * Unlike the Places SDK, which returns only the requested fields in each Place, this stub
     * ignores the list; every Place it gives carries only a LatLng.
     */
    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText search = new EditText(inflater.getContext());
        search.setHint("Search");
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener((view, actionId, event) -> {
            find(view.getText().toString());
            return true;
        });
        return search;
    }

    private void find(String query) {
        if (listener == null) {
            return;
        }
        try {
            List<Address> matches = new Geocoder(requireContext(), Locale.getDefault()).getFromLocationName(query, 1);
            if (matches != null && !matches.isEmpty()) {
                Address match = matches.get(0);
                listener.onPlaceSelected(new Place(new LatLng(match.getLatitude(), match.getLongitude())));
                return;
            }
            listener.onError(new Status(CommonStatusCodes.ERROR, "No place found"));
        } catch (Exception e) {
            listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
        }
    }
}
