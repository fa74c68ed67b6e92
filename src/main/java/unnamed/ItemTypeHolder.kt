package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/** 列表条目的类型（多类型列表）。 */
interface ItemTypeHolder : MultiItemEntity
