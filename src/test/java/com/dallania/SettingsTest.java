/*
 * Robolectric tests of the settings, contact and about screens reached from the drawer.
 * openMainAtSettings starts a fresh MainActivity and opens group 4. The tests check that a chosen
 * font size is saved in PrefManager, is shown again by a new activity and sizes DetailActivity's
 * pages. They also check that the two settings rows swap the fragment in containerView, and that
 * the contact form refuses an empty message and otherwise starts a mail chooser.
 */
package com.dallania;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallania.Activities.DetailActivity;
import com.dallania.Activities.MainActivity;
import com.dallania.Common.PrefManager;
import com.dallania.Fragments.AboutUsFragment;
import com.dallania.Fragments.ContactUsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;

    private void openGroup(int group) {
        ExpandableListView drawerList = main.findViewById(R.id.expandableLV);
        // The flat position equals the group number only while every group above it is collapsed,
        // so each caller opens a group from that state.
        drawerList.performItemClick(null, group, group);
        shadowOf(getMainLooper()).idle();
    }

    private void openMainAtSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        openGroup(4);
    }

    @Test
    public void chosenFontSizeIsSavedShownAgainAndSizesThePages() {
        openMainAtSettings();
        AppCompatSpinner sizes = main.findViewById(R.id.quranFontSp);
        assertEquals(6, sizes.getCount());
        sizes.setSelection(4);
        // The spinner reports a selection through a posted callback, so the looper must run before
        // the saved values are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(4, PrefManager.getMyIntPref(main, "FONT_INDEX"));
        assertEquals(1.7f, PrefManager.getMyFloatPref(main, "NORMAL_FONT_PREF"), 0);
        // Index 4 is expected to save a normal size of 1.7 and a large size of 1.9; StartTest
        // expects index 3 to give a normal size of 1.5.
        assertEquals(1.9f, PrefManager.getMyFloatPref(main, "LARGE_FONT_PREF"), 0);

        openMainAtSettings();
        // A new activity must read FONT_INDEX back and select the same spinner row.
        assertEquals(4, ((AppCompatSpinner) main.findViewById(R.id.quranFontSp)).getSelectedItemPosition());

        // Built without an Intent, DetailActivity opens at its default page. The saved normal size
        // must then appear as the first RelativeSizeSpan of that page.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ListView pages = detail.findViewById(R.id.recyclerView);
        Spanned page = (Spanned) ((TextView) pages.getChildAt(0).findViewById(R.id.detailTV)).getText();
        assertEquals(1.7f, page.getSpans(0, page.length(), RelativeSizeSpan.class)[0].getSizeChange(), 0);
    }

    @Test
    public void settingsRowsOpenContactAndAboutWithTheirText() {
        openMainAtSettings();
        main.findViewById(R.id.contactUsLL).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof ContactUsFragment);

        // The contact screen has replaced settings in the container, so group 4 is opened again
        // before the about row can be clicked.
        openGroup(4);
        main.findViewById(R.id.aboutUsLL).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof AboutUsFragment);
        TextView title = main.findViewById(R.id.titleTV);
        TextView detail = main.findViewById(R.id.detailTV);
        assertEquals(main.getString(R.string.about_title), title.getText().toString());
        assertEquals(main.getString(R.string.about_detail), detail.getText().toString());
        MyApplication app = (MyApplication) main.getApplication();
        // The typefaces are compared by equality with the application's Urdu typeface, so both
        // views must carry that typeface.
        assertEquals(app.getUrduFontType(), title.getTypeface());
        assertEquals(app.getUrduFontType(), detail.getTypeface());
    }

    @Test
    public void contactRejectsAnEmptyMessageAndMailsAGivenOne() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Group 3 is the contact screen, and at this point group 0 is collapsed, so flat position
        // 3 reaches it.
        openGroup(3);
        AppCompatEditText message = main.findViewById(R.id.messageET);
        // Clearing earlier starts lets the null check below prove that an empty message starts
        // nothing.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.sendBT).performClick();
        assertEquals("Please enter your message.", message.getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        message.setText("سلام");
        main.findViewById(R.id.sendBT).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT. That intent carries
        // the recipient array, the subject and the typed message as its text.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback خاتم نبوت  app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("سلام", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
