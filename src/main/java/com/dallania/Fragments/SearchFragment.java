/*
 * Lets the user search the detail text of all three sections held by the application object and
 * lists the matches. setData joins the three arrays into a fixed source list. Each submitted query
 * filters that source by plain substring match, rewrites each hit so the matching words are
 * wrapped in a colour tag, and builds a new adapter over the result. Typing alone does nothing,
 * because only a submitted query triggers a search.
 */
package com.dallania.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.dallania.Adapters.AbwaabSearchAdapter;
import com.dallania.Common.AppManager;
import com.dallania.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    private ListView resultLV;
    private AbwaabSearchAdapter mAdapter;

    private SearchView searchView;
    AppManager manager;

    private ArrayList<String> initialList;
    private ArrayList<String> finalList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.search_fragment_view, container, false);
        initFragment(v);
        return v;
    }

    private void initFragment(View v) {
        manager = new AppManager(getActivity());
        resultLV = v.findViewById(R.id.recyclerView);
        searchView = v.findViewById(R.id.searchView);

        searchView.setOnClickListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search by page");
        // setData must run first because setAdapter reads finalList, which stays null until
        // setData builds it.
        setData();
        setAdapter();
    }

    /**
     * initialList is the fixed source, in abwaab1, 2, 3 order. finalList is what the list shows and
     * is replaced by each search. Both are built as new ArrayLists, so edits to them leave the
     * application's arrays untouched.
     */
    private void setData() {

        finalList = new ArrayList<>();
        initialList = new ArrayList<>();

        ArrayList<String> abwaab1DetailList = new ArrayList<>(Arrays.asList(manager.app.abwaab1DetailList));
        ArrayList<String> abwaab2DetailList = new ArrayList<>(Arrays.asList(manager.app.abwaab2DetailList));
        ArrayList<String> abwaab3DetailList = new ArrayList<>(Arrays.asList(manager.app.abwaab3DetailList));

        finalList.addAll(abwaab1DetailList);
        finalList.addAll(abwaab2DetailList);
        finalList.addAll(abwaab3DetailList);

        initialList.addAll(finalList);
    }

    private void setAdapter() {
        // The toast shows the number of entries about to be listed, e.g. the total of all three
        // sections on first display.
        Toast.makeText(getActivity(), finalList.size() + "", Toast.LENGTH_SHORT).show();
        mAdapter = new AbwaabSearchAdapter(getActivity(), manager, finalList);
        resultLV.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false without filtering means results change only on submit, not while typing.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        doneSearch(query);
        // Returning false leaves the SearchView free to run its default submit handling after the
        // search.
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v.equals(searchView)){
            // Tapping the collapsed search view expands it into an editable field.
            searchView.setIconified(false);
        }
    }

    /**
     * Rebuilds finalList from initialList each time, so a search never narrows an earlier result,
     * and the match is case-sensitive. An empty query keeps every entry.
     */
    private void updateListData(String newText) {
        finalList = new ArrayList<>();
        for (int i = 0; i < initialList.size(); i++) {
            if (newText.equals("")) {
                finalList.add(initialList.get(i));
            } else if (initialList.get(i).contains(newText)) {
                finalList.add(initialList.get(i));
            }
        }
    }


    private void doneSearch(String newText) {

        updateListData(newText);
        // Hits are rewritten with marked words before display, so finalList no longer holds the
        // raw text. The next search filters initialList again, not these rewritten strings.
        for (int a = 0; a < finalList.size(); a++) {
            finalList.set(a, getStringToken(newText, finalList.get(a)));
        }
        setAdapter();
    }

    public String getStringToken(String newText, String source) {
        // Splitting on spaces alone drops empty tokens, so runs of spaces in the source come out
        // as single spaces, while tabs or newlines stay inside tokens.
        StringTokenizer st = new StringTokenizer(source, " ");
        ArrayList<String> list = new ArrayList<>();
        String value = "";
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
        for (int a = 0; a < list.size(); a++) {
            if (!value.equals("")) {
                value = value + " ";
            }
            // Whole tokens are marked, not only the matched part: with query "ab", source "x  cab
            // y" gives "x <FontColor='#FF0000'>cab<FontColor='#FF0000'> y". An empty query marks
            // every token, since every string contains "".
            if (list.get(a).contains(newText)) {
                value = value + "<FontColor='#FF0000'>" + list.get(a) + "<FontColor='#FF0000'>";
            } else {
                value = value + list.get(a);
            }
        }
        return value;
    }

    public boolean checkExceptionWord(String word) {
        return true;
    }

}
