package unnamed

/** Presenter half of a page: holds what the page shows. */
interface MvpPresenter
