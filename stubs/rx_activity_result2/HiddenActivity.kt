// Stand-in for RxActivityResult 2's helper screen (the library is not served): an activity without
// a view that starts the wrapped intent for result and hands the result back.
package rx_activity_result2

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class HiddenActivity : Activity() {

    private val request get() = intent.getIntExtra(EXTRA_REQUEST, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the wrapped screen is already running.
        if (savedInstanceState != null) return
        val target: Intent? = intent.getParcelableExtra(EXTRA_INTENT)
        try {
            startActivityForResult(target ?: throw IllegalArgumentException("no intent to start"), REQUEST_CODE)
        } catch (e: Exception) {
            RxActivityResult.fail(request, e)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
        RxActivityResult.deliver(request, resultCode, data)
    }

    companion object {
        internal const val EXTRA_INTENT = "rx_activity_result2.intent"
        internal const val EXTRA_REQUEST = "rx_activity_result2.request"
        private const val REQUEST_CODE = 1
    }
}
