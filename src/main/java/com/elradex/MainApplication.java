/*
 * Sets up process-wide services when the app process starts and routes every context it hands out
 * through one localization delegate. onCreate runs a fixed sequence: Firebase, WorkManager,
 * preferences, Timber logging, a default EventBus, ads, remote config, notification channels and
 * the Dagger and Koin containers. It ends by requesting a Firebase instance ID, whose token
 * TokenResultListener stores. attachBaseContext, getApplicationContext and onConfigurationChanged
 * all defer to the same delegate, and the analytics tracker is created lazily and shared.
 */
package com.elradex;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import com.elradex.dagger.ApplicationComponent;
import com.elradex.dagger.ContextModule;
import com.elradex.dagger.DaggerApplicationComponent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.elradex.vapetoolpro.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;

import timber.log.Timber;

public class MainApplication extends Application {

    /**
     * Built during construction, which comes before attachBaseContext, so the delegate already
     * exists for the first context wrap.
     */
    private final LocalizationApplicationDelegate localizationDelegate = new LocalizationApplicationDelegate(this);

    /**
     * Null until onCreate builds it, so getApplicationComponent returns null if called earlier.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Created on first use by getDefaultTracker and only touched under that method's lock.
     */
    private Tracker tracker;

    static {
        new Companion(null);
        // Runs once when the class loads, before any activity inflates views, so AppCompat can
        // load vector drawables from resources everywhere.
        android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    /**
     * Below API 26 this does nothing. On API 26 and up it registers five channels, all with
     * default importance.
     */
    @SuppressLint("WrongConstant")
    private final void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel steeping = new NotificationChannel(getString(R.string.steeping_liquid_channel_id), getString(R.string.steeping_liquid), NotificationManager.IMPORTANCE_DEFAULT);
            // Only the steeping channel gets a description; the other four show just their names.
            steeping.setDescription(getString(R.string.channel_description));
            // cloud notifications
            NotificationChannel comments = new NotificationChannel(getString(R.string.cloud_comment_notification_channel_id), getString(R.string.cloud_comments_notification), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel likes = new NotificationChannel(getString(R.string.cloud_like_notification_channel_id), getString(R.string.cloud_likes_notification), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel generalCloudNotification = new NotificationChannel(getString(R.string.general_channel_id), getString(R.string.general_notification), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel appUpdate = new NotificationChannel(getString(R.string.app_update_channel_id), getString(R.string.app_update_notification), NotificationManager.IMPORTANCE_DEFAULT);
            // Register the channel with the system; you can't change the importance or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(steeping);
            notificationManager.createNotificationChannel(comments);
            notificationManager.createNotificationChannel(likes);
            notificationManager.createNotificationChannel(generalCloudNotification);
            notificationManager.createNotificationChannel(appUpdate);
        }
    }

    /**
     * Defaults from XML are installed before the fetch, so reads return them until fetched values
     * are activated. The fetch runs asynchronously and its result is not awaited here. The minimum
     * fetch interval of 3600 seconds is one hour.
     */
    private final void setupRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = com.elradex.utils.FirebaseUtil.INSTANCE.getRemoteConfig();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.setMinimumFetchIntervalInSeconds(3600L);

        remoteConfig.setConfigSettings(configSettings.build());
        remoteConfig.fetch();
    }

    /**
     * The cast throws ClassCastException if the application context is not a MainApplication.
     */
    public static MainApplication get(Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * Synchronized so that concurrent first calls create a single Tracker; every later call
     * returns the cached one.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return tracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before the framework attaches it, so resources resolve
        // through the delegate from the start.
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
    }

    @Override
    public Context getApplicationContext() {
        Context context = localizationDelegate.getApplicationContext(super.getApplicationContext());
        return context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called after the superclass handles the change, so the delegate can reapply its locale
        // over the new system configuration.
        localizationDelegate.onConfigurationChanged(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialized first because the remote config setup and the instance-ID
        // request below depend on it.
        FirebaseApp.initializeApp(this);
        // WorkManager is initialized by hand with a default configuration; calling initialize a
        // second time in the same process throws IllegalStateException.
        androidx.work.WorkManager.initialize(this, new androidx.work.Configuration.Builder().build());
        com.chibatching.kotpref.Kotpref.INSTANCE.init(this);
        // From here on, Timber entries above info level are also reported to Crashlytics.
        Timber.plant(new CrashlyticsTree());
        // installDefaultEventBus throws EventBusException when a default bus already exists; that
        // case is ignored and the existing bus stays in use.
        try {
            EventBusBuilder builder = EventBus.builder();
            // With this set to false, an exception thrown inside a subscriber is not rethrown to
            // the code that posted the event.
            builder.throwSubscriberException(false);
            builder.installDefaultEventBus();
        } catch (EventBusException e) {
            // Ignored
        }

        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        // Passing false writes the XML defaults only if they have not been applied before, so
        // user-changed values survive later launches.
        android.support.v7.preference.PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        setupRemoteConfig();
        createNotificationChannels();

        // From this line on, getApplicationComponent no longer returns null; the Koin modules
        // start right after it.
        applicationComponent = DaggerApplicationComponent.builder().contextModule(new ContextModule(this)).build();
        org.koin.android.ext.android.KoinAndroid.startKoin(this, this, com.elradex.di.AppModulesKt.getAppModules());

        rx_activity_result2.RxActivityResult.register(this);
        // Asynchronous: the listener runs when the request completes, after onCreate has returned.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(TokenResultListener.INSTANCE);
    }

    /**
     * Timber tree that turns each kept entry into a Crashlytics non-fatal report, with custom keys
     * describing the entry.
     */
    public static final class CrashlyticsTree extends Timber.Tree {

        private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
        private static final String CRASHLYTICS_KEY_TAG = "tag";
        private static final String CRASHLYTICS_KEY_MESSAGE = "message";

        static {
            new Companion(null);
        }

        // Verbose, debug and info messages are not reported
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if ((priority == android.util.Log.VERBOSE) ||
                    (priority == android.util.Log.DEBUG) ||
                    (priority == android.util.Log.INFO)) {
                return;
            }
            // The keys are overwritten on every call, so they always describe the most recent kept
            // entry.
            com.crashlytics.android.Crashlytics.setInt(CRASHLYTICS_KEY_PRIORITY, priority);
            com.crashlytics.android.Crashlytics.setString(CRASHLYTICS_KEY_TAG, tag);
            com.crashlytics.android.Crashlytics.setString(CRASHLYTICS_KEY_MESSAGE, message);

            // Without a throwable, a new Exception carrying the message is logged, so its stack
            // trace starts inside this tree, not at the caller.
            if (t == null) {
                com.crashlytics.android.Crashlytics.logException(new Exception(message));
            } else {
                com.crashlytics.android.Crashlytics.logException(t);
            }
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
