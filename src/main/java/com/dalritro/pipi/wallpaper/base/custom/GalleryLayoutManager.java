/*
 * LinearLayoutManager whose smooth scrolls stop with the target item centred in the RecyclerView,
 * rather than just pulled into view at an edge. smoothScrollToPosition creates a
 * CenterSmoothScroller for each request, gives it the target position and starts it. The scroller
 * changes only how far to move and keeps LinearSmoothScroller's speed.
 */
package com.dalritro.pipi.wallpaper.base.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 *   平滑滚动时将目标项居中
 *
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public GalleryLayoutManager(Context context) {
        super(context);
    }

    public GalleryLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public GalleryLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // 让目标项中心与容器中心对齐
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Container centre minus view centre, using integer halves: a box of 0..1000 and a
            // view at 100..300 give 500 - 200 = 300, so the view shifts 300 px toward the middle;
            // snapPreference is ignored, so scroll direction never changes the result.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd -
                    viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Delegating keeps the default per-pixel speed, so only the final position differs
            // from a stock smooth scroll.
            return super.calculateSpeedPerPixel(displayMetrics);
        }

    }
}
