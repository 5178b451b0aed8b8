/*
 * Runs an external identity sign-in. The button asks the server for an authentication URL and
 * opens it in WebActivity for a result. On RESULT_OK the screen shows the user as connected and
 * fetches user data, which it displays as raw JSON. On any other result it shows the message from
 * WebActivity's "ErrorMessage" extra.
 */
package com.sellalin.rcar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.sellalin.rcar.network.ApiCalls;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthActivity extends BaseActivity {

    TextView mStatusTextView;
    TextView mDataTextView;

    String serverURL = System.getProperty("rcar.eid.url", "https://eidmaroc.ma:9090");

    String mISID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
        super.onCreate(savedInstanceState);

        mStatusTextView = findViewById(R.id.status);
        mDataTextView = findViewById(R.id.data);

        Button authButton = findViewById(R.id.authButton);

        authButton.setOnClickListener(view -> initAuthent());

    }

    private void initAuthent(){
        // Clearing the old data first keeps the previous attempt's JSON from showing beside the
        // new status.
        mDataTextView.setText("");
        mStatusTextView.setText("Authentification en cours");

        ApiCalls.loadPageAsResponseBody(System.getProperty("rcar.initauth.url", "https://www.pension-portal.example/apimobile/initAuth/dgsn"), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful response with a body opens WebActivity; any other response
                // leaves the status text unchanged.
                if(response.isSuccessful() && response.body() != null){

                    String url = null;
                    try {
                        // The body is read as plain text and used as the URL; if reading throws,
                        // the failure is shown and WebActivity is not opened.
                        url = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        mStatusTextView.setText("L'authentification a échoué :\n" + e.getMessage());
                        return;
                    }
                    Log.e("AuthActivity", "auth url received");
                    Intent stepsIntent = new Intent(getApplicationContext(), WebActivity.class);
                    stepsIntent.putExtra("URL", url);
                    stepsIntent.putExtra("Refresh", true);
                    // Request code 0 is not checked in onActivityResult, because this is the only
                    // activity launched for a result here.
                    startActivityForResult(stepsIntent, 0);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("AuthActivity", "auth failure");
                mStatusTextView.setText("L'authentification a échoué :\n" + t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){
            // WebActivity hands back the session id of the sign-in, which keys the user data.
            mISID = data.getStringExtra("ISID");
            mStatusTextView.setText("Connecté");
            getData();
        }
        else if(data != null){
            String msg  = data.getStringExtra("ErrorMessage");
            mStatusTextView.setText("L'authentification a échoué :\n" + msg);
        }
    }

    private void getData(){
        // Failures and empty bodies are only logged, so the data view stays blank in those cases.
        ApiCalls.loadPageAsJson(serverURL + "/userdata?isid="+ mISID, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful() && response.body() != null){
                    Log.e("AuthActivity", "getData api response received");
                    // The JSON object is shown with toString, as compact unformatted text.
                    mDataTextView.setText(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("AuthActivity", "getData failure");
            }
        });
    }
}
