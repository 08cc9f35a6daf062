/*
 * Shows saved bookmarks in a RecyclerView, with each row giving a formatted date, a name, detail
 * text and a 1-based counter. A tap opens DetailActivity, passing the bookmark's type and index in
 * a Bundle through AppManager. A long press opens a yes/no dialog, and its yes button deletes the
 * bookmark from Realm and from the backing list. The adapter holds its own default Realm instance,
 * which is opened in the constructor and again on reattach and closed on detach. Row positions
 * travel to the listeners as the row layout's view id.
 */
package com.dallania.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallania.Activities.DetailActivity;
import com.dallania.Common.AppManager;
import com.dallania.Models.BookMarkStruct;
import com.dallania.R;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class BookMarkAdapter extends RecyclerView.Adapter<BookMarkAdapter.MyViewHolder> {
    private Activity mActivity;
    /**
     * Backing list indexed by adapter position; getItemCount, binding, clicks and deletes all read
     * it by that index.
     */
    private RealmList<BookMarkStruct> markList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTV,englishNameTV, countTV, detailTV;
        public LinearLayout parentItemLL;

        public MyViewHolder(View view) {
            super(view);
            dateTV = view.findViewById(R.id.dateTV);
            englishNameTV = view.findViewById(R.id.englishNameTV);
            countTV = view.findViewById(R.id.countTV);
            detailTV = view.findViewById(R.id.detailTV);
            parentItemLL = view.findViewById(R.id.parentItemLL);
        }
    }


    private Realm realm;
    private AppManager appManager;

    public BookMarkAdapter(Activity mActivity, AppManager appManager, RealmList<BookMarkStruct> markList) {
        this.mActivity = mActivity;
        // Realm deletes run through this default-instance handle, not through the list's own
        // Realm. It is closed when the adapter leaves its RecyclerView.
        realm = Realm.getDefaultInstance();
        this.markList = markList;
        this.appManager = appManager;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A previous detach closed this handle, so it is reopened here before the adapter can run
        // deletes again.
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        realm.close();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookmark_list_item_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        BookMarkStruct bookMarkStruct = markList.get(position);
        // The bookmark id is passed as the timestamp that AppManager formats with its dateFormat.
        holder.dateTV.setText(appManager.getDateFromTimestamp(appManager.dateFormat, bookMarkStruct.getId()));
        holder.englishNameTV.setText(bookMarkStruct.getEngName());
        holder.detailTV.setText(bookMarkStruct.getDetail());
        // The counter is 1-based, so position 0 shows "1".
        holder.countTV.setText(String.valueOf(position+1));
        // The position is stored as the view id so each listener can read it back with
        // view.getId(); rebinding a recycled row overwrites it with the new position.
        holder.parentItemLL.setId(position);
        holder.parentItemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookMarkStruct bookMarkStruct = markList.get(view.getId());

                Bundle bundle = new Bundle();
                // The bookmark's type goes under ABWAAB_NO and its index under POSITION, the keys
                // the detail screen is opened with.
                bundle.putInt(appManager.ABWAAB_NO, bookMarkStruct.getType());
                bundle.putInt(appManager.POSITION, bookMarkStruct.getQuranIndex());
                appManager.startActivityWithDataBundle(DetailActivity.class, bundle, appManager.START_ACTIVITY);

            }
        });
        holder.parentItemLL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog(view.getId());
                return false;
            }
        });

    }


    /**
     * These fields are replaced each time showDialog runs, so they refer only to the most recent
     * dialog.
     */
    private Dialog dialog;
    private Button yesBT, noBT;
    private void showDialog(final int pos){
        dialog = new Dialog(mActivity,R.style.QuranDialogAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.delete_dialog_view);
        yesBT = dialog.findViewById(R.id.yesBT);
        noBT = dialog.findViewById(R.id.noBT);
        yesBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bookmark is read before it is removed from the list, because its id is
                // needed for the Realm query.
                BookMarkStruct bookMarkStruct = markList.get(pos);
                deleteBookMark(bookMarkStruct.getId());
                markList.remove(pos);
                dialog.dismiss();
            }
        });

        noBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteBookMark(final long id){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The query matches every stored bookmark with this id, and each match is deleted
                // in the same transaction.
                final RealmResults<BookMarkStruct> deleteMarks = realm.where(BookMarkStruct.class).equalTo("id",id).findAll();
                deleteMarks.deleteAllFromRealm();
            }
        });
        // The whole list is redrawn rather than a single removed row.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return markList.size();
    }


}
