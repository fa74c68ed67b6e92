/*
 * Decides whether a view can scroll up or down: when a delegate is set it answers both questions;
 * otherwise ScrollChecker answers using the recorded touch-down point.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

public class SwipeTouchHandler implements m41 {

    public PointF downPoint;
    public m41 delegate;
    /**
     * Used only by the upward check, and only when no delegate is set.
     */
    public boolean fallbackResult = true;

    @Override
    public boolean canScrollUp(View targetView) {
        if (delegate != null) {
            return delegate.canScrollUp(targetView);
        }
        return ScrollChecker.checkScrollUp(targetView, downPoint, fallbackResult);
    }

    @Override
    public boolean canScrollDown(View targetView) {
        if (delegate != null) {
            return delegate.canScrollDown(targetView);
        }
        return ScrollChecker.checkScrollDown(targetView, downPoint);
    }
}
