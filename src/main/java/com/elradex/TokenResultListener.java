/*
 * Handles the result of the Firebase instance-ID request made in MainApplication.onCreate and
 * passes the token to the messaging service's saveToken. A failed task is logged as a warning and
 * nothing is saved.
 */
package com.elradex;

import com.elradex.services.NotificationFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import timber.log.Timber;

final class TokenResultListener<TResult> implements OnCompleteListener<InstanceIdResult> {

    public static final TokenResultListener INSTANCE = new TokenResultListener();

    TokenResultListener() {
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Timber.w(task.getException(), "getInstanceId failed");
            return;
        }

        InstanceIdResult instanceIdResult = task.getResult();
        // A null result or a null token is skipped without logging.
        if (instanceIdResult != null) {
            String token = instanceIdResult.getToken();
            if (token != null) {
                NotificationFirebaseMessagingService.Companion.saveToken(token);
            }
        }
    }
}
