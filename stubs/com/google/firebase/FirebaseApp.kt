// Stand-in for Firebase's FirebaseApp (the library is not served): holds the application Context
// that the local database, storage, sign-in and config stand-ins keep their files in. The
// application calls initializeApp(this) first thing in onCreate.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var app: FirebaseApp? = null

        /** A new Context (a new process, or a new Robolectric test) replaces the old one. */
        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp {
            val appContext = context.applicationContext ?: context
            app?.let { if (it.applicationContext === appContext) return it }
            return FirebaseApp(appContext).also { app = it }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = app ?: throw IllegalStateException(
            "FirebaseApp is not initialized: call FirebaseApp.initializeApp(context) in Application.onCreate")
    }
}
