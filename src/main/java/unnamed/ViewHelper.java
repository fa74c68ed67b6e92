package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 把广告视图放进容器；容器离开窗口时执行回调（释放广告）
 */
public class ViewHelper {

    public static void attachView(ViewGroup parent, View view, Runnable onDetach) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.removeAllViews();
        parent.addView(view);
        observeDetach(parent, view, onDetach);
    }

    public static void observeDetach(ViewGroup container, View view, Runnable onDetach) {
        if (container == null) {
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                onDetach.run();
            }
        });
    }
}
