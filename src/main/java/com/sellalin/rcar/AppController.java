package com.sellalin.rcar;

import android.app.Application;

import com.sellalin.rcar.ehtiyati.EhtiyatiModulesKt;
import com.sellalin.rcar.network.ApiInterface;
import com.sellalin.rcar.util.SecurePref;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application class named in the manifest: opens the session preferences and starts Koin for the
 * ehtiyati part before any screen or service runs.
 */
public class AppController extends Application {

    private static ApiInterface apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Not "RCAR": SplashActivity clears that file on every launch.
        SecurePref.instantiate(this, "rcar_session");
        EhtiyatiModulesKt.startEhtiyati(this);
    }

    /**
     * One ApiInterface, built on first use. The Gson converter also turns a JSON string or number
     * body into the String that getNumSequence expects.
     */
    public static ApiInterface getAPIService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("rcar.api.url", "https://www.pension-portal.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return apiService;
    }
}
