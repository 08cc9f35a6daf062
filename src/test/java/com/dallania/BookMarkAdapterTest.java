/*
 * Robolectric tests for BookMarkAdapter. setUp starts MainActivity, builds three BookMarkStruct
 * records and holds them both in a RealmList and in the default Realm's stored objects. It then
 * wraps the list in the adapter. row binds one position into a fresh holder. The tests read that
 * holder's views, follow its click into DetailActivity, and drive its long-press delete dialog,
 * checking the list and the store against each other.
 */
package com.dallania;

import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallania.Activities.DetailActivity;
import com.dallania.Activities.MainActivity;
import com.dallania.Adapters.BookMarkAdapter;
import com.dallania.Common.AppManager;
import com.dallania.Models.BookMarkStruct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import io.realm.RealmList;
import io.realm.StoredObjects;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookMarkAdapterTest {

    private MainActivity main;
    private RealmList<BookMarkStruct> marks = new RealmList<>();
    private BookMarkAdapter adapter;

    /**
     * Each record's detail is its name plus " detail", so the text a row should show follows
     * directly from the name.
     */
    private static BookMarkStruct mark(long id, String name, int type, int chapter) {
        BookMarkStruct mark = new BookMarkStruct();
        mark.setId(id);
        mark.setEngName(name);
        mark.setDetail(name + " detail");
        mark.setType(type);
        mark.setQuranIndex(chapter);
        return mark;
    }

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work that MainActivity posted during setup before the adapter is created against
        // it.
        shadowOf(getMainLooper()).idle();
        marks.addAll(Arrays.asList(mark(1700000000L, "First", 1, 2), mark(1700003600L, "Second", 3, 5), mark(1700007200L, "Third", 2, 1)));
        // The same instances go into the store as into marks, so a delete can be checked in both
        // places.
        StoredObjects.ofDefaultRealm().addAll(marks);
        adapter = new BookMarkAdapter(main, new AppManager(main), marks);
    }

    private BookMarkAdapter.MyViewHolder row(int position) {
        FrameLayout parent = new FrameLayout(main);
        // createViewHolder and bindViewHolder are the public RecyclerView.Adapter calls that route
        // to onCreateViewHolder and onBindViewHolder.
        BookMarkAdapter.MyViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        parent.addView(holder.itemView);
        return holder;
    }

    @Test
    public void rowsShowEachBookmarkAndATapOpensTheReader() {
        assertEquals(3, adapter.getItemCount());
        BookMarkAdapter.MyViewHolder holder = row(1);
        // The expected date is id 1700003600 read as seconds and multiplied to 1700003600000
        // milliseconds. It is formatted in this pattern and the default time zone, so the row must
        // show the id as a time in seconds since the epoch.
        assertEquals(new SimpleDateFormat("E,dd MMM yyyy hh:mm a").format(new Date(1700003600000L)), holder.dateTV.getText().toString());
        assertEquals("Second", holder.englishNameTV.getText().toString());
        assertEquals("Second detail", holder.detailTV.getText().toString());
        // For position 1 countTV is expected to read 2, so the count is the one-based row number
        // and not a field of the record.
        assertEquals("2", holder.countTV.getText().toString());

        // Clearing earlier starts means the Intent read below can only come from this click.
        shadowOf(main).clearNextStartedActivities();
        holder.parentItemLL.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("تیسری جلد", ((TextView) detail.findViewById(R.id.titleTV)).getText().toString());
        // The record has type 3 and index 5, and the chapter header ends in 6, so the stored index
        // is zero-based and the reader adds one.
        assertEquals("جلد 3 باب 6", ((TextView) detail.findViewById(R.id.abwaabNameTV)).getText().toString());
    }

    @Test
    public void longPressAsksToDeleteAndOnlyYesDeletesFromRealmAndTheList() {
        // Pressing No must close the dialog and leave all three records in both the list and the
        // store.
        row(1).parentItemLL.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.noBT).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, marks.size());
        assertEquals(3, StoredObjects.ofDefaultRealm().size());

        // A fresh holder is bound for position 1 so that the second long-press goes through a
        // normal bind.
        row(1).parentItemLL.performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yesBT).performClick();
        assertFalse(dialog.isShowing());
        // Removing position 1 must keep the other two records in their order, so position 1 now
        // holds Third.
        assertEquals(Arrays.asList("First", "Third"), Arrays.asList(marks.get(0).getEngName(), marks.get(1).getEngName()));
        assertEquals(2, marks.size());
        // List equality compares element by element in order, so the store must hold exactly the
        // two remaining instances, in the same order as marks.
        assertEquals(Arrays.asList(marks.get(0), marks.get(1)), StoredObjects.ofDefaultRealm());
    }
}
