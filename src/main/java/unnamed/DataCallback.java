package unnamed;

/** A one-value result callback. */
public interface DataCallback<T> {

  void call(T result);
}
