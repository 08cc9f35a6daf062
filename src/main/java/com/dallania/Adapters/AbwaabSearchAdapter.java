package com.dallania.Adapters;

import android.app.Activity;

import com.dallania.Common.AppManager;

import java.util.ArrayList;

/**
 * The search results, drawn like the reader's pages, so a marked word shows highlighted.
 */
public class AbwaabSearchAdapter extends AbwaabDetailAdapter {

    public AbwaabSearchAdapter(Activity mActivity, AppManager appManager, ArrayList<String> resultList) {
        super(mActivity, appManager, resultList.toArray(new String[0]));
    }
}
