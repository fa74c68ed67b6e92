package unnamed

/** Posted by a search result list: whether list [type] found wallpapers. */
class SearchResultEvent(val type: Int, val enabled: Boolean)
