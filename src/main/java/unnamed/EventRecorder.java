/*
 * Callback contract for fetch starts, code resolution and event recording. Each method receives a
 * string source as its first argument.
 */
package unnamed;

/**
 * 事件记录器接口。
 */
public interface EventRecorder {

    String DECODED_VALUE = StringDecoder.decode("");

    void onFetchStarted(String source, String message, String flag);

    int resolveCode(String source, String eventType, String payload, boolean strict, boolean inverse);

    void onRecordEvent(String source, String tag, String content, int index, String appCode);
}
