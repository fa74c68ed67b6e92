/*
 * Robolectric tests that drive the app's home feed, browsing lists, search, recommendations,
 * interactive and natural-mode tabs and account entries against a StubServer that start() builds
 * before each test from data files. Each test builds a screen, either by adding a fragment to the
 * bare Host activity through host() or by launching an activity with launch(). It then uses
 * waitUntil, which pumps the main looper, until the server's answer fills a list, and taps rows or
 * views. Checks read the next started activity's class, the popups attached to the window's decor
 * view, or the requests the server recorded through received(name). Tests that stop the server
 * before or during a load exercise the no-network and end-of-list paths, and stop() resets the
 * AdManager and PopupManager singletons so one test's ad switch, config or popups never reach the
 * next.
 */
package com.dalritro.pipi.wallpaper.home;

import com.lxj.xpopup.XPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.act.DeskAct;
import com.dalritro.pipi.wallpaper.base.ListDataHelper;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean;
import com.dalritro.pipi.wallpaper.base.bean.BaseBean;
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService;
import com.dalritro.pipi.wallpaper.cp.WallpaperList4CpFragment;
import com.dalritro.pipi.wallpaper.detail.DownloadHelper;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter;
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity;
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct;
import com.dalritro.pipi.wallpaper.home.act.SuggestAct;
import com.dalritro.pipi.wallpaper.home.act.WallPaperList44KActivity;
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity;
import com.dalritro.pipi.wallpaper.home.act.Wallpaper4ChargeActivity;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendDetailsBean;
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean;
import com.dalritro.pipi.wallpaper.home.bean.MagicBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment;
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment;
import com.dalritro.pipi.wallpaper.home.fragment.InteractSelectionFragment;
import com.dalritro.pipi.wallpaper.home.fragment.WallpaperListFragment;
import com.dalritro.pipi.wallpaper.keywords.KeywordsActivity;
import com.dalritro.pipi.wallpaper.ky.KuYinWebView;
import com.dalritro.pipi.wallpaper.ky.dialog.KuYinDialog;
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment;
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperFragment;
import com.dalritro.pipi.wallpaper.magic.MagicActivity;
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity;
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter;
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserGiftDialog;
import com.dalritro.pipi.wallpaper.mine.MineFragment;
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog;
import com.dalritro.pipi.wallpaper.mission.integral.MoveIntegralDialog;
import com.dalritro.pipi.wallpaper.nature.NatureGravityWallpaperFragment;
import com.dalritro.pipi.wallpaper.nature.NatureHomeItemFragment;
import com.dalritro.pipi.wallpaper.nature.NatureMagicFragment;
import com.dalritro.pipi.wallpaper.base.SmartWebView;
import com.dalritro.pipi.wallpaper.magic.MagicFragment;
import com.dalritro.pipi.wallpaper.nature.NatureMagicItemFragment;
import com.dalritro.pipi.wallpaper.nature.NatureMakeDecorateFragment;
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment;
import com.dalritro.pipi.wallpaper.nature.NatureThemeFragment;
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity;
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity;
import com.dalritro.pipi.wallpaper.search.SearchActivity;
import com.dalritro.pipi.wallpaper.search.WallpaperList4SearchFragment;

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
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.AppConfig;
import unnamed.DialogManager;
import unnamed.IntegralDialogHelper;
import unnamed.KuYinCallback;
import unnamed.MainTabBean;
import unnamed.PopupManager;
import unnamed.TabConfig;

