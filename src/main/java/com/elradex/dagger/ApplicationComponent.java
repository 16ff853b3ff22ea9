/*
 * Declares the application-scoped objects the dependency graph exposes (the three DAOs, the
 * default shared preferences and analytics), built from the database and Firebase modules.
 */
package com.elradex.dagger;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elradex.database.CoilsDao;
import com.elradex.database.FlavorsDao;
import com.elradex.database.LiquidsDao;

import dagger.Component;

@ApplicationScope
@Component(modules = { DatabaseModule.class, FirebaseModule.class })
public interface ApplicationComponent
{

    CoilsDao getCoilsDAO();

    LiquidsDao getLiquidsDao();

    FlavorsDao getFlavorsDao();

    SharedPreferences getSharedPreferences();

    FirebaseAnalytics getFirebaseAnalytics();

}
