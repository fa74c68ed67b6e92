/*
 * Keeps every link navigation inside the same WebView and ties page loading to app state: a page
 * start shows a loading indicator, and a page finish calls AppUserState.cachedUser().
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dalritro.pipi.wallpaper.base.constants.Tag

class AppWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        AppUserState.cachedUser()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        AppUserState.showLoading()
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
    }

    /**
     * Returning true tells WebView the app handled the URL, and the URL is instead loaded into
     * this same view. If the url or view is null, nothing loads but the navigation is still
     * consumed.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Tag.log(StringDecoder.decode("") + url)
        if (url != null && view != null) {
            view.loadUrl(url)
        }

        return true
    }
}
