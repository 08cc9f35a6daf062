/*
 * Settings screen with a font-size spinner and two rows leading to the contact and about screens.
 * The spinner's choices come from the font_size array resource. The chosen index is stored through
 * PrefManager under KEY_FONT_INDEX and applied at once through AppManager.updateFontSize. The two
 * rows ask the hosting MainActivity to swap in a new fragment.
 */
package com.dallania.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dallania.Activities.MainActivity;
import com.dallania.Common.AppManager;
import com.dallania.Common.PrefManager;
import com.dallania.R;

public class SettingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private AppCompatSpinner quranFontSp;
    private LinearLayout contactUsLL;
    private LinearLayout aboutUsLL;
    private AppManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.setting_fragment_view, container, false);
        initFragment(v);
        return v;
    }

    private void initFragment(View v) {
        manager = new AppManager(getActivity());

        quranFontSp = v.findViewById(R.id.quranFontSp);
        contactUsLL = v.findViewById(R.id.contactUsLL);
        aboutUsLL = v.findViewById(R.id.aboutUsLL);

        contactUsLL.setOnClickListener(this);
        aboutUsLL.setOnClickListener(this);
        quranFontSp.setOnItemSelectedListener(this);
        updateData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void updateData() {
        ArrayAdapter<CharSequence> fontSizeArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.font_size, android.R.layout.simple_spinner_item);
        fontSizeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quranFontSp.setAdapter(fontSizeArrayAdapter);
        // The saved index, or 0 when none is stored, restores the spinner. Because the listener
        // was registered earlier in initFragment, this restored position also reaches
        // onItemSelected, which stores it again and reapplies the size.
        quranFontSp.setSelection(PrefManager.getMyIntPref(getActivity(), manager.KEY_FONT_INDEX, 0));
    }

    @Override
    public void onClick(View v) {
        // The host must be MainActivity, otherwise the cast throws. Each click builds a new
        // fragment instance, passed with its class name as tag.
        if (v.equals(contactUsLL)) {
            ((MainActivity) getActivity()).switchFragment(new ContactUsFragment(), "ContactUsFragment");
        } else if (v.equals(aboutUsLL)) {
            ((MainActivity) getActivity()).switchFragment(new AboutUsFragment(), "AboutUsFragment");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The index is saved before the size is applied, so the stored value matches the spinner
        // even if updateFontSize throws.
        PrefManager.setMyIntPref(getActivity(), manager.KEY_FONT_INDEX, position);
        manager.updateFontSize(getActivity(), position);
    }

    /**
     * Leaves the stored index and the current font size unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
