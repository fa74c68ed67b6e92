/*
 * Tests push handling and the app's notification broadcasts under Robolectric, against a local
 * StubServer started for each test. Setup points AppConfig at the server before the process start
 * runs, so the app's requests during and after start reach it. Each test sends a broadcast and
 * drains the main looper, or calls a handler directly. It then checks the resulting state, the
 * started activity or service, or the stack frame where the work stopped.
 */
package com.dalritro.pipi.wallpaper.push;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.blankj.utilcode.util.TimeUtils;
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.launcher.LaunchJobsTest;
import com.dalritro.pipi.wallpaper.notification.operate.OperateNotificationBroadcast;
import com.dalritro.pipi.wallpaper.notification.operate.PendingIntentEnum;
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity;
import com.dalritro.pipi.wallpaper.timing.operation.NotificationWidgetsBroadcast;
import com.dalritro.pipi.wallpaper.timing.operation.OperationType;
import java.io.File;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.StubServer;
import unnamed.AppConfig;
import unnamed.PushRegistrar;
import unnamed.WidgetRefresher;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push and the app's notifications: the push receiver and a pushed page, the operations notification's
 * buttons and its building, the notification widgets' broadcast. The receivers are reached as the manifest
 * declares them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushJobsTest {
    /**
     * The started process's application, as returned by LaunchJobsTest.processStart.
     */
    private Application app;
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Falls back to the project-root path when the module-relative data directory is missing.
        File data = new File("../stubs/server/data");
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        // Must be set before processStart, so the app's startup already uses this server's URL.
        AppConfig.serverUrl = server.url();
        app = LaunchJobsTest.processStart();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Delivers the broadcast and then drains the main looper, so the receiver's posted work has
     * run before the asserts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushRegistrationReachesTheAppsReceiver() {
        // setPackage limits the registration broadcast to this app's receivers.
        broadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "r1"));
        assertEquals("r1", PushRegistrar.INSTANCE.getRegistrationId());
    }

    @Test
    public void aPushedNotificationOpensTheDayRecommendation() {
        Activity launcher = Robolectric.buildActivity(Activity.class).get();
        // The payload names target page 2, which must open the day recommendation from the given
        // activity.
        PushNotificationCustomManager.INSTANCE.handleClick(launcher, new Intent().putExtra("", "{\"targetPage\":2}"));
        assertEquals(DayRecommendActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSoundButtonUnmutesThePlayingVideoWallpaper() {
        // The permission is granted so that setWallpaperComponent can make the video service the
        // current wallpaper.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoWallpaperService.class));
        WallPaperModuleHelper.INSTANCE.setGuideShown(true); // muted
        // Cleared so that the service checked below can only have been started by the sound
        // broadcast.
        shadowOf(app).clearStartedServices();
        broadcast(new Intent(app, OperateNotificationBroadcast.class).putExtra("", PendingIntentEnum.Sound.getId()));
        // After the sound button, shouldShowGuide must be false.
        assertFalse(WallPaperModuleHelper.INSTANCE.shouldShowGuide());
        assertEquals(VideoWallpaperService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void newWallpapersBuildTheOperationsNotificationUpToItsAlarm() throws Exception {
        // Only the broadcast itself is drained here; the server's wallpapers arrive later, during
        // the polling loop below.
        broadcast(new Intent(app, NotificationWidgetsBroadcast.class).putExtra("", OperationType.brandNewWallpapers.getId()));
        // The server's wallpapers reach OperateNotificationManager, whose alarm asks getSystemService("") (Known limits).
        NullPointerException stop = assertThrows(NullPointerException.class, () -> {
            // Idles for up to 10 seconds. If no NullPointerException escapes the looper in that
            // time, assertThrows fails the test.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        // The top stack frame must be scheduleAlarm, so the stop comes from the alarm step and not
        // from earlier work.
        assertEquals("scheduleAlarm", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void theTimeWidgetsGetTodaysDate() {
        broadcast(new Intent(app, NotificationWidgetsBroadcast.class).putExtra("", OperationType.timeWidgets.getId()));
        // The widget's week must equal today's Chinese week name as computed by TimeUtils.
        assertEquals(TimeUtils.getChineseWeek(new Date()), WidgetRefresher.INSTANCE.getTimeWidgetsInfo().getWeek());
    }
}
