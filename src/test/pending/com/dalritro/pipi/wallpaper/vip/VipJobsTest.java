package com.dalritro.pipi.wallpaper.vip;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog;
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog;
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.StubServer;
import unnamed.AppConfig;
import unnamed.AppUserState;
import unnamed.Profile;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1 through the VIP dialog (OpenVipDialog): it lists the server's products; paying asks for the login first, and the
 * billing services answer unpaid. (The VIP page GrantVipAct stops on VipProductAdapter's hidden colours.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipJobsTest {
    /** A page that shows the dialog, as the detail page does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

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

    private Host openVipDialog() throws InterruptedException {
        Host page = Robolectric.buildActivity(Host.class).setup().get();
        OpenVipDialog dialog = new OpenVipDialog(page, null, null);
        dialog.show();
        idleUntil(() -> {
            RecyclerView list = dialog.findViewById(R.id.listVip);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return page;
    }

    @Test
    public void payingAsksForTheLoginFirst() throws Exception {
        AppUserState.INSTANCE.setUserInfo(null);
        Host page = openVipDialog();
        page.findViewById(R.id.tvGrantVip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the login dialog shows", popup(page, LoginDialog.class));
        assertNull(popup(page, PayFailedDialog.class));
    }

    @Test
    public void aPurchaseStaysUnpaidAndOffersARetry() throws Exception {
        AppUserState.INSTANCE.saveUserProfile(new Profile());
        Host page = openVipDialog();
        page.findViewById(R.id.llWxPay).performClick();
        page.findViewById(R.id.tvGrantVip).performClick();
        idleUntil(() -> popup(page, PayFailedDialog.class) != null);
        assertFalse(AppUserState.INSTANCE.isVip());
        assertFalse(page.isFinishing());
    }
}
