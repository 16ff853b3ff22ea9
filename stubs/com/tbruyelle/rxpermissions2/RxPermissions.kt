// Stand-in for RxPermissions 2 (the library is not served): asks for runtime permissions through a
// headless support fragment and emits whether all of them are granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class RxPermissions(private val fragment: Fragment) {

    /** On subscription emits true when every permission is (or gets) granted, false otherwise. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        val activity = fragment.requireActivity()
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        val manager = fragment.childFragmentManager
        val helper = manager.findFragmentByTag(TAG) as? PermissionsFragment
                ?: PermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        helper.ask(missing.toTypedArray(), emitter)
    }

    companion object {
        private const val TAG = "RxPermissions"
    }
}

/** Headless fragment that receives the answers of the permission requests it makes. */
class PermissionsFragment : Fragment() {
    /**
     * This fragment is not retained across configuration changes, unlike the real helper fragment,
     * which calls setRetainInstance(true).
     */
    private val pending = HashMap<Int, ObservableEmitter<Boolean>>()
    private var nextRequest = 1

    internal fun ask(permissions: Array<String>, emitter: ObservableEmitter<Boolean>) {
        // Request codes of support fragments must fit in 16 bits.
        val code = nextRequest
        nextRequest = nextRequest % 0xFFFF + 1
        pending[code] = emitter
        requestPermissions(permissions, code)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val emitter = pending.remove(requestCode) ?: return
        emitter.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        emitter.onComplete()
    }
}
