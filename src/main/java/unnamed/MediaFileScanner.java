/*
 * Asks the Android media scanner to index one file path. The constructor connects to the scanner
 * service, the connection callback starts the scan, and the completion callback disconnects and
 * then notifies the optional listener.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient{

    //扫描客户端
    private final MediaScannerConnection scanner;
    //文件地址
    private final String path;
    //扫描完成回调
    private ScanCompletionListener listener;

    /**
     * 连接扫描服务，连接成功后扫描指定文件。
     */
    public MediaFileScanner(Context context, String path) {
        this.path = path;
        // 创建扫描客户端对象
        scanner = new MediaScannerConnection(context.getApplicationContext(), this);
        // 启动扫描服务
        scanner.connect();
    }

    /**
     * 扫描指定文件，扫描完成后回调 completionListener。
     */
    public MediaFileScanner(Context context, String path, ScanCompletionListener completionListener) {
        // Only this constructor sets the listener; with the two-argument constructor it stays
        // null.
        listener = completionListener;
        this.path = path;
        scanner = new MediaScannerConnection(context.getApplicationContext(), this);
        scanner.connect();
    }

    /**
     * 客户端与扫描服务连接成功后，调用扫描
     */
    @Override
    public void onMediaScannerConnected() {
        // With a null or empty path no scan is requested, so onScanCompleted is not reached
        // through this route and the listener is not called.
        if (!TextUtils.isEmpty(path))
            scanner.scanFile(path, null);
    }

    /**
     * 扫描完成后的回调
     */
    @Override
    public void onScanCompleted(String s, Uri uri) {
        // scan is completed断开和扫描服务的连接
        scanner.disconnect();
        // Null when the two-argument constructor was used, so completion then only disconnects.
        if (listener != null)
            listener.onScanFinished();
    }


    //自己定义的回调接口
    public interface ScanCompletionListener {
        void onScanFinished();
    }

}
