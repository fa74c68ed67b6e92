/*
 * Builds state-aware drawables and color lists from resource ids resolved through ResourceAccess,
 * from drawables the caller holds, or from parsed color strings. Every builder that adds entries
 * uses a subset of one order: selected, pressed, focused, checked, then the empty catch-all set.
 * Android uses the first entry whose states the view has, so that order decides which look wins
 * when states overlap. Only the string variants catch exceptions, and they log them through
 * Logger2.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * Helpers to create StateListDrawable and ColorStateList from resources, drawables or color strings.
 * The methods taking color strings return null when a color cannot be parsed.
 */
public final class StateLists {

    /**
     * Log tag passed to Logger2 when color parsing fails.
     */
    private static final String tag = "tw3";

    private StateLists() {}

    /**
     * While the view is pressed the first drawable shows, and in any other state the normal one
     * does.
     */
    public static StateListDrawable createPressedNormalDrawable(@DrawableRes int pressedRes, @DrawableRes int normalRes) {
        Drawable pressed = ResourceAccess.getDrawableById(pressedRes);
        Drawable normal = ResourceAccess.getDrawableById(normalRes);
        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // An empty state set matches every view state, so it must come last; added first, it would
        // hide the pressed entry.
        list.addState(new int[]{}, normal);
        return list;
    }

