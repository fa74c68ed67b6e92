/*
 * Wraps a Java annotation as an annotation argument whose value is an AnnotationHolder around it.
 */
package unnamed

import java.lang.annotation.Annotation

class ReflectJavaAnnotation(
    rr: Name?,
    private val newLambdaWithReceiver: Annotation
) : ConstantValue2(rr, null),
    AnnotationArgument {
    override fun createArgumentValue(): TypeWithArguments {
        return AnnotationHolder(newLambdaWithReceiver)
    }
}
