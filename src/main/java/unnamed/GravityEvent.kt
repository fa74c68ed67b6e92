package unnamed

/** The gravity page's event, on which its head view may show an insert ad. */
class GravityEvent
