/*
 * Base list entity whose adapter item type is -99 for placeholders and -100 otherwise.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseItemType implements MultiItemEntity {
    public abstract boolean isPlaceholder();

    @Override
    public int getItemType() {
        return this.isPlaceholder()?-99:-100;
    }

}
