/*
 * Shows the pages of one volume in a list, scrolled to a chosen chapter, and lets the user step
 * between chapters or jump to a page number. The launching intent supplies the starting volume and
 * chapter. setAdapter reads type and index, picks the matching title, chapter name, marker array
 * and page list, rebuilds the adapter and scrolls to the chapter's first row. The arrows and the
 * initial load change type and index and then call setAdapter. The page search calls setAdapter
 * only when the volume changes, and then scrolls straight to the row for that page.
 */
package com.dallania.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dallania.Adapters.AbwaabDetailAdapter;
import com.dallania.Common.AppManager;
import com.dallania.R;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener, SearchView.OnQueryTextListener
{
    private Activity mActivity = this;

    private AppManager manager;

    private ListView pageLV;

    private AbwaabDetailAdapter mAdapter;

    private ImageView backIV, nextIV;

    private TextView titleTV, abwaabNameTV;

    private LinearLayout backLL;

    private SearchView searchView;

    // type is the volume (1 to 3), index the chapter within it
    private int type, startIndex, index;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        initActivity();
    }

    private void initActivity()
    {
        manager = new AppManager(mActivity);

        // When the intent lacks these extras, the screen opens at volume 1, chapter 0; setAdapter
        // treats any type other than 1 or 2 as volume 3.
        type = getIntent().getIntExtra(manager.ABWAAB_NO, 1);

        index = getIntent().getIntExtra(manager.POSITION, 0);

        titleTV = findViewById(R.id.titleTV);
        backLL = findViewById(R.id.backLL);
        abwaabNameTV = findViewById(R.id.abwaabNameTV);
        backIV = findViewById(R.id.backIV);
        nextIV = findViewById(R.id.nextIV);
        pageLV = findViewById(R.id.recyclerView);
        searchView = findViewById(R.id.searchView);

        // One listener serves all four views, and onClick tells them apart by comparing the
        // clicked view with each field.
        searchView.setOnClickListener(this);
        backLL.setOnClickListener(this);
        backIV.setOnClickListener(this);
        nextIV.setOnClickListener(this);

        searchView.setOnQueryTextListener(this);

        searchView.setQueryHint("Search by page");

        // Runs after every view is looked up, because setAdapter writes to titleTV, abwaabNameTV
        // and pageLV.
        updateData();
    }

    private void updateData()
    {
        titleTV.setTypeface(manager.app.getUrduFontType());
        abwaabNameTV.setTypeface(manager.app.getUrduFontType());

        setAdapter();
    }

    /**
     * Rebuilds the list for the current type and scrolls to the start of chapter index. Every move
     * between chapters or volumes relies on this method to refresh the header texts too.
     */
    private void setAdapter()
    {
        // Only 1 and 2 are tested, so any other value of type shows volume 3.
        if(type == 1)
        {
            titleTV.setText("پہلی جلد");
            abwaabNameTV.setText(manager.app.abwaab1List[index]);

            // The row is the chapter's marker minus the volume's first marker. For example, if the
            // first marker is 12 and the marker at index is 30, the list scrolls to row 18.
            startIndex = manager.abwaab1[index] - manager.abwaab1[0];

            // The adapter always receives the whole volume's page list, so a change of chapter
            // within a volume only changes the scroll position.
            mAdapter = new AbwaabDetailAdapter(mActivity, manager, manager.app.abwaab1DetailList);
        }
        else
        {
            if(type == 2)
            {
                titleTV.setText("دوسری جلد");
                abwaabNameTV.setText(manager.app.abwaab2List[index]);

                startIndex = manager.abwaab2[index] - manager.abwaab2[0];

                mAdapter = new AbwaabDetailAdapter(mActivity, manager, manager.app.abwaab2DetailList);
            }
            else
            {
                titleTV.setText("تیسری جلد");
                abwaabNameTV.setText(manager.app.abwaab3List[index]);

                startIndex = manager.abwaab3[index] - manager.abwaab3[0];

                mAdapter = new AbwaabDetailAdapter(mActivity, manager, manager.app.abwaab3DetailList);
            }
        }

        pageLV.setAdapter(mAdapter);

        // The selection must come after setAdapter, because a new adapter resets the list to its
        // top.
        pageLV.setSelection(startIndex);
    }

    @Override
    public void onClick(View view)
    {
        if(view.equals(backLL))
        {
            manager.finishActivity();
        }
        else
        {
            if(view.equals(nextIV))
            {
                nextAbwaab();
            }
            else
            {
                if(view.equals(backIV))
                {
                    preAbwaab();
                }
                else
                {
                    if (view.equals(searchView))
                    {
                        // Expands the collapsed search icon into an editable field when it is
                        // tapped.
                        searchView.setIconified(false);
                    }
                }
            }
        }
    }

    /**
     * Moves forward one chapter. From a volume's last chapter it goes to chapter 0 of the next
     * volume.
     */
    private void nextAbwaab()
    {
        if(type == 1)
        {
            // Each marker array has one entry per chapter, so length-1 is the last chapter of that
            // volume.
            if(index < manager.abwaab1.length-1)
            {
                index++;
            }
            else
            {
                type = 2;

                index = 0;
            }

            setAdapter();
        }
        else
        {
            if(type == 2)
            {
                if(index < manager.abwaab2.length-1)
                {
                    index++;
                }
                else
                {
                    type = 3;

                    index = 0;
                }

                setAdapter();
            }
            else
            {
                // At the last chapter of volume 3 nothing changes, and setAdapter is not called.
                if(index < manager.abwaab3.length-1)
                {
                    index++;

                    setAdapter();
                }
            }
        }
    }

    /**
     * Moves back one chapter. At chapter 0 of volume 1 nothing happens.
     */
    private void preAbwaab()
    {
        if(type == 1)
        {
            if(index > 0)
            {
                index--;

                setAdapter();
            }
        }
        else
        {
            if(type == 2)
            {
                if(index > 0)
                {
                    index--;
                }
                else
                {
                    // From chapter 0 of volume 2 the move goes to chapter 0 of volume 1.
                    type = 1;
                    index = 0;
                }

                setAdapter();
            }
            else
            {
                if(index > 0)
                {
                    index--;
                }
                else
                {
                    type = 2;
                    index = 0;
                }

                setAdapter();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        manager.finishActivity();
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        searchByPage(s);

        // Returning false lets the SearchView carry out its own default handling after the jump.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s)
    {
        return false;
    }

    private void searchByPage(String s)
    {
        // A null or empty query does nothing, and so does one that is not a number within int.
        if(s != null && !s.equals(""))
        {
            int page;

            try
            {
                page  = Integer.parseInt(s);
            }
            catch(NumberFormatException e)
            {
                return;
            }

            // Valid pages run from 12 to 688. Pages 145 to 158 and 449 to 464 give a toast instead
            // of a jump.
            if(page >= 12)
            {
                if(page <= 688)
                {
                    if(page <= 144)
                    {
                        // The list is rebuilt only when the volume changes. setAdapter then
                        // scrolls to chapter 0, and the setSelection below overrides that scroll.
                        if(type != 1)
                        {
                            type = 1;

                            index = 0;

                            setAdapter();
                        }

                        // Page 12 is row 0 of volume 1, so page 100 maps to row 88.
                        int pos = page - 12;

                        pageLV.setSelection(pos);
                    }
                    else
                    {
                        if(page > 144 && page <= 158)
                        {
                            manager.makeToast("Page between 145 to 158 not available.");
                        }
                        else
                        {
                            if(page <= 448)
                            {
                                if(type != 2)
                                {
                                    type = 2;

                                    index = 0;

                                    setAdapter();
                                }

                                // Volume 2 starts at page 159, so page 200 maps to row 41.
                                int pos = page - 159;

                                pageLV.setSelection(pos);
                            }
                            else
                            {
                                if(page > 448 && page < 465)
                                {
                                    manager.makeToast("Page between 448 to 465 not available.");
                                }
                                else
                                {
                                    if(type != 3)
                                    {
                                        type = 3;

                                        index = 0;

                                        setAdapter();
                                    }

                                    // Volume 3 starts at page 465, so page 688 maps to row 223.
                                    int pos = page - 465;

                                    pageLV.setSelection(pos);
                                }
                            }
                        }
                    }
                }
                else
                {
                    manager.makeToast("Page no should be less than and equal to 688.");
                }
            }
            else
            {
                manager.makeToast("Page no should be greater than and equal to 12.");
            }
        }
    }
}
