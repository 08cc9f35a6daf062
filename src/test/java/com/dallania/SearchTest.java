/*
 * Opens the search screen through drawer group 1. It checks that the result list starts with all
 * 647 pages, a count also shown as a toast, and that a query found on no page empties the list. A
 * query found on one page must show that page with exactly one yellow BackgroundColorSpan,
 * covering the matched text.
 */
package com.dallania;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallania.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchListsThePagesHoldingTheWordWithItHighlighted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ExpandableListView drawerList = main.findViewById(R.id.expandableLV);
        // With group 0 collapsed, flat position 1 is group 1 itself.
        drawerList.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();

        ListView results = main.findViewById(R.id.recyclerView);
        assertEquals(647, results.getCount());
        assertEquals("647", ShadowToast.getTextOfLatestToast());

        SearchView search = main.findViewById(R.id.searchView);
        search.setQuery("کتاب", true);
        // The count is read without idling, so submitting must filter the results at once.
        assertEquals(0, results.getCount());

        search.setQuery("299", true);
        assertEquals(1, results.getCount());
        // getView is called directly with a null convertView, so a fresh row is inflated and its
        // text is set without depending on the list's layout pass.
        TextView page = results.getAdapter().getView(0, null, results).findViewById(R.id.detailTV);
        Spanned text = (Spanned) page.getText();
        BackgroundColorSpan[] marks = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(ContextCompat.getColor(main, R.color.yellow), marks[0].getBackgroundColor());
        // The single span must cover exactly the submitted text, not the whole page.
        assertEquals("299", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());
    }
}
