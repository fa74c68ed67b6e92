/*
 * Holds a module descriptor and a DescriptorResolverCache built for one ClassLoader, and reads
 * builtIns through the module on each access. The constructor is private, so instances come only
 * from createFromClassLoader. That method creates a resolver over the loader and pairs its module
 * with a new cache.
 */
package unnamed

class ResolverComponents private constructor(
    val module: ModuleDescriptor,
    val components: DescriptorResolverCache
) {
    val builtIns: KotlinBuiltIns get() = module.builtIns

    companion object Factory {
        fun createFromClassLoader(classLoader: ClassLoader): ResolverComponents {
            val locator = ClassLoaderLocator(classLoader)
            // Two locators are passed: one over the given loader and one over the loader of
            // kotlin.Unit, the standard library's loader. The module's description names the given
            // loader.
            val result = ResolverFactory.createResolver(locator,
                                                        ClassLoaderLocator(Unit::class.java.classLoader),
                                                        ClassLoaderSource(classLoader),
                                                        "runtime module for $classLoader",
                                                        DefaultConfig,
                                                        JavaElementSourceFactory)
            val module = result.components.module
            val resolver = result.resolver
            // The cache gets the same locator instance as the resolver, so both find classes
            // through the same loader.
            val cache = DescriptorResolverCache(resolver, locator)
            return ResolverComponents(module, cache)
        }
    }
}
