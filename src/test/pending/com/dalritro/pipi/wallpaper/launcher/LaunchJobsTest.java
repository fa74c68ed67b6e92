// core: the start-path test, to go to src/test/java/com/dalritro/pipi/wallpaper/launcher/ once
// launcher/, main/ and guest/ compile (they wait for the vip and theme parts). Java, as Kotlin test
// sources crash the 1.7 compiler on the test class path (InvalidProtocolBufferException in a module mapping).
package com.dalritro.pipi.wallpaper.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.guest.GuestModeWallpaperListAct;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;
import unnamed.AppConfig;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start (A2-A5, A7): the launcher asks for the agreement, then the launch chain opens the main tabs, or guest mode. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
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

    private MyLauncherActivity launchAndAnswer(int button) {
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the agreement shows", dialog.isShowing());
        ((TextView) dialog.findViewById(button)).performClick();
        return launcher;
    }

    private Intent waitForNext(MyLauncherActivity launcher) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for the next screen");
    }

    @Test
    public void agreementLeadsThroughTheLaunchChainToTheMainTabs() throws Exception {
        // A later launch: the first one opens the attributed wallpaper instead (A8).
        unnamed.AppUserState.INSTANCE.recordLaunchCount();
        MyLauncherActivity launcher = launchAndAnswer(R.id.tvRight);
        Intent next = waitForNext(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(4, ((ViewPager2) main.findViewById(R.id.viewPager)).getAdapter().getItemCount());

        // Given once, the agreement is not asked again.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MyLauncherActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void declinedAgreementOpensGuestMode() {
        MyLauncherActivity launcher = launchAndAnswer(R.id.tvLeft);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuestModeWallpaperListAct.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
