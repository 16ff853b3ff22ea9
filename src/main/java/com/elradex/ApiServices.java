/*
 * Builds and caches one LiquidApi client for the whole process, tied to a Google account
 * credential whose account name comes from the VapeToolBackend shared preferences. The first
 * getLiquidApi call creates the credential and the client, and later calls return the cached
 * instance. logout drops the cached client, so the next getLiquidApi call rebuilds it and rereads
 * the stored account name.
 */
package com.elradex;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.elradex.vapetool.backend.model.liquidApi.LiquidApi;

public class ApiServices {

    /**
     * OnlineActivity uses the same key in the same VapeToolBackend preferences, so both read and
     * write one stored account name.
     */
    static final String PREF_ACCOUNT_NAME = "pref_account_name";

    private static GoogleAccountCredential credential;
    private static LiquidApi liquidService = null;
    private static SharedPreferences settings;

    public static LiquidApi getLiquidApi(Context context) {
        // The credential is set up only when no client is cached, so an account name stored after
        // the first build takes effect only after logout clears the cache.
        if (liquidService == null) {
            setUpCredential(context);
            LiquidApi.Builder builder = new LiquidApi.Builder(AndroidHttp.newCompatibleTransport(),
                    new AndroidJsonFactory(), credential)
                    .setRootUrl("https://backend.example/_ah/api/")
                    .setApplicationName("vape-tool-pro");
            liquidService = builder.build();
        }
        return liquidService;
    }

    public static void logout() {
        liquidService = null;
    }

    private static void setUpCredential(Context context) {
        settings = context.getSharedPreferences("VapeToolBackend", Context.MODE_PRIVATE);
        credential = GoogleAccountCredential.usingAudience(context,
                "server:client_id:YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        // A missing entry yields null. That value is written back to preferences and set on the
        // credential, which leaves no account selected.
        setSelectedAccountName(settings.getString(PREF_ACCOUNT_NAME, null));
    }

    private static void setSelectedAccountName(String accountName) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_ACCOUNT_NAME, accountName);
        editor.apply();
        credential.setSelectedAccountName(accountName);
    }

}
