/*
 * Drives the app's start under Robolectric against a local stub server. start gives each test a
 * fresh server and resets the process state through newInstall. Each test builds an activity
 * without running its lifecycle and walks one route: declining the agreement, confirming it, the
 * A/B fetch, the launch chain's routing after failed steps, the first-launch detail, a whole path
 * by touch, and the main screen's tabs. Asynchronous work is awaited by repeatedly idling the main
 * looper until a condition holds. stop shuts the server and switches ads back on, so the next test
 * starts from the same state.
 */
package com.dalritro.pipi.wallpaper.launcher;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.blankj.utilcode.util.SPUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dalritro.pipi.wallpaper.MainApplication;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.ABType;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.detail.DownloadHelper;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.guest.GuestModeWallpaperListAct;
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter;
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;
import unnamed.AbTestManager;
import unnamed.AppConfig;
import unnamed.AppSessionManager;
import unnamed.AppUserState;
import unnamed.HeaderProvider;
import unnamed.PopupManager;
import unnamed.TabConfig;
import unnamed.WallPaperPreloader;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the process start, the agreement, the launch chain's steps and its routing, and the
 * main screen's tabs. The launcher itself stops at its progress bar's hidden colour, so the tests take the
 * launcher as the host hands it over (attached, not yet drawn) and drive its own steps. They run on a plain
 * Application, since MainApplication's start fills the shared "" preference (Known limits).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchJobsTest {
    /**
     * The stub server for the current test; a new one is made in every start and stopped in stop,
     * so no request log carries over between tests.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        // The data directory is looked up one level up first, then under the working directory, so
        // the tests find it from either of the two.
        File data = new File("../stubs/server/data");
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        // The server's url is written into AppConfig before newInstall, so every request the app
        // makes in the test goes to this server.
        AppConfig.serverUrl = server.url();
        newInstall();
    }

    /** Each test starts as a new install: the session, blankj's store and analytics are kept per JVM, not per test. */
    public static void newInstall() {
        AppConfig.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        AppSessionManager.INSTANCE.initialize();
        SPUtils.getInstance().clear();
        // Clearing the callback drops any track-event listener that an earlier test set on the
        // JVM-wide analytics instance.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
    }

    @After
    public void stop() {
        server.stop();
        // The ad test turns ads off through the server's config, and AdManager's state outlives
        // the test, so ads are turned back on here.
        AdManager.INSTANCE.enableAd();
        PopupManager.INSTANCE.clear(); // the popups the test left open (they hold back interstitials)
    }

    // Runs the main looper until done, or fails.
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for at most 10 s of wall-clock time. Each pass first runs the
        // main-looper tasks that are due and then checks done, so even a condition that is already
        // true costs one idle.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("not done in time");
    }

    private static MyLauncherActivity launcher(Intent intent) {
        // get() runs no lifecycle callback, so each test calls the launcher's steps itself.
        return Robolectric.buildActivity(MyLauncherActivity.class, intent).get();
    }

    // The launcher's agreement dialog as its initData shows it.
    private static Dialog agreement(MyLauncherActivity launcher) {
        launcher.initData();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog, so callers must use it before
        // any other dialog opens.
        return ShadowDialog.getLatestDialog();
    }

    /** A new install's process start (the tests' own Application is a plain one). */
    public static MainApplication processStart() {
        newInstall();
        MainApplication app = new MainApplication();
        // attach is not public, so it is called by reflection with the test application's base
        // context, giving the new MainApplication a working context before onCreate.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void processStartGivesRequestHeadersOnlyOnceThePrivacyTermsAreAccepted() {
        processStart();
        // Before acceptance the provider returns null. After acceptPrivacy it returns headers
        // without another process start.
        assertNull(HeaderProvider.getHeaders());
        AppSessionManager.INSTANCE.acceptPrivacy();
        assertNotNull(HeaderProvider.getHeaders());
    }

    @Test
    public void declineOpensGuestModeWhichListsTheServersWallpapers() throws Exception {
        MyLauncherActivity launcher = launcher(null);
        // tvLeft is the agreement's decline button; the confirm test uses tvRight.
        agreement(launcher).findViewById(R.id.tvLeft).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuestModeWallpaperListAct.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(GuestModeWallpaperListAct.class, next).setup();
        // The guest list counts as loaded once the stub server has logged a sendPage request; only
        // the request is awaited, not the list's contents.
        await(() -> !server.received("sendPage").isEmpty());
    }

    @Test
    public void confirmAcceptsThePrivacyTermsAndStartsTheChain() {
        MyLauncherActivity launcher = launcher(null);
        agreement(launcher).findViewById(R.id.tvRight).performClick();
        assertTrue(AppSessionManager.INSTANCE.isPrivacyAccepted());
        // The chain's first step stops at the shared "" preference (Known limits).
        assertThrows(ClassCastException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void abGroupsFetchedAtLaunchReachTheirReaders() throws Exception {
        AtomicReference<Integer> result = new AtomicReference<>();
        // load reports through the callback, and the test expects 0 from it before reading the
        // groups the stub server served.
        AbTestManager.INSTANCE.load(result::set);
        await(() -> result.get() != null);
        assertEquals(0, (int) result.get());
        assertTrue(AbTestManager.INSTANCE.isEnabled(ABType.CHECK_IS_AGREE_PROXY, 1));
        assertFalse(AbTestManager.INSTANCE.matches(ABType.CHECK_IS_AGREE_PROXY, 0));
    }

    // The chain from its app-config step: the user-info step's answer stops at the shared "" preference, so the
    // server is stopped first and every step fails, as on a bad network; the launch still ends on a screen.
    private Intent routeLaunch(Intent intent) throws Exception {
        server.stop();
        MyLauncherActivity launcher = launcher(intent);
        // requestPlatformInfo is the app-config step; the presenter is built on the launcher that
        // has not been started.
        new LauncherPresenter(launcher).requestPlatformInfo();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // non-null one instead of asking again on every pass.
        await(() -> next.updateAndGet(n -> n != null ? n : shadowOf(launcher).getNextStartedActivity()) != null);
        // The launcher is expected to finish itself when it starts the next screen.
        assertTrue(launcher.isFinishing());
        return next.get();
    }

    @Test
    public void withAdsSwitchedOffTheLaunchGoesStraightToTheMainScreen() throws Exception {
        // The ad switch is turned off in the stub's config and fetched again. The test waits until
        // AdManager reports that no ad can be shown, and only then runs the chain.
        server.setAdOpen(false);
        AdManager.INSTANCE.fetchAdConfig();
        await(() -> !AdManager.INSTANCE.canShowAd());
        assertEquals(MainActivity.class.getName(), routeLaunch(null).getComponent().getClassName());
    }

    @Test
    public void aSplashThatFailsToLoadStillLeadsToTheMainScreen() throws Exception {
        // With the stub's default config ads are on, so this route goes through the splash, which
        // fails to load because routeLaunch stops the server.
        assertTrue(AdManager.INSTANCE.canShowAd());
        assertEquals(MainActivity.class.getName(), routeLaunch(null).getComponent().getClassName());
    }

    @Test
    public void aLinkWithTheRecommendationFlagOpensTheDailyRecommendation() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("{\"\":{\"\":true}}"));
        // The chain reads the link's data, and with it the route ends at the daily recommendation
        // instead of the main screen.
        assertEquals(DayRecommendActivity.class.getName(), routeLaunch(link).getComponent().getClassName());
    }

    @Test
    public void firstLaunchOpensTheAttributedWallpaperWithTheNewbieHints() throws Exception {
        AppUserState.INSTANCE.recordLaunchCount(); // the first launch of the day
        AtomicBoolean preloaded = new AtomicBoolean();
        // openWallPaperDetail needs a preloaded wallpaper, so the test waits for the preloader's
        // callback first.
        WallPaperPreloader.INSTANCE.preload(() -> preloaded.set(true));
        await(preloaded::get);
        MyLauncherActivity launcher = launcher(null);
        WallPaperPreloader.INSTANCE.openWallPaperDetail(launcher); // routeLaunch's first-launch branch
        DownloadHelper.INSTANCE.init(launcher.getApplication());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The hints wait for the first item to be bound (DetailView retries every 500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(detail.getWindow().getDecorView().findViewById(R.id.setSkinHint));
    }

    // Lays the window out, checks the control is shown whole on the screen with a size, and touches its centre.
    private static void touch(View control) {
        // Running 100 ms of looper time lets pending layout and posted work finish before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A view without an id has no resource entry name, so it is reported as "the item".
        String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : "the item";
        int[] at = new int[2];
        control.getLocationOnScreen(at);
        DisplayMetrics screen = control.getResources().getDisplayMetrics();
        // For example, a 300 by 120 px control at (390, 1500) on the 1080 by 2220 px test screen
        // gives the rect (390, 1500, 690, 1620), which lies inside the screen.
        Rect place = new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight());
        assertTrue(name + " is shown", control.isShown());
        assertFalse(name + " has a size", place.isEmpty());
        assertTrue(name + " lies on the screen: " + place, new Rect(0, 0, screen.widthPixels, screen.heightPixels).contains(place));
        // The events go to the root view, so their coordinates must be relative to the window, not
        // to the screen. The same array is reused for this.
        control.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one time and one point, the control's centre, so together they act as
        // a tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + control.getWidth() / 2f, at[1] + control.getHeight() / 2f, 0));
        }
        // Idling afterwards runs the click handlers and whatever they post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The qualifiers give a 360 by 740 dp screen at xxhdpi, which is 1080 by 2220 px. Native
     * graphics mode measures and draws views with real graphics, so touch can check real sizes and
     * positions.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWayInWorksByTouchOnASmallPhone() throws Exception {
        MyLauncherActivity launcher = launcher(null);
        Dialog agreement = agreement(launcher);
        touch(agreement.findViewById(R.id.tvLeft));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the agreement's decline opens guest mode", next);
        GuestModeWallpaperListAct guest = Robolectric.buildActivity(GuestModeWallpaperListAct.class, next).setup().get();
        RecyclerView list = guest.findViewById(R.id.rcvList);
        // The test waits until the adapter holds more than one item before it touches the first
        // one.
        await(() -> list.getAdapter().getItemCount() > 1);
        touch(list.getLayoutManager().findViewByPosition(0));
        next = shadowOf(guest).getNextStartedActivity();
        assertNotNull("a wallpaper of the guest list opens its detail", next);
        DownloadHelper.INSTANCE.init(guest.getApplication());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        RecyclerView pages = detail.findViewById(R.id.detailRecyclerView);
        // The set button inside the first page's item of the detail list.
        touch(pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvSetWallpaper));
        // A guest's set asks for the agreement again; agreeing restarts the app at its launcher.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        assertTrue(AppSessionManager.INSTANCE.isPrivacyAccepted());
        assertEquals(MyLauncherActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenHasTheInteractiveTabAmongItsTabs() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // The tabs' titles take hidden colours (Known limits): the pager is filled before that stop.
        assertThrows(RuntimeException.class, main::setup);
        // main.get() still returns the partly created activity after setup throws, so its pager
        // and adapter can be read.
        ViewPagerFragmentAdapter pages = (ViewPagerFragmentAdapter) ((ViewPager2) main.get().findViewById(R.id.viewPager)).getAdapter();
        // The pager holds one page for each tab bean that TabConfig creates.
        assertEquals(TabConfig.INSTANCE.createTabBeans().size(), pages.getItemCount());
        assertTrue(main.get().getFragmentList().stream().anyMatch(f -> f instanceof InteractFragment));
    }
}
