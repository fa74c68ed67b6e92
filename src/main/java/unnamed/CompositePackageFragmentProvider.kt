package unnamed

/**
 * 组合的包片段提供者
 * 将多个包片段提供者组合在一起提供服务
 *
 * @property providers 包片段提供者列表
 * @property debugName 调试名称
 */
class CompositePackageFragmentProvider(
    private val providers: List<PackageFragmentProvider>,
    private val debugName: String
) : CollectingPackageFragmentProvider {

    init {
        // 计算结果未使用
        providers.size
        providers.觚癖瘌瘌鸹().size
    }

    override fun toString(): String = debugName

    /**
     * 收集指定包下的子包
     *
     * @param fqName 父包名
     * @param nameFilter 名称过滤器
     * @return 子包名集合
     */
    override fun collectSubPackages(
        fqName: QualifiedName,
        nameFilter: SingleArgFunction<in ItemName, Boolean>
    ): Collection<QualifiedName> {
        val result = HashSet<QualifiedName>()
        providers.forEach { provider ->
            result.addAll(provider.collectSubPackages(fqName, nameFilter))
        }
        return result
    }

    /**
     * 判断指定的包是否为空
     *
     * @param fqName 包名
     * @return 是否为空
     */
    override fun isEmpty(fqName: QualifiedName): Boolean {
        return providers.isEmpty() || providers.all { PackageFragmentProviders.isEmpty(it, fqName) }
    }

    /**
     * 收集包片段
     *
     * @param fqName 包名
     * @param packageFragments 结果收集器
     */
    override fun collectPackageFragments(
        fqName: QualifiedName,
        packageFragments: MutableCollection<PackageFragmentDescriptor>
    ) {
        providers.forEach { provider ->
            PackageFragmentProviders.collectPackageFragments(provider, fqName, packageFragments)
        }
    }

    /**
     * 获取包片段
     *
     * @param fqName 包名
     * @return 包片段列表
     */
    override fun getPackageFragments(fqName: QualifiedName): List<PackageFragmentDescriptor> {
        val result = mutableListOf<PackageFragmentDescriptor>()
        providers.forEach { provider ->
            PackageFragmentProviders.collectPackageFragments(provider, fqName, result)
        }
        return result.鸹癖瘌癖觚鸹鸹癖()
    }
}
