/*
 * Contract for any object that supplies a non-null Annotations value on request.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Annotated2  {

  @NotNull
  Annotations getAnnotations();
}
