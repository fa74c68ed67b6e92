package unnamed

/** Ask the open detail page to show the charging-animation guide. */
class ChargeAnimGuideEvent

/** Ask the open detail page to show the text-lock guide. */
class TextLockGuideEvent

/** A page of the detail pager came to the front again. */
class PageSelectedEvent

/** Pause the detail page's video. */
class PauseEvent

/** A guide dialog closed; the detail page shows its interstitial (source 1: charging guide, 2: set call). */
class SetCallEvent(val source: Int = 0)
