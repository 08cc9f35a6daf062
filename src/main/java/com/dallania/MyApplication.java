/*
 * Application object that the activities reach as manager.app. At process start it loads the
 * volume chapter names and page lists from string-array resources once. It also holds the
 * currently selected volume, and builds each typeface lazily the first time it is asked for, then
 * caches it. onCreate also sets Realm's default configuration for later use.
 */
package com.dallania;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application
{
    private Activity mActivity;


    private Typeface normalTypeface, boldTypeface, normalItalicTypeface, boldItalicTypeface, arabicTypeface, urduTypeface;

    /**
     * The selected volume, 1 to 3. MainActivity writes it from the drawer and resets it to 1 on
     * resume.
     */
    public int abwaab;
    public boolean isAppInitialOpen;

    /**
     * The ListN arrays give chapter names indexed by chapter. The DetailList arrays give one entry
     * per row of a volume's page list.
     */
    public String[] abwaab1List, abwaab2List, abwaab3List, abwaab1DetailList, abwaab2DetailList, abwaab3DetailList;


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        isAppInitialOpen = true;

        loadAbwaabData();

        // A VmPolicy built with no detections set replaces any VM policy set earlier.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        onRealmInit();
    }

    private void loadAbwaabData()
    {
        abwaab1List = getResources().getStringArray(R.array.abwaabOne);
        abwaab2List = getResources().getStringArray(R.array.abwaabTwo);
        abwaab3List = getResources().getStringArray(R.array.abwaabThree);

        abwaab1DetailList = getResources().getStringArray(R.array.pagesOne);
        abwaab2DetailList = getResources().getStringArray(R.array.pagesTwo);
        abwaab3DetailList = getResources().getStringArray(R.array.pagesThree);
    }

    private void onRealmInit()
    {
        Realm.init(this);
        // deleteRealmIfMigrationNeeded wipes the stored database when the schema changes, instead
        // of migrating it.
        RealmConfiguration appConfig = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(appConfig);
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex.install follows super.attachBaseContext, because it needs the attached base
        // context.
        MultiDex.install(this);
    }

    /**
     * The typeface getters read assets through this activity, so it must be set before any of them
     * is first called.
     */
    public void setActivity(Activity activity)
    {
        this.mActivity = activity;
    }

    public Activity getActivity()
    {
        return mActivity;
    }

    public Typeface getArabicFontType()
    {
        // The typeface is created once, on first use, and the cached instance is returned after
        // that. Each of the other getters works the same way with its own field.
        if (arabicTypeface == null)
        {
            arabicTypeface = Typeface.createFromAsset(getActivity().getAssets(), "noorehuda.ttf");
        }

        return arabicTypeface;
    }

    public Typeface getUrduFontType()
    {
        if (urduTypeface == null)
        {
            urduTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Jameel_Noori_Nastaleeq.ttf");
        }

        return urduTypeface;
    }

    public Typeface getNormalFontType()
    {
        if (normalTypeface == null)
        {
            normalTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        }

        return normalTypeface;
    }

    public Typeface getBoldFontType()
    {
        if (boldTypeface == null)
        {
            boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        }

        return boldTypeface;
    }

    public Typeface getNormalItalicFontType()
    {
        if (normalItalicTypeface == null)
        {
            normalItalicTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Italic.ttf");
        }

        return normalItalicTypeface;
    }

    public Typeface getBoldItalicFontType()
    {
        if (boldItalicTypeface == null)
        {
            boldItalicTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-BoldItalic.ttf");
        }

        return boldItalicTypeface;
    }
}
