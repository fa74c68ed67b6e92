// Stand-in for GradientTextView (com.flyjingfish.gradienttextviewlib), which no registry serves: a TextView whose
// text is painted with a left-to-right gradient from its text colour to its hint colour, or through the colours given.
package com.flyjingfish.gradienttextviewlib;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private int[] gradientColors;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient(w);
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        applyGradient(getWidth());
        invalidate();
    }

    private void applyGradient(int w) {
        getPaint().setShader(gradientColors != null
                ? new LinearGradient(0, 0, w, 0, gradientColors, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, w, 0, getCurrentTextColor(), getCurrentHintTextColor(), Shader.TileMode.CLAMP));
    }
}
