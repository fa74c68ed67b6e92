package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.startup.InitializationProvider;

import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.talratra.guang.adcore.ad.loader.AdVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Jobs H1-H6: the app's ad slots load through the ad core, with each position's config from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdJobsTest {
    private StubServer server;
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override public void onAdLoaded(AdSlot3 slot) { events.add("loaded"); }
        @Override public void onAdShowed(AdSlot3 slot) { events.add("shown"); }
        @Override public void onAdClicked(AdSlot3 slot) { events.add("clicked"); }
        @Override public void onAdClosed(AdSlot3 slot) { events.add("closed"); }
        @Override public void onAdFinished(AdSlot3 slot) { events.add("finished"); }
        @Override public void onAdFailed(AdSlot3 slot) { events.add("failed"); }
        @Override public void onAdShowFailed(AdSlot3 slot) { events.add("showFailed"); }
    };

    @Before
    public void start() throws Exception {
        File data = new File("../stubs/server/data");
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        AppConfig.serverUrl = server.url();
        // H6: what the system does at app start with the manifest's startup provider, then MainApplication's set-up
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalritro.pipi.wallpaper.androidx-startup");
        SdkConfig.init(RuntimeEnvironment.getApplication(), new RequestBuilder.Builder().setType(1).build());
    }

    @After
    public void stop() {
        server.stop();
        AdManager.INSTANCE.enableAd();
        AdFrequencyLimiter.INSTANCE.resetLimit();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdContainer container(Activity activity) {
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        AdContainer container = new AdContainer();
        container.bindView(frame);
        return container;
    }

    /**
     * H1: the splash slot asks the server stand-in for its position's config, builds its chain from the answer
     * (network GDT), and reports the failure that lets the launch go on: the core registers each network's adapter
     * under its hidden name (AdSourceManager.registerAdapters), so none is there to load (the stop).
     */
    @Test
    public void h1SplashAsksTheServerForItsPositionAndRunsToTheNetworkStop() {
        Activity activity = activity();
        AdSlot3 slot = new AdSlot3.AdSlotBuilder(AdTag.AD_11001).withContainer(container(activity)).withAutoShow()
                .withListener(listener).build();
        slot.show(activity);
        await(() -> !events.isEmpty());
        assertEquals(List.of("11001"), server.received("adConfig"));
        assertEquals(List.of("failed"), events);
        assertNull(AdSourceManager.getInstance().getAdapter(AdVersion.GDT.name()));
    }

    /** H3: a rewarded slot asks for its own position (kind 44: GDT then KuaiShou) and ends the same way. */
    @Test
    public void h3RewardedSlotAsksForItsPosition() {
        Activity activity = activity();
        new AdSlot3.AdSlotBuilder(AdTag.AD_44019).withSkipCheck().withListener(listener).build().show(activity);
        await(() -> !events.isEmpty());
        assertEquals(List.of("44019"), server.received("adConfig"));
        assertEquals(List.of("failed"), events);
    }

    /** H6: at start the four networks' initializers (CSJ's now in the manifest) register, and the core is set up. */
    @Test
    public void h6StartUpRegistersTheFourNetworksAndTheCore() {
        for (AdVersion network : new AdVersion[]{AdVersion.GDT, AdVersion.CSJ, AdVersion.KuaiShou, AdVersion.BAIDU}) {
            assertNotNull(network.name(), AdSourceManager.getConfig(network.name()));
        }
        assertNotNull(AdSourceManager.getInstance());
    }
}
