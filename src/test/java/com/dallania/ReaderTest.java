/*
 * Robolectric tests of the reading flow. openChapter clicks a volume button in MainActivity and
 * checks that only that button took the dark drawer colour. It taps a chapter row and builds
 * DetailActivity from the Intent that the tap started. assertShows checks the title, the chapter
 * header and the first visible row of the page ListView. The tests use it to follow the next and
 * back buttons across chapter and volume edges, and to follow page numbers submitted in the
 * SearchView.
 */
package com.dallania;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dallania.Activities.DetailActivity;
import com.dallania.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private DetailActivity openChapter(int volume, int chapter) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // volume is one-based while the array is zero-based, so volume 2 clicks buttons[1].
        int[] buttons = {R.id.abwaab1BT, R.id.abwaab2BT, R.id.abwaab3BT};
        main.findViewById(buttons[volume - 1]).performClick();
        shadowOf(getMainLooper()).idle();
        int dark = ContextCompat.getColor(main, R.color.drawerDarkColor);
        for (int i = 0; i < 3; i++) {
            // For each of the three buttons, its background must be dark exactly when it is the
            // chosen volume.
            assertEquals(i == volume - 1, ((ColorDrawable) main.findViewById(buttons[i]).getBackground()).getColor() == dark);
        }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list scrolls there and idles before the row is looked up.
        list.scrollToPosition(chapter);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(chapter).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    private static void assertShows(DetailActivity detail, String title, String chapter, int row) {
        assertEquals(title, ((TextView) detail.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(chapter, ((TextView) detail.findViewById(R.id.abwaabNameTV)).getText().toString());
        assertEquals(row, ((ListView) detail.findViewById(R.id.recyclerView)).getFirstVisiblePosition());
    }

    private static void press(DetailActivity detail, int id) {
        detail.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void chapterListOpensTheReaderAtTheChaptersFirstPage() {
        DetailActivity detail = openChapter(2, 3);
        // Chapter position 3 in volume 2 shows the header for chapter 4, with the reader scrolled
        // so that row 140 is first.
        assertShows(detail, "دوسری جلد", "جلد 2 باب 4", 140);
        ListView pages = detail.findViewById(R.id.recyclerView);
        assertEquals(290, pages.getCount());
        TextView page = pages.getChildAt(0).findViewById(R.id.detailTV);
        // getChildAt counts from the first row on screen, so child 0 here is row 140, not row 0.
        assertEquals("صفحہ 299", page.getText().toString().trim());
    }

    @Test
    public void nextAndPreviousMoveBetweenChaptersAndVolumes() {
        DetailActivity detail = openChapter(1, 4);
        // Position 4 is chapter 5 of volume 1, and next from there is expected to cross into
        // volume 2, chapter 1, at row 0.
        press(detail, R.id.nextIV);
        assertShows(detail, "دوسری جلد", "جلد 2 باب 1", 0);
        press(detail, R.id.nextIV);
        assertShows(detail, "دوسری جلد", "جلد 2 باب 2", 19);
        press(detail, R.id.backIV);
        press(detail, R.id.backIV);
        // Back from volume 2, chapter 1 is expected to reach volume 1, chapter 1 at row 0. A
        // further back at that first chapter leaves everything unchanged.
        assertShows(detail, "پہلی جلد", "جلد 1 باب 1", 0);
        press(detail, R.id.backIV);
        assertShows(detail, "پہلی جلد", "جلد 1 باب 1", 0);

        detail = openChapter(3, 14);
        assertShows(detail, "تیسری جلد", "جلد 3 باب 15", 193);
        press(detail, R.id.nextIV);
        // Position 14 of volume 3 is chapter 15, and next there is expected to change nothing.
        assertShows(detail, "تیسری جلد", "جلد 3 باب 15", 193);
        press(detail, R.id.backLL);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void submittedPageMovesToItsVolumeAndRow() {
        DetailActivity detail = openChapter(1, 0);
        SearchView search = detail.findViewById(R.id.searchView);
        // Passing true submits the query, so the page-number handler runs as it would on the
        // keyboard's submit.
        search.setQuery("100", true);
        shadowOf(getMainLooper()).idle();
        assertShows(detail, "پہلی جلد", "جلد 1 باب 1", 88);
        search.setQuery("500", true);
        shadowOf(getMainLooper()).idle();
        assertShows(detail, "تیسری جلد", "جلد 3 باب 1", 35);

        // Each pair is a typed page and the expected toast: below the lowest page, above the
        // highest, and two numbers inside ranges with no pages.
        String[][] toasts = {{"5", "Page no should be greater than and equal to 12."},
                {"700", "Page no should be less than and equal to 688."},
                {"150", "Page between 145 to 158 not available."},
                {"450", "Page between 448 to 465 not available."}};
        for (String[] toast : toasts) {
            search.setQuery(toast[0], true);
            assertEquals(toast[1], ShadowToast.getTextOfLatestToast());
        }
        // 99999999999 is larger than Integer.MAX_VALUE. After it the reader is expected to stay
        // where page 500 left it.
        search.setQuery("99999999999", true);
        assertShows(detail, "تیسری جلد", "جلد 3 باب 1", 35);
    }
}
