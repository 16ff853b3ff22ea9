/*
 * Dialog fragment whose shown view teardown only defers to BaseDialogFragment.
 */
package com.elradex.fragments.dialogs

class PickHashtagDialogFragment : BaseDialogFragment() {


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
