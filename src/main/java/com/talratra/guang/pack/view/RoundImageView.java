/*
 * Clips its drawing to a path that is rebuilt on every onDraw. With autoCircle set, the path is a
 * centered circle; otherwise it is a rounded rectangle over the whole view, using the stored
 * radius of each corner. The setters only change state and call invalidate.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An ImageView clipped to rounded corners, or to a circle.
 */
public class RoundImageView extends ImageView {
    /**
     * The path and rectangle are reused across draws, so onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    /** Corner radii in pixels, two per corner: top left, top right, bottom right, bottom left. */
    private final float[] radii = new float[8];
    private boolean autoCircle;

    public RoundImageView(Context context) {
        super(context);
    }

    /** Clips to the largest circle in the view. */
    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int radius) {
        setCusCorner(radius, radius, radius, radius);
    }

    /**
     * The parameters come in the order top-left, bottom-left, top-right, bottom-right. The array
     * puts them clockwise to match radii. Each corner gets equal x and y radii in slots 2i and
     * 2i+1, so topRight fills slots 2 and 3.
     */
    public void setCusCorner(int topLeft, int bottomLeft, int topRight, int bottomRight) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            radii[2 * i] = radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        if (autoCircle) {
            // The radius is half the shorter side. For example, a 200 by 100 view gets a circle of
            // radius 50 centered at (100, 50).
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        // save and restore bracket the clip, so it does not carry into drawing after the image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
