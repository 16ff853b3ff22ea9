/*
 * execute returns at once. It launches a coroutine on the main dispatcher that runs run on the IO
 * dispatcher, so onResult always gets the result on the main thread. onResult does nothing by
 * default.
 */
package com.elradex.core.interactor

import com.elradex.core.exception.Failure
import com.elradex.core.functional.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One job of the app: [run] does the work off the main thread and [execute] hands its result back
 * on the main thread.
 */
abstract class UseCase<out Type, in Params> {

    abstract suspend fun run(params: Params): Either<Failure, Type>

    fun execute(params: Params, onResult: (Either<Failure, Type>) -> Unit = {}) {
        GlobalScope.launch(Dispatchers.Main) {
            onResult(withContext(Dispatchers.IO) { run(params) })
        }
    }
}
