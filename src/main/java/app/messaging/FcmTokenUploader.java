/*
 * Fetches this device's Firebase Cloud Messaging token asynchronously and passes it to the
 * application's user data manager, along with the signed-in user's firebase id when there is one.
 * refreshToken and fetchToken start the request, and the completion callback hands a successful
 * result to saveToken.
 */
package app.messaging;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import letest.ncertbooks.McqApplication;

public class FcmTokenUploader {

    public static void refreshToken() {
        fetchToken();
    }

    public static void fetchToken() {


        // getToken completes later, so this returns before anything is saved; a failed task is
        // dropped without retry.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onTokenTaskComplete(task));
    }

    private static void onTokenTaskComplete(Task task) {
        if (task.isSuccessful() ) {
            saveToken((String) task.getResult());
        }

    }

    public static void saveToken(String refreshedToken) {


        // A null or empty token saves nothing.
        if(TextUtils.isEmpty(refreshedToken)){
            return;
        }

        // Stays null when nobody is signed in or the id is empty, so the token is saved without a
        // user id.
        String firebaseId = null;
        if (McqApplication.getInstance().getCurrentUser() != null && !TextUtils.isEmpty(McqApplication.getInstance().getCurrentUser().getUserFirebaseId())) {
            firebaseId = McqApplication.getInstance().getCurrentUser().getUserFirebaseId();
        }

        McqApplication.getInstance().getUserDataManager().saveFCMData(refreshedToken, "1",firebaseId);

    }

    // Sends only the user's firebase id, without a token, when a user is signed in
    public static void updateUserToken(){


        if (McqApplication.getInstance().getCurrentUser() != null && !TextUtils.isEmpty(McqApplication.getInstance().getCurrentUser().getUserFirebaseId())) {
            String firebaseId = McqApplication.getInstance().getCurrentUser().getUserFirebaseId();
            McqApplication.getInstance().getUserDataManager().saveFCMData(null, null,firebaseId);
        }
    }
}
