package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {

  private final View hostView;

  private int layoutTop;
  private int layoutLeft;
  private int topAndBottomOffset;
  private int leftAndRightOffset;

  public ViewOffsetHelper(View view) {
    hostView = view;
  }

  public void onViewLayout() {

    layoutTop = hostView.getTop();
    layoutLeft = hostView.getLeft();

    applyOffsets();
  }

  private void applyOffsets() {
    ViewCompat.offsetTopAndBottom(hostView, topAndBottomOffset - (hostView.getTop() - layoutTop));
    ViewCompat.offsetLeftAndRight(hostView, leftAndRightOffset - (hostView.getLeft() - layoutLeft));

    // Manually invalidate the view and parent to make sure we get drawn pre-M
    if (Build.VERSION.SDK_INT < 23) {
      nudgeTranslation(hostView);

      final ViewParent parent = hostView.getParent();
      if (parent instanceof View) {
        nudgeTranslation((View) parent);
      }
    }
  }

  private static void nudgeTranslation(final View view) {
    final float translationY = ViewCompat.getTranslationY(view);
    ViewCompat.setTranslationY(view, translationY + 1);
    ViewCompat.setTranslationY(view, translationY);
  }

  /**
   * Set the top and bottom offset for this helper's view
   *
   * @param offset the number of pixels to offset the view by
   * @return true if the offset has changed
   */
  public boolean setTopAndBottomOffset(int offset) {
    if (topAndBottomOffset != offset) {
      topAndBottomOffset = offset;
      applyOffsets();
      return true;
    }
    return false;
  }

  /**
   * Set the left and right offset for this helper's view
   *
   * @param offset the number of pixels to offset the view by
   * @return true if the offset has changed
   */
  public boolean setLeftAndRightOffset(int offset) {
    if (leftAndRightOffset != offset) {
      leftAndRightOffset = offset;
      applyOffsets();
      return true;
    }
    return false;
  }

  public int getTopAndBottomOffset() {
    return topAndBottomOffset;
  }

  public int getLeftAndRightOffset() {
    return leftAndRightOffset;
  }
}
