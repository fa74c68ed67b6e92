// start: waits in pending: the start path compiles, but the launcher (LaunchProgressBar) and MainActivity.initTab
// stop at Color.parseColor(StringDecoder.decode("")) under Robolectric (the hidden-string gap).
package com.dalritro.pipi.wallpaper.launcher;

import androidx.viewpager2.widget.ViewPager2;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;
import unnamed.AppConfig;
import static org.junit.Assert.*;

/** The start (A1, A5): the app's process start and the main screen with its bottom tabs. */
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

    @Test
    public void mainScreenShowsTheFourBottomTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(4, ((ViewPager2) main.findViewById(R.id.viewPager)).getAdapter().getItemCount());
    }
}
