// Stand-in for Firebase Instance ID (a service the project can't have): the id and the token are
// random strings made on first use and kept in SharedPreferences.
package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstanceId private constructor() {

    val instanceId: Task<InstanceIdResult>
        @Synchronized get() {
            val prefs = FirebaseApp.getInstance().applicationContext.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE)
            if (!prefs.contains("id")) {
                prefs.edit().putString("id", UUID.randomUUID().toString()).putString("token", UUID.randomUUID().toString()).apply()
            }
            // The Task is already complete when returned; the real one completes only after a
            // token comes from the server.
            return Tasks.forResult(InstanceIdResult(prefs.getString("id", null)!!, prefs.getString("token", null)!!))
        }

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}
