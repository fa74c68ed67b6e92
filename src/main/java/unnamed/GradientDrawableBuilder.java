/*
 * Configures a GradientDrawable through chained calls, where each setter forwards one value to the
 * wrapped drawable and returns the same builder. Instances come only from the static factories.
 * These start from a supplied drawable, a fresh one, or one built from an orientation or angle
 * plus colors. Angle-based calls go through toOrientation, and the per-side corner helpers all go
 * through setCornerRadii. Both getDrawable and applyTo hand out the same drawable object the
 * setters keep changing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.RequiresApi;

public final class GradientDrawableBuilder {

    /**
     * The single drawable every setter writes to, fixed once the builder is constructed.
     */
    private final GradientDrawable drawable;

    private GradientDrawableBuilder() {
        this(new GradientDrawable());
    }

    /**
     * Passing null is allowed and yields a builder around a new, empty drawable.
     */
    public static GradientDrawableBuilder of(final GradientDrawable drawable) {
        return new GradientDrawableBuilder(drawable);
    }

    public static GradientDrawableBuilder ofOrientation(final GradientDrawable.Orientation orientation, @ColorInt final int[] colors) {
        return new GradientDrawableBuilder(new GradientDrawable(orientation, colors));
    }

    /**
     * Rounds all four corners equally; corner radii take effect only for the RECTANGLE shape.
     */
    public static GradientDrawableBuilder ofRadius(final float radius) {
        return new GradientDrawableBuilder().setCornerRadius(radius);
    }

    public static GradientDrawableBuilder create() {
        return new GradientDrawableBuilder();
    }

    /**
     * Accepts only the eight exact multiples of 45 from 0 to 315, turning counterclockwise from
     * left-to-right, so 90 maps to BOTTOM_TOP. Values such as 360, -45 or 30 are not normalized;
     * they fall to default and return null.
     */
    public static GradientDrawable.Orientation toOrientation(final int angle) {
        switch (angle) {
            case 0:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return null;
        }
    }

    /**
     * An angle that toOrientation does not map reaches the GradientDrawable constructor as a null
     * orientation.
     */
    public static GradientDrawableBuilder ofAngle(final int angle, @ColorInt final int[] colors) {
        return new GradientDrawableBuilder(new GradientDrawable(toOrientation(angle), colors));
    }

    public static GradientDrawableBuilder ofRadiusAndColor(final float radius, @ColorInt final int color) {
        return new GradientDrawableBuilder().setCornerRadius(radius).setColor(color);
    }

    /**
     * Requires API 29 (Q); the four values are pixel insets for left, top, right and bottom.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setPadding(final int left, final int top, final int right, final int bottom) {
        if (drawable != null) {
            drawable.setPadding(left, top, right, bottom);
        }
        return this;
    }

    public GradientDrawableBuilder setCornerRadius(final float radius) {
        if (drawable != null) {
            drawable.setCornerRadius(radius);
        }
        return this;
    }

    public GradientDrawableBuilder setGradientRadius(final float gradientRadius) {
        if (drawable != null) {
            drawable.setGradientRadius(gradientRadius);
        }
        return this;
    }

    public GradientDrawableBuilder setStroke(final int width, @ColorInt final int color) {
        if (drawable != null) {
            drawable.setStroke(width, color);
        }
        return this;
    }

    /**
     * Ratio and thickness settings apply to the RING shape; this one requires API 29.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setInnerRadiusRatio(final float innerRadiusRatio) {
        if (drawable != null) {
            drawable.setInnerRadiusRatio(innerRadiusRatio);
        }
        return this;
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setUniformPadding(final int padding) {
        // Applies one value to all four sides and inherits setPadding's API 29 requirement.
        return this.setPadding(padding, padding, padding, padding);
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public GradientDrawableBuilder setAngle(final int angle) {
        // As with ofAngle, an unmapped angle becomes a null orientation passed to setOrientation.
        return this.setOrientation(toOrientation(angle));
    }

    /**
     * Makes the fill a single color instead of the gradient colors.
     */
    public GradientDrawableBuilder setColor(@ColorInt final int argb) {
        if (drawable != null) {
            drawable.setColor(argb);
        }
        return this;
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setThicknessRatio(final float thicknessRatio) {
        if (drawable != null) {
            drawable.setThicknessRatio(thicknessRatio);
        }
        return this;
    }

    /**
     * Expects a GradientDrawable shape constant such as RECTANGLE, OVAL, LINE or RING.
     */
    public GradientDrawableBuilder setShape(final int shape) {
        if (drawable != null) {
            drawable.setShape(shape);
        }
        return this;
    }

    /**
     * Each corner gets one radius used for both its x and y, so every corner stays circular. The
     * array order top-left, top-right, bottom-right, bottom-left is the order GradientDrawable
     * expects. For example, (8, 0, 0, 8) becomes {8, 8, 0, 0, 0, 0, 8, 8}, which rounds only the
     * left side.
     */
    public GradientDrawableBuilder setCornerRadii(final float leftTop, final float rightTop, final float rightBottom, final float leftBottom) {
        if (drawable != null) {
            drawable.setCornerRadii(
                    new float[]{
                            leftTop, leftTop,
                            rightTop, rightTop,
                            rightBottom, rightBottom,
                            leftBottom, leftBottom
                    }
            );
        }
        return this;
    }

    public GradientDrawableBuilder setSize(final int width, final int height) {
        if (drawable != null) {
            drawable.setSize(width, height);
        }
        return this;
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public GradientDrawableBuilder setOrientation(final GradientDrawable.Orientation orientation) {
        if (drawable != null) {
            drawable.setOrientation(orientation);
        }
        return this;
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setInnerRadius(final int innerRadius) {
        if (drawable != null) {
            drawable.setInnerRadius(innerRadius);
        }
        return this;
    }

    /**
     * Rounds the two bottom corners and sets both top corners to 0. Every side helper writes all
     * four corners, so setTopCornerRadius(8) followed by setBottomCornerRadius(8) leaves only the
     * bottom rounded; use setCornerRadii for mixed shapes.
     */
    public GradientDrawableBuilder setBottomCornerRadius(final float bottom) {
        return setCornerRadii(0, 0, bottom, bottom);
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public GradientDrawableBuilder setThickness(final int thickness) {
        if (drawable != null) {
            drawable.setThickness(thickness);
        }
        return this;
    }

    /**
     * Rounds top-right and bottom-right; the left corners are reset to 0.
     */
    public GradientDrawableBuilder setRightCornerRadius(final float right) {
        return setCornerRadii(0, right, right, 0);
    }

    /**
     * Expects LINEAR_GRADIENT, RADIAL_GRADIENT or SWEEP_GRADIENT; a radial gradient also uses
     * setGradientRadius.
     */
    public GradientDrawableBuilder setGradientType(final int gradient) {
        if (drawable != null) {
            drawable.setGradientType(gradient);
        }
        return this;
    }

    /**
     * Returns the wrapped instance itself, so setters called on this builder later still change
     * it.
     */
    public GradientDrawable getDrawable() {
        return drawable;
    }

    /**
     * Dashed stroke whose color follows the view state; a dashWidth of 0 gives a solid line.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GradientDrawableBuilder setStroke(final int width, final ColorStateList colors, final float dashWidth, final float dashGap) {
        if (drawable != null) {
            drawable.setStroke(width, colors, dashWidth, dashGap);
        }
        return this;
    }

    /**
     * Rounds the two top corners and resets both bottom corners to 0.
     */
    public GradientDrawableBuilder setTopCornerRadius(final float top) {
        return setCornerRadii(top, top, 0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GradientDrawableBuilder setColor(final ColorStateList colors) {
        if (drawable != null) {
            drawable.setColor(colors);
        }
        return this;
    }

    public GradientDrawableBuilder setUseLevel(final boolean useLevel) {
        if (drawable != null) {
            drawable.setUseLevel(useLevel);
        }
        return this;
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public GradientDrawableBuilder setColors(@ColorInt final int[] colors) {
        if (drawable != null) {
            drawable.setColors(colors);
        }
        return this;
    }

    /**
     * x and y are fractions of the drawable's width and height, so (0.5, 0.5) is the middle.
     */
    public GradientDrawableBuilder setGradientCenter(final float x, final float y) {
        if (drawable != null) {
            drawable.setGradientCenter(x, y);
        }
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GradientDrawableBuilder setStroke(final int width, final ColorStateList colors) {
        if (drawable != null) {
            drawable.setStroke(width, colors);
        }
        return this;
    }

    /**
     * Returns the same view, typed as its own class, so the caller can keep working with it.
     */
    public <T extends View> T applyTo(final T view) {
        ViewBackgrounds.setBackground(view, this.drawable);
        return view;
    }

    /**
     * Opacity from 0 (transparent) to 255 (opaque), as the annotated range allows.
     */
    public GradientDrawableBuilder setAlpha(@IntRange(from = 0L, to = 255L) final int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return this;
    }

    public GradientDrawableBuilder setStroke(final int width, @ColorInt final int color, final float dashWidth, final float dashGap) {
        if (drawable != null) {
            drawable.setStroke(width, color, dashWidth, dashGap);
        }
        return this;
    }

    /**
     * Rounds top-left and bottom-left; the right corners are reset to 0.
     */
    public GradientDrawableBuilder setLeftCornerRadius(final float left) {
        return setCornerRadii(left, 0, 0, left);
    }

    /**
     * All factories end here, and a null argument is replaced with a new drawable.
     */
    private GradientDrawableBuilder(GradientDrawable drawable) {
        this.drawable = drawable == null ? new GradientDrawable() : drawable;
    }

}
