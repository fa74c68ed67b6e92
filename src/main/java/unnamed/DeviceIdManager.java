/*
 * Obtains a device identifier through the Main SDK, makes it the app user id and releases queued
 * work once the query has settled. initialize configures the SDK and calls requestDeviceId;
 * onQueryResult checks the returned id and retries once on failure. A good id goes to handleNewId,
 * which uploads it through UserService or parks it in pendingDeviceId until uploadPending runs.
 * Either way, onQueryResult then marks the manager ready, notifies the configured DeviceIdListener
 * and runs tasks queued by runWhenReady. A separate label path (requestDeviceId with a callback,
 * requestDeviceLabel, onLabelResult) caches a label in deviceId and answers queued callbacks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance, so the ready flag, retry count and queues
 * below are shared by every caller.
 */
public class DeviceIdManager {
	
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly constructed
	 * instance.
	 */
	private static volatile DeviceIdManager instance;
    
    private Context context;
    
    /**
     * Counts failed queries and is never reset, so the instance gets one retry in total, not one
     * per call.
     */
    private int callCount=0;
    
    /**
     * Set after the first settled query, whether it succeeded or failed, and never cleared.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);
    
    /**
     * Id from a successful query that could not be uploaded yet because UserService had no user
     * info; uploadPending sends and clears it.
     */
    private String pendingDeviceId;
    
    /**
     * Label result cached by onLabelResult; any non-null value, even one isInvalidId rejects, is
     * then served to later callers without a new query.
     */
    private volatile String deviceId=null;
    
    private List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    private List<ResultCallback<String>> pendingCallbacks = new CopyOnWriteArrayList<>();

