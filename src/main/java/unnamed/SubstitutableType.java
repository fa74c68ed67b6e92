/*
 * Declares a type that can be substituted through a TypeSubstitutor, giving a nullable result, or
 * made not-null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableType extends TypeBase {

     @Nullable
    SubstitutableType substitute(@NotNull TypeSubstitutor substitutor);

     @NotNull
    SubstitutableType makeNotNull();
}
