package unnamed

/** Event: the pets on the desktop changed. */
class PetUpdateEvent
