/*
 * Checks, under Robolectric, that the startup provider registers the ad sources, and that the GDT
 * adapter starts with an app id and refuses to start without one. It also checks that a device id
 * reaches a caller and that an app secret from the account settings takes precedence. A last test
 * shows a bid without a session replacing an earlier one for the same position. Each test relies
 * on the set-up order in startApp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.startup.InitializationProvider;

import com.talratra.guang.adcore.ad.loader.AdVersion;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.pack.bean.BidRecordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSourceTest {

    /**
     * Puts the application into AppConfig before the startup provider runs, so it is already in
     * place when the provider's start-up work begins.
     */
    @Before
    public void startApp() {
        AppConfig.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        // What the system does at app start with the manifest's providers
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalritro.pipi.wallpaper.androidx-startup");
    }

    @Test
    public void startUpRegistersTheAdSourcesAndTheirSdkStarts() {
        // The GDT entry must name PrimaryAdLoaderCreator as its adapter class, while the KuaiShou
        // and BAIDU entries only have to exist.
        AdConfigEntry gdt = AdSourceManager.getConfig(AdVersion.GDT.name());
        assertNotNull(gdt);
        assertEquals(PrimaryAdLoaderCreator.class, gdt.adapterClass);
        assertNotNull(AdSourceManager.getConfig(AdVersion.KuaiShou.name()));
        assertNotNull(AdSourceManager.getConfig(AdVersion.BAIDU.name()));

        // The callback is expected to fire synchronously: results is read right after requestAd
        // with no looper idling, and it must hold exactly one success, after which the adapter
        // reports ready.
        AdRequest2 sdk = AdapterRegistry.findAdapter(AdVersion.GDT.name());
        List<Boolean> results = new ArrayList<>();
        sdk.requestAd(RuntimeEnvironment.getApplication(), AdSourceConfig.builder().appId("1101152570").build(),
                (success, message) -> results.add(success));
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertTrue(sdk.isReady());
    }

    @Test
    public void theDeviceIdReachesACallerWhoAsksBeforeItsLabelArrived() {
        // The same config, with device id "k", goes to both AdSourceManager and DeviceIdManager
        // before the id is requested, and the answer must arrive synchronously as one non-null id.
        AdSourceConfig config = AdSourceConfig.builder().deviceId("k").build();
        AdSourceManager.init(config);
        DeviceIdManager.getInstance().initialize(RuntimeEnvironment.getApplication(), config);
        List<String> ids = new ArrayList<>();
        DeviceIdManager.getInstance().requestDeviceId(new ResultCallback<String>() {
            @Override public void onSuccess(String id) { ids.add(id); }
            @Override public void onFail(String errorMsg) { }
        });
        assertEquals(1, ids.size());
        assertNotNull(ids.get(0));
    }

    @Test
    public void anSdkWithoutAppIdDoesNotStart() {
        // This is the same adapter as in the start-up test, but its config has no app id, so the
        // callback still fires once, with false, and the adapter stays not ready.
        AdRequest2 sdk = AdapterRegistry.findAdapter(AdVersion.GDT.name());
        List<Boolean> results = new ArrayList<>();
        sdk.requestAd(RuntimeEnvironment.getApplication(), AdSourceConfig.builder().build(),
                (success, message) -> results.add(success));
        assertEquals(1, results.size());
        assertFalse(results.get(0));
        assertFalse(sdk.isReady());
    }

    /** An app secret that the networks' account settings give wins over the one the settings were built with. */
    @Test
    public void theAccountSettingsAppSecretWinsOverTheBuiltOne() {
        AdSourceIDConfig account = new AdSourceIDConfig();
        account.appSecret = "secret-2";
        // The account is added to the shared config map and removed in finally, so that a failing
        // assertion does not leave it behind for later tests.
        ConfigCenter.getInstance().getConfigs().put(StringDecoder.decode(""), account);
        try {
            assertEquals("secret-2", AdSourceConfig.builder().appSecret("secret-1").build().getAppSecret());
        } finally {
            ConfigCenter.getInstance().getConfigs().remove(StringDecoder.decode(""));
        }
    }

    /** A source's bid without a session, after a fresh one with a session for the same position, takes its place. */
    @Test
    public void aBidWithoutASessionReplacesTheEarlierOne() {
        // The hidden store and key name also hold the ad core's settings an earlier test kept (Known limits)
        MmkvProvider.getMmkv(StringDecoder.decode("")).remove(StringDecoder.decode(""));
        // Both bids are for position 90001: the first has session-1 and price 20, the second has
        // no session and price 10. The map keyed by position ends up holding source-2, even though
        // its price is lower.
        BidRecordCache bids = BidRecordCache.getInstance();
        bids.saveBid(true, "session-1", "source-1", "GDT", "bid", 90001, 20, null, false, System.currentTimeMillis());
        bids.saveBid(true, null, "source-2", "GDT", "bid", 90001, 10, null, false, System.currentTimeMillis());
        Map<Integer, BidRecordBean> records = ReflectionHelpers.getField(bids, "bidRecords");
        assertEquals("source-2", records.get(90001).sourceSessionId);
    }
}
