package unnamed

import android.webkit.WebViewClient

/** The desk page's web client: pages open inside the view. */
class AppWebViewClient : WebViewClient()
