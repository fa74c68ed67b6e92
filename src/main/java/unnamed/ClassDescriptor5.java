package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface ClassDescriptor5 extends DeclarationDescriptor, JavaElement {

	@NotNull
	Collection<ClassDescriptor5> getSupertypes();

	@NotNull
	ClassId2 getSourceElement();

	/**
	 * Returns the descriptors whose names pass the given filter.
	 */
	@NotNull
	Collection<ClassDescriptor2> getContributedDescriptors(@NotNull Function1<? super Name, Boolean> nameFilter);

}
