package unnamed

import android.content.Context

/**
 * Load-more footer of a list, with the tip the list gives for its end.
 */
class GravityLoadMoreLoader(context: Context, val moreDataTip: String) : LoadMoreFooterProvider(context)
