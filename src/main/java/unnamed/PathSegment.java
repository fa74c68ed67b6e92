/*
 * Immutable: all three public fields are final and are set only in the constructor.
 */
package unnamed;

/**
 * 对象图里的一段路径：类名、字段名，及其种类（FieldPathFinder.KIND_*）
 */
public class PathSegment {
    public final String className;
    public final String fieldName;
    public final int kind;

    public PathSegment(String className, String fieldName, int kind) {
        this.className = className;
        this.fieldName = fieldName;
        this.kind = kind;
    }
}
