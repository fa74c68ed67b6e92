/*
 * Forwards WebView file-chooser requests to a FileChooserHandler given at construction. The
 * multi-file WebChromeClient callback goes to onFilesSelected, and both single-file
 * openFileChooser variants go to onFileSelected with the accept type. Each forward is timed with
 * the wall clock, and the elapsed milliseconds are printed only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserClient extends WebChromeClient implements DWebView.FileChooser {

    private FileChooserHandler chooser;

    public FileChooserClient(FileChooserHandler fileChooserHandler) {
        chooser = fileChooserHandler;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        long currentTimeMillis = System.currentTimeMillis();
        // The ValueCallback is handed over unanswered, so the handler is responsible for
        // delivering the chosen URIs, or null, to it.
        chooser.onFilesSelected(valueCallback);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664109274L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
        // Returning true tells WebView that the request is being handled, so it waits for the
        // callback.
        return true;
    }


    public interface FileChooserHandler {
        void onFilesSelected(ValueCallback<Uri[]> valueCallback);

        void onFileSelected(ValueCallback<Uri> valueCallback, String str);
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        chooser.onFileSelected(valueCallback, str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664109274L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        // The capture argument str2 is not passed on, so only the accept type reaches the handler.
        chooser.onFileSelected(valueCallback, str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664109274L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
    }
}
