/*
 * Gives each requested type one shared instance, built on first request and then cached. The cache
 * is keyed by the requested type, so an interface and its implementation class get separate
 * entries. The whole lookup is synchronized, so two threads never build two instances.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 各模块共用的服务：按类型取一个实例，第一次取时创建（Kotlin object 取其 INSTANCE）
 */
public class ServiceLocator {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    /** 以接口取用的服务由哪个类实现 */
    private static final Map<Class<?>, Class<?>> implementations = new HashMap<>();

    static {
        implementations.put(AppConfig2.class, DeviceInfoProvider.class);
        implementations.put(AuthHandler.class, AlipayHelper.class);
        implementations.put(WxApiHandler.class, WxPayHandler.class);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getField("INSTANCE").get(null);
            } catch (Exception e) {
                try {
                    Class<?> impl = implementations.containsKey(type) ? implementations.get(type) : type;
                    service = impl.getDeclaredConstructor().newInstance();
                } catch (IllegalAccessException ex) {
                    try {
                        // 单例：由其 getInstance() 给出
                        service = type.getMethod("getInstance").invoke(null);
                    } catch (Exception e2) {
                        throw new IllegalStateException(type.getName(), e2);
                    }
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
