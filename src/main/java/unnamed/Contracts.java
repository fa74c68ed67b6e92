/*
 * Declares interfaces only, with no behaviour of their own. A Notifier is configured through
 * setters for text, duration, layout or view, filter and style, and is then shown, attached to a
 * host view, cancelled or reset. A LabelFilter is consulted per view and per text and can also
 * rewrite text. StyleAttributes is the read-only set of visual values that a Notifier returns from
 * getStyle and takes in setStyle or withStyle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public final class Contracts {
    /**
     * Private constructor, because the class only groups the interfaces.
     */
    private Contracts() {}

    public interface LabelFilter {
        boolean accepts(View view);

        String transform(String originalText);

        boolean matches(String text);
    }

    public interface Notifier {
        void showRes(@StringRes int stringResId, Object... args);

        void showFormatted(String formatString, Object... args);

        void init(Context appContext);

        void setCancelable(boolean cancelable);

        void setFilter(LabelFilter filter);

        void setText(String message);

        void setDuration(int durationMs);

        void setLayout(@LayoutRes int layoutResId);

        void setCustomView(View customView);

        void setView(View view);

        void attachTo(View hostView, int offsetY);

        void cancel();

        void reset();

        /**
         * Returns a Notifier, so style setup can be chained with other calls.
         */
        Notifier withStyle(StyleAttributes style);

        Notifier withDefaults();
        StyleAttributes getStyle();

        void setStyle(StyleAttributes style);
    }

    public interface StyleAttributes {
        Drawable getBackground();
        @ColorInt int getBackgroundColor();

        @ColorInt int getTextColor();


        int getTextSize();
        int getTextStyle();
        TextUtils.TruncateAt getEllipsize();


        int getGravity();

        int getMinLines();

        int getMaxLines();
        int getRadius();

        int getIconSize();
        float getLineSpacing();
        float getLetterSpacing();


        Typeface getTypeface();
        int[] getPadding();
    }
}
