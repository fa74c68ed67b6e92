/*
 * Describes an annotated, visitable class declaration that reports whether it is inner and lists
 * its nested class references.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ClassDescriptor4 extends ClassifierDescriptor, Annotated3, Declaration, Visitable<ClassDescriptor4> {
    boolean isInner();

    @NotNull
    List<NestedClassRef> getNestedClasses();
}
