/*
 * Checks the rules a slot applies before it loads, with no ad core started. A splash whose
 * position config cannot be fetched fails, a VIP of type 1 gets no ads, and an interstitial fails
 * while another full-screen ad is recorded as open. The listener writes "loaded" or "failed" to
 * events. An empty list right after show() means the slot got past its checks without failing at
 * once. restore() resets the shared AdManager switch and AdFrequencyLimiter so these states do not
 * reach other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum;
import com.dalritro.pipi.wallpaper.base.ad.AdTag;
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo;
import com.dalritro.pipi.wallpaper.base.bean.WallpaperVipDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSlotTest {
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded(AdSlot3 slot) {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(AdSlot3 slot) {
            events.add("failed");
        }
    };

    @org.junit.Before
    public void startApp() {
        // AppConfig is a process-wide object, so each test gives it the current Robolectric
        // application.
        AppConfig.INSTANCE.setApplication(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        AdManager.INSTANCE.enableAd();
        AdFrequencyLimiter.INSTANCE.resetLimit();
    }

    /** Runs the main looper until the condition holds (network answers come from Volley's threads). */
    static void idleUntil(java.util.function.BooleanSupplier condition) {
        // Unlike AdJobsTest.await, this checks the condition before idling and returns silently on
        // timeout, which leaves the following assert to report the failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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

    @Test
    public void splashWithoutAdSourceFailsSoTheLaunchGoesOn() {
        AdSlot3 slot = new AdSlot3.AdSlotBuilder(AdTag.AD_11001).withListener(listener).build();
        slot.show(activity());
        // There is no event right after show(). The failure arrives only once the failed request
        // is delivered on the main looper.
        assertEquals(Collections.emptyList(), events);
        // The position's config is asked of the server (AppConfig.serverUrl), none answers here: the request fails.
        idleUntil(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("failed"), events);
        // After reporting the failure, the slot keeps LOAD_FAILED as its state.
        assertEquals(AdStateEnum.LOAD_FAILED, slot.getState());
    }

    /**
     * Builds the nested user info with one VIP entry of the given type and saves it as the current
     * user's.
     */
    private static void saveVip(int vipType) {
        WallpaperVipDto.WallpaperVip vip = new WallpaperVipDto.WallpaperVip();
        vip.setVipType(vipType);
        WallpaperVipDto dto = new WallpaperVipDto();
        dto.setWallpaperVipList(new ArrayList<>(Collections.singletonList(vip)));
        DevicesUserInfo info = new DevicesUserInfo();
        info.setWallpaperVipDto(dto);
        AppUserState.INSTANCE.saveUserInfo(info);
    }

    @Test
    public void monthlyVipGetsNoAdsOtherVipDoes() {
        saveVip(1);
        new AdSlot3.AdSlotBuilder(AdTag.AD_44019).withSkipCheck().withListener(listener).build().show(activity());
        // Type 1 fails inside show() itself, even with withSkipCheck, so no looper idle is needed
        // before the assert.
        assertEquals(Collections.singletonList("failed"), events);

        events.clear();
        saveVip(2);
        new AdSlot3.AdSlotBuilder(AdTag.AD_44019).withSkipCheck().withListener(listener).build().show(activity());
        // With type 2 nothing fails at once; the slot goes on to load, which this test does not
        // wait for.
        assertEquals(Collections.emptyList(), events);
    }

    @Test
    public void interstitialWaitsWhileAnotherFullScreenAdIsOpen() {
        AdSlot3 open = new AdSlot3.AdSlotBuilder(AdTag.AD_44019).build();
        // Marks AD_44019 as shown and not yet closed, as an open full-screen ad would be.
        AdFrequencyLimiter.INSTANCE.recordShow(AdTag.AD_44019.getAdCode(), open);
        new AdSlot3.AdSlotBuilder(AdTag.AD_20002).withListener(listener).build().show(activity());
        // The interstitial AD_20002 fails at once while that show is recorded as open.
        assertEquals(Collections.singletonList("failed"), events);

        events.clear();
        // recordClose with the same ad code clears the open show, so the next interstitial no
        // longer fails in show().
        AdFrequencyLimiter.INSTANCE.recordClose(AdTag.AD_44019.getAdCode());
        new AdSlot3.AdSlotBuilder(AdTag.AD_20002).withListener(listener).build().show(activity());
        assertEquals(Collections.emptyList(), events);
    }
}
