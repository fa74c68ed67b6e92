package unnamed;

/** 一批内容的来源 */
public interface Source {
}
