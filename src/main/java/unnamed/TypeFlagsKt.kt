/*
 * Flags a type as special when it is Nothing or Any and not marked nullable, or when it is a type
 * parameter. Because && binds tighter than ||, the nullability check applies only to Nothing and
 * Any, so Any? is not special.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType

fun KotlinType.isSpecialType(): Boolean =
    (KotlinBuiltIns.isNothing(this) || KotlinBuiltIns.isAnyOrNullableAny(this)) &&
            !isMarkedNullable() ||
            TypeUtils.isTypeParameter(this)
