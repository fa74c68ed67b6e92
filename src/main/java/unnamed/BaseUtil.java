package unnamed;

/** Base of ObjectHelper; it holds nothing of its own. */
abstract class BaseUtil {
}
