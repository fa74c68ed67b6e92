/*
 * getMediaViewLayout returns the first child, or the layout itself when it has no children.
 * Callers therefore always get a view to use, even before any media view is added.
 */
package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Holds an ad network's media (video) view.
 */
public class MediaViewLayout extends FrameLayout {
    public MediaViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The media view it holds, or itself while it holds none. */
    public View getMediaViewLayout() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
