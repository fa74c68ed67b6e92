package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSwitchTest {
    private StubServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        File data = new File("../stubs/server/data");
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        AppConfig.serverUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
        AdManager.INSTANCE.enableAd();
    }

    // Runs the main looper until the server's answer was applied.
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("no answer");
    }

    private void showInterstitial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AdSlot3.AdSlotBuilder(AdTag.AD_20002).withListener(new AdListener() {
            @Override
            public void onAdFailed(AdSlot3 slot) {
                events.add("failed");
            }
        }).build().show(activity);
    }

    @Test
    public void theServersAdSwitchTurnsTheAdSlotsOffAndOn() throws Exception {
        server.setAdOpen(false);
        AdManager.INSTANCE.fetchAdConfig();
        await(() -> !AdManager.INSTANCE.canShowAd());
        showInterstitial();
        assertEquals(Collections.singletonList("failed"), events);

        events.clear();
        server.setAdOpen(true);
        AdManager.INSTANCE.fetchAdConfig();
        await(AdManager.INSTANCE::canShowAd);
        showInterstitial();
        assertEquals(Collections.emptyList(), events);
    }
}
