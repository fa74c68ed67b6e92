package unnamed;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

/** A value of a type parameter that is null exactly when its type argument allows it
 * (Guava keeps this annotation, not public, in each of its packages; the copies here need their own). */
@Retention(RUNTIME)
@Target({FIELD, METHOD, PARAMETER})
@interface ParametricNullness {
}
