/*
 * Static no-op defaults for the six lifecycle callbacks, each taking the observer as an explicit
 * first argument alongside the owner. Every body is empty, so calling any of them leaves both
 * arguments and all state untouched.
 */
package android.arch.lifecycle;

import android.support.annotation.NonNull;

public final class DefaultLifecycleObserver_CC {
    public static void $default$onCreate(@NonNull DefaultLifecycleObserver iface, LifecycleOwner owner) {
    }

    public static void $default$onStart(@NonNull DefaultLifecycleObserver iface, LifecycleOwner owner) {
    }

    public static void $default$onResume(@NonNull DefaultLifecycleObserver iface, LifecycleOwner owner) {
    }

    public static void $default$onPause(@NonNull DefaultLifecycleObserver iface, LifecycleOwner owner) {
    }

    public static void $default$onStop(@NonNull DefaultLifecycleObserver iface, LifecycleOwner owner) {
    }

    public static void $default$onDestroy(@NonNull DefaultLifecycleObserver iface, LifecycleOwner owner) {
    }
}
