package unnamed

import kotlin.reflect.jvm.internal.KPropertyImpl

/**
 * Returns the delegate of this property for the given receiver, with the
 * marker object from [KPropertyImpl] as the second receiver.
 * @param receiver the receiver object for which the delegate is requested.
 */
@SinceKotlin("1.1")
@Suppress("UNCHECKED_CAST")
public fun <D> ExtensionPropertyDelegate<D, *, *>.getExtensionDelegateFor(receiver: D): Any? =
    (this as ExtensionPropertyDelegate<D, Any?, *>).getDelegate(receiver, KPropertyImpl.鸹瘌觚觚觚鸹鸹())

/**
 * Returns the delegate of this property, with the marker object from
 * [KPropertyImpl] as the receiver.
 */
@SinceKotlin("1.1")
@Suppress("UNCHECKED_CAST")
public fun ReceiverProperty<*, *>.getExtensionDelegate(): Any? =
    (this as ReceiverProperty<Any?, *>).getDelegate(KPropertyImpl.鸹瘌觚觚觚鸹鸹())