    public static DeviceIdManager getInstance() {
        long startMillis = System.currentTimeMillis();
        // Checked twice, once outside and once inside the lock, so only the first callers pay for
        // synchronization and only one instance is created.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                	instance = new DeviceIdManager();
                }
            }
        }
        DeviceIdManager result = instance;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
        return result;
    }
    
    public void initialize(Application application,AdSourceConfig adSourceConfig) {
        long startMillis = System.currentTimeMillis();
        // With no SDK key the listener is told of failure with a null id and setup stops, leaving
        // context null and ready false.
        String maxRetry=adSourceConfig.getDeviceId();
        if (TextUtils.isEmpty(maxRetry)) {
            DeviceIdListener sourceFactory = adSourceConfig.getDeviceIdListener();
            if (sourceFactory != null) {
                sourceFactory.onResult(false, null);
            }
            LogUtil.printWarn(null, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1734664109345L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Must be set before requestDeviceId, because computeChecksumId and onQueryResult read it.
        context = application;
        LocalStore localStore = new LocalStore(application,StringDecoder.decode(""));
        // A previously saved id becomes the app user id straight away, so it is available before
        // the query returns, and handleNewId can skip re-uploading the same id.
        String localId=localStore.get(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(localId)) {
        	SdkCore.setAppUserId(localId);
        }
        // The SDK must be initialised before setConfig and getQueryID are called.
        Main.init(application,maxRetry);
        Main.setConfig(StringDecoder.decode(""),StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""),StringDecoder.decode(""));
        requestDeviceId();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }

    private void requestDeviceId() {
        long startMillis = System.currentTimeMillis();
    	// elapsedRealtime is monotonic, so the latency measured in onQueryResult is not affected
    	// by wall-clock changes.
    	long currentTimeMillis = SystemClock.elapsedRealtime();
    	Main.getQueryID(context,SdkCore.getAppId(),computeChecksumId(),1, id -> {
    		onQueryResult(currentTimeMillis,id);
        });
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    private void uploadDeviceId(final String id) {
        long startMillis = System.currentTimeMillis();
    	UserService userService = ServiceLocator.get(UserService.class);
        // On success the id is persisted; on error it is only logged, not retried or re-parked.
        userService.postJson(id,response -> saveResponse(id,response), error -> {
            long errorStartMillis = System.currentTimeMillis();
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("")+error.networkResponse);
            long errorElapsed = System.currentTimeMillis() - errorStartMillis;
            if (errorElapsed > 1734664109345L) {
                System.out.println(errorElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    private void saveResponse(String id,JSONObject response) {
        long startMillis = System.currentTimeMillis();
    	// Writes the id to the local store that initialize reads, so the next launch restores it
    	// as the app user id.
    	LocalStore localStore = new LocalStore(context,StringDecoder.decode(""));
        localStore.put(StringDecoder.decode(""),id);
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    private void onQueryResult(long currentTime,String returnedID) {
        long startMillis = System.currentTimeMillis();
        boolean empty = TextUtils.isEmpty(returnedID);
        boolean isSuccess = false;
        // an id made only of '0' characters counts as a failed query
        if (!empty) {
            // An id counts as valid once any non-'0' character appears after trimming; e.g. "0000"
            // fails, " 00a0 " passes, and "   " fails because nothing is left to check.
            for (char c : returnedID.trim().toCharArray()) {
                if (c != '0') {
                	isSuccess = true;
                    break;
                }
            }
        }
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + returnedID);
        if (!isSuccess) {
            String ret = StringDecoder.decode("");
            LogUtil.printError(StringDecoder.decode(""), ret);
            if (SdkCore.isDebugMode() && DeviceInfo2.isNetworkConnected(context)) {
            	LogUtil.errorAndSave(StringDecoder.decode(""), ret, true);
            }
            // retry the query once before giving up
            if (++callCount <= 1) {
                requestDeviceId();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1734664109345L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        } else {
        	LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        	handleNewId(returnedID);
        }
        
        // After a retry, currentTime comes from the retried request, so the figure covers only the
        // last attempt, not both.
        long difference = SystemClock.elapsedRealtime() - currentTime;
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("")+difference+StringDecoder.decode(""));
        // On failure this reports whatever app user id is already set, such as one restored from
        // the local store in initialize.
        Analytics.record(StringDecoder.decode(""), SdkCore.getUserIdentity().getAppUserId(),difference);
        // Set before the queued tasks run, so runWhenReady calls made from now on run immediately
        // instead of being queued.
        ready.set(true);
        DeviceIdListener sourceFactory = AdSourceManager.getSettings().getDeviceIdListener();
        if (sourceFactory != null) {
            sourceFactory.onResult(isSuccess, SdkCore.getUserIdentity().getAppUserId());
        }
        // Queued tasks run on whichever thread delivers the SDK callback, not on the thread that
        // queued them.
        if (pendingTasks.size() > 0) {
            for (Runnable task : pendingTasks) {
                task.run();
            }
            pendingTasks.clear();
        }
        LogHelper.logUserId(isSuccess);
        
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    private String computeChecksumId() {
        long startMillis = System.currentTimeMillis();
        String checksumId;
        try {
            // The CRC32 is taken over the platform-default-charset bytes of app key plus session
            // id; the formatted, lowercased checksum is prefixed to that source and a suffix is
            // appended.
            String checksumSource = SdkCore.getAppKey() + SdkCore.resolveSessionId(context);
            CRC32 crc32=new CRC32();
            crc32.update(checksumSource.getBytes());
            long checksum = crc32.getValue();
            checksumId = String.format(StringDecoder.decode(""), Long.valueOf(checksum)).toLowerCase() + checksumSource
                    + StringDecoder.decode("");
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1734664109345L) {
                System.out.println(elapsed + "");
            }
            // Any exception here makes the query go out with a null checksum id instead of
            // aborting it.
            return null;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
        return checksumId;
    }
    
    private void requestDeviceLabel() {
        long startMillis = System.currentTimeMillis();
    	long currentTimeMillis = SystemClock.elapsedRealtime();
    	Main.getDeviceLabel(1, id -> {
    		onLabelResult(currentTimeMillis,id);
        });
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    public void uploadPending() {
        long startMillis = System.currentTimeMillis();
        // Runs only while an id is parked; clearing it right after the upload starts means a
        // second call does nothing.
        if (!TextUtils.isEmpty(pendingDeviceId)) {
            uploadDeviceId(pendingDeviceId);
            pendingDeviceId = null;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    private void onLabelResult(long currentTimeMillis,String id) {
        long startMillis = System.currentTimeMillis();
    	// Cached before the callbacks run, so a callback that calls requestDeviceId again is
    	// answered from the cache.
    	deviceId = id;
    	long millis = SystemClock.elapsedRealtime() - currentTimeMillis;
    	// The invalid flag only changes the log text; callbacks get the id either way.
    	boolean invalid = isInvalidId(id);
    	LogUtil.printDebug(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode(""))
    	        .append(StringDecoder.decode(invalid ? "" : ""))
    	        .append(StringDecoder.decode("")).append(id)
    	        .append(StringDecoder.decode("")).append(millis)
    	        .append(StringDecoder.decode("")).toString());
        Analytics.record(StringDecoder.decode(""), id, millis);
        if (pendingCallbacks.size()>0) {
            for (ResultCallback<String> callback : pendingCallbacks) {
                callback.onSuccess(id);
            }
            pendingCallbacks.clear();
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    private void handleNewId(String returnedId) {
        long startMillis = System.currentTimeMillis();
        // When the id matches the current app user id, for example one restored in initialize,
        // nothing is set or uploaded.
        if (returnedId.equals(SdkCore.getUserIdentity().getAppUserId())) {
        	LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
        	SdkCore.setAppUserId(returnedId);
        	UserService service = ServiceLocator.get(UserService.class);
            // Without user info the upload waits; the id is already set as app user id, so only
            // the server copy and local store lag behind.
            if (service.getUserInfo() == null) {
            	pendingDeviceId = returnedId;
                LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1734664109345L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            uploadDeviceId(returnedId);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    public void runWhenReady(Runnable task) {
        long startMillis = System.currentTimeMillis();
        // Once ready, the task runs at once on the caller's thread; before that it is queued for
        // onQueryResult.
        if (ready.get()) {
            if (task != null) {
                task.run();
            }
        } else {
        	pendingTasks.add(task);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
    
    private boolean isInvalidId(String deviceId) {
        long startMillis = System.currentTimeMillis();
    	// An id is rejected when it is empty or equals the decoded sentinel string.
    	boolean invalid = TextUtils.isEmpty(deviceId) || StringDecoder.decode("").equals(deviceId);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
        return invalid;
    }
    
    public void requestDeviceId(ResultCallback<String> callback) {
        long startMillis = System.currentTimeMillis();
        // A cached label answers at once; otherwise the callback is queued and a label query
        // starts.
        if (deviceId != null) {
            if (callback != null) {
            	callback.onSuccess(deviceId);
            }
        } else {
            // Each call made while no label is cached starts another query, and the first result
            // to arrive answers every queued callback.
            pendingCallbacks.add(callback);
            requestDeviceLabel();
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1734664109345L) {
            System.out.println(elapsed + "");
        }
    }
}
