/*
 * Supplies the app's storage objects: each DAO gets its own private preferences file and the
 * matching qualified Gson, while plain settings come from the default preferences. Every method is
 * application-scoped, so each object is made once per component.
 */
package com.elradex.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.google.gson.Gson;
import com.elradex.database.CoilsDao;
import com.elradex.database.CoilsDaoImpl;
import com.elradex.database.FlavorsDao;
import com.elradex.database.FlavorsDaoImpl;
import com.elradex.database.LiquidsDao;
import com.elradex.database.LiquidsDaoImpl;

import dagger.Provides;

@dagger.Module(includes = { ContextModule.class, GsonModule.class })
public class DatabaseModule {


    @ApplicationScope
    @Provides
    public CoilsDao coilsDAO(Context context, @CoilComponent Gson gson) {
        // The file name fixes where coil data lives; changing it would leave previously saved
        // coils unread.
        SharedPreferences sharedPreferences = context.getSharedPreferences("coils2", Context.MODE_PRIVATE);
        return new CoilsDaoImpl(gson, sharedPreferences);
    }

    @Provides
    @ApplicationScope
    public LiquidsDao liquidsDAO(Context context, @LiquidComponent Gson gson) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("liquids", Context.MODE_PRIVATE);
        return new LiquidsDaoImpl(gson, sharedPreferences);
    }

    @Provides
    @ApplicationScope
    public FlavorsDao flavorsDao(Context context, @FlavorComponent Gson gson) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("flavors", Context.MODE_PRIVATE);
        return new FlavorsDaoImpl(gson, sharedPreferences);
    }

    @Provides
    @ApplicationScope
    public SharedPreferences sharedPreferences(Context context) {
        // This is separate from the three DAO files, so DAO data and app settings are kept in
        // different preference stores.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
