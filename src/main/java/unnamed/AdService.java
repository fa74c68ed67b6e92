package unnamed;

/** 广告服务 */
public interface AdService {
}
