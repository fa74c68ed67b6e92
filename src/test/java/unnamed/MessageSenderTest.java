/*
 * Tests the app's requests against a stub server that each test starts from a data directory, and
 * whose URL it writes into AppConfig.serverUrl. Covers an AB config fetch, an unreachable server,
 * a category list, an answer with no data, and file downloads with their callbacks. Answers reach
 * the callbacks through the main looper, so every test waits in await, which keeps idling that
 * looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum;
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager;
import com.dalritro.pipi.wallpaper.detail.StringDownloadCallbackListener;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageSenderTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // The data directory is looked up at ../stubs/server/data first and then at
        // stubs/server/data, so the tests find it from either working directory.
        File data = new File("../stubs/server/data");
        server = new StubServer(data.isDirectory() ? data : new File("stubs/server/data"), 0);
        AppConfig.serverUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
    }

    // Runs the main looper until the request's answer was delivered.
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Waits up to ten seconds, checking every 10 ms. A null value means no answer yet, so a
        // callback that never sets one ends in "no answer".
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (result.get() != null) return result.get();
            Thread.sleep(10);
        }
        throw new AssertionError("no answer");
    }

    @Test
    public void abConfigFetchReachesTheServerAndFillsTheCache() throws Exception {
        AtomicReference<Boolean> ok = new AtomicReference<>();
        // The Kotlin callback must return Unit.INSTANCE. After the callback runs, the server must
        // have seen exactly one sendKeyedPayload whose value is All's code.
        PiPiABManager.INSTANCE.fetchAB(PiPiABEnum.All, b -> { ok.set(b); return Unit.INSTANCE; });
        assertEquals(true, await(ok));
        assertEquals(Collections.singletonList(PiPiABEnum.All.getCode()), server.received("sendKeyedPayload"));
    }

    @Test
    public void unreachableServerIsAFailure() throws Exception {
        // The server is stopped before the fetch, so the connection fails, and the fetch still has
        // to call back with false; if it did not, await would time out.
        server.stop();
        AtomicReference<Boolean> ok = new AtomicReference<>();
        PiPiABManager.INSTANCE.fetchAB(PiPiABEnum.All, b -> { ok.set(b); return Unit.INSTANCE; });
        assertEquals(false, await(ok));
    }

    @Test
    public void categoriesAreThoseOfTheRequestedType() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // Only onSuccess sets the answer, so a failure or error would show up as a timeout rather
        // than an assertion on the data.
        new MessageSender().fetchCategories(10, new NetCallback.JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                answer.set(result);
            }

            @Override
            public void onFailure(JSONObject result) {
            }

            @Override
            public void onError(JSONObject result) {
            }
        });
        JSONArray list = await(answer).getJSONArray("");
        // The stub's data for type 10 holds five entries, and each one must carry listType 10.
        assertEquals(5, list.length());
        for (int i = 0; i < list.length(); i++) assertEquals(10, list.getJSONObject(i).getInt("listType"));
    }

    @Test
    public void anAnswerWithoutDataStillReachesTheCallers() throws Exception {
        // Port 0 lets the system pick a free port. The handler declares a length of 2, which
        // matches the two bytes of "{}".
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> { // success, but no data field
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        empty.start();
        AppConfig.serverUrl = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
        AtomicReference<Integer> tag = new AtomicReference<>(), user = new AtomicReference<>();
        AppUserState.INSTANCE.fetchHomeInsertTag(tag::set);
        AppUserState.INSTANCE.fetchDeviceUserInfo(user::set);
        // With no data field, both callers still get their defaults: 1 for the home insert tag and
        // 0 for the device user info.
        assertEquals(1, (int) await(tag));
        assertEquals(0, (int) await(user));
        empty.stop(0);
    }

    // A download as DownloadHelper.download(url, path, callback) starts it.
    private static void download(String url, File target, AtomicReference<String> result) {
        // The listener reports a finished download through onItem with the saved path, and a
        // failed one through onReset, which this helper records as the marker "reset". Progress is
        // ignored.
        new DownloadTask(target.getPath(), url, true).setListener(new StringDownloadCallbackListener(new ValueCallback3<String>() {
            @Override
            public void onProgress(int it, int total) {
            }

            @Override
            public void onItem(String path) {
                result.set(path);
            }

            @Override
            public void onReset() {
                result.set("reset");
            }
        }, target.getPath())).start();
    }

    @Test
    public void downloadWritesTheServedFile() throws Exception {
        File target = new File(Files.createTempDirectory("dl").toFile(), "wp1.png");
        AtomicReference<String> result = new AtomicReference<>();
        download(server.url() + "media/wp1.png", target, result);
        assertEquals(target.getPath(), await(result));
        // The downloaded file's size must equal that of the file the server serves from its data
        // directory.
        assertEquals(Files.size(new File(server.dataDir(), "media/wp1.png").toPath()), target.length());
    }

    @Test
    public void downloadOfAMissingFileResets() throws Exception {
        File target = new File(Files.createTempDirectory("dl").toFile(), "none.png");
        AtomicReference<String> result = new AtomicReference<>();
        download(server.url() + "media/none.png", target, result);
        // A missing file must end in a reset, and nothing may be left at the target path.
        assertEquals("reset", await(result));
        assertEquals(false, target.exists());
    }
}
