package unnamed;

/** 一批里的一项 */
public interface Item {
}
