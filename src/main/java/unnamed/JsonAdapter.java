/*
 * matches decides by class alone, while convert also receives the object itself.
 */
package unnamed;

/**
 * 对象图搜索的处理器：跳过无用的类，把找到的对象转换成结果（无法转换时返回 null）
 */
public interface JsonAdapter<T> {
    boolean matches(Class<?> clazz);

    T convert(Object object, Class<?> clazz);
}
