package unnamed

/** Asks the main screen for an interstitial ad. */
class InsertAdEvent
