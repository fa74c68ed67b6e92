package unnamed

/** The theme detail page's view of ThemePresenter. */
interface ThemeDetailView : ThemeView
