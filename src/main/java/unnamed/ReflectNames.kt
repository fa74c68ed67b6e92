/*
 * Gives this package's copied kotlin-reflect code its own names for that library's name,
 * descriptor, metadata, scope, storage and type classes. A typealias makes no new type: a value
 * typed with an alias is a value of the real class, and is-checks and casts see the real class.
 * Two aliases of one class are fully interchangeable. Changing what an alias points to changes
 * every use at once.
 */
package unnamed

/*
 * The names under which the copies of kotlin-reflect's internals in this package refer to kotlin-reflect's own
 * classes (served: org.jetbrains.kotlin:kotlin-reflect). Each name points at the real class.
 */
typealias Name = kotlin.reflect.jvm.internal.impl.name.Name
typealias ClassId = kotlin.reflect.jvm.internal.impl.name.ClassId
/**
 * ClassId2 names FqName, the same class QualifiedName names, not ClassId. It therefore holds a
 * plain dotted name and mixes freely with QualifiedName values.
 */
typealias ClassId2 = kotlin.reflect.jvm.internal.impl.name.FqName
typealias QualifiedName = kotlin.reflect.jvm.internal.impl.name.FqName
typealias StandardNames = kotlin.reflect.jvm.internal.impl.builtins.StandardNames
typealias KotlinBuiltIns = kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
typealias ClassDescriptor3 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
/**
 * kf4 and ClassDescriptor3 are one class, so a value of either passes where the other is expected.
 */
typealias kf4 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
typealias ClassifierDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
typealias DeclarationDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
/**
 * DeclarationDescriptor2 is DeclarationDescriptor itself under a second name.
 */
typealias DeclarationDescriptor2 = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
typealias FunctionDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
/**
 * ItemChange names SimpleFunctionDescriptor, a FunctionDescriptor subtype. An ItemChange therefore
 * passes wherever a FunctionDescriptor is taken, but not the reverse.
 */
typealias ItemChange = kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
typealias ModuleDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
typealias PackageFragmentDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
typealias PackageFragmentProvider = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
typealias AnnotationDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
/**
 * TypeHolder names AnnotationDescriptor, the same class as the alias above.
 */
typealias TypeHolder = kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
typealias LookupLocation = kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
typealias JavaAnnotation = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
typealias JavaElement = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
typealias JavaMember = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
typealias JavaSourceElement = kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement
typealias NameResolver = kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
typealias TypeTable2 = kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
typealias VersionRequirementTable = kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
typealias DescriptorKindFilter = kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
/**
 * The alias keeps the type parameter, so ConstantValue<String> here is the library's
 * ConstantValue<String>.
 */
typealias ConstantValue<T> = kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<T>
typealias ClassData = kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
typealias ClassDataFinder = kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
typealias ContainerSource = kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource
typealias StorageManager = kotlin.reflect.jvm.internal.impl.storage.StorageManager
typealias KotlinType = kotlin.reflect.jvm.internal.impl.types.KotlinType
/**
 * ly4 and KotlinType are one class.
 */
typealias ly4 = kotlin.reflect.jvm.internal.impl.types.KotlinType
typealias TypeConstructor = kotlin.reflect.jvm.internal.impl.types.TypeConstructor
typealias TypeProjection = kotlin.reflect.jvm.internal.impl.types.TypeProjection
typealias KotlinTypeRefiner = kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
typealias SimpleTypeMarker = kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
typealias ErrorUtils = kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
