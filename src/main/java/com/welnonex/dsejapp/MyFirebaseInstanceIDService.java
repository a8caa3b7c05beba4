/*
 * Messaging service subclass whose onTokenRefresh reads the current registration token from
 * FirebaseInstanceId and writes it to the error log; the token is neither stored nor sent
 * anywhere.
 */
package com.welnonex.dsejapp;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseIIDService";

    public void onTokenRefresh() {
        //Get hold of the registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        //Log the token
        Log.e(TAG, "Refreshed token: " + refreshedToken);

    }
}
