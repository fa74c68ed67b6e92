package unnamed;

/** The type of a typed resource. */
public class ItemType {
}
