package unnamed

interface TypeTransformer {
    fun transform(classId: ClassId, computedType: ComponentNode): ComponentNode

    object Identity : TypeTransformer {
        override fun transform(classId: ClassId, computedType: ComponentNode) = computedType
    }
}
