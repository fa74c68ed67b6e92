// Helper of the four ad SDK stand-ins (com.qq.e, com.bytedance.sdk.openadsdk, com.kwad.sdk, com.baidu.mobads), which
// are not rebuilt: the plain ad they all give, one solid placeholder view with the word "Ad" and no network, and the
// main thread their callbacks come on.
package adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.function.LongConsumer;

public final class PlainAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a splash shows before it closes by itself. */
    public static final long SPLASH_MILLIS = 5000;

    private PlainAd() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The ad's view: white "Ad" on a solid blue; a tap on it is a click on the ad. */
    public static TextView view(Context context, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3949AB);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(120);
        view.setOnClickListener(v -> onClick.run());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** A full-screen ad (interstitial, rewarded or full-screen video) over the activity; closing it (back) ends it. */
    public static Dialog showFullScreen(Context context, Runnable onClick, Runnable onClose) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, onClick));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }

    /** A splash in its container (see splashView). */
    public static View showSplash(ViewGroup container, Runnable onClick, Runnable onSkip, LongConsumer onTick, Runnable onEnd) {
        View splash = splashView(container.getContext(), onClick, onSkip, onTick, onEnd);
        container.removeAllViews();
        container.addView(splash);
        return splash;
    }

    /** A splash: it counts down each second from now and ends by itself, or when its "Skip" is tapped. */
    public static View splashView(Context context, Runnable onClick, Runnable onSkip, LongConsumer onTick, Runnable onEnd) {
        boolean[] over = {false};
        FrameLayout splash = new FrameLayout(context);
        splash.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splash.addView(view(context, onClick));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0xFF212121);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> {
            if (!over[0]) {
                over[0] = true;
                onSkip.run();
            }
        });
        splash.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        for (long left = SPLASH_MILLIS - 1000; left >= 0; left -= 1000) {
            long millis = left;
            MAIN.postDelayed(() -> {
                if (!over[0]) onTick.accept(millis);
            }, SPLASH_MILLIS - left);
        }
        MAIN.postDelayed(() -> {
            if (!over[0]) {
                over[0] = true;
                onEnd.run();
            }
        }, SPLASH_MILLIS);
        return splash;
    }

    /** Runs once when the view comes on screen. */
    public static void onShown(View view, Runnable onShown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
