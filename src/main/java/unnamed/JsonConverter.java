/*
 * convert walks source's class and then its superclasses, and returns the first declared field
 * named key whose type is JSONObject or a subclass of it. It calls setAccessible so that private
 * fields can be read. A null source, or a class chain with no such field, gives null.
 */
package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * 从渠道广告对象里取出其广告信息（名为 key 的 JSONObject 字段）
 */
public class JsonConverter {

    public static Object convert(String key, Object source) throws IllegalAccessException {
        for (Class<?> c = source == null ? null : source.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(key) && JSONObject.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    return field.get(source);
                }
            }
        }
        return null;
    }

    /** 记录对象图搜索（FieldPathFinder）的日志 */
    public static void write(String message) {
        LogUtil.printDebug(JsonConverter.class.getSimpleName(), message);
    }
}
