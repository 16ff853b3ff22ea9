// Stand-in for WorkManager's alpha Worker (the served 2.x needs androidx beside support 28): a
// unit of work that WorkManager runs once with its context and input data.
package androidx.work

import android.content.Context

abstract class Worker {
    lateinit var applicationContext: Context
        internal set
    var inputData: Data = Data(emptyMap())
        internal set
    var tags: Set<String> = emptySet()
        internal set

    abstract fun doWork(): Result

    enum class Result { SUCCESS, FAILURE, RETRY }
}
