/*
 * Wraps Java members as source elements that report no containing file, and hands them out through
 * a singleton factory.
 */
package unnamed

object JavaElementSourceFactory : ElementSourceFactory {
    override fun createSourceElement(javaElement: JavaElement): JavaSourceElement {
        // The cast throws ClassCastException for any element that is not a JavaMember.
        return SimpleJavaSourceElement(javaElement as JavaMember)
    }

    class SimpleJavaSourceElement(override val javaElement: JavaMember) : JavaSourceElement {
        override val containingFile: SourceFile
            get() = SourceFile.NO_SOURCE_FILE

        override fun toString(): String {
            return SimpleJavaSourceElement::class.java.getName() + ": " + this.javaElement
        }
    }
}
