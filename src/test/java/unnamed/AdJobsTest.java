package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.activity.AdCallbackListener;
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList;
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity;
import com.dalritro.pipi.wallpaper.home.bean.GravityBean;
import com.dalritro.pipi.wallpaper.launcher.LaunchJobsTest;
import com.dalritro.pipi.wallpaper.launcher.LauncherPresenter;
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.AdVersion;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import adstandin.PlainAd;
import kotlin.Unit;

import stubserver.StubServer;

/**
 * The app's ad slots load through the ad core to the ad SDK stand-ins and back, with each network's
 * account ids and each position's config from the server stand-in.
 */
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
        @Override public void onAdFinished(AdSlot3 slot) { events.add("rewarded"); }
        @Override public void onAdFailed(AdSlot3 slot) { events.add("failed"); }
        @Override public void onAdShowFailed(AdSlot3 slot) { events.add("showFailed"); }
    };

    /** What the app's start does for the ads: the manifest's startup provider, then MainApplication's set-up. */
    public static void startAds() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalritro.pipi.wallpaper.androidx-startup");
        SdkConfig.init(RuntimeEnvironment.getApplication(), new RequestBuilder.Builder().setType(1).build());
        await(() -> AdSourceManager.getInstance().getAdapter(AdVersion.GDT.name()) != null);
    }

    @Before
    public void start() throws Exception {
        File data = new File("../stubs/server/data");
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        AppConfig.serverUrl = server.url();
        LaunchJobsTest.newInstall();
        startAds();
    }

    @After
    public void stop() {
        server.stop();
        AdManager.INSTANCE.enableAd();
        AdFrequencyLimiter.INSTANCE.resetLimit();
    }

    public static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("not done in time");
    }

    /** The full-screen ad once it is open: the user taps it, then closes it. */
    public static void tapAndClose() {
        await(() -> {
            Dialog open = ShadowDialog.getLatestDialog();
            return open != null && open.isShowing() && open.findViewById(android.R.id.content) != null
                    && ((ViewGroup) open.findViewById(android.R.id.content)).getChildAt(0) instanceof TextView;
        });
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** At launch the splash (GDT) shows in the launcher's ad frame; the launch goes on to the main screen once, when it ends. */
    @Test
    public void splashIsShownInTheLauncherThenTheLaunchGoesOn() {
        ActivityController<MyLauncherActivity> controller = Robolectric.buildActivity(MyLauncherActivity.class);
        MyLauncherActivity launcher = controller.get();
        // The launcher's layout stops at its progress bar's hidden colour (Known limits): its ad frame stands alone.
        ConstraintLayout adBox = new ConstraintLayout(launcher);
        adBox.setId(R.id.llLaunchAd);
        FrameLayout adFrame = new FrameLayout(launcher);
        adFrame.setId(R.id.flLaunch4Ad);
        adBox.addView(adFrame);
        launcher.setContentView(adBox);
        controller.visible();
        ReflectionHelpers.callInstanceMethod(new LauncherPresenter(launcher), "startLaunchFlow");
        await(() -> adFrame.getChildCount() > 0);
        assertNull("the launch waits while the splash shows", shadowOf(launcher).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlainAd.SPLASH_MILLIS)); // the splash ends by itself
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** Back on the main screen within the user's active time (30 s since it last came up), its ad does not show. */
    @Test
    public void theMainScreensAdWaitsForTheUsersActiveTime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        MainActivityAdManage.Companion.refreshTodayStartTime();
        MainActivityAdManage.Companion.setSkipNextAd(true); // a return, not the launch's own first start
        new MainActivityAdManage(main).onStart(main);
        assertThrows(AssertionError.class, () -> await(() -> ShadowDialog.getLatestDialog() != null));
    }

    /** The main screen's interstitial (Kuaishou) loads, shows over the screen and tells its listener it closed. */
    @Test
    public void interstitialLoadsShowsAndCloses() {
        Activity activity = activity();
        InterstitialManager.INSTANCE.loadAd(activity);
        await(() -> {
            AdSlot3 slot = ReflectionHelpers.getStaticField(InterstitialManager.class, "interstitialAd");
            return slot.getState() == AdStateEnum.LOADED;
        });
        List<AdStateEnum> states = new ArrayList<>();
        InterstitialManager.INSTANCE.showAd(activity, states::add);
        tapAndClose();
        assertEquals(List.of(AdStateEnum.CLOSE), states);
    }

    /** A rewarded video (GDT, first of its waterfall) shows; the reward comes once it is closed, then the close. */
    @Test
    public void rewardedVideoRewardsOnceClosed() {
        new AdSlot3.AdSlotBuilder(AdTag.AD_44019).withSkipCheck().withAutoShow().withListener(listener).build().show(activity());
        await(() -> events.contains("shown"));
        tapAndClose();
        assertEquals(List.of("loaded", "shown", "clicked", "rewarded", "closed"), events);
    }

    /** The follow-up of a full-screen ad the user taps runs once, when the ad closes. */
    @Test
    public void aTappedAdsFollowUpRunsOnceItCloses() {
        int[] runs = {0};
        new AdSlot3.AdSlotBuilder(AdTag.AD_44019).withSkipCheck().withAutoShow()
                .withListener(new AdCallbackListener(() -> { runs[0]++; return Unit.INSTANCE; })).build().show(activity());
        tapAndClose();
        assertEquals(1, runs[0]);
    }

    /** The gravity preview's set, for a user who is not VIP, goes on once after its rewarded ad: not on the reward and again on the close. */
    @Test
    public void theGravityPreviewSetsOnceAfterItsRewardedAd() throws Exception {
        List<GravityBean> gravity = new ArrayList<>();
        MessageSender.send("fetchGravityList", new JSONObject().put(StringDecoder.decode(""), 1), new Protocol.JsonCallback() {
            @Override public void onSuccess(JSONObject result) {
                gravity.addAll(GsonUtils.<List<GravityBean>>fromJson(result.optString(StringDecoder.decode("")), GsonUtils.getListType(GravityBean.class)));
            }
            @Override public void onFailure(JSONObject result) { }
            @Override public void onError(JSONObject result) { }
        });
        await(() -> !gravity.isEmpty());
        GravityBeanList list = new GravityBeanList();
        list.setListData(new ArrayList<>(gravity.subList(0, 1)));
        Application app = RuntimeEnvironment.getApplication();
        GravityPreviewActivity.Companion.start(app, list, PageTag.UNKNOWN);
        Activity preview = Robolectric.buildActivity(GravityPreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rv = preview.findViewById(R.id.cecyclerViewPreview4D);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View set = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSetWallpaper);
        await(set::isEnabled);
        set.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        preview.getWindow().getDecorView().findViewById(R.id.llPlayAd).performClick(); // the support dialog's ad choice
        tapAndClose(); // the reward, then the close
        int pickers = 0;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(preview).getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode == 200) pickers++; // the live-wallpaper picker the set asks for
        }
        assertEquals(1, pickers);
    }

    /**
     * The search banner, built as the search screen builds it, shows in its container by itself; its waterfall's
     * first network (Kuaishou) has no banner, so the next one (CSJ) gives it.
     */
    @Test
    public void bannerShowsInItsContainerFromTheWaterfallsNextNetwork() {
        Activity activity = activity();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        AdContainer container = new AdContainer();
        container.bind(frame);
        new AdSlot3.AdSlotBuilder(AdTag.AD_55002).withSkipCheck().withContainer(container).withListener(listener).build().show(activity);
        await(() -> events.contains("shown"));
        assertEquals("Ad", ((TextView) frame.getChildAt(0)).getText().toString());
    }

    /** A banner's video whose first layout has a width but no height yet leaves its container be; once sized, it fits the container to its ratio. */
    @Test
    public void aBannerVideoFitsItsContainerOnceItHasAHeight() {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View video = new View(frame.getContext());
        frame.addView(video);
        frame.layout(0, 0, 1600, 500);
        new ImageBannerRender(frame).fitHeightToAspect(video);
        video.layout(0, 0, 1600, 0);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        video.layout(0, 0, 1600, 800);
        video.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(800, frame.getLayoutParams().height);
    }

    /** A position's settings, copied, keep their place in the chain and their auto strategy. */
    @Test
    public void copiedSettingsKeepTheirIndexAndAutoStrategy() {
        Settings3 settings = new Settings3();
        settings.setIndex(2);
        settings.setAutoStrategyId("s1");
        Settings3 copy = settings.copy();
        assertEquals(settings, copy);
        assertEquals("s1", copy.getAutoStrategyId());
    }

    /** The scheduler's next load (no key), asked for while a batch is being dispatched, waits for that batch to end. */
    @Test
    public void aLoadAskedForDuringABatchWaitsForIt() {
        AdLoadScheduler scheduler = new AdLoadScheduler(null);
        ReflectionHelpers.<AtomicBoolean>getField(scheduler, "delivering").set(true); // a batch is being dispatched
        scheduler.loadNext();
        assertTrue(scheduler.dispatchPending.get());
    }

    /** Start-up registers the four networks; the ad core's settings from the server name each one's account. */
    @Test
    public void startUpRegistersTheNetworksWithTheirAccountsFromTheServer() {
        for (AdVersion network : new AdVersion[]{AdVersion.GDT, AdVersion.CSJ, AdVersion.KuaiShou, AdVersion.BAIDU}) {
            assertNotNull(network.name(), AdSourceManager.getConfig(network.name()));
            assertNotNull(network.name(), AdSourceManager.getInstance().getAdapter(network.name()));
        }
        assertEquals("1001", ConfigCenter.getInstance().get("GDT").appId);
    }

    /** A position's config with its waterfall and no bid list (a high-eCPM pool's may come so) builds its chain and loads. */
    @Test
    public void aConfigWithoutABidListLoadsItsWaterfall() {
        PositionConfigBean.PositionConfigItem gdt = new PositionConfigBean.PositionConfigItem();
        gdt.setAdPlatform("GDT");
        gdt.setAdType(4);
        gdt.setAdId("gdt-reward");
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(List.of(gdt)));
        AdPositionLoader position = new AdPositionLoader(activity(), new AdRequest("44019"));
        position.addExtraListener(new AdCallback4() {
            @Override public void onAdLoaded() { events.add("loaded"); }
        });
        position.setConfig(config, 0, 0);
        position.startLoad();
        await(() -> events.contains("loaded"));
    }

    /** A Kuaishou rewarded video is handed out by its position to show once its ad has come, not before. */
    @Test
    public void aRewardedVideoIsHandedOutOnlyOnceItsAdCame() {
        PositionConfigBean.PositionConfigItem ks = new PositionConfigBean.PositionConfigItem();
        ks.setAdPlatform("KuaiShou");
        ks.setAdType(4);
        ks.setAdId("1004");
        AdLoader loader = AdLoadManager.createLoader(activity(), AdSourceManager.getInstance().getAdapter("KuaiShou"), ks, null, null, "44019");
        AdPositionLoader position = new AdPositionLoader(activity(), new AdRequest("44019"));
        position.enqueueTask(List.of(loader));
        assertNull(position.obtainLoader());
        loader.load();
        await(loader::isLoaded);
        position.enqueueTask(List.of(loader));
        assertSame(loader, position.obtainLoader());
    }

    /** A bid won at 12.34 yuan is reported in cents with its cents kept (plus the ad core's eCPM rate). */
    @Test
    public void aWonBidsPriceKeepsItsCents() {
        int rate = AdPositionManager.getInstance().getEcpmRate().intValue();
        assertEquals(1234 + 100 * rate, new GdtRewardVideoAd(activity(), null, null, null, null, "").convertPrice(12.34));
    }

    /** The ad core's saved log keeps the whole of a message longer than one log chunk. */
    @Test
    public void aLongSavedLogLineIsWrittenWhole() throws Exception {
        File log = new File(StorageConstants.StorageDirs.packageDir);
        log.delete();
        String message = "a".repeat(LogUtil.MAX_CHUNK_LENGTH) + "b";
        LogUtil.setEnabled(true);
        LogUtil.infoAndSave("ad", message, true);
        LogUtil.setEnabled(false);
        await(() -> log.length() > 0);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains(message));
    }
}
