package unnamed;

/** Base of the substitutable types. */
public interface TypeBase {
}
