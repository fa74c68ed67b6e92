package unnamed

import android.content.Context
import android.view.ViewGroup

/** The renderer of a list item's ad: the ad goes into [parent]. */
class ListAdRenderer(val context: Context, val parent: ViewGroup) : AdRenderer
