package unnamed

/** The item a SelectionListener hears chosen. */
class ResultItem
