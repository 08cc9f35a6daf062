/*
 * Shows one of three section lists (abwaab1, 2, 3) from the application object in a RecyclerView,
 * with three buttons to switch among them. The starting section is read from the shared app.abwaab
 * field when the view is built, and that field is then reset to ABWAAB1. Each switch records the
 * choice in type and rebuilds the adapter, which also recolours the buttons so only the chosen one
 * is highlighted. The adapter receives the list, the type and the AppManager created in
 * initFragment.
 */
package com.dallania.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dallania.Adapters.AbwaabListAdapter;
import com.dallania.Common.AppManager;
import com.dallania.R;

public class KhatemE_NabowatFragment extends Fragment implements View.OnClickListener {

    private TextView titleTV;
    private Button abwaab1BT;
    private Button abwaab2BT;
    private Button abwaab3BT;

    private RecyclerView recyclerView;
    private AbwaabListAdapter mAdapter;
    private AppManager appManager;
    /**
     * Section shown now, compared against AppManager's ABWAAB constants; setAdapter treats any
     * value other than ABWAAB2 or ABWAAB3 as the first section.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.read_quran_fargment_view, container, false);
        initFragment(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initFragment(View v) {
        appManager = new AppManager(getActivity());
        // The shared field is consumed once. Because it is reset to ABWAAB1 right after being
        // read, a later creation of this fragment starts on the first section unless other code
        // sets app.abwaab again before it.
        type = appManager.app.abwaab;
        appManager.app.abwaab = appManager.ABWAAB1;

        titleTV = v.findViewById(R.id.titleTV);
        abwaab1BT = v.findViewById(R.id.abwaab1BT);
        abwaab2BT = v.findViewById(R.id.abwaab2BT);
        abwaab3BT = v.findViewById(R.id.abwaab3BT);
        recyclerView = v.findViewById(R.id.recyclerView);

        abwaab3BT.setOnClickListener(this);
        abwaab2BT.setOnClickListener(this);
        abwaab1BT.setOnClickListener(this);
        // Both calls use the buttons and the recycler view, so they must come after the
        // findViewById lookups above.
        setFont();
        setAdapter();
    }

    private void setFont() {
        titleTV.setTypeface(appManager.app.getUrduFontType());
        abwaab1BT.setTypeface(appManager.app.getUrduFontType());
        abwaab2BT.setTypeface(appManager.app.getUrduFontType());
        abwaab3BT.setTypeface(appManager.app.getUrduFontType());
    }


    @Override
    public void onClick(View v) {
        // Clicking the section already shown still rebuilds the adapter and layout manager from
        // scratch.
        if (v.equals(abwaab1BT)) {
            type = appManager.ABWAAB1;
            setAdapter();
        } else if (v.equals(abwaab2BT)) {
            type = appManager.ABWAAB2;
            setAdapter();
        } else if (v.equals(abwaab3BT)) {
            type = appManager.ABWAAB3;
            setAdapter();
        }
    }

    private void setAdapter() {
        // All three buttons are first reset to white with black text, then the branch below paints
        // only the selected one dark with white text, so exactly one button is highlighted after
        // each call.
        abwaab1BT.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        abwaab2BT.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        abwaab3BT.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));

        abwaab1BT.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        abwaab2BT.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        abwaab3BT.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        if (type == appManager.ABWAAB2) {
            mAdapter = new AbwaabListAdapter(getActivity(), appManager, appManager.app.abwaab2List, type);
            abwaab2BT.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.drawerDarkColor));
            abwaab2BT.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else if (type == appManager.ABWAAB3) {
            mAdapter = new AbwaabListAdapter(getActivity(), appManager, appManager.app.abwaab3List, type);
            abwaab3BT.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.drawerDarkColor));
            abwaab3BT.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            mAdapter = new AbwaabListAdapter(getActivity(), appManager, appManager.app.abwaab1List, type);
            abwaab1BT.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.drawerDarkColor));
            abwaab1BT.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }


        // A new layout manager and adapter replace the old ones on every call, so the list is laid
        // out anew from its first item.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }

}
