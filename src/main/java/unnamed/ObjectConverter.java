/*
 * Generic over T, the type that the handler produces and find returns.
 */
package unnamed;

/**
 * 在一个对象的对象图里找出 handler 能转换的对象，并返回转换结果（FieldPathFinder）
 */
public interface ObjectConverter<T> {
    T find(Object wrapper, JsonAdapter<T> handler);
}
