// Stand-in for WorkManager's alpha WorkManager: runs each enqueued request's worker on the main
// looper once its delay has passed, and cancels pending requests by tag. Work does not outlive the
// process. The application starts it with its context and a configuration.
package androidx.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class WorkManager private constructor(private val context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = HashMap<OneTimeWorkRequest, Runnable>()

    fun enqueue(request: OneTimeWorkRequest) {
        val run = Runnable {
            pending.remove(request)
            val worker = request.workerClass.newInstance()
            worker.applicationContext = context
            worker.inputData = request.inputData
            worker.tags = request.tags
            // RETRY is only logged here; WorkManager would run the work again after a backoff.
            val result = worker.doWork()
            Log.d("WorkManager", "${request.workerClass.simpleName}: $result")
        }
        pending[request] = run
        handler.postDelayed(run, Math.max(0, request.initialDelayMillis))
    }

    fun cancelAllWorkByTag(tag: String) {
        pending.keys.filter { tag in it.tags }.forEach { handler.removeCallbacks(pending.remove(it)!!) }
    }

    companion object {
        private var instance: WorkManager? = null

        @JvmStatic
        fun initialize(context: Context, configuration: Configuration) {
            // The configuration is not read.
            instance = WorkManager(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): WorkManager? = instance
    }
}
