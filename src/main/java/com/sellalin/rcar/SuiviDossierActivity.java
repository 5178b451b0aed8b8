/*
 * Lists the signed-in user's dossier records fetched from the server. onCreate sets up a vertical
 * RecyclerView and starts getDossiers, which sends the stored username and user type and parses
 * the returned JSON array into the dossiers field. Each outcome (success, error status or network
 * failure) ends in setAdapter. It hides the progress bar and shows the list, a no-result message
 * for an empty array, or the load-error message when nothing was parsed.
 */
package com.sellalin.rcar;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.adapter.DossierAdapter;
import com.sellalin.rcar.model.SuiviDossierDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuiviDossierActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView emptyTextView;
    ProgressBar progressBar;
    /**
     * This field is never assigned or read.
     */
    private boolean isAff;

    DossierAdapter dossierAdapter;
    private List<SuiviDossierDto> dossiers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_suivi_dossier);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // get back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // remove the title text
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);


        recyclerView = findViewById(R.id.suivi_dossier_recyclerview);
        emptyTextView = findViewById(R.id.empty_textview);
        progressBar = findViewById(R.id.progressBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        getDossiers();

    }

    public void getDossiers() {
        progressBar.setVisibility(View.VISIBLE);

        String matricule = SecurePref.getInstance().getString("username");
        // The user type falls back to AFFILIE when none is stored.
        String profile = SecurePref.getInstance().getString("usertype", "AFFILIE");

        ApiCalls.getDossiers(matricule, profile, new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // On an error status, dossiers keeps its previous value (null on the first load),
                // so setAdapter also shows the load-error text under the toast.
                if (response.isSuccessful() && response.body() != null) {
                    dossiers = GsonHelper.getGson().fromJson(response.body(), new TypeToken<List<SuiviDossierDto>>() {
                    }.getType());
                } else {
                    Toast.makeText(SuiviDossierActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }
                setAdapter();
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A failure shows the error twice: in the empty text view through setAdapter while
                // dossiers is null, and as a toast.
                setAdapter();
                Toast.makeText(SuiviDossierActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();

            }
        });
    }


    private void setAdapter() {
        progressBar.setVisibility(View.GONE);

        if (dossiers != null) {
            // For example, an empty array parses to a list of size 0 and gives the no-result text,
            // while a null list gives the load-error text.
            if (dossiers.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);

                dossierAdapter = new DossierAdapter(SuiviDossierActivity.this, dossiers);
                recyclerView.setAdapter(dossierAdapter);
            } else {
                on_error(false);
            }
        } else {
            on_error(true);
        }

    }

    /**
     * isLoadError picks the message: true for a failed load, false for an empty result. Both cases
     * hide the list and show the text view.
     */
    private void on_error(boolean isLoadError) {
        String errorMessage = isLoadError ? getString(R.string.error_get_data) : getString(R.string.no_result);

        emptyTextView.setText(errorMessage);
        emptyTextView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen and returns to the previous one in the
            // back stack.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
