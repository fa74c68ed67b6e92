/*
 * Both fields are public and final, so subscribers read them directly and cannot change them after
 * construction.
 */
package unnamed;

/** A message from a web page's JavaScript, posted on EventBus by WebViewUtils.postEvent. */
public class JsMessageEvent {
    public final int what;
    public final String message;

    public JsMessageEvent(int what, String message) {
        this.what = what;
        this.message = message;
    }
}
