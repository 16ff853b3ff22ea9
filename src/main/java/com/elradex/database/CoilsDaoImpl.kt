package com.elradex.database

import android.content.SharedPreferences

import com.google.gson.Gson
import com.elradex.models.Coil

/**
 * All storage behaviour comes from ObjectsDaoImpl. Coils add no extra queries.
 */
class CoilsDaoImpl(gson: Gson, sharedPreferences: SharedPreferences) : ObjectsDaoImpl<Coil>(Coil::class.java, gson, sharedPreferences), CoilsDao
