/*
 * Shows a web page or PDF, passed in the "url" extra, inside a WebView with zoom, DOM storage and
 * file access, under a toolbar whose up arrow closes the screen. As in WebActivity, the page can
 * call login through the "Android" bridge. The session fields then go into SecurePref and the
 * screen finishes with RESULT_OK, here without result data. Page console output goes to the log.
 */
package com.sellalin.rcar;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sellalin.rcar.util.Constants;
import com.sellalin.rcar.util.SecurePref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class WebViewActivity extends BaseActivity {

    private WebView wv;
    private TextView emptyView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        emptyView = findViewById(R.id.empty_textview);
        wv = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);

        // JavaScript must be on for the page to reach the "Android" bridge that exposes login.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.addJavascriptInterface(this, "Android");

        wv.getSettings().setBuiltInZoomControls(true);
        wv.setVerticalScrollBarEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setAllowFileAccess(true);
        wv.getSettings().setDomStorageEnabled(true);

        //pour récupérer le URL envoyé par l'activity appelante
        String url = getIntent().getStringExtra("url");

        //si le lien se termine par .pdf on l'affiche en utilisant les services Google
        if (url.endsWith(".pdf")){
            // The extra must be present, since a null url fails at endsWith. For example, a link
            // ending in "/guide.pdf" becomes the viewer prefix followed by that link, so the
            // WebView opens the viewer page with the file's link in its query.
            String googleDocs = "http://docs.google.com/gview?embedded=true&url=";
            url =  googleDocs + url;
        }
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Every console message, whatever its level, is logged at error level; returning
                // true marks it as handled by this client.
                Log.e("WebViewActivity", "consoleMessage :" + cm.message());
                return true;
            }
        });
        wv.loadUrl(url);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate closes the screen; other items go to the
            // superclass.
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }




    /**
     * Same contract as WebActivity.login: it is invoked from page script off the main thread, with
     * a JSON object that must carry every key read here. Unlike WebActivity, it returns no "ISID"
     * to the caller.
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

        setResult(RESULT_OK);
        finish();
    }

    private void setUserData(String accessToken, String username, String nom, String profil, String produit, String pieceReclame, boolean facePrintMenuActive) {

        // Clears all of SecurePref when the incoming username differs from the stored one, and the
        // empty default means the first login also clears. It then writes the session keys;
        // "usertype" is what SuiviReclamActivity reads to set its affiliate flag.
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
