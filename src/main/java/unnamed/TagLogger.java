/*
 * Each call writes the message under the tag fixed at construction, passing true as the last
 * argument to LogUtil.infoAndSave.
 */
package unnamed;

/** A logger bound to one tag (LogUtil.createLogger). */
public class TagLogger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    /** 把一行日志写入日志文件 */
    public void isLoggable(String message) {
        LogUtil.infoAndSave(tag, message, true);
    }
}
