/*
 * Wraps a Kotlin metadata type table for lookup by index. Types at or after firstNullable are
 * rebuilt as nullable, so with four types and firstNullable 2, ids 2 and 3 come back nullable.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class TypeTableWrapper(typeTable: ProtoBuf.TypeTable) {
  private val types: List<ProtoBuf.Type>

  init {
    val allTypes = typeTable.typeList

    types = if (typeTable.hasFirstNullable()) {
      val firstNullable = typeTable.firstNullable
      val allTypeList = typeTable.typeList

      // Every type from firstNullable onward is marked nullable
      allTypeList.mapIndexed { index, type ->
        if (index >= firstNullable) type.toBuilder().setNullable(true).build() else type
      }
    } else {
      allTypes
    }
  }

  /**
   * An id outside the list throws IndexOutOfBoundsException.
   */
  fun getType(id: Int) = types[id]
}