/** Home and browsing against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeJobsTest {

    /** Hosts one of the app's fragments, as the main screen's pager does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be set before super.onCreate, because AppCompatActivity rejects a
            // window whose theme is not an AppCompat theme, and the hosted fragments inflate their
            // views with this theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * A new server is made for each test. Tests read the arguments of the requests it got through
     * received(name), in the order they arrived.
     */
    private StubServer server;
    /**
     * The activity most recently built, either by host() or by a test directly. Each host() call
     * replaces it, so nextStarted(host) and popup(host, ...) only see what the latest activity
     * started or showed.
     */
    private Host host;

    @Before
    public void start() throws Exception {
        File data = new File("../stubs/server/data");
        // The data directory is looked up relative to the working directory, one level up first
        // and then in place, so the tests find the data whether they run from the module or from
        // the project root.
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        // This is set before any screen is built, so every request the screens make goes to this
        // test's server.
        AppConfig.serverUrl = server.url();
        // as the app's start does; and a fresh install: the hidden preference keys are all "", so a value of one
        // kind breaks reads of another
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        // the ad core's start, as MainApplication's: the list ads load from the ad SDK stand-ins
        unnamed.AdJobsTest.startAds();
    }

    @After
    public void stop() {
        server.stop();
        // The AdManager is a process-wide singleton that some tests switch off or give a config,
        // so it is put back to ads on with no inner config after every test.
        AdManager.INSTANCE.enableAd();
        AdManager.INSTANCE.setInnerAdConfig(null);
        // Popups shown through XPopup in one test are dismissed here so they cannot be found by
        // popup() in a later test.
        PopupManager.INSTANCE.dismissAll();
    }

    /**
     * Polls up to 10 seconds. Each round first runs everything posted to the main looper, such as
     * server answers handed back to the UI, and only then checks the condition. It then sleeps 10
     * ms so background request threads can progress. A condition that is already true returns
     * after one idle pass, and a timeout throws an AssertionError naming what was awaited.
     */
    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out: " + what);
    }

    /**
     * setup() takes the new Host through create, start and resume and makes it visible. commitNow
     * attaches the fragment synchronously, so its view exists and requireView() works as soon as
     * this returns.
     */
    private <T extends Fragment> T host(T fragment) {
        host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private HomeFragment homeFeed() {
        // Load type 0 is the first home tab, the video one by the check in
        // homeTabsServeAndOpenItemsOfTheirOwnType.
        return host(new HomeFragment().withLoadType(0));
    }

    /**
     * Returns the first child fragment of the given class, or null while the parent has not
     * created one yet; tests poll until it is non-null to know the category pages exist.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static WallpaperListFragment firstList(HomeFragment home) {
        return child(home, WallpaperListFragment.class);
    }

    /**
     * Returns a position in the data list, which is what the item click listener takes. Adapter
     * calls such as getItemViewType and onBindViewHolder count header rows as well, so firstAdRow
     * adds the header count. With no item of the type, the test fails with the type named.
     */
    private static int indexOfType(List<WallPaperBean> data, int type) {
        for (int i = 0; i < data.size(); i++) if (data.get(i).getType() == type) return i;
        throw new AssertionError("no item of type " + type);
    }

    private static void click(Activity activity, BaseQuickAdapter<?, ?> adapter, int position) {
        // Calls the adapter's item click listener directly with a throwaway view, so the
        // RecyclerView never needs to be measured, laid out or scrolled to the row.
        adapter.getOnItemClickListener().onItemClick(adapter, new View(activity), position);
    }

    private static String nextStarted(Activity activity) {
        // Takes the next intent off the shadow's queue of started activities, so two calls in a
        // row see two starts in the order they happened. With nothing started, getComponent() is
        // reached on null and the test fails.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setClass overwrites any component on the intent, so callers pass a bare Intent carrying
        // only extras.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static BaseQuickAdapter<?, ?> adapterOf(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Null while no view with the id is in the tree yet, which tapFirst's wait treats as not
        // ready.
        return list == null ? null : (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Waits for the list to fill from the server, taps its first item and names the page that opens. */
    private static String tapFirst(Activity activity, View root, int id) throws InterruptedException {
        // The wait checks the adapter for null before its data because the list may not be
        // inflated yet when polling starts.
        waitUntil("list", () -> adapterOf(root, id) != null && !adapterOf(root, id).getData().isEmpty());
        click(activity, adapterOf(root, id), 0);
        return nextStarted(activity);
    }

    private static <T extends View> T popup(Activity activity, Class<T> type) {
        // Popups shown in these tests are looked for among the decor view's direct children. The
        // first child of the asked type is returned, or null when none is showing.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    /**
     * Only the id and defaultShow are set. defaultShow marks the page selected first, as
     * magicKindsShownAgainKeepOnePagePerCategory checks with page 1 for the second category.
     */
    private static CategoryBean category(int id, boolean defaultShow) {
        CategoryBean category = new CategoryBean();
        category.setId(id);
        category.setDefaultShow(defaultShow);
        return category;
    }

    @Test
    public void homeFeedShowsServerCategoriesAndPagesOfWallpapersAndATapOpensTheDetail() throws Exception {
        HomeFragment home = homeFeed();
        waitUntil("category tabs", () -> firstList(home) != null);
        ViewPager2 pager = home.requireView().findViewById(R.id.vpHome);
        // Three category pages come from the server's data for the home feed.
        assertEquals(3, pager.getAdapter().getItemCount());
        WallpaperListFragment list = firstList(home);
        waitUntil("wallpapers", () -> !list.adapter.getData().isEmpty());

        int firstPage = list.adapter.getData().size();
        // Starts a load-more as a scroll to the list's end would. The wait then needs the data to
        // grow past the first page's size, so a second page must have been appended.
        list.adapter.getLoadMoreModule().loadMoreToLoading();
        waitUntil("next page", () -> list.adapter.getData().size() > firstPage);

        // The feed mixes row types, so the tap goes to the first plain wallpaper row, type 0,
        // rather than to position 0.
        click(host, list.adapter, indexOfType(list.adapter.getData(), 0));
        assertEquals(DetailActivity.class.getName(), nextStarted(host));
    }

    /** The home feed's first ad item (type 9) as the list binds it, on screen; adsOff: the ad switch goes off first. */
    private FrameLayout firstAdRow(boolean adsOff) throws Exception {
        HomeFragment home = homeFeed();
        waitUntil("category tabs", () -> firstList(home) != null);
        WallpaperListFragment list = firstList(home);
        waitUntil("wallpapers", () -> !list.adapter.getData().isEmpty());
        // The ad switch goes off only after the list has loaded, so the list still holds its ad
        // items and only the ad load for the bound row can fail.
        if (adsOff) AdManager.INSTANCE.disableAd();
        // Example: an ad at data index 4 under one header row is adapter position 5.
        // getItemViewType and onBindViewHolder take this adapter position.
        int ad = indexOfType(list.adapter.getData(), 9) + list.adapter.getHeaderLayoutCount();
        FrameLayout row = new FrameLayout(host);
        // The row is attached to the window at 720 by 1280 so the ad view bound into it has a real
        // parent with a size.
        host.addContentView(row, new ViewGroup.LayoutParams(720, 1280));
        BaseViewHolder holder = list.adapter.createViewHolder(row, list.adapter.getItemViewType(ad));
        row.addView(holder.itemView);
        // Binding the ad row starts the ad load for it; nothing is scrolled into view.
        list.adapter.onBindViewHolder(holder, ad);
        return row;
    }

    /** The home feed's ad items show the ads the ad core loads for them (the plain ad of the SDK stand-ins). */
    @Test
    public void homeFeedAdItemsShowTheirAds() throws Exception {
        FrameLayout row = firstAdRow(false);
        waitUntil("the ad item's ad", () -> {
            ArrayList<View> ads = new ArrayList<>();
            // findViewsWithText matches text case-insensitively and by containment, so any shown
            // text holding "ad" counts.
            row.findViewsWithText(ads, "Ad", View.FIND_VIEWS_WITH_TEXT);
            return !ads.isEmpty();
        });
    }

    /** An ad item whose ad fails (here the ad switch is off) tries once more, then stays empty. */
    @Test
    public void homeFeedAdItemStaysEmptyWhenItsAdFails() throws Exception {
        FrameLayout row = firstAdRow(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The row's only child is the holder's item view. After one looper pass, the failed load
        // and its single retry have left it with no children.
        assertEquals(0, ((ViewGroup) row.getChildAt(0)).getChildCount());
    }

    @Test
    public void homeFeedRowsOpenTheirPagesByType() throws Exception {
        HomeFragment home = homeFeed();
        waitUntil("category tabs", () -> firstList(home) != null);
        WallpaperListFragment list = firstList(home);
        waitUntil("wallpapers", () -> !list.adapter.getData().isEmpty());

        // the server's home item type 1 is the daily recommendation row, 2 a subject row
        click(host, list.adapter, indexOfType(list.adapter.getData(), 5));
        assertEquals(DayRecommendActivity.class.getName(), nextStarted(host));
        // nextStarted consumed the first start, so this reads the start caused by the second tap.
        click(host, list.adapter, indexOfType(list.adapter.getData(), 6));
        assertEquals(WallPaperListByTagActivity.class.getName(), nextStarted(host));
    }

    /** The two home tabs open their items as the tab's index (0 video, 1 picture): each serves only items of its type. */
    @Test
    public void homeTabsServeAndOpenItemsOfTheirOwnType() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            // Each round builds a new Host, so host in this round is this tab's activity.
            HomeFragment home = host(new HomeFragment().withLoadType(tab));
            waitUntil("category tabs", () -> firstList(home) != null);
            WallpaperListFragment list = firstList(home);
            waitUntil("wallpapers", () -> !list.adapter.getData().isEmpty());
            List<Object> asked = server.received("fetchHomeList");
            // The last fetchHomeList request's argument must equal the tab's load type. It is read
            // as a Number so its int value can be compared whatever number type the server
            // recorded.
            assertEquals(tab, ((Number) asked.get(asked.size() - 1)).intValue());

            click(host, list.adapter, indexOfType(list.adapter.getData(), 0));
            DownloadHelper.INSTANCE.init(host); // as MainApplication does
            // The detail page is built from the very intent the tap started, so it sees exactly
            // the extras the list put there.
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            BaseDetailAdapter shown = (BaseDetailAdapter) ((RecyclerView) detail.findViewById(R.id.detailRecyclerView)).getAdapter();
            assertEquals(tab, shown.getWallpaperType());
            assertFalse(shown.getData().isEmpty());
            // Every item the detail page shows must be of the tab's wallpaper type, 0 or 1, not
            // only the one tapped.
            for (WallPaperBean item : shown.getData()) assertEquals(tab, item.getWallpaperType());
        }
    }

    @Test
    public void homeFeedWithoutServerShowsTheNoNetworkView() throws Exception {
        // Stopping the server before the feed is built makes its first request fail, which must
        // end on the no-network view.
        server.stop();
        HomeFragment home = homeFeed();
        waitUntil("no-network view", () -> home.requireView().findViewById(R.id.clNoNetRoot).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeHeaderShortcutsOpenTheirScreens() throws Exception {
        HomeFragment home = homeFeed();
        waitUntil("category tabs", () -> firstList(home) != null);
        // The header belongs to the first list, the default category's. The two taps are read back
        // with nextStarted in the order they were made.
        View header = firstList(home).adapter.getHeaderLayout();
        assertNotNull("the default category has the shortcut header", header);
        header.findViewById(R.id.imgHomeSubject).performClick();
        assertEquals(HotSubjectWallpaperListAct.class.getName(), nextStarted(host));
        header.findViewById(R.id.imgHomeRecommend).performClick();
        assertEquals(DayRecommendActivity.class.getName(), nextStarted(host));
    }

    @Test
    public void searchResultsListTheServerWallpapersAndOpenTheDetail() throws Exception {
        WallpaperList4SearchFragment results = host(new WallpaperList4SearchFragment().withMode(0));
        // The search runs on the fragment that host() already attached, so its view and list
        // exist.
        results.search("sky");
        assertEquals(DetailActivity.class.getName(), tapFirst(host, results.requireView(), R.id.rcvWallpaperListFrag));
        // the list asks for page 1 (the keyword is lost under the hidden keys): the results begin with the server's first
        assertEquals(1L, server.received("sendRequestE").get(0));
        // The first result has id 1, the first wallpaper in the server's data.
        assertEquals(1, results.getAdapter().getData().get(0).getId());
    }

    private static int followShown(Activity topic) {
        // Reports which drawable resource the follow button's background was made from. These
        // tests read bg_fae14d_c16 as not followed and bg_e6e6e6_c16 as followed.
        return shadowOf(topic.findViewById(R.id.detailed_follow_state).getBackground()).getCreatedFromResId();
    }

    /** The topic page opened as a topic row opens it, once it shows the topic. */
    private static WallPaperListByTagActivity openTopic() throws InterruptedException {
        // Each call builds a new page for topic id 1 and waits for its list, so the follow state
        // it shows is read fresh from the server.
        WallPaperListByTagActivity tag = launch(WallPaperListByTagActivity.class,
                new Intent().putExtra(WallPaperListByTagActivity.EXTRA_TAG_ID, 1));
        waitUntil("topic", () -> !tag.adapter.getData().isEmpty());
        return tag;
    }

    @Test
    public void tagListShowsTheTopicAndItsWallpapersAndFollowsIt() throws Exception {
        WallPaperListByTagActivity tag = openTopic();
        assertEquals("sky", ((TextView) tag.findViewById(R.id.tvTitleName)).getText().toString());
        assertEquals("a new user follows nothing", R.drawable.bg_fae14d_c16, followShown(tag));

        // The button's request for a topic not followed (the button compares its hidden text, so a tap always asks to
        // unfollow); the server keeps it, and the topic opens followed
        tag.presenter.getApplyState(tag.getTopicId(), 1);
        // Waits until exactly one follow request has reached the server before reopening the
        // topic.
        waitUntil("follow", () -> server.received("submitApplyState").size() == 1);
        WallPaperListByTagActivity followed = openTopic();
        assertEquals(R.drawable.bg_e6e6e6_c16, followShown(followed));

        followed.findViewById(R.id.detailed_follow_state).performClick();
        waitUntil("unfollow", () -> followShown(followed) == R.drawable.bg_fae14d_c16);
        // The tap on the button sent a second request whose argument is 2, while the first call
        // passed 1.
        assertEquals(2L, server.received("submitApplyState").get(1));
        // A newly opened page shows the topic unfollowed again, so the server kept the tap's
        // request.
        assertEquals(R.drawable.bg_fae14d_c16, followShown(openTopic()));
        click(followed, followed.adapter, 0);
        // The followed page's own list still opens the detail, read from that activity's queue of
        // starts.
        assertEquals(DetailActivity.class.getName(), nextStarted(followed));
    }

    @Test
    public void hotSubjectsListTagGroupsUnderAHeaderOfHotTags() throws Exception {
        HotSubjectWallpaperListAct hot = launch(HotSubjectWallpaperListAct.class, new Intent());
        RecyclerView list = hot.findViewById(R.id.rcvList4Tag);
        // More than one tag group must arrive before the hot tags are checked.
        waitUntil("tag groups", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 1);
        // The hot-tags list sits in the groups list's header, so it is found from the decor view.
        // The server's data gives exactly four hot tags.
        waitUntil("hot tags", () -> adapterOf(hot.getWindow().getDecorView(), R.id.rcvListHot).getData().size() == 4);
        assertEquals(WallPaperListByTagActivity.class.getName(), tapFirst(hot, hot.getWindow().getDecorView(), R.id.rcvListHot));
    }

    @Test
    public void dailyRecommendationListsDaysAndOpensTheirWallpapers() throws Exception {
        DayRecommendActivity day = launch(DayRecommendActivity.class, new Intent());
        RecyclerView days = day.findViewById(R.id.timeRecyclerView);
        waitUntil("days", () -> !((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().isEmpty());
        // the list asks for page 1: it begins with the server's first day, today's
        assertEquals(1L, server.received("fetchDayRecommendList").get(0));
        assertEquals("Day 0", ((DayRecommendDetailsBean) ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().get(0)).getTagDes());
        // The day rows hold their own wallpaper lists, so the days list is the root searched for
        // the inner list with this id.
        assertEquals(DetailActivity.class.getName(), tapFirst(day, days, R.id.recommended_detailed_list));
    }

    @Test
    public void dailyRecommendationEndsWhenALaterPageIsRefused() throws Exception {
        DayRecommendActivity day = launch(DayRecommendActivity.class, new Intent());
        BaseQuickAdapter<?, ?> days = adapterOf(day.getWindow().getDecorView(), R.id.timeRecyclerView);
        // Waits until the first page has arrived and no load is still running, so the load-more
        // started below is a new one for the next page.
        waitUntil("days", () -> !days.getData().isEmpty() && days.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Loading);
        server.stop(); // the next page gets no list
        days.getLoadMoreModule().loadMoreToLoading();
        waitUntil("the answer", () -> days.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Loading);
        // A refused later page ends the list with End rather than leaving it loading or showing a
        // failed page.
        assertEquals(LoadMoreStatus.End, days.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void popularRecommendationSetsItsWallpaper() throws Exception {
        PopularRecommendActivity popular = launch(PopularRecommendActivity.class, new Intent());
        // Exactly one wallpaper is in the popular list before its set button is tapped.
        waitUntil("wallpaper", () -> adapterOf(popular.getWindow().getDecorView(), R.id.popularRecyclerView).getData().size() == 1);
        popular.findViewById(R.id.popularRecommendSet).performClick();
        // Setting the wallpaper starts an activity for a result, and it happens after asynchronous
        // work, so the test polls for it.
        waitUntil("set", () -> shadowOf(popular).peekNextStartedActivityForResult() != null);
        Intent set = shadowOf(popular).getNextStartedActivityForResult().intent;
        // The intent started for the result carries the ComponentName of this app's
        // VideoWallpaperService as a parcelable extra.
        assertEquals(new ComponentName(popular, VideoWallpaperService.class), set.getParcelableExtra(""));
    }

    @Test
    public void interactiveTabListsTheInteractiveKindsAndSearches() throws Exception {
        InteractFragment interact = null;
        // The interactive tab is taken from the main tab list. If several such tabs were present,
        // the last one would be used, and with none the attach below fails.
        for (MainTabBean tab : TabConfig.INSTANCE.createTabBeans()) {
            if (tab.getFragment() instanceof InteractFragment) interact = (InteractFragment) tab.getFragment();
        }
        // not shown: the landing and magic kinds' cells take their colours from hidden strings, and so does leaving the
        // first kind; the first kind, the mixed selection, is shown by itself
        host = Robolectric.buildActivity(Host.class).create().start().resume().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, interact).commitNow();
        ViewPager2 kinds = interact.requireView().findViewById(R.id.vpHome);
        // Five kinds must arrive from the server before the pager is used.
        waitUntil("kinds", () -> kinds.getAdapter().getItemCount() == 5);
        // createFragment(0) gives the first kind's fragment, which is hosted by itself further
        // down instead of through the pager.
        Fragment first = ((ViewPagerFragmentAdapter) kinds.getAdapter()).createFragment(0);
        interact.requireView().findViewById(R.id.flSearch).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(host));

        // host() builds a new Host, so the later tap and its started activity belong to that
        // activity.
        View selection = host((InteractSelectionFragment) first).requireView();
        assertEquals(GravityPreviewActivity.class.getName(), tapFirst(host, selection, R.id.rcvList));
        // The mixed selection must hold at least one magic item among its rows.
        assertTrue(adapterOf(selection, R.id.rcvList).getData().stream().anyMatch(b -> b instanceof MagicBean));
        // what its request carries is its tag, a hidden string: the stand-in answers every mixed item
        assertEquals("", server.received("fetchMixedList").get(0));
    }

    /** The kinds delivered again (a reload: the retry area's tap) take the place of the ones shown. */
    @Test
    public void interactiveTabKeepsItsKindsWhenTheyComeAgain() throws Exception {
        InteractFragment interact = new InteractFragment();
        host = Robolectric.buildActivity(Host.class).create().start().resume().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, interact).commitNow();
        ViewPager2 kinds = interact.requireView().findViewById(R.id.vpHome);
        waitUntil("kinds", () -> kinds.getAdapter().getItemCount() == 5);
        ViewPagerFragmentAdapter adapter = (ViewPagerFragmentAdapter) kinds.getAdapter();
        Fragment first = adapter.createFragment(0);
        // Calling bindListener again delivers the kinds a second time, as a reload does.
        interact.bindListener();
        // The wait relies on createFragment(0) returning another fragment once the kinds have been
        // delivered again.
        waitUntil("kinds again", () -> adapter.createFragment(0) != first);
        assertEquals(5, adapter.getItemCount());
        // Both the pager and the tab strip still hold five entries: the second delivery replaced
        // the kinds rather than adding five more.
        assertEquals(5, ((TabLayout) interact.requireView().findViewById(R.id.tbHome)).getTabCount());
    }

    /** An ad cell of the interactive selection whose ad fails (here the ad switch is off) tries once more, then stays empty. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void interactiveSelectionAdCellStaysEmptyWhenItsAdFails() throws Exception {
        View selection = host(new InteractSelectionFragment()).requireView();
        waitUntil("list", () -> adapterOf(selection, R.id.rcvList) != null && !adapterOf(selection, R.id.rcvList).getData().isEmpty());
        BaseQuickAdapter adapter = adapterOf(selection, R.id.rcvList);
        int ad = 0;
        while (((BaseBean) adapter.getData().get(ad)).getCoverAdType() == ListDataHelper.ListAdType.NULL) ad++;
        // Ads go off after the list has loaded, so the ad cell is still in the data and only its
        // ad load fails.
        AdManager.INSTANCE.disableAd();
        FrameLayout row = new FrameLayout(host);
        host.addContentView(row, new ViewGroup.LayoutParams(720, 1280));
        BaseViewHolder holder = (BaseViewHolder) adapter.createViewHolder(row, adapter.getItemViewType(ad));
        row.addView(holder.itemView);
        adapter.onBindViewHolder(holder, ad);
        shadowOf(Looper.getMainLooper()).idle();
        // The cell's ad container, flAd, must be left without children after the retry.
        assertEquals(0, ((ViewGroup) holder.itemView.findViewById(R.id.flAd)).getChildCount());
    }

    /** A list left while its first page is asked for: the answer that comes after it is dropped, the app goes on. */
    @Test
    public void interactiveListsLeftBeforeTheirPageAnswers() throws Exception {
        InteractSelectionFragment selection = host(new InteractSelectionFragment());
        // The fragment is removed right after it is added, before its first page can have arrived.
        host.getSupportFragmentManager().beginTransaction().remove(selection).commitNow();
        // The page counter moving to 2 shows the answer was still handled after removal. Any
        // exception in that handling would surface through the looper and fail the test.
        waitUntil("the selection's answer", () -> selection.getPage() == 2);
        LandingItemFragment landing = host(new LandingItemFragment());
        host.getSupportFragmentManager().beginTransaction().remove(landing).commitNow();
        waitUntil("the landing list's answer", () -> landing.getPage() == 2);
    }

    @Test
    public void suggestionIsSentAndThePageCloses() throws Exception {
        SuggestAct suggest = launch(SuggestAct.class, new Intent());
        EditText input = suggest.findViewById(R.id.edtSuggestInput);
        TextView submit = suggest.findViewById(R.id.tvSuggestSubmit);
        // The input is still empty, so this tap must not send anything or close the page.
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("an empty suggestion is not sent", suggest.isFinishing());

        // Sixty 'x' characters are typed, built by replacing the NUL characters of a new 60-char
        // array.
        input.setText(new String(new char[60]).replace('\0', 'x'));
        // The input keeps only the first 50 of the 60 characters.
        assertEquals(50, input.getText().length());
        submit.performClick();
        // A non-empty suggestion is sent and the page finishes once the server answers.
        waitUntil("sent", suggest::isFinishing);
    }

    @Test
    public void keywordListAsksForItsWallpapersOnOpenAndOpensTheDetail() throws Exception {
        KeyWordsBean keyword = new KeyWordsBean();
        keyword.setId(3);
        keyword.setWd("sky");
        host = Robolectric.buildActivity(Host.class).setup().get();
        // The start helper only starts the activity, so its intent is captured and the page is
        // built from it separately.
        KeywordsActivity.Companion.start(host, keyword);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(KeywordsActivity.class.getName(), started.getComponent().getClassName());
        // created only: the cells take their colours from hidden strings
        KeywordsActivity page = Robolectric.buildActivity(KeywordsActivity.class, started).create().get();
        // The page was only created, yet its list loads and its first row opens the detail.
        assertEquals(DetailActivity.class.getName(), tapFirst(page, page.getWindow().getDecorView(), R.id.keywordsRecyclerView));
    }

    /** A keyword page opened while another keyword's page stays behind it: that page (made again) keeps its own keyword. */
    @Test
    public void keywordPageKeepsItsKeywordWhenAnotherOpens() throws Exception {
        KeyWordsBean sky = new KeyWordsBean();
        sky.setWd("sky");
        KeyWordsBean sea = new KeyWordsBean();
        sea.setWd("sea");
        host = Robolectric.buildActivity(Host.class).setup().get();
        KeywordsActivity.Companion.start(host, sky);
        // The first page's intent is taken before the second keyword's page is started.
        Intent first = shadowOf(host).getNextStartedActivity();
        KeywordsActivity.Companion.start(host, sea);
        KeywordsActivity page = Robolectric.buildActivity(KeywordsActivity.class, first).create().get();
        // The page rebuilt from the first intent must show "sky" even though the "sea" page was
        // started after it.
        assertEquals("sky", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void fourKAndChargingListsOpenTheDetail() throws Exception {
        WallPaperList44KActivity fourK = launch(WallPaperList44KActivity.class, new Intent());
        // Both lists share the list id listWallPaperListAct. Each launch reads its own activity's
        // next start.
        assertEquals(DetailActivity.class.getName(), tapFirst(fourK, fourK.getWindow().getDecorView(), R.id.listWallPaperListAct));
        Wallpaper4ChargeActivity charge = launch(Wallpaper4ChargeActivity.class, new Intent());
        assertEquals(DetailActivity.class.getName(), tapFirst(charge, charge.getWindow().getDecorView(), R.id.listWallPaperListAct));
    }

    @Test
    public void theChargingListAsksForNoMoreAfterItsLastPage() throws Exception {
        Wallpaper4ChargeActivity charge = launch(Wallpaper4ChargeActivity.class, new Intent());
        // Waits for a full first page with load-more in Complete, the state that still allows
        // another page.
        waitUntil("a full page", () -> !charge.adapter.getData().isEmpty()
                && charge.adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Complete);
        ArrayList<WallPaperBean> last = new ArrayList<>();
        for (int id = 101; id <= 103; id++) {
            WallPaperBean bean = new WallPaperBean();
            bean.setId(id);
            last.add(bean);
        }
        // A page of three new items is delivered directly, as the last, short page.
        charge.onWallPapersLoaded(last); // a last page of three
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = charge.findViewById(R.id.listWallPaperListAct);
        // A 1080 by 100000 measure lets every row fit, so the list's end is on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000); // its end in view
        list.smoothScrollBy(0, 1);
        // Stopping a one-pixel smooth scroll brings the list to rest. The status checked
        // afterwards must already be End, so no further page is asked for.
        list.stopScroll(); // a scroll comes to rest
        assertEquals(LoadMoreStatus.End, charge.adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void naturalModeTabsBrowseByTagMagicAndGravity() throws Exception {
        List<Fragment> tabs = new ArrayList<>();
        for (MainTabBean tab : TabConfig.INSTANCE.createTabBeans()) tabs.add(tab.getFragment());
        // Tabs 1 and 2 of the tab list must be the magic and gravity fragments, in that order.
        assertTrue(tabs.get(1) instanceof NatureMagicFragment);
        assertTrue(tabs.get(2) instanceof NatureGravityWallpaperFragment);

        NatureHomeItemFragment home = host(new NatureHomeItemFragment().withCategory(category(1, false)).withDisplayMode(0));
        assertEquals(DetailActivity.class.getName(), tapFirst(host, home.requireView(), R.id.listHomeTab));
        NatureMagicFragment magic = host(new NatureMagicFragment());
        // The magic tab creates its item page only after its kinds arrive, so the test polls for
        // the child fragment.
        waitUntil("magic kinds", () -> child(magic, NatureMagicItemFragment.class) != null);
        View magicList = child(magic, NatureMagicItemFragment.class).requireView();
        // The first magic item opens the magic preview page.
        assertEquals(MagicPreviewActicity.class.getName(), tapFirst(host, magicList, R.id.recyclerViewMagic));
        NatureGravityWallpaperFragment gravity = host(new NatureGravityWallpaperFragment());
        assertEquals(GravityPreviewActivity.class.getName(), tapFirst(host, gravity.requireView(), R.id.recyclerView4D));
    }

    @Test
    public void magicKindsShownAgainKeepOnePagePerCategory() {
        server.stop(); // the kinds come from the test: the server's kind lists its cells up to their hidden colours
        MagicActivity magic = Robolectric.buildActivity(MagicActivity.class).setup().get();
        ArrayList<CategoryBean> kinds = new ArrayList<>(Arrays.asList(category(1, false), category(2, true)));
        magic.showCategories(kinds);
        // The same two kinds are delivered twice, so the pager must not grow to four pages.
        magic.showCategories(kinds); // as a retry from the no-network view brings them again
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pages = magic.findViewById(R.id.baseTabViewPager);
        assertEquals(2, pages.getAdapter().getItemCount());
        // Category 2 is the one with defaultShow set, so page 1 is selected.
        assertEquals("the default kind's page", 1, pages.getCurrentItem());
    }

    @Test
    public void magicAndLandingTabsShownAgainKeepOnePagePerCategory() {
        server.stop(); // the kinds come from the test: the server's magic kind lists its cells up to their hidden colours
        // Here the first category is the default one.
        ArrayList<CategoryBean> kinds = new ArrayList<>(Arrays.asList(category(1, true), category(2, false)));
        MagicFragment magic = host(new MagicFragment());
        // The second host() call builds another Host; the magic fragment stays attached to the
        // first one.
        LandingWallpaperFragment landing = host(new LandingWallpaperFragment());
        for (int delivery = 0; delivery < 2; delivery++) { // as a retry from the no-network view brings them again
            magic.showCategories(kinds);
            landing.showCategories(kinds);
        }
        // Each fragment keeps two pages after both deliveries, not four.
        assertEquals(2, ((ViewPager2) magic.requireView().findViewById(R.id.vpHome)).getAdapter().getItemCount());
        assertEquals(2, ((ViewPager2) landing.requireView().findViewById(R.id.baseTabViewPager)).getAdapter().getItemCount());
    }

    @Test
    public void naturalModeThemeMakeAndMineTabsAndTheLoginRow() throws Exception {
        List<Fragment> tabs = new ArrayList<>();
        for (MainTabBean tab : TabConfig.INSTANCE.createTabBeans()) tabs.add(tab.getFragment());
        assertTrue(tabs.stream().anyMatch(f -> f instanceof NatureThemeFragment));
        assertTrue(tabs.stream().anyMatch(f -> f instanceof NatureMakeDecorateFragment));
        // The mine tab is the last in the tab list.
        assertTrue(tabs.get(tabs.size() - 1) instanceof NatureMineFragment);

        NatureMineFragment mine = host(new NatureMineFragment());
        mine.requireView().findViewById(R.id.tvMineName).performClick();
        // Tapping the name row shows the login dialog as a popup on the host's decor view.
        assertNotNull("the login row opens the login", popup(host, LoginDialog.class));
    }

    @Test
    public void newUserGiftEntryShowsTheGiftWhenTheServerOffersIt() throws Exception {
        // The ad switch is on, so whether the gift shows depends on the config set below.
        AdManager.INSTANCE.enableAd();
        host = Robolectric.buildActivity(Host.class).setup().get();
        // The entry is inflated without a parent; bindView receives it directly and it is never
        // attached.
        View entry = host.getLayoutInflater().inflate(R.layout.layout_free_and_promotional, null);
        InnerAdConfigBean config = new InnerAdConfigBean();
        // A new config has no gift offer, which the next assertion checks.
        AdManager.INSTANCE.setInnerAdConfig(config);
        DialogManager.INSTANCE.bindView(entry);
        assertNull("off while the server's config says no gift", popup(host, NewUserGiftDialog.class));

        config.setShowNewUserGift(1);
        // Binding again reads the config anew, now offering the gift, and the gift dialog is
        // shown.
        DialogManager.INSTANCE.bindView(entry);
        assertNotNull(popup(host, NewUserGiftDialog.class));
    }

    @Test
    public void ringtoneVipOfferAnswersThroughItsBridge() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup().get();
        // A one-element array lets the anonymous callback record the cancel.
        boolean[] cancelled = {false};
        new XPopup.Builder(host).asCustom(new KuYinDialog(host, new KuYinCallback() {
            @Override public void fail() {}
            @Override public void success() {}
            @Override public void cancel() { cancelled[0] = true; }
        })).show();
        KuYinDialog dialog = popup(host, KuYinDialog.class);
        WebView web = dialog.findViewById(R.id.mWebView);
        Object bridge = shadowOf(web).getJavascriptInterface("");
        // The bridge's subscribeResult is called by reflection with an empty JSON object, as the
        // page's script would call it. The bridge's class is only known at run time.
        bridge.getClass().getMethod("subscribeResult", String.class).invoke(bridge, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        // After the answer the callback's cancel has run and the dialog is no longer in the decor
        // view.
        assertNull(popup(host, KuYinDialog.class));
    }

    /** One press of back (its key going down and up) on the ringtone page's web view goes back one page. */
    @Test
    public void ringtonePageGoesBackOnePagePerBackPress() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup().get();
        KuYinWebView<Object> page = new KuYinWebView<>(host);
        WebView web = page.findViewById(R.id.mWebView);
        // The web view is told it can go back, so a back key has a page to return to.
        shadowOf(web).setCanGoBack(true);
        page.onUnhandledKeyEvent(page, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.onUnhandledKeyEvent(page, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The down and up events together make exactly one goBack, not one per event.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        SmartWebView<Object> terms = new SmartWebView<>(host); // the auto-renewal terms' page, the same way
        WebView termsWeb = terms.findViewById(R.id.wb);
        shadowOf(termsWeb).setCanGoBack(true);
        terms.onUnhandledKeyEvent(terms, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        terms.onUnhandledKeyEvent(terms, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The terms page must handle the same pair of events with exactly one goBack too.
        assertEquals(1, shadowOf(termsWeb).getGoBackInvocations());
    }

    @Test
    public void deskEntryOfTheMineTabOpensTheDeskPage() throws Exception {
        InnerAdConfigBean config = new InnerAdConfigBean();
        // The customer switch set to 1 lets the desk entry open its page.
        config.setCustomerSwitch(1);
        AdManager.INSTANCE.setInnerAdConfig(config);
        MineFragment mine = host(new MineFragment());
        mine.requireView().findViewById(R.id.imgMineDesk).performClick();
        assertEquals(DeskAct.class.getName(), nextStarted(host));

        DeskAct desk = launch(DeskAct.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = desk.findViewById(R.id.seahorseWebview);
        assertEquals("", shadowOf(web).getLastLoadedUrl());
        // The desk page's web view has a JavaScript bridge registered once the page is up.
        assertNotNull(shadowOf(web).getJavascriptInterface(""));
    }

    @Test
    public void pointsEntryStaysOffAndTheDialogShowsFromItsHelper() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup().get();
        View entry = new View(host);
        // The entry starts hidden, so the check afterwards proves bindClick did not show it.
        entry.setVisibility(View.GONE);
        IntegralDialogHelper.INSTANCE.bindClick(entry);
        assertEquals("the first commit's switch keeps the entry off", View.GONE, entry.getVisibility());
        IntegralDialogHelper.INSTANCE.showMoveIntegralDialog(host);
        // The points dialog can still be shown directly through the helper, without the entry.
        assertNotNull(popup(host, MoveIntegralDialog.class));
    }

    @Test
    public void alternateCategoryListOpensTheDetail() throws Exception {
        WallpaperList4CpFragment list = host(new WallpaperList4CpFragment().init(category(1, false)));
        // The list is given category 1, not default-shown, and its first row opens the detail.
        assertEquals(DetailActivity.class.getName(), tapFirst(host, list.requireView(), R.id.listHomeTab));
    }
}
