// Stand-in for the WheelView library (com.contrarywind), which no registry serves: the library's name for the
// wheel picker that the app keeps as com.pipi.wallpaper.view.wheel.view.WheelView.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;

public class WheelView extends com.pipi.wallpaper.view.wheel.view.WheelView {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
