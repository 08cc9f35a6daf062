/*
 * Feeds a drawer ExpandableListView, taking groups from the header list. Each group's children
 * come from one DrawerSubItemStruct, looked up by that header in the child map; its parallel lists
 * give a name and grey and white icons per child index. Group and child views are inflated once
 * and cached in viewsList, keyed by group index, and in childViewsList, keyed by "group child".
 * The recycled convertView is ignored. getGroupView restyles the cached header for its expanded
 * state on every call, and setChildSelectedTrue restyles the cached child rows to mark one as
 * selected.
 */
package com.dallania.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallania.Models.DrawerItemStruct;
import com.dallania.Models.DrawerSubItemStruct;
import com.dallania.MyApplication;
import com.dallania.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Activity mActivity;
    private List<DrawerItemStruct> header;
    private HashMap<DrawerItemStruct, DrawerSubItemStruct> child;
    public Map<Integer,View> viewsList = new HashMap<>();
    public Map<String,View> childViewsList = new HashMap<>();

    /**
     * Supplies the Urdu typeface that is applied to every group and child row.
     */
    public MyApplication app;

    public ExpandableListAdapter(Activity activity, List<DrawerItemStruct> header, HashMap<DrawerItemStruct, DrawerSubItemStruct> child) {
        this.mActivity = activity;
        this.header = header;
        this.child = child;
        this.viewsList = new HashMap<>();
        this.childViewsList = new HashMap<>();
        this.app = (MyApplication)activity.getApplication();
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        // childPos is not used; the whole DrawerSubItemStruct for the group is returned, and
        // callers index its lists by childPos themselves.
        return child.get(header.get(groupPos));
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    @Override
    public View getChildView(final int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        View view;
        ChildHolder viewHolder;
        final DrawerSubItemStruct subItemStruct = (DrawerSubItemStruct) getChild(groupPos, childPos);
        // The cache key joins both indexes with a space, so group 1, child 3 becomes "1 3". The
        // name text is set only when the view is first built.
        if(!childViewsList.containsKey(groupPos+" "+childPos)) {
            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lv_child_view, viewGroup, false);
            viewHolder = new ChildHolder();
            viewHolder.child_text = view.findViewById(R.id.child);
            viewHolder.iconIV = view.findViewById(R.id.iconIV);
            viewHolder.childParentLL = view.findViewById(R.id.childParentLL);
            viewHolder.child_text.setText(subItemStruct.nameList.get(childPos));
            // The child view's id is the group index, not the child index.
            view.setId(groupPos);
            view.setTag(viewHolder);
            childViewsList.put(groupPos+" "+childPos,view);

        }else {
            view = childViewsList.get(groupPos+" "+childPos);
            viewHolder = (ChildHolder) view.getTag();
        }

        // The typeface is applied again on every call, to cached views as well.
        viewHolder.child_text.setTypeface(app.getUrduFontType());
        return view;
    }

    /**
     * Sets every cached child to its grey icon and white text, then gives the chosen child its
     * white icon. The chosen child's view must already be in childViewsList, which happens only
     * once getChildView has built it.
     */
    public void setChildSelectedTrue(int groupPos, int childPos){

        Iterator it = childViewsList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            View view = (View) pair.getValue();

            ChildHolder viewHolder = (ChildHolder) view.getTag();
            // The key is split back into its indexes, so "2 0" gives group 2 and child 0.
            String[] keys = pair.getKey().toString().split(" ");
            int group = Integer.parseInt(keys[0]);
            int childIndex = Integer.parseInt(keys[1]);
            final DrawerSubItemStruct subItemStruct = (DrawerSubItemStruct) getChild(group, childIndex);
            viewHolder.iconIV.setBackgroundResource(subItemStruct.greyIconList.get(childIndex));
            viewHolder.child_text.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
        }


        View view = childViewsList.get(groupPos+" "+childPos);
        ChildHolder viewHolder = (ChildHolder) view.getTag();
        viewHolder.child_text.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
        final DrawerSubItemStruct subItemStruct = (DrawerSubItemStruct) getChild(groupPos, childPos);
        viewHolder.iconIV.setBackgroundResource(subItemStruct.whiteIconList.get(childPos));






    }

    @Override
    public int getChildrenCount(int groupPos) {
        // The child count is the size of nameList, so greyIconList and whiteIconList need at least
        // as many entries for getChildView and setChildSelectedTrue to index them.
        return child.get(header.get(groupPos)).nameList.size();
    }

    @Override
    public Object getGroup(int groupPos) {
        return header.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return header.size();
    }

    @Override
    public long getGroupId(int groupPos) {
        return groupPos;
    }

    /**
     * Reuses the cached view of this group. Expanded groups get the white
     * icon and dark background, collapsed groups get the grey icon and light background.
     */
    @Override
    public View getGroupView(final int groupPos, final boolean isExpanded, View convertView, ViewGroup viewGroup) {
        View view;
        HeaderHolder viewHolder;
        final DrawerItemStruct title = (DrawerItemStruct) getGroup(groupPos);
        if(!viewsList.containsKey(groupPos)) {
            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lv_header_view, viewGroup, false);

            viewHolder = new HeaderHolder();

            viewHolder.header_text = view.findViewById(R.id.header);
            viewHolder.iconIV = view.findViewById(R.id.iconIV);
            viewHolder.headerParentLL = view.findViewById(R.id.headerParentLL);
            // The title text is set only when the view is first inflated; later calls restyle the
            // cached view but keep its text.
            viewHolder.header_text.setText(title.name);
            view.setId(groupPos);
            view.setTag(viewHolder);
            viewsList.put(groupPos,view);
        }
        else{
            view = viewsList.get(groupPos);
            viewHolder = (HeaderHolder) view.getTag();
        }

        if(isExpanded){
            viewHolder.iconIV.setBackgroundResource(title.whiteIcon);
            viewHolder.headerParentLL.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.drawerDarkColor));
            viewHolder.header_text.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
        } else {
            viewHolder.iconIV.setBackgroundResource(title.greyIcon);
            viewHolder.headerParentLL.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.drawerLightColor));
            // Text is white in both states, so only the icon and background mark whether a group
            // is expanded.
            viewHolder.header_text.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
        }
        viewHolder.header_text.setTypeface(app.getUrduFontType());
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        // Returning true for every child lets the list deliver child clicks.
        return true;
    }

    private class HeaderHolder {
        ImageView iconIV;
        private TextView header_text;
        LinearLayout headerParentLL;
    }

    private class ChildHolder {
        ImageView iconIV;
        LinearLayout childParentLL;

        TextView child_text;
    }
}
