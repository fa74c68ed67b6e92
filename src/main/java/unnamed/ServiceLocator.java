package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 各模块共用的服务：按类型取一个实例，第一次取时创建（Kotlin object 取其 INSTANCE）
 */
public class ServiceLocator {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getField("INSTANCE").get(null);
            } catch (Exception e) {
                try {
                    service = type.getDeclaredConstructor().newInstance();
                } catch (Exception ex) {
                    throw new IllegalStateException(type.getName(), ex);
                }
            }
            services.put(type, service);
        }
        return (T) service;
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
