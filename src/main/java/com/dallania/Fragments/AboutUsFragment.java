/*
 * Shows a static about screen: the fragment inflates its layout and sets the title and detail text
 * views to the application's Urdu font, read through a fresh AppManager.
 */
package com.dallania.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallania.Common.AppManager;
import com.dallania.R;

public class AboutUsFragment extends Fragment {

    TextView titleTV;
    TextView detailTV;
    AppManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.about_us_fragment_view, container, false);
        initFragment(v);
        return v;
    }

    private void initFragment(View v) {
        manager = new AppManager(getActivity());

        titleTV = v.findViewById(R.id.titleTV);
        detailTV = v.findViewById(R.id.detailTV);

        // Both ids must exist in about_us_fragment_view, since a missing one leaves the field null
        // and setTypeface then throws.
        titleTV.setTypeface(manager.app.getUrduFontType());
        detailTV.setTypeface(manager.app.getUrduFontType());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
