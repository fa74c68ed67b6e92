/*
 * Declares lookups for Java classes, known class names and packages by qualified name. A Request
 * carries a class id, plus optional class-file bytes found earlier and an enclosing class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

public interface ClassFinder {
    public fun findClass(request: ClassFinder.Request): JavaClass?

    public fun findKnownClassNames(packageFqName: FqName): Set<String>?

    public fun findPackage(packageFqName: FqName): JavaPackage?

    public data class Request(val classId: ClassId, val previouslyFoundClassFileContent: ByteArray? = null, val outerClass: JavaClass? = null)
}
