/*
 * Feeds a list one row for each string in pageList. A null convertView gets the detail item layout
 * inflated once; a recycled one is reused. Either way the row's detailTV is passed, with the
 * activity and that position's page string, to AppManager.validateAndSetText, which fills the
 * text.
 */
package com.dallania.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dallania.Common.AppManager;
import com.dallania.R;

/**
 * One row a page, its marked-up text drawn by AppManager.validateAndSetText.
 */
public class AbwaabDetailAdapter extends BaseAdapter {
    private Activity mActivity;
    private AppManager appManager;
    private String[] pageList;

    public AbwaabDetailAdapter(Activity mActivity, AppManager appManager, String[] pageList) {
        this.mActivity = mActivity;
        this.appManager = appManager;
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        return pageList.length;
    }

    @Override
    public Object getItem(int position) {
        return pageList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row still shows its previous page, so the text is set again on every call, not
        // only when the layout is freshly inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.abwaab_detail_item_view, parent, false);
        }
        appManager.validateAndSetText(mActivity, convertView.findViewById(R.id.detailTV), pageList[position]);
        return convertView;
    }
}
