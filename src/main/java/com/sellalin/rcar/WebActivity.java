/*
 * Hosts a login page in a WebView and takes the session from it through a JavaScript bridge.
 * onCreate enables JavaScript and exposes this activity to the page as "Android". onStart loads
 * the "URL" extra only when the "Refresh" extra is set. When the page calls login with a JSON
 * string, the session fields go into SecurePref and the activity finishes with RESULT_OK and an
 * "ISID" extra.
 */
package com.sellalin.rcar;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sellalin.rcar.util.Constants;
import com.sellalin.rcar.util.SecurePref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class WebActivity extends BaseActivity {


    private WebView     mWebView;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        setContentView(R.layout.activity_web);
        super.onCreate(savedInstanceState);

        mWebView = findViewById(R.id.wv);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "Android");

    }

    @Override
    protected void onStart() {
        super.onStart();
        intent = getIntent();
        // getIntent returns the same Intent each time, so setting "Refresh" back to false makes
        // later onStart calls, such as returning from the background, keep the page already shown.
        if (intent.getBooleanExtra("Refresh",false)){
            findViewById(R.id.spinner).setVisibility(View.VISIBLE);
            intent.putExtra("Refresh",false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // chromium, enable hardware acceleration
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                // older android version, disable hardware acceleration
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // The view is blanked before the new URL loads, so the previous page does not stay on
            // screen while the new one arrives.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.clearView();
            } else {
                mWebView.loadUrl("about:blank");
            }
            String url = intent.getStringExtra("URL");
            mWebView.loadUrl(url);
        }
    }


    /**
     * Called by page script on a WebView background thread, not the main thread. The argument must
     * be a JSON object holding every key read below; a missing key gives null from get, and the
     * chained getter then throws.
     */
    @JavascriptInterface
    public void login(String object) {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(object);
        setUserData(jsonObject.get("access_token").getAsString(),
                jsonObject.get("identifiant").getAsString(),
                jsonObject.get("name").getAsString(),
                jsonObject.get("profil").getAsString(),
                jsonObject.get("codeProduit").getAsString(),
                jsonObject.get("pieceReclame").getAsString(),
                jsonObject.get("facePrintMenuActive").getAsBoolean());

        setResult(RESULT_OK, new Intent().putExtra("ISID", jsonObject.get("isid").getAsString()));
        finish();
    }

    private void setUserData(String accessToken, String username, String nom, String profil, String produit, String pieceReclame, boolean facePrintMenuActive) {

        // A username different from the stored one wipes everything in SecurePref. This includes
        // the first login, when the empty default never matches. The same user keeps other stored
        // values, and only the keys below are overwritten.
        if(!SecurePref.getInstance().getString("username","").equals(username)){
            SecurePref.getInstance().clear();
        }

        SecurePref.getInstance().putString(Constants.TOKEN_KEY, accessToken);
        SecurePref.getInstance().putString("username",username);
        SecurePref.getInstance().putString("nom",nom);
        SecurePref.getInstance().putString("usertype",profil);
        SecurePref.getInstance().putString("produit",produit);
        SecurePref.getInstance().putString("life",pieceReclame);
        SecurePref.getInstance().putBoolean("faceprint",facePrintMenuActive);

    }
}
