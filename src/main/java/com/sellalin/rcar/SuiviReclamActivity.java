/*
 * Shows the signed-in user's claims as a list. onCreate sets up the toolbar, decides from the
 * stored "usertype" whether the user is an affiliate, then calls getReclamations. That method puts
 * the list in its loading state and asks ApiCalls for the claims of the stored "username". The
 * callback then either turns the JSON array into ReclamationDto objects behind a fresh
 * ReclamationAdapter or shows the error state with a toast. The up arrow closes the screen.
 */
package com.sellalin.rcar;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.sellalin.rcar.adapter.ReclamationAdapter;
import com.sellalin.rcar.model.ReclamationDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.ui.recycler.Recycler;
import com.sellalin.rcar.util.SecurePref;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuiviReclamActivity extends BaseActivity {


    Recycler   recyclerView;
    ReclamationAdapter reclamationAdapter;
    private boolean       isAff;
    private List<ReclamationDto> reclamations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout is already in place when
        // BaseActivity's onCreate runs.
        setContentView(R.layout.activity_suivi_reclam);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);


        recyclerView = findViewById(R.id.suivi_rec_recyclerview);

        // The fallback argument is the same value being tested, so the flag is true when the
        // stored value is "AFFILIE" or the store hands back that fallback, and any other profile
        // string gives false. WebActivity and WebViewActivity write this key at login.
        if (SecurePref.getInstance().getString("usertype","AFFILIE").equals("AFFILIE")) {
            isAff = true;
        } else {
            isAff = false;
        }
        getReclamations();
    }



    public void getReclamations() {
        // Loading is shown first, and each path of the callback below replaces it: with an adapter
        // on success, or with the error state otherwise.
        recyclerView.showLoading();
        ApiCalls.getReclamations(SecurePref.getInstance().getString("username"), isAff, new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // An HTTP error status and a null body both take the error path, the same as a
                // transport failure in onFailure.
                if ((response.isSuccessful() ) && (response.body() != null)) {
                    // The TypeToken keeps the generic element type, so Gson builds ReclamationDto
                    // items rather than untyped maps. A new adapter is built on every call, so
                    // calling getReclamations again replaces the list rather than appending to it.
                    reclamations = GsonHelper.getGson().fromJson(response.body(), new TypeToken<List<ReclamationDto>>() {
                    }.getType());
                    reclamationAdapter = new ReclamationAdapter( SuiviReclamActivity.this, reclamations);
                    recyclerView.setAdapter(reclamationAdapter);
                }else {
                    recyclerView.showError();
                    Toast.makeText(SuiviReclamActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                recyclerView.showError();
                Toast.makeText(SuiviReclamActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
            }
        });

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Handles the toolbar's up arrow, enabled in onCreate, by closing the screen; other
            // items go to the superclass.
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }



}
