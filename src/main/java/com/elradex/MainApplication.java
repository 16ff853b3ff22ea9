package com.elradex;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.elradex.vapetoolpro.R;

import org.greenrobot.eventbus.EventBusException;

/**
 * Base context, application context and configuration changes all pass through
 * localizationDelegate, so all three see the same result.
 */
public final class MainApplication extends Application {

    /**
     * Built in the field initializer because attachBaseContext uses it, and that runs after
     * construction but before onCreate.
     */
    private final c.b.a.c.c_2 localizationDelegate = new c.b.a.c.c_2(this);

    static {
        new Companion(null);
        // Set in the static initializer so it is in effect before any view is inflated.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    @SuppressLint("WrongConstant")
    private final void createNotificationChannels() {
        // NotificationChannel exists only from API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel name = new NotificationChannel(getString(R.string.steeping_liquid_channel_id), getString(R.string.steeping_liquid), NotificationManager.IMPORTANCE_DEFAULT);
            name.setDescription(getString(R.string.channel_description));
            // cloud notifications
            NotificationChannel comments = new NotificationChannel(getString(R.string.cloud_comment_notification_channel_id), getString(R.string.cloud_comments_notification), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel likes = new NotificationChannel(getString(R.string.cloud_like_notification_channel_id), getString(R.string.cloud_likes_notification), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel generalCloudNotification = new NotificationChannel(getString(R.string.general_channel_id), getString(R.string.general_notification), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel appUpdate = new NotificationChannel(getString(R.string.app_update_channel_id), getString(R.string.app_update_notification), NotificationManager.IMPORTANCE_DEFAULT);
            // Register the channel with the system; you can't change the importance or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // This runs on every start. Creating a channel whose id already exists changes only
            // its name and description.
            notificationManager.createNotificationChannel(name);
            notificationManager.createNotificationChannel(comments);
            notificationManager.createNotificationChannel(likes);
            notificationManager.createNotificationChannel(generalCloudNotification);
            notificationManager.createNotificationChannel(appUpdate);
        }
    }

    private final void setupRemoteConfig() {
        com.google.firebase.remoteconfig.a_2 remoteConfig = com.elradex.utils.FirebaseUtils.INSTANCE.getRemoteConfig();
        remoteConfig.a(R.xml.remote_config_defaults);
        com.google.firebase.remoteconfig.b_2.a_2 configSettings = new com.google.firebase.remoteconfig.b_2.a_2();
        configSettings.a(3600L);

        remoteConfig.a(configSettings.a());
        remoteConfig.c();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The delegate's result becomes the base context. It must be applied here, because a base
        // context cannot be replaced once attached.
        super.attachBaseContext(localizationDelegate.a(base));
    }

    @Override
    public Context getApplicationContext() {
        // Every caller gets the delegate's result, including the MobileAds setup in onCreate.
        Context context = localizationDelegate.b(super.getApplicationContext());
        return context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass has taken the new configuration.
        localizationDelegate.c(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // CrashlyticsTree goes in first so it is in place before the remaining setup steps run.
        h.a.a_2.a(new CrashlyticsTree());
        try {
            // An EventBusException from this setup is swallowed so that start-up continues.
            org.greenrobot.eventbus.d_2 builder = org.greenrobot.eventbus.c_2.c();
            builder.a(false);
            builder.e();
        } catch (EventBusException e) {
            // Ignored
        }

        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        // With readAgain false, defaults are written only the first time, and values the user has
        // already set are kept.
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        setupRemoteConfig();
        // Channels exist before anything below can post a notification.
        createNotificationChannels();

        g.a.a.a.a.a_2.a(this, this, com.elradex.di.AppModules.getModules(), null, false, null, 28, null);

        rx_activity_result2.g_2.a(this);
        // The token arrives asynchronously, in TokenResultListener.
        FirebaseInstanceId.getInstance().b().a(TokenResultListener.INSTANCE);
    }

    /**
     * Only messages that pass the priority check are sent to Crashlytics.
     */
    public static final class CrashlyticsTree extends h.a.a_2.b_2 {

        private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
        private static final String CRASHLYTICS_KEY_TAG = "tag";
        private static final String CRASHLYTICS_KEY_MESSAGE = "message";

        static {
            new Companion(null);
        }

        // Verbose, debug and info messages are not reported
        @Override
        protected void a(int priority, String tag, String message, Throwable t) {
            // Every other priority, such as WARN, ERROR or ASSERT, falls through and is reported.
            if ((priority == android.util.Log.VERBOSE) ||
                    (priority == android.util.Log.DEBUG) ||
                    (priority == android.util.Log.INFO)) {
                return;
            }
            // These keys are overwritten on each call, so a report carries the latest message's
            // priority, tag and text.
            com.crashlytics.android.Crashlytics.setInt(CRASHLYTICS_KEY_PRIORITY, priority);
            com.crashlytics.android.Crashlytics.setString(CRASHLYTICS_KEY_TAG, tag);
            com.crashlytics.android.Crashlytics.setString(CRASHLYTICS_KEY_MESSAGE, message);

            if (t == null) {
                // Without a throwable, the message is wrapped in a new Exception so a report is
                // still logged.
                com.crashlytics.android.Crashlytics.logException(new Exception(message));
            } else {
                com.crashlytics.android.Crashlytics.logException(t);
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.z.d.g_2 marker) {
                this();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.z.d.g_2 marker) {
            this();
        }
    }
}
