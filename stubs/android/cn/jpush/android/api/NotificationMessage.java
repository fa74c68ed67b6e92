// Stand-in for the JPush SDK's NotificationMessage (cn.jpush): a push service that is not rebuilt. A notification
// that arrived or was opened.
package cn.jpush.android.api;

public class NotificationMessage {
}
