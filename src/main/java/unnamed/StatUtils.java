/*
 * Builds Stat records for events, turns a batch of them into one JSON payload, reads a list of
 * strings back out of a JSON response, and creates Handlers that run on their own HandlerThreads.
 * createStat stamps each record with an id and a cache time, and buildStatJson later uses that
 * time to work out each event's age. Every method reads the clock at entry and at exit, and prints
 * the difference only when it exceeds a fixed constant.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计工具类
 *
 */
public final class StatUtils {

    public static void logTiming(String message) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664106469L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 创建统计对象 {@link Stat}
     */
    @NonNull
    public static Stat createStat(String eventName, JSONObject params) {
        long start = System.currentTimeMillis();
        Stat stat = new Stat();
        // Each record gets its own id, which buildStatJson copies into both the event and its
        // content object.
        stat.sessionId = IdUtil.generateUniqueId();
        stat.eventName = eventName;
        // A null params map is stored as an empty string, which buildStatJson turns back into an
        // empty JSONObject.
        stat.content = params == null ? "" : params.toString();
        stat.statCacheTime = TimeUtil.currentTime();
        // New records start with both upload flags false.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664106469L) {
            System.out.println(elapsed + "");
        }
        return stat;
    }

    /**
     * 创建一个 Handler
     */
    @NonNull
    public static Handler createHandler(@NonNull String name, @Nullable Handler.Callback callback) {
        long start = System.currentTimeMillis();
        HandlerThread thread = new HandlerThread(name);
        // The thread must be started before getLooper is called, so that a looper exists to bind
        // the Handler to; each call leaves one more thread running.
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664106469L) {
            System.out.println(elapsed + "");
        }
        return handler;
    }

    /**
     * 将统计列表转为统计 JSON 对象
     *
     * @return 如果成功解析 则返回 JSON 否则返回 null
     */
    @Nullable
    public static JSONObject buildStatJson(List<Stat> stats, long sendTime) {
        long start = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        JSONArray events = new JSONArray();
        try {
            JSONObject event;
            // statTime and taskId are taken once per batch, so every event shares the same taskId
            // and has its age measured from the same instant.
            long statTime = TimeUtil.currentTime();
            String taskId = IdUtil.generateUniqueId();
            for (Stat stat : stats) {
                event = new JSONObject();
                event.put(StringDecoder.decode(""), stat.eventName);
                event.put(StringDecoder.decode(""), stat.sessionId);

                JSONObject content;
                if (TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    // Malformed stored content throws JSONException, which ends the loop; the
                    // catch only logs it, and the key check below then decides the result.
                    content = new JSONObject(stat.content);
                }
                content.put(StringDecoder.decode(""), taskId);
                content.put(StringDecoder.decode(""), sendTime);
                content.put(StringDecoder.decode(""), stat.sessionId);
                event.put(StringDecoder.decode(""), content);
                // The age is statTime minus statCacheTime; for example, a record cached at 1000
                // and sent at 4000 reports 3000.
                event.put(StringDecoder.decode(""), statTime - stat.statCacheTime);

                events.put(event);
            }
            // An empty stats list still stores an empty array here; a null list throws before the
            // try block can catch anything.
            result.put(StringDecoder.decode(""), events);
        } catch (JSONException e) {
            logTiming(StringDecoder.decode("") + e);
        }
        // The object is returned only when it holds the key checked here; otherwise the caller
        // gets null.
        if (result.has(StringDecoder.decode(""))) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664106469L) {
                System.out.println(elapsed + "");
            }
            return result;
        } else {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664106469L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
    }

    /**
     * 创建一个没有回调的 Handler
     */
    @NonNull
    public static Handler createDefaultHandler(@NonNull String type) {
        long start = System.currentTimeMillis();
        // With a null callback, Runnables posted to this Handler run on the new thread, while
        // plain messages reach the base Handler's empty handleMessage.
        Handler defaultHandler = StatUtils.createHandler(type, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664106469L) {
            System.out.println(elapsed + "");
        }
        return defaultHandler;
    }

    /**
     * 解析返回值 取出其中的字符串列表
     */
    @Nullable
    public static List<String> parseStringList(JSONObject result) {
        long start = System.currentTimeMillis();
        if (result == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664106469L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        JSONArray ids = result.optJSONArray(StringDecoder.decode(""));
        // A null input, a missing array and an empty array all give null, never an empty list.
        if (ids == null || ids.length() == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664106469L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        String id;
        List<String> list = new ArrayList<>(ids.length());
        for (int i = 0; i < ids.length(); i++) {
            // Each entry is expected to be a JSON object; a missing field adds an empty string to
            // the list.
            id = ids.optJSONObject(i).optString(StringDecoder.decode(""));
            list.add(id);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664106469L) {
            System.out.println(elapsed + "");
        }
        return list;
    }
}
