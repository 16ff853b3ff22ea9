// Stand-in for RxActivityResult 2 (the library is not served): starts an intent for result from a
// hidden helper activity and emits the result as an RxJava 2 Observable.
package rx_activity_result2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object RxActivityResult {
    private var application: Application? = null
    /** The live instance of each activity class, so a result reaches an activity re-created meanwhile. */
    private val current = HashMap<Class<*>, Activity>()
    private val pending = HashMap<Int, Pair<Activity, ObservableEmitter<*>>>()
    private var nextRequest = 1

    @JvmStatic
    fun register(application: Application) {
        if (this.application != null) return
        this.application = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { current[activity.javaClass] = activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) { current[activity.javaClass] = activity }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { if (current[activity.javaClass] === activity) current.remove(activity.javaClass) }
        })
    }

    /**
     * Unlike the library, only activities are accepted; there is no on(Fragment) overload.
     */
    @JvmStatic
    fun <T : Activity> on(activity: T): Builder<T> = Builder(activity)

    class Builder<T : Activity> internal constructor(private val activity: T) {
        /** On subscription starts [intent]; emits one Result when the started screen finishes. */
        fun startIntent(intent: Intent): Observable<Result<T>> = Observable.create { emitter ->
            val request = synchronized(pending) { nextRequest++.also { pending[it] = activity to emitter } }
            activity.startActivity(Intent(activity, HiddenActivity::class.java)
                    .putExtra(HiddenActivity.EXTRA_INTENT, intent)
                    .putExtra(HiddenActivity.EXTRA_REQUEST, request))
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun deliver(request: Int, resultCode: Int, data: Intent?) {
        val (activity, emitter) = synchronized(pending) { pending.remove(request) } ?: return
        val gone = activity.isFinishing || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed)
        val target = if (gone) current[activity.javaClass] ?: activity else activity
        (emitter as ObservableEmitter<Result<Activity>>).apply {
            onNext(Result(target, resultCode, data))
            onComplete()
        }
    }

    internal fun fail(request: Int, error: Throwable) {
        synchronized(pending) { pending.remove(request) }?.second?.onError(error)
    }
}

class Result<T>(private val targetUI: T, private val resultCode: Int, private val data: Intent?) {
    fun targetUI(): T = targetUI
    fun resultCode(): Int = resultCode
    fun data(): Intent? = data
}
