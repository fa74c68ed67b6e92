/*
 * Builds iterators and sequences from a suspending block. The block becomes a coroutine whose
 * receiver and completion are the same BuilderIterator, stored as that iterator's next step.
 * sequence wraps iterator, so every traversal starts a fresh coroutine. The deprecated alias and
 * builders forward to these same functions.
 */
@file:OptIn(ExperimentalTypeInference::class)

package unnamed

import kotlin.BuilderInference
import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.SinceKotlin
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.experimental.ExperimentalTypeInference

private const val State_NotReady = 0
private const val State_ManyNotReady = 1
private const val State_ManyReady = 2
private const val State_Ready = 3
private const val State_Done = 4
private const val State_Failed = 5

@Deprecated(
    "Use SequenceScope class instead.",
    ReplaceWith("SequenceScope<T>"),
    DeprecationLevel.ERROR
)
/**
 * ERROR level makes any use a compile error, while ReplaceWith points callers at the replacement.
 */
public typealias SequenceBuilder<T> = YieldScope<T>

@SinceKotlin("1.3")
public fun <T> iterator(@BuilderInference block: suspend YieldScope<T>.() -> Unit): Iterator<T> {
    val iterator = BuilderIterator<T>()
    // the block runs lazily as the iterator is consumed
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}

@Deprecated(
    "Use 'sequence { }' function instead.",
    ReplaceWith("sequence(builderAction)"),
    DeprecationLevel.ERROR
)
@SinceKotlin("1.3")
private fun <T> buildSequence(@BuilderInference builderAction: suspend YieldScope<T>.() -> Unit): LazySequence<T> =
    object : LazySequence<T> {
        override fun iterator(): Iterator<T> = unnamed.iterator(builderAction)
    }

@Deprecated(
    "Use 'iterator { }' function instead.",
    ReplaceWith("iterator(builderAction)"),
    DeprecationLevel.ERROR
)
@SinceKotlin("1.3")
private fun <T> buildIterator(@BuilderInference builderAction: suspend YieldScope<T>.() -> Unit): Iterator<T> =
    iterator(builderAction)

@SinceKotlin("1.3")
public fun <T> sequence(@BuilderInference block: suspend YieldScope<T>.() -> Unit): LazySequence<T> =
    object : LazySequence<T> {
        override fun iterator(): Iterator<T> = unnamed.iterator(block)
    }
