package unnamed;

import androidx.annotation.NonNull;

/**
 * 事件监听器
 */
public interface EventListener {
    /**
     * 回调事件
     * @param paylaod 事件数据
     */
    void onEvent(@NonNull Payload paylaod);
}
