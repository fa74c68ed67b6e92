// Stand-in for the JPush SDK's CustomMessage (cn.jpush): a push service that is not rebuilt. A custom (silent)
// message as JPushMessageReceiver hands it on.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
