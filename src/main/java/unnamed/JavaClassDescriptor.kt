/*
 * Exposes a wrapped Java Class as an element whose type is built from that Class.
 */
package unnamed

class JavaClassDescriptor(name: ItemName?, private val klass: Class<*>) : ConstantValue2(name, null),
    TypedElement {
    override fun type(): ItemType = JavaType.create(klass)
}
