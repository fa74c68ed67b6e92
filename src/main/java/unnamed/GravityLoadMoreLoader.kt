package unnamed

import android.content.Context

/**
 * Load-more footer of a list, named by the page it belongs to.
 */
class GravityLoadMoreLoader(context: Context, val pageName: String) : LoadMoreFooterProvider(context)
