/*
 * Runs the main screen: a navigation drawer holding an expandable list, four tab rows, and a
 * container whose fragment is swapped. setDrawerLayoutData adds the drawer groups in the order of
 * the constants ABWAAB through SETTING, so a group position is compared with those constants
 * directly. Group 0 expands into three volume entries; the other groups each replace the fragment
 * and close the drawer. Choosing a volume stores its number (1 to 3) in manager.app.abwaab and
 * reloads KhatemE_NabowatFragment. Every fragment change goes through switchFragment.
 */
package com.dallania.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallania.Adapters.ExpandableListAdapter;
import com.dallania.Common.AppManager;
import com.dallania.Fragments.AboutUsFragment;
import com.dallania.Fragments.ContactUsFragment;
import com.dallania.Fragments.KhatemE_NabowatFragment;
import com.dallania.Fragments.SearchFragment;
import com.dallania.Fragments.SettingFragment;
import com.dallania.Models.DrawerItemStruct;
import com.dallania.Models.DrawerSubItemStruct;
import com.dallania.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, View.OnClickListener, ExpandableListView.OnChildClickListener
{
    private Activity mActivity = this;

    private DrawerLayout drawerLayout;

    private ExpandableListView expandableLV;

    private ExpandableListAdapter adapter;

    private ArrayList<DrawerItemStruct> drawerItemList;

    /**
     * Keys are the drawer groups. Group 0 maps to the three volume titles, and every other group
     * maps to empty lists, so it shows no children.
     */
    private HashMap<DrawerItemStruct, DrawerSubItemStruct> subItemHashMap;

    private AppManager manager;

    private NavigationView navView;

    private TextView navTV;

    private LinearLayout abwaabTabLL, bookMarkTabLL, searchTabLL, settingTabLL;

    private FragmentManager fragmentManager;

    private Toolbar toolbar;

    /**
     * These values must match the order of the titles added in setDrawerLayoutData, because group
     * positions are compared with them.
     */
    private final int ABWAAB = 0, SEARCH = 1, ABOUT_US = 2, CONTACT_US = 3, SETTING = 4;

    /**
     * -1 means no group has been expanded yet.
     */
    private int previousGroup = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initActivity();
    }

    @Override
    public void onBackPressed()
    {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume()
    {
        // Every return to this screen resets the selected volume to 1, so an earlier drawer choice
        // is not kept.
        manager.app.abwaab = 1;

        super.onResume();
    }

    private void initActivity()
    {
        drawerItemList = new ArrayList<>();
        subItemHashMap = new HashMap<>();

        manager = new AppManager(mActivity);
        // Applies the app's font setup to the whole content view before the other views are looked
        // up.
        manager.fontType.setFontType(findViewById(android.R.id.content));

        expandableLV = findViewById(R.id.expandableLV);
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        navView = findViewById(R.id.navView);

        abwaabTabLL = findViewById(R.id.abwaabTabLL);
        bookMarkTabLL = findViewById(R.id.bookMarkTabLL);
        searchTabLL = findViewById(R.id.searchTabLL);
        settingTabLL = findViewById(R.id.settingTabLL);

        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes that icon
        // match the drawer's current open or closed state.
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        // Removing the default group indicator leaves the adapter's own icons as the only markers.
        expandableLV.setGroupIndicator(null);

        // Builds the drawer and shows the first fragment before any click listener is attached.
        setDrawerLayoutData();

        expandableLV.setOnGroupClickListener(this);
        expandableLV.setOnGroupExpandListener(this);
        expandableLV.setOnChildClickListener(this);
        abwaabTabLL.setOnClickListener(this);
        bookMarkTabLL.setOnClickListener(this);
        searchTabLL.setOnClickListener(this);
        settingTabLL.setOnClickListener(this);

        checkPermissions();
    }

    private void checkPermissions()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            // Each permission that is missing is requested on its own. Both requests use request
            // code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Of the four tab rows, only the volume tab is handled here; clicks on the other tabs
        // change nothing.
        if (view.equals(abwaabTabLL))
        {
            updateTabsViews(ABWAAB);
        }
    }

    /**
     * Sets all four tabs to the light colour, then darkens the selected one. Only the ABWAAB case
     * also swaps the fragment; any other index leaves every tab light.
     */
    private void updateTabsViews(int index)
    {
        abwaabTabLL.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.drawerLightColor));
        bookMarkTabLL.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.drawerLightColor));
        searchTabLL.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.drawerLightColor));
        settingTabLL.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.drawerLightColor));

        switch (index)
        {
            case ABWAAB:

                abwaabTabLL.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.drawerDarkColor));

                switchFragment(new KhatemE_NabowatFragment(), "KhatemE_NabowatFragment");

                break;
        }
    }

    private void setDrawerLayoutData()
    {
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Integer> iconList = new ArrayList<>();
        ArrayList<Integer> normalIconList = new ArrayList<>();

        // The order of these titles fixes the group positions that onGroupClick and onChildClick
        // check.
        titleList.add("منتخب جلد");
        titleList.add("تلاش");
        titleList.add("تفصیل");
        titleList.add("رابطہ");
        titleList.add("سیٹنگ");

        iconList.add(R.drawable.jild_icon);
        iconList.add(R.drawable.jild_icon);
        iconList.add(R.drawable.about_us_icon);
        iconList.add(R.drawable.contact_us_icon);
        iconList.add(R.drawable.setting_icon);

        // Each drawer item receives two icon ids. Here both lists hold the same drawables.
        normalIconList.add(R.drawable.jild_icon);
        normalIconList.add(R.drawable.jild_icon);
        normalIconList.add(R.drawable.about_us_icon);
        normalIconList.add(R.drawable.contact_us_icon);
        normalIconList.add(R.drawable.setting_icon);

        drawerItemList = new ArrayList<>();
        drawerItemList.add(new DrawerItemStruct(iconList.get(0), normalIconList.get(0), titleList.get(0)));
        drawerItemList.add(new DrawerItemStruct(iconList.get(1), normalIconList.get(1), titleList.get(1)));
        drawerItemList.add(new DrawerItemStruct(iconList.get(2), normalIconList.get(2), titleList.get(2)));
        drawerItemList.add(new DrawerItemStruct(iconList.get(3), normalIconList.get(3), titleList.get(3)));
        drawerItemList.add(new DrawerItemStruct(iconList.get(4), normalIconList.get(4), titleList.get(4)));

        ArrayList<String> childTitles = new ArrayList<>();
        ArrayList<Integer> childIcons = new ArrayList<>();
        ArrayList<Integer> normalChildIcons = new ArrayList<>();

        childTitles.add("پہلی");
        childTitles.add("دوسری");
        childTitles.add("تیسری");

        // The child icon lists stay empty, so the three volume children carry titles only.
        DrawerSubItemStruct drawerSubItemStruct = new DrawerSubItemStruct(childTitles, childIcons, normalChildIcons);

        for (int i = 0; i < drawerItemList.size(); i++)
        {
            if (i == 0)
            {
                // Only the first group, the volume group, receives the three volume children.
                subItemHashMap.put(drawerItemList.get(i), drawerSubItemStruct);
            }
            else
            {
                subItemHashMap.put(drawerItemList.get(i), new DrawerSubItemStruct(new ArrayList<String>(), new ArrayList<Integer>(), new ArrayList<Integer>()));
            }
        }

        adapter = new ExpandableListAdapter(mActivity, drawerItemList, subItemHashMap);
        expandableLV.setAdapter(adapter);

        switchFragment(new KhatemE_NabowatFragment(), "KhatemE_NabowatFragment");

        // This highlights the volume tab, and through updateTabsViews it also replaces the
        // fragment a second time.
        updateTabsViews(ABWAAB);
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id)
    {
        // Returning false for group 0 lets the list expand it to show the volumes, and the drawer
        // stays open for that choice.
        if (groupPosition == ABWAAB)
        {
            return false;
        }
        else
        {
            if (groupPosition == SEARCH)
            {
                switchFragment(new SearchFragment(), "SearchFragment");
            }
            else
            {
                if (groupPosition == ABOUT_US)
                {
                    switchFragment(new AboutUsFragment(), "AboutUsFragment");
                }
                else
                {
                    if (groupPosition == CONTACT_US)
                    {
                        switchFragment(new ContactUsFragment(), "ContactUsFragment");
                    }
                    else
                    {
                        if (groupPosition == SETTING)
                        {
                            switchFragment(new SettingFragment(), "SettingFragment");
                        }
                    }
                }
            }

            // The drawer closes for groups 1 to 4 only, after the fragment has been replaced.
            drawerLayout.closeDrawer(GravityCompat.START);
        }

        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition)
    {
        // Collapsing the previously expanded group keeps at most one group open. Re-expanding the
        // same group collapses nothing.
        if (groupPosition != previousGroup)
        {
            expandableLV.collapseGroup(previousGroup);
        }

        previousGroup = groupPosition;
    }

    public void switchFragment(final Fragment fragment, final String tag)
    {
        // runOnUiThread runs the action at once when called on the UI thread, and otherwise posts
        // it there. This lets callers on any thread use this method.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                fragmentManager = getSupportFragmentManager();
                // replace without addToBackStack, so Back does not bring the previous fragment
                // back.
                fragmentManager.beginTransaction().replace(R.id.containerView, fragment, tag).commit();
            }
        });
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int parentPosition, int childPosition, long id)
    {
        if(parentPosition == ABWAAB)
        {
            // Children 0, 1 and 2 become volumes 1, 2 and 3. The new value is stored before the
            // fragment is recreated.
            manager.app.abwaab = childPosition + 1;

            switchFragment(new KhatemE_NabowatFragment(), "KhatemE_NabowatFragment");
        }

        drawerLayout.closeDrawer(GravityCompat.START);

        return false;
    }
}
