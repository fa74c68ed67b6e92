/*
 * Declares two lookups that return a LookupResult, whose sealed subclasses hold either a found
 * binary class or raw class bytes; getBinaryClass unwraps the first case.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

/**
 * Looks up compiled Kotlin classes either by class id or by Java class.
 */
interface KotlinClassFinder : StreamProvider {
    fun findKotlinClass(classId: ClassId): LookupResult?
    fun findKotlinClass(javaClass: ClassDescriptor): LookupResult?

    sealed class LookupResult {
        class Found(val kotlinJvmBinaryClass: KotlinJvmBinaryClass, private val bytes: ByteArray? = null) : LookupResult()
        class ClassContent protected constructor(): LookupResult() {
            /**
             * Reading bytes before it is assigned throws UninitializedPropertyAccessException, and
             * only this class can assign it.
             */
            lateinit var bytes: ByteArray; private set
        }

        // Returns null for ClassContent, since only Found carries a binary class.
        fun getBinaryClass(): KotlinJvmBinaryClass? = (this as? Found)?.kotlinJvmBinaryClass
    }
}
