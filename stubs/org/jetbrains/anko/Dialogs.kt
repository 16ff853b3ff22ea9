// Stand-in for Anko's selector dialog (the library is not served): a plain AlertDialog list.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Shows [items] as a list under [title]; a tap calls [onClick] with the dialog and the index. */
fun Context.selector(title: CharSequence? = null, items: List<CharSequence>, onClick: (DialogInterface, Int) -> Unit) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(items.toTypedArray()) { dialog, which -> onClick(dialog, which) }
            .show()
}
