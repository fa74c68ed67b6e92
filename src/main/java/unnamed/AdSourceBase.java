package unnamed;

/** Base of one ad network's loaded ad (T: the network's ad object). */
public abstract class AdSourceBase<T> {
}
