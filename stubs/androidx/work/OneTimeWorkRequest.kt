// Stand-in for WorkManager's alpha OneTimeWorkRequest: a worker class to run once after a delay.
package androidx.work

import java.util.concurrent.TimeUnit

class OneTimeWorkRequest private constructor(val workerClass: Class<out Worker>,
                                             val initialDelayMillis: Long,
                                             val inputData: Data,
                                             val tags: Set<String>) {

    class Builder(private val workerClass: Class<out Worker>) {
        private var delay = 0L
        private var inputData = Data(emptyMap())
        private val tags = HashSet<String>()

        fun setInitialDelay(duration: Long, timeUnit: TimeUnit): Builder = apply { delay = timeUnit.toMillis(duration) }

        fun setInputData(data: Data): Builder = apply { inputData = data }

        fun addTag(tag: String): Builder = apply { tags.add(tag) }

        /**
         * Unlike WorkManager's builder, this one makes no id and does not add the worker class
         * name as a tag.
         */
        fun build() = OneTimeWorkRequest(workerClass, delay, inputData, tags)
    }
}
