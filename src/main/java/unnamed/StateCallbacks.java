package unnamed;

/** 状态回调 */
public interface StateCallbacks {
}
