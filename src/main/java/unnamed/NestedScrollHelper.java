/*
 * Links a CoordinatorLayout's app bars to a scroll host. apply turns off nested scrolling on the
 * host's scroll view, then registers an offset listener on each direct AppBarLayout child. Each
 * listener reports expanded and collapsed state to the StateListener. Views of other types are
 * left untouched. Any Throwable is swallowed, so a failure can leave nested scrolling disabled
 * with only some listeners attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class NestedScrollHelper {

    private static void attachOffsetListeners(ViewGroup parent, final StateListener listener) {
        for (int index = parent.getChildCount() - 1; index >= 0; index--) {
            final View child = parent.getChildAt(index);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                        boolean expanded = offset >= 0;
                        // With a total scroll range of 200, offset 0 reports expanded, offset -200
                        // reports collapsed, and offset -100 reports neither.
                        boolean collapsed = appBarLayout.getTotalScrollRange() + offset <= 0;
                        listener.onStateChanged(expanded, collapsed);
                    }
                });
            }
        }
    }

    public static void apply(View view, ScrollHost scrollHost, StateListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                scrollHost.getScrollView().setEnableNestedScroll(false);
                NestedScrollHelper.attachOffsetListeners((ViewGroup) view, listener);
            }
        } catch (Throwable throwable) {
            // Errors are ignored.
        }
    }
}
