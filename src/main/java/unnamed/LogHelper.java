/*
 * Writes debug-only diagnostic lines for the ad SDK. Each public method first checks
 * SdkCore.isDebugMode() and returns with no output when it is false. Otherwise it builds a message
 * from its arguments and from SDK state such as the device id, session ids, position config and
 * loader info. It then hands the message to LogUtil.printInfo or LogUtil.printError, and the
 * branch decides the level. The only field, loggedKeys, is shared by calls to recordOnce so that
 * each request key is reported once, and logAdSession also queues two delayed checks through
 * Scheduler.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 日志处理工具类，用于封装广告SDK中的调试日志输出
 * 提供统一的日志记录接口，支持不同级别的日志输出
 */
public class LogHelper {
    /**
     * Null until the first debug-mode call to recordOnce creates it, and it holds the request keys
     * already reported. Nothing in this class removes entries, so a key stays suppressed for as
     * long as this static set lives. The set is public and has no locking here.
     */
    public static HashSet<String> loggedKeys;

    /**
     * 记录事件日志
     * @param eventCode 事件代码
     * @param message   事件描述
     * @param isError   是否为错误日志
     * @param isWarning isError 为 false 时，为 true 则以普通级别输出
     */
    public static void logEvent(int eventCode, String message, boolean isError, boolean isWarning) {
        long startTime = System.currentTimeMillis();
        // Every method starts with this guard, so outside debug mode no string is decoded or
        // concatenated and no SDK state is read.
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String errorSuffix = "";
        // Only codes 5, 6, 7, 10, 10029 and 10030 get a suffix after the code. Any other code
        // leaves errorSuffix empty, so the line carries just the code and the message.
        if (5 == eventCode) {
            errorSuffix = StringDecoder.decode("");
        } else if (6 == eventCode) {
            errorSuffix = StringDecoder.decode("");
        } else if (7 == eventCode) {
            errorSuffix = StringDecoder.decode("");
        } else if (10 == eventCode) {
            errorSuffix = StringDecoder.decode("");
        } else if (10029 == eventCode) {
            errorSuffix = StringDecoder.decode("");
        } else if (10030 == eventCode) {
            errorSuffix = StringDecoder.decode("");
        }

        // 错误日志
        if (isError) {
            LogUtil.printError(StringDecoder.decode(""),
                    StringDecoder.decode("") + eventCode + errorSuffix + StringDecoder.decode("") + message + StringDecoder.decode(""));
        }
        else if (isWarning) {
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + eventCode + errorSuffix + StringDecoder.decode("") + message + StringDecoder.decode(""));
        } else {
            // 默认使用错误日志记录
            LogUtil.printError(StringDecoder.decode(""),
                    StringDecoder.decode("") + eventCode + errorSuffix + StringDecoder.decode("") + message + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录广告信息日志
     * @param adData       广告响应数据
     * @param exceptionMsg 异常消息
     */
    public static void logAdInfo(ApiResponse adData, String exceptionMsg) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        // 记录异常信息（如果有）
        if (!TextUtils.isEmpty(exceptionMsg)) {
            // TextUtils.isEmpty is true for both null and "", so either value skips this line. If
            // adData is also null, the method prints nothing.
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + exceptionMsg);
        }

        // 记录广告基本信息
        if (adData != null) {
            // Fields are concatenated directly, so a null adSource, adId or name appears as the
            // text "null" instead of being skipped.
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + adData.status + StringDecoder.decode("") +
                            adData.adSource + StringDecoder.decode("") +
                            adData.adId + StringDecoder.decode("") +
                            adData.name);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录广告位错误日志
     * @param positionId 广告位ID
     * @param error      错误信息
     */
    public static void logPosition(String positionId, AdError2 error) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        StringBuilder logBuilder = new StringBuilder();
        // StringBuilder.append of a null String appends "null", so a null positionId is still
        // logged, as that text.
        logBuilder.append(StringDecoder.decode("")).append(positionId).append(StringDecoder.decode(""));

        // A null error leaves only the position part, and the line is still printed at info level.
        if (error != null) {
            logBuilder.append(StringDecoder.decode("")).append(error.getCode())
                    .append(StringDecoder.decode("")).append(error.getMessage());
        }

        LogUtil.printInfo(StringDecoder.decode(""), logBuilder.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录广告源日志
     * @param adConfig 广告源配置
     */
    public static void logAdSession(AdSourceConfig adConfig) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // 空配置检查
        if (adConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));

        // 根据广告数量和重试状态构建描述
        StringBuilder requestDescBuilder = new StringBuilder();
        // Each ternary picks one of two decoded fragments: the first by whether getMaxCount()
        // equals 1, the second by isRetryEnabled().
        requestDescBuilder.append(StringDecoder.decode(""))
                .append(StringDecoder.decode(adConfig.getMaxCount() == 1 ? "" : ""))
                .append(StringDecoder.decode(adConfig.isRetryEnabled() ? "" : ""));

        String requestDesc = requestDescBuilder.toString();
        // Info level only when exactly one ad is requested and retry is off. Any other
        // combination, for example a max count of 3 or retry on, goes to error level with an extra
        // suffix appended.
        if (adConfig.getMaxCount() == 1 && !adConfig.isRetryEnabled()) {
            LogUtil.printInfo(StringDecoder.decode(""), requestDesc);
        } else {
            LogUtil.printError(StringDecoder.decode(""), requestDesc + StringDecoder.decode(""));
        }

        // 记录设备ID和来源
        String deviceId = SdkCore.getDeviceId();
        // When deviceId equals the decoded constant, nothing is appended after it. Otherwise a
        // decoded note is added after the id.
        LogUtil.printInfo(StringDecoder.decode(""),
                StringDecoder.decode("") + adConfig.getSourceName() + StringDecoder.decode("") + deviceId +
                        (StringDecoder.decode("").equals(deviceId) ?
                                "" : StringDecoder.decode("")));

        // 记录激活状态
        LogUtil.printInfo(StringDecoder.decode(""),
                StringDecoder.decode("") + StringDecoder.decode(adConfig.isSdkReady() ? "" : ""));

        // 验证会话ID一致性
        String currentSessionId = SdkCore.resolveSessionId(SdkCore.getAppContext());
        // The current id comes from SdkCore.resolveSessionId and the stored one from DeviceInfo2,
        // both read with the same app context.
        String storedSessionId = DeviceInfo2.getStoredSessionId(SdkCore.getAppContext());

        // equals is called on currentSessionId, so resolveSessionId must return non-null here. A
        // null storedSessionId simply compares unequal and takes the error branch, which prints
        // both values.
        if (!currentSessionId.equals(storedSessionId)) {
            LogUtil.printError(StringDecoder.decode(""),
                    StringDecoder.decode("") + currentSessionId + StringDecoder.decode("") + storedSessionId
                            + StringDecoder.decode(""));
        } else {
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + currentSessionId);
        }

