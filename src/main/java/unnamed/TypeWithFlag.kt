package unnamed

class TypeWithFlag(val type: KotlinType, val isFlexible: Boolean)
