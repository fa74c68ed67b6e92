/*
 * Indexes a package fragment's class protos by class id and builds class data only when an id is
 * requested. The built data pairs the proto with the shared name resolver, the metadata version
 * and a value the callback returns for that id.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class PackageClassProvider(
    proto: ProtoBuf.PackageFragment,
    private val nameResolver: NameResolver,
    private val metadataVersion: BaseVersion,
    private val classSource: ResultCallback<ClassId, Visibility2>
) : ClassDataFinder {

    private val classProtos: Map<ClassId, ProtoBuf.Class>

    init {
        val classList = proto.class_List
        // Sizes the map from the class count, or 10 if the size is unknown, and never below 16, to
        // limit rehashing while filling.
        val capacity = coerceAtLeast(
            mapCapacity(
                CollectionUtilsKt.collectionSizeOrDefault(
                    classList,
                    10
                )
            ), 16
        )
        val classProtos = LinkedHashMap<ClassId, ProtoBuf.Class>(capacity)

        // If two protos resolve to the same class id, the later one wins, and the LinkedHashMap
        // keeps declaration order for classIds.
        for (c in classList) {
            val classId = NameResolverUtils.getClassId(nameResolver, c.fqName)
            classProtos[classId] = c
        }

        this.classProtos = classProtos
    }

    val classIds: Collection<ClassId>
        get() = classProtos.keys

    /**
     * Returns null for ids not in this fragment, and calls the source callback only when an id is
     * found.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        return classProtos[classId]?.let { proto ->
            ClassData(nameResolver, proto, metadataVersion, classSource.invoke(classId))
        }
    }
}
