package com.elradex.database

import android.content.SharedPreferences

import com.google.gson.Gson
import com.elradex.models.Coil

/**
 * All storage behaviour comes from ObjectsDAOImpl. Coils add no extra queries.
 */
class CoilsDAOImpl(gson: Gson, sharedPreferences: SharedPreferences) : ObjectsDAOImpl<Coil>(Coil::class.java, gson, sharedPreferences), CoilsDAO
