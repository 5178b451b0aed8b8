/*
 * Receives Firebase Cloud Messaging events: a new token is saved and registered with the server
 * for the stored username, and messages carrying a notification payload are shown as local
 * notifications.
 */
package com.sellalin.rcar;

import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.util.NotificationsManager;
import com.sellalin.rcar.util.SecurePref;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FireBaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(final String token) {
        // The token is saved before the server call, so it is kept even if registration fails;
        // both callbacks are empty, so the outcome is ignored.
        SecurePref.getInstance().putString("fcmToken", token);
        ApiCalls.addDevice(SecurePref.getInstance().getString("username"), token, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with only a data payload produce no notification.
        if( remoteMessage.getNotification() != null ){
            NotificationsManager notificationsManager = NotificationsManager.GetInstance();
            // Creates the NotificationsManager instance with the application context when
            // GetInstance has none yet.
            if(notificationsManager == null){
                notificationsManager = NotificationsManager.Instantiate(getApplicationContext());
            }

            notificationsManager.CreateNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    "Push Notifications",
                    null);
        }


    }

    @Override
    public void onDeletedMessages() {

    }
}
