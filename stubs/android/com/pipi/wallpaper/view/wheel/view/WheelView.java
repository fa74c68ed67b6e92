// Stand-in for the wheel picker view (the WheelView library, com.contrarywind, kept by the app under this name;
// no registry serves it). Drags scroll it, a fling runs unnamed.WheelFlingTask, unnamed.WheelHandler settles it
// on the nearest row. Rows are given by setItems; the one in the centre band is the current item.
package com.pipi.wallpaper.view.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.WheelFlingTask;
import unnamed.WheelHandler;

public class WheelView extends View {
    public enum ACTION { CLICK, FLING, DAGGLE }

    private final Handler handler = new WheelHandler(this);
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private ScheduledFuture<?> future;
    private final float itemHeight;
    private int totalScrollY;
    private int initPosition;
    private int itemsCount;
    private float lastY;
    private final java.util.List<String> items = new java.util.ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows are a fixed 40 dp here, while the library works out row height from text size and
        // line spacing.
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        dividerPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                future = executor.scheduleWithFixedDelay(new WheelFlingTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Settles on the nearest row. */
    public void scroll(ACTION action) {
        cancelFuture();
        // This snaps to the nearest row at once, while the library eases there with a timed task.
        totalScrollY = Math.round(totalScrollY / itemHeight) * (int) itemHeight;
        invalidate();
        handler.sendEmptyMessage(WheelHandler.MSG_SCROLL_STOP);
    }

    /** The row under the centre band becomes the start row. */
    public void onScrollStop() {
        initPosition = Math.max(0, Math.min(itemsCount - 1, initPosition + Math.round(totalScrollY / itemHeight)));
        totalScrollY = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                invalidate();
                break;
            // A tap never picks a row here, while in the library a tap scrolls the tapped row to
            // the centre.
            default:
                if (!flung) scroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, dividerPaint);
        for (int i = 0; i < items.size(); i++) {
            float y = top + (i - initPosition) * itemHeight - totalScrollY + itemHeight * 0.7f;
            if (y > 0 && y < getHeight() + itemHeight) canvas.drawText(items.get(i), getWidth() / 2f, y, textPaint);
        }
    }

    public void setItems(java.util.List<String> rows) {
        items.clear();
        items.addAll(rows);
        itemsCount = items.size();
        setCurrentItem(initPosition);
    }

    public int getCurrentItem() {
        return initPosition;
    }

    public void setCurrentItem(int position) {
        initPosition = Math.max(0, Math.min(itemsCount - 1, position));
        totalScrollY = 0;
        invalidate();
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /**
     * Always false here, while the library returns the flag set by setCyclic.
     */
    public boolean isLoop() {
        return false;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }
}
