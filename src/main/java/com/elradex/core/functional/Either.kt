/*
 * Callers branch with either, passing one function for each case, and isLeft and isRight tell
 * which case is held. The out variance lets Left and Right, typed with Nothing on their other
 * side, stand for any Either.
 */
package com.elradex.core.functional

/**
 * A result that is either a failure ([Left]) or a value ([Right]).
 */
sealed class Either<out L, out R> {
    class Left<out L>(val a: L) : Either<L, Nothing>()
    class Right<out R>(val b: R) : Either<Nothing, R>()

    val isLeft get() = this is Left
    val isRight get() = this is Right

    /** Hands the failure to [fnL] or the value to [fnR]. */
    fun <T> either(fnL: (L) -> T, fnR: (R) -> T): T = when (this) {
        is Left -> fnL(a)
        is Right -> fnR(b)
    }
}
