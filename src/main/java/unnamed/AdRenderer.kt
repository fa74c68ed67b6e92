package unnamed

/** Draws a loaded ad of one ad network into a list item; [AdContainer]'s render factory picks one per network. */
interface AdRenderer
