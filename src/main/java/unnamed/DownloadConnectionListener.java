/*
 * Turns generic download events into connect and disconnect callbacks: onEvent picks out
 * service-connection change events, stores their status so getConnectStatus can report the last
 * one seen, and calls onConnected for the connected status and onDisconnected for any other
 * status.
 */
package unnamed;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

public abstract class DownloadConnectionListener extends DownloadListener {
    /**
     * Null until the first connection change event arrives.
     */
    private DownloadServiceConnectChangedEvent.ConnectStatus connectStatus;

    public abstract void onConnected();

    public abstract void onDisconnected();

    public DownloadServiceConnectChangedEvent.ConnectStatus getConnectStatus() {
        DownloadServiceConnectChangedEvent.ConnectStatus connectStatus = this.connectStatus;
        return connectStatus;
    }

    @Override
    public boolean onEvent(DownloadEvent downloadEvent) {
        if (downloadEvent instanceof DownloadServiceConnectChangedEvent) {
            this.connectStatus = ((DownloadServiceConnectChangedEvent) downloadEvent).getStatus();
            if (this.connectStatus == DownloadServiceConnectChangedEvent.ConnectStatus.connected) {
                onConnected();
            } else {
                onDisconnected();
            }
        }
        // False is returned for every event, whether or not it was a connection change.
        return false;
    }
}
