package unnamed

val DescribedType.isClassDescriptor get() = this.declarationDescriptor is ClassDescriptor
