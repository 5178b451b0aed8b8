package com.sellalin.rcar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);

        openApp();

        // The "RCAR" preferences are wiped on every launch. This runs right after the delayed
        // navigation is scheduled, long before it fires.
        SharedPreferences preferences = getSharedPreferences("RCAR", MODE_PRIVATE);
        preferences.edit().clear().apply();


    }

    private void openApp(){
        Intent finalIntent = new Intent(SplashActivity.this, LandingPageActivity.class);

        // The landing page opens 4000 ms after onCreate. The Handler uses the main looper and is
        // cancelled in onDestroy if the splash screen is left early.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(finalIntent);
                finish();
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
