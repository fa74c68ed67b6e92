package unnamed

fun KotlinType.isSpecialType(): Boolean =
    (AbstractBuiltIns.isNothing(this) || isAnyOrNullableAny()) &&
            !isMarkedNullable() ||
            AbstractBuiltIns.isTypeParameter(this)
