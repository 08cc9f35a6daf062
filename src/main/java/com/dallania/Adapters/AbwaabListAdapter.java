/*
 * Binds each string of nameList to a row's nameTV, set in the Urdu typeface held by
 * appManager.app. A tap packs the adapter's fixed type under AppManager's ABWAAB_NO key and the
 * row's position under POSITION into a Bundle. It then opens DetailActivity through
 * startActivityWithDataBundle. Because type is set once in the constructor, every row of one
 * adapter sends the same type value and differs only in position.
 */
package com.dallania.Adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallania.Activities.DetailActivity;
import com.dallania.Common.AppManager;
import com.dallania.R;

/**
 * Lists the chapter names of one volume. A tap opens DetailActivity at that volume and chapter.
 */
public class AbwaabListAdapter extends RecyclerView.Adapter<AbwaabListAdapter.MyViewHolder> {
    private AppManager appManager;
    private String[] nameList;
    private int type;

    /**
     * Caches nameTV so that binding a recycled row does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTV;

        public MyViewHolder(View view) {
            super(view);
            nameTV = view.findViewById(R.id.nameTV);
        }
    }

    public AbwaabListAdapter(Activity mActivity, AppManager appManager, String[] nameList, int type) {
        this.appManager = appManager;
        this.nameList = nameList;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.abwaab_list_item_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.nameTV.setText(nameList[position]);
        // The typeface is set on each bind, so a recycled row always shows the Urdu font.
        holder.nameTV.setTypeface(appManager.app.getUrduFontType());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt(appManager.ABWAAB_NO, type);
                // The position is read when the tap happens instead of being captured at bind
                // time, so a row that has moved since binding reports where it is now. It can be
                // RecyclerView.NO_POSITION if the row is no longer bound to the adapter.
                bundle.putInt(appManager.POSITION, holder.getAdapterPosition());
                appManager.startActivityWithDataBundle(DetailActivity.class, bundle, appManager.START_ACTIVITY);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nameList.length;
    }
}