        // 5 秒后检查上报结果
        Scheduler.schedule(() -> {
            long taskStartTime = System.currentTimeMillis();
            boolean trackResult = Tracker.report(0);
            if (!trackResult) {
                LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1734664109277L) {
                System.out.println(taskElapsed + "");
            }
        }, 5000);
        // 60 秒后检查 SDK 状态
        Scheduler.schedule(() -> {
            long taskStartTime = System.currentTimeMillis();
            if (!SdkStatus.getInstance().isStarted()) {
                LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1734664109277L) {
                System.out.println(taskElapsed + "");
            }
        }, 60 * 1000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录启动日志
     */
    public static void logStart() {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Prints a fixed decoded message at info level and takes no input.
        LogUtil.printInfo(StringDecoder.decode(""),
                StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录测试标志状态
     * @param isTestMode 是否为测试模式
     */
    public static void logFlag(boolean isTestMode) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Error level only when isTestMode is false and PrivacyManager reports not logged out.
        // Test mode or a logged-out state takes the info branch. For example, logFlag(false) while
        // logged in gives an error line, and logFlag(true) gives an info line.
        if (!isTestMode && !PrivacyManager.getInstance().isLoggedOut()) {
            LogUtil.printError(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录加载器状态日志
     * @param loaderTag 标签
     * @param adLoader  广告加载器
     */
    public static void logLoader(String loaderTag, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        StringBuilder logBuilder = new StringBuilder();
        // loaderTag is appended as is, and a null tag appears as "null".
        logBuilder.append(StringDecoder.decode("")).append(loaderTag).append(StringDecoder.decode(""));

        // 添加加载器详细信息
        if (adLoader != null && adLoader.getLoaderInfo() != null) {
            logBuilder.append(StringDecoder.decode("")).append(adLoader.getLoaderInfo());
        }

        LogUtil.printInfo(StringDecoder.decode(""), logBuilder.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录一次性日志（相同键只记录一次）
     * @param request 广告请求对象
     */
    public static void recordOnce(AdRequest2 request) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        // 初始化已记录键集合
        if (loggedKeys == null) {
            loggedKeys = new HashSet<String>();
        }

        // 检查并记录一次性日志
        if (request != null) {
            // A key seen before returns here with no output. HashSet accepts a null key, so a null
            // key is also reported only once.
            if (loggedKeys.contains(request.getKey())) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109277L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // The key is recorded before the target is resolved and the line is printed, so later
            // calls with the same key are suppressed from this point.
            loggedKeys.add(request.getKey());
            // The name shown is the resolved target's name when AdVersionRegistry finds one, and
            // otherwise the request's own default name.
            AdVersionRegistry.TargetInfo networkTarget = AdVersionRegistry.resolveTarget(request.getKey());
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + request.getKey() + StringDecoder.decode("") +
                            (networkTarget != null ? networkTarget.getTargetName() : request.getDefaultName()));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录流控结果日志
     * @param positionId 广告位ID
     * @param result     流控结果
     */
    public static void logStgResult(String positionId, String result) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode("")).append(positionId).append(StringDecoder.decode(""));

        // 添加流控ID（如果可用）
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(positionId);
        if (configBean != null) {
            logBuilder.append(StringDecoder.decode("")).append(configBean.getStgId());
        }

        logBuilder.append(StringDecoder.decode(""));
        // result must be non-null. append would write "null", but the contains calls below would
        // throw on a null reference.
        logBuilder.append(result);

        // 根据结果添加额外说明
        if (result.contains(StringDecoder.decode(""))) {
            logBuilder.append(StringDecoder.decode(""));
        } else if (result.contains(StringDecoder.decode("")) || result.contains(StringDecoder.decode("")) || result.contains(StringDecoder.decode(""))) {
            logBuilder.append(StringDecoder.decode(""));
        } else if (result.contains(StringDecoder.decode("")) || result.contains(StringDecoder.decode(""))) {
            logBuilder.append(StringDecoder.decode(""));
        } else if (result.contains(StringDecoder.decode(""))) {
            logBuilder.append(StringDecoder.decode(""));
        }

        LogUtil.printInfo(StringDecoder.decode(""), logBuilder.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录返回码日志
     * @param code 返回码
     * @param desc 描述
     */
    public static void logCode(int code, String desc) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        StringBuilder logBuilder = new StringBuilder();

        // 根据代码添加额外信息
        if (code == 183004) {
            logBuilder.append(StringDecoder.decode(""));
        } else if (code == 183002) {
            // For 183002 the middle fragment depends on whether the SDK config's ad count is
            // exactly 1.
            logBuilder.append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(SdkCore.getConfig().getAdCount() == 1 ? "" : ""))
                    .append(StringDecoder.decode(""));
        }

        // The line is the code, then desc, then any extra text built above, all at info level.
        LogUtil.printInfo(StringDecoder.decode(""),
                StringDecoder.decode("") + code + StringDecoder.decode("") + desc + logBuilder.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录一行日志
     * @param message 消息
     */
    public static void logLine(String message) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Wraps message between decoded prefix and suffix fragments at info level. A null message
        // appears as "null".
        LogUtil.printInfo(StringDecoder.decode(""),
                StringDecoder.decode("") + message + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录条件日志
     * @param message   消息
     * @param condition 条件
     */
    public static void logIf(String message, boolean condition) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // 条件满足时记录普通日志
        if (condition) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + message + StringDecoder.decode(""));
        } else {
            // 条件不满足时记录错误日志
            LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + message + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录文本日志
     * @param text 文本
     */
    public static void logText(String text) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Same shape as logLine: text between decoded fragments at info level.
        LogUtil.printInfo(StringDecoder.decode(""),
                StringDecoder.decode("") + text + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录用户ID日志
     * @param hasUserInfo 是否有用户信息
     */
    public static void logUserId(boolean hasUserInfo) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109277L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The flag comes from the caller and is not checked against the holder. With true,
        // SdkCore.getUserInfoHolder() must return non-null before getUserId() is read. With false,
        // a fixed error line is printed without any id.
        if (hasUserInfo) {
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + SdkCore.getUserInfoHolder().getUserId());
        } else {
            LogUtil.printError(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109277L) {
            System.out.println(elapsed + "");
        }
    }

}
