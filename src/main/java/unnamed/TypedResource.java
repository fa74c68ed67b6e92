/*
 * A Descriptor that reports a non-null ItemType and an active flag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedResource extends Descriptor {
    /**
     * 获取资源类型
     * 
     * @return 资源类型标识
     */
    @NotNull
    ItemType getType();

    boolean isActive();
}