    /**
     * Uses the caller's drawables as given. When several states hold, the earliest entry wins: a
     * view that is both selected and pressed stops at the selected entry, so it never shows the
     * pressed drawable.
     */
    public static StateListDrawable createFiveStateDrawable(
        Drawable selected, Drawable pressed, Drawable focused,
        Drawable checked, Drawable normal
    ) {
        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{android.R.attr.state_selected}, selected);
        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        list.addState(new int[]{android.R.attr.state_focused}, focused);
        list.addState(new int[]{android.R.attr.state_checked}, checked);
        list.addState(new int[]{}, normal);
        return list;
    }

    /**
     * Delegates to ResourceAccess, so the states come from the resource itself rather than from
     * this class's order.
     */
    public static ColorStateList createColorStateListFromRes(@ColorRes int resId) {
        return ResourceAccess.getColorStateListById(resId);
    }

    /**
     * Strings use a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, and one bad
     * string discards both colors.
     */
    public static ColorStateList createPressedNormalColors(String pressed, String normal) {
        try {
            int[] colors = new int[]{Color.parseColor(pressed), Color.parseColor(normal)};
            // states[i] takes colors[i], so both arrays need the same length and order.
            int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
            return new ColorStateList(states, colors);
        } catch (Exception e) {
            Logger2.error(tag, e, "createColorStateList");
            return null;
        }
    }

    /**
     * All five lookups run before the list is built, and the entries then follow the same priority
     * as createFiveStateDrawable.
     */
    public static StateListDrawable createFiveStateDrawableFromRes(
        @DrawableRes int selectedRes, @DrawableRes int pressedRes, @DrawableRes int focusedRes,
        @DrawableRes int checkedRes, @DrawableRes int normalRes
    ) {
        Drawable selected = ResourceAccess.getDrawableById(selectedRes);
        Drawable pressed = ResourceAccess.getDrawableById(pressedRes);
        Drawable focused = ResourceAccess.getDrawableById(focusedRes);
        Drawable checked = ResourceAccess.getDrawableById(checkedRes);
        Drawable normal = ResourceAccess.getDrawableById(normalRes);

        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{android.R.attr.state_selected}, selected);
        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        list.addState(new int[]{android.R.attr.state_focused}, focused);
        list.addState(new int[]{android.R.attr.state_checked}, checked);
        list.addState(new int[]{}, normal);
        return list;
    }

    public static ColorStateList createFiveStateColorList(
        @ColorRes int selected, @ColorRes int pressed, @ColorRes int focused,
        @ColorRes int checked, @ColorRes int normal
    ) {
        // ResourceAccess turns each id into one int color at build time, so the list holds fixed
        // values.
        int[] colors = new int[]{
            ResourceAccess.getColorById(selected),
            ResourceAccess.getColorById(pressed),
            ResourceAccess.getColorById(focused),
            ResourceAccess.getColorById(checked),
            ResourceAccess.getColorById(normal)
        };
        // Example: a view that is both focused and checked reaches the focused row first and gets
        // the third color.
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_pressed},
            new int[]{android.R.attr.state_focused},
            new int[]{android.R.attr.state_checked},
            new int[]{}
        };
        // There is no try block here, so any exception from the lookups reaches the caller.
        return new ColorStateList(states, colors);
    }

    /**
     * Focused or checked views that are neither selected nor pressed fall through to the normal
     * color.
     */
    public static ColorStateList createThreeStateColorList(
        @ColorRes int selected, @ColorRes int pressed, @ColorRes int normal
    ) {
        int[] colors = new int[]{
            ResourceAccess.getColorById(selected),
            ResourceAccess.getColorById(pressed),
            ResourceAccess.getColorById(normal)
        };
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_pressed},
            new int[]{}
        };
        return new ColorStateList(states, colors);
    }

    /**
     * String form of createFiveStateColorList; all five strings must parse for the result to be
     * non-null.
     */
    public static ColorStateList createFiveStateColorsFromStrings(
        String selected, String pressed, String focused,
        String checked, String normal
    ) {
        try {
            int[] colors = new int[]{
                Color.parseColor(selected),
                Color.parseColor(pressed),
                Color.parseColor(focused),
                Color.parseColor(checked),
                Color.parseColor(normal)
            };
            int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_checked},
                new int[]{}
            };
            return new ColorStateList(states, colors);
        } catch (Exception e) {
            Logger2.error(tag, e, "createColorStateList");
            return null;
        }
    }

    /**
     * Same two-entry layout as createPressedNormalDrawable, built from drawables the caller
     * already holds.
     */
    public static StateListDrawable createPressedNormalDrawableFromDrawables(Drawable pressed, Drawable normal) {
        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        list.addState(new int[]{}, normal);
        return list;
    }

    /**
     * Resource form of createPressedNormalColors, and unlike that method it catches nothing.
     */
    public static ColorStateList createPressedColorList(@ColorRes int pressed, @ColorRes int normal) {
        int[] colors = new int[]{ResourceAccess.getColorById(pressed), ResourceAccess.getColorById(normal)};
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        return new ColorStateList(states, colors);
    }

    /**
     * Pressing a selected view keeps the selected drawable, because its entry is checked first.
     */
    public static StateListDrawable createSelectedPressedNormalDrawable(Drawable selected, Drawable pressed, Drawable normal) {
        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{android.R.attr.state_selected}, selected);
        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        list.addState(new int[]{}, normal);
        return list;
    }

    /**
     * Resource form of createSelectedPressedNormalDrawable; focused and checked states show the
     * normal drawable.
     */
    public static StateListDrawable createSelectedPressedNormalDrawableFromRes(
        @DrawableRes int selectedRes, @DrawableRes int pressedRes, @DrawableRes int normalRes
    ) {
        Drawable selected = ResourceAccess.getDrawableById(selectedRes);
        Drawable pressed = ResourceAccess.getDrawableById(pressedRes);
        Drawable normal = ResourceAccess.getDrawableById(normalRes);

        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{android.R.attr.state_selected}, selected);
        list.addState(new int[]{android.R.attr.state_pressed}, pressed);
        list.addState(new int[]{}, normal);
        return list;
    }

    /**
     * String form of createThreeStateColorList, with the same selected-over-pressed priority.
     */
    public static ColorStateList createSelectedPressedNormalColors(String selected, String pressed, String normal) {
        try {
            int[] colors = new int[]{Color.parseColor(selected), Color.parseColor(pressed), Color.parseColor(normal)};
            int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
            };
            return new ColorStateList(states, colors);
        } catch (Exception e) {
            Logger2.error(tag, e, "createColorStateList");
            return null;
        }
    }
}
