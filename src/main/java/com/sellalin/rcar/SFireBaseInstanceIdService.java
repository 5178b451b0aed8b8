/*
 * Receives Firebase instance-ID token refresh callbacks and takes no action on them.
 */
package com.sellalin.rcar;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class SFireBaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {}
}
