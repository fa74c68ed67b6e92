/*
 * Describes a container deserialized from a JVM binary class and exposes it as a ContainerSource.
 * It reports no source file. Its presentable string quotes the class's package name, and its
 * toString joins this type's simple name with the binary class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability

class KotlinJvmBinarySource(
        val binaryClass: BinaryClass,
        private val incompatibleMetadata: VersionInfo<JvmMetadataVersion>?,
        private val isPreRelease: Boolean,
        private val abiStability: DeserializedContainerAbiStability
) :
        ContainerSource {
    override val source: SourceFile
        get() = SourceFile.NO_SOURCE_FILE

    override val presentableString: String
        get() = "Class '" + binaryClass.classId.packageFqName.asString() + "'"

    override fun toString(): String {
        return KotlinJvmBinarySource::class.java.simpleName + ": " + binaryClass
    }
}
