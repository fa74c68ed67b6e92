// vip: the VIP page's tests (G1 purchase, login gate), to go to src/test/java/com/dalritro/pipi/wallpaper/vip/ once
// vip/, base/PayManager and unnamed/AppUserState compile (they wait for detail's WallPaperModuleHelper).
package com.dalritro.pipi.wallpaper.vip;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog;
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;
import unnamed.AppConfig;
import unnamed.AppUserState;
import unnamed.Profile;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** G1: the VIP page lists the server's products; paying asks for the login first, and the billing services answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        File data = new File("../stubs/server/data");
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        AppConfig.serverUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T popup(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private GrantVipAct openVipPage() throws InterruptedException {
        GrantVipAct page = Robolectric.buildActivity(GrantVipAct.class).setup().get();
        RecyclerView list = page.findViewById(R.id.listVip);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return page;
    }

    @Test
    public void payingAsksForTheLoginFirst() throws Exception {
        AppUserState.INSTANCE.setUserInfo(null);
        GrantVipAct page = openVipPage();
        page.findViewById(R.id.tvVipGrant).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the login dialog shows", popup(page, LoginDialog.class));
        assertNull(popup(page, PayFailedDialog.class));
    }

    @Test
    public void aPurchaseStaysUnpaidAndOffersARetry() throws Exception {
        AppUserState.INSTANCE.saveUserProfile(new Profile());
        GrantVipAct page = openVipPage();
        page.findViewById(R.id.llWxPay).performClick();
        page.findViewById(R.id.tvVipGrant).performClick();
        idleUntil(() -> popup(page, PayFailedDialog.class) != null);
        assertFalse(AppUserState.INSTANCE.isVip());
        assertFalse(page.isFinishing());
    }
}
