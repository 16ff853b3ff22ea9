// Stand-in for WorkManager's initializer: a content provider, declared in the manifest, that
// starts the WorkManager stand-in with the application context when the app starts.
package androidx.work.impl

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import androidx.work.WorkManager

class WorkManagerInitializer : ContentProvider() {
    override fun onCreate(): Boolean {
        WorkManager.initialize(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
