package com.dalritro.pipi.wallpaper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct;
import com.dalritro.pipi.wallpaper.home.act.SuggestAct;
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment;
import com.dalritro.pipi.wallpaper.home.fragment.WallpaperListFragment;
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.AppConfig;

/** Home and browsing (Part C) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeJobsTest {

    /** Hosts one of the app's fragments, as the main screen's pager does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private StubServer server;
    private Host host;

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

    private static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out: " + what);
    }

    private HomeFragment homeFeed() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        HomeFragment home = new HomeFragment().withLoadType(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    private static WallpaperListFragment firstList(HomeFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof WallpaperListFragment) return (WallpaperListFragment) f;
        }
        return null;
    }

    private static int indexOfType(List<WallPaperBean> data, int type) {
        for (int i = 0; i < data.size(); i++) if (data.get(i).getType() == type) return i;
        throw new AssertionError("no item of type " + type);
    }

    private static void click(Activity activity, BaseQuickAdapter<?, ?> adapter, int position) {
        adapter.getOnItemClickListener().onItemClick(adapter, new View(activity), position);
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void homeFeedShowsServerCategoriesAndWallpapersAndATapOpensTheDetail() throws Exception {
        HomeFragment home = homeFeed();
        waitUntil("category tabs", () -> firstList(home) != null);
        ViewPager2 pager = home.requireView().findViewById(R.id.vpHome);
        assertEquals(3, pager.getAdapter().getItemCount());
        WallpaperListFragment list = firstList(home);
        waitUntil("wallpapers", () -> !list.adapter.getData().isEmpty());

        click(host, list.adapter, indexOfType(list.adapter.getData(), 0));
        assertEquals(DetailActivity.class.getName(), nextStarted(host));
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
        click(host, list.adapter, indexOfType(list.adapter.getData(), 6));
        assertEquals(WallPaperListByTagActivity.class.getName(), nextStarted(host));
    }

    @Test
    public void homeFeedWithoutServerShowsTheNoNetworkView() throws Exception {
        server.stop();
        HomeFragment home = homeFeed();
        waitUntil("no-network view", () -> home.requireView().findViewById(R.id.clNoNetRoot).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tagListShowsTheTopicAndItsWallpapers() throws Exception {
        WallPaperListByTagActivity tag = launch(WallPaperListByTagActivity.class,
                new Intent().putExtra(WallPaperListByTagActivity.EXTRA_TAG_ID, 1));
        waitUntil("topic", () -> !tag.adapter.getData().isEmpty());
        assertEquals("sky", ((TextView) tag.findViewById(R.id.tvTitleName)).getText().toString());
    }

    @Test
    public void hotSubjectsListTagGroups() throws Exception {
        HotSubjectWallpaperListAct hot = launch(HotSubjectWallpaperListAct.class, new Intent());
        RecyclerView list = hot.findViewById(R.id.rcvList4Tag);
        waitUntil("tag groups", () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void dailyRecommendationListsDays() throws Exception {
        DayRecommendActivity day = launch(DayRecommendActivity.class, new Intent());
        RecyclerView days = day.findViewById(R.id.timeRecyclerView);
        waitUntil("days", () -> !((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().isEmpty());
    }

    @Test
    public void suggestionIsSentAndThePageCloses() throws Exception {
        SuggestAct suggest = launch(SuggestAct.class, new Intent());
        EditText input = suggest.findViewById(R.id.edtSuggestInput);
        TextView submit = suggest.findViewById(R.id.tvSuggestSubmit);
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("an empty suggestion is not sent", suggest.isFinishing());

        input.setText(new String(new char[60]).replace('\0', 'x'));
        assertEquals(50, input.getText().length());
        submit.performClick();
        waitUntil("sent", suggest::isFinishing);
    }
}
