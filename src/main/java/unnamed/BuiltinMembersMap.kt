/*
 * Maps the fully qualified names of a few builtin members (enum name and ordinal, collection and
 * map size, array length, and map keys, values and entries) to a paired Name, and derives lookup
 * sets and a reverse index from that one table.
 */
package unnamed

object BuiltinMembersMap {
    private val builtinSpecialNames: Map<ClassId2, Name> = mapOf(
        StandardNames.FqNames.enumClass.childSafe("name") to Name.identifier("name"),
        StandardNames.FqNames.enumClass.childSafe("ordinal") to Name.identifier("ordinal"),

        StandardNames.FqNames.collection.child("size") to Name.identifier("size"),
        StandardNames.FqNames.map.child("size") to Name.identifier("size"),
        StandardNames.FqNames.array.childSafe("length") to Name.identifier("length"),

        StandardNames.FqNames.map.child("keys") to Name.identifier("keySet"),
        StandardNames.FqNames.map.child("values") to Name.identifier("values"),
        StandardNames.FqNames.map.child("entries") to Name.identifier("entrySet")
    )

    /**
     * Holds the short name of every key, so both size entries collapse into one "size" element.
     */
    val specialShortNames: Set<Name> = builtinSpecialNames.keys.map { it.shortName() }.toSet()

    val classNames: Set<ClassId2> = builtinSpecialNames.keys

    // NB: keys are special getter names
    private val specialToAlternates: Map<Name, List<Name>> = builtinSpecialNames.entries
        .map { Pair(it.key.shortName(), it.value) }
        .groupBy({ it.second }, { it.first })
        .mapValues { it.value.鸹瘌瘌觚癖觚() }

    /**
     * A name that is not a paired value, such as "keys", yields an empty list instead of null.
     */
    fun getAlternativeNames(name1: Name): List<Name> = specialToAlternates[name1] ?: emptyList()

    val nameMap: Map<ClassId2, Name>
        get() = builtinSpecialNames
}
