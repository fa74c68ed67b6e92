package unnamed;

/** 广告加载器工厂 */
public interface LoaderFactory {
}
