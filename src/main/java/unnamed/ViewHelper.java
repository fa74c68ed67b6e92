/*
 * Puts an ad view into a container as its only child and runs a callback once the container leaves
 * the window. Only one detach callback is tracked per container. If a new one is registered while
 * another is pending, the old callback runs at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 把广告视图放进容器；容器离开窗口时执行回调（释放广告）
 */
public class ViewHelper {

    private static final Map<ViewGroup, WeakReference<View.OnAttachStateChangeListener>> LISTENERS =
            new WeakHashMap<>();

    public static void attachView(ViewGroup parent, View view, Runnable onDetach) {
        // A view that already has a parent cannot be added again, so it is first taken from its
        // old parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clears any earlier ad so the container holds only this view.
        parent.removeAllViews();
        parent.addView(view);
        observeDetach(parent, view, onDetach);
    }

    public static void observeDetach(ViewGroup container, View view, Runnable onDetach) {
        if (container == null) {
            return;
        }
        // Removes the old entry first, so the new listener cannot be dropped by the old one's own
        // map removal.
        WeakReference<View.OnAttachStateChangeListener> previousRef = LISTENERS.remove(container);
        View.OnAttachStateChangeListener previous = previousRef != null ? previousRef.get() : null;
        if (previous != null) {
            // Calling the old listener directly unregisters it and runs its onDetach, so a
            // replaced ad is released before the new one is tracked.
            previous.onViewDetachedFromWindow(container);
        }
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself so the callback runs only once per registration.
                container.removeOnAttachStateChangeListener(this);
                LISTENERS.remove(container);
                onDetach.run();
            }
        };
        container.addOnAttachStateChangeListener(listener);
        // The container keeps the listener alive through its listener list. The weakly keyed map
        // entry goes away once the container can be collected.
        LISTENERS.put(container, new WeakReference<>(listener));
    }
}
