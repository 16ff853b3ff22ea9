package com.elradex;

import com.elradex.services.NotificationFirebaseMessagingService;

/**
 * Stateless, so the single INSTANCE serves every call.
 */
final class TokenResultListener<TResult> implements com.google.android.gms.tasks.e_2<com.google.firebase.iid.a_2> {

    public static final TokenResultListener INSTANCE = new TokenResultListener();

    TokenResultListener() {
    }

    @Override
    public final void a(com.google.android.gms.tasks.j<com.google.firebase.iid.a_2> task) {
        // On failure the error is logged and no token is saved.
        if (!task.e()) {
            h.a.a_2.a(task.a(), "getInstanceId failed");
            return;
        }

        com.google.firebase.iid.a_2 instanceIdResult = task.b();
        if (instanceIdResult != null) {
            String token = instanceIdResult.a();
            // A null result or null token saves nothing.
            if (token != null) {
                NotificationFirebaseMessagingService.companion.saveToken(token);
            }
        }
    }
}
