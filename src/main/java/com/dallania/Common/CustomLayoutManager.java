/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed time per inch, so they take the same
 * time per inch on screens of any density.
 */
package com.dallania.Common;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class CustomLayoutManager extends LinearLayoutManager
{    private static final float MILLISECONDS_PER_INCH = 50f;    // Change this variable to manage scrolling speed
    private Context mContext;
    public CustomLayoutManager(Context context) {        super(context);        this.mContext = context;    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

            // The scroller takes its direction from this layout manager's own
            // computeScrollVectorForPosition.
            @Override            public PointF computeScrollVectorForPosition(int targetPosition) {                return CustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);            }

            // Gives the milliseconds per pixel: at 320 dpi, 50 / 320 = 0.15625 ms, so scrolling
            // 1000 pixels takes about 156 ms.
            @Override            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;            }        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
