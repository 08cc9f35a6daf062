/*
 * Robolectric tests of app start. The splash test saves a font index before SplashActivity is
 * built and checks the size derived from it. It then checks the launch of MainActivity after the
 * delay, with task-clearing flags, and that back finishes the splash. The main test checks the
 * drawer's five groups, the first fragment, the tab colours and a storage permission request. It
 * then opens each group's screen, letting settle run the drawer closed each time, and ends by
 * checking that back closes an open drawer first and finishes the activity only after that.
 */
package com.dallania;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import com.dallania.Activities.MainActivity;
import com.dallania.Activities.SplashActivity;
import com.dallania.Common.PrefManager;
import com.dallania.Fragments.AboutUsFragment;
import com.dallania.Fragments.ContactUsFragment;
import com.dallania.Fragments.KhatemE_NabowatFragment;
import com.dallania.Fragments.SearchFragment;
import com.dallania.Fragments.SettingFragment;
import com.dallania.Models.DrawerItemStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAppliesSavedFontSizeAndOpensMainAfterThreeSeconds() {
        // The index is saved before the activity is built because the derived size is expected to
        // be set already when setup returns.
        PrefManager.setMyIntPref(RuntimeEnvironment.getApplication(), "FONT_INDEX", 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1.5f, PrefManager.getMyFloatPref(splash, "NORMAL_FONT_PREF"), 0);

        // Nothing has started at 2900 ms and MainActivity starts by 3000 ms, so the delay lies
        // above 2900 ms and at most 3000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masking to the two flags lets other flags be present while requiring both NEW_TASK and
        // CLEAR_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    /** Lets the drawer's slide run out: nothing draws here, so its scroller is stepped by hand. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the clock first lets the time-based slide reach its end, so one computeScroll
        // step lands on the final position.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void mainShowsDrawerGroupsAndOpensTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ExpandableListView list = main.findViewById(R.id.expandableLV);
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);

        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        assertEquals("منتخب جلد", ((DrawerItemStruct) list.getExpandableListAdapter().getGroup(0)).name);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof KhatemE_NabowatFragment);
        // The volume tab starts dark and the search tab light, matching KhatemE_NabowatFragment as
        // the first screen.
        assertEquals(ContextCompat.getColor(main, R.color.drawerDarkColor), ((ColorDrawable) main.findViewById(R.id.abwaabTabLL).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(main, R.color.drawerLightColor), ((ColorDrawable) main.findViewById(R.id.searchTabLL).getBackground()).getColor());
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        // Clicking group 0 expands it, so its three children now sit at flat positions 1 to 3.
        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));

        Class<?>[] screens = {SearchFragment.class, AboutUsFragment.class, ContactUsFragment.class, SettingFragment.class};
        for (int group = 1; group <= 4; group++) {
            drawer.openDrawer(GravityCompat.START, false);
            shadowOf(getMainLooper()).idle();
            // On the first pass group 0 is still expanded, so group 1 sits at flat position 4 (its
            // own row plus three children). getFlatListPosition finds it whether or not group 0 is
            // expanded.
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
            settle(drawer);
            assertEquals(screens[group - 1], main.getSupportFragmentManager().findFragmentById(R.id.containerView).getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Opening a screen must also collapse group 0, which is why later passes find each
            // group at a flat position equal to its number.
            assertFalse(list.isGroupExpanded(0));
        }

        list.performItemClick(null, 0, 0);
        // After group 0 expands again, flat position 2 is its second child, which opens a chapter
        // list of seven rows.
        list.performItemClick(null, 2, 1);
        shadowOf(getMainLooper()).idle();
        RecyclerView chapters = main.findViewById(R.id.recyclerView);
        assertEquals(7, chapters.getAdapter().getItemCount());

        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(getMainLooper()).idle();
        // With the drawer open, back must only close it; the second back, with the drawer shut,
        // finishes the activity.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
