/*
 * Collects method entries into the shared classes map, keyed by a JVM signature string. A
 * ClassBuilder creates a FunctionBuilder per method, and its block records parameter and return
 * types before build turns them into one entry.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * Maps JVM method signatures to the qualifiers of their return type and parameters.
 */
class ClassRegistry {
    val classes = mutableMapOf<String, MethodDescriptor>()

    inner class ClassBuilder(val className: String) {
        fun addFunction(name: String, block: FunctionBuilder.() -> Unit) {
            // The block runs on a fresh builder before build. A second function with the same
            // signature replaces the earlier map entry.
            classes += FunctionBuilder(name).apply(block).build()
        }

        inner class FunctionBuilder(val functionName: String) {
            private val parameters =
                mutableListOf<Pair<String/*signature*/, ElementQualifiers?>>()
            /**
             * Defaults to the void descriptor with no qualifiers when neither return setter is
             * called.
             */
            private var returnType: Pair<String, ElementQualifiers?> =
                "V" to null

            fun setPrimitiveReturnType(type: JvmPrimitiveType) {
                returnType = type.desc to null
            }

            fun returns(type: String, vararg qualifiers: JavaTypeQualifiers) {
                // Qualifiers are keyed by position, so two arguments give indices 0 and 1. Unlike
                // addParameter, an empty list still yields an ElementQualifiers here.
                returnType = type to ElementQualifiers(qualifiers.withIndex().associate { it.index to it.value })
            }

            fun addParameter(type: String, vararg qualifiers: JavaTypeQualifiers) {
                parameters.add((type to if (qualifiers.isEmpty()) null else ElementQualifiers(qualifiers.withIndex().associate { it.index to it.value })))
            }

            /**
             * The descriptor and the qualifier list are both mapped from parameters, so index n in
             * each refers to the same parameter.
             */
            fun build() = SignatureBuildingComponents.signature(
                className,
                SignatureBuildingComponents.jvmDescriptor
                    (functionName, parameters.map { it.first }, returnType.first)
            ) to MethodDescriptor(returnType.second, parameters.map { it.second })
        }
    }
}
