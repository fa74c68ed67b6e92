package unnamed

import kotlin.reflect.KClass

/** A Retrofit service interface that ApiClient creates. */
typealias ServiceClass<T> = KClass<T>
