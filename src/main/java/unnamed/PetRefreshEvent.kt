package unnamed

/** Event (sticky): the saved pets were put back on the desktop. */
class PetRefreshEvent
