// ContractsDsl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.SinceKotlin
import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

/**
 * 合约DSL中使用的标记接口
 */
@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public interface ContractsMarker
