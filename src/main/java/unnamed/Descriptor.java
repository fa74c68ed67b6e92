package unnamed;

/** Base of the described resources. */
public interface Descriptor {
}
