/*
 * A FrameLayout that turns its width into an exact height before measuring. This happens only when
 * a positive ratio is set and the width is constrained.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A layout whose height follows its width by a ratio (width / height); with no ratio it measures as a FrameLayout.
 */
public class RatioLayout extends FrameLayout {
    private float ratio;

    public RatioLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width has no size to divide, so the parent's height spec is kept. A zero
        // or negative ratio also keeps it.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // For example, a width of 1080 with ratio 1.5 gives an exact height of 720.
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
