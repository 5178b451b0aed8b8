/*
 * Lists news items fetched from the API for the user's locale in a vertical RecyclerView. onCreate
 * wires the views and starts getActualites. The Retrofit callback parses the JSON array with Gson
 * into the actualites field, then setAdapter replaces the progress bar with either the list or an
 * empty-state message. setAdapter runs on every outcome, so the loading indicator always ends
 * hidden.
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

import com.sellalin.rcar.adapter.ActualiteAdapter;
import com.sellalin.rcar.model.Actualite;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.settings.SettingsManager;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActualitesActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView emptyTextView;
    ProgressBar progressBar;
    ActualiteAdapter mAdapter;

    private List<Actualite> actualites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_actualites);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        recyclerView = findViewById(R.id.actualites_recyclerview);
        emptyTextView = findViewById(R.id.empty_textview);
        progressBar = findViewById(R.id.progressBar);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        getActualites();

    }

    /**
     * The progress bar shown here is hidden only by setAdapter, which both callbacks call.
     */
    public void getActualites(){
        progressBar.setVisibility(View.VISIBLE);
        ApiCalls.getActualites(SettingsManager.getInstance().getLocale(this), new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                if(response.isSuccessful() && response.body() != null){
                    // The anonymous TypeToken carries the generic List<Actualite> type to Gson,
                    // which a plain class literal cannot express because of type erasure.
                    actualites = GsonHelper.getGson().fromJson(response.body(),
                            new TypeToken<List<Actualite>>(){}.getType());
                }
                else {
                    // On an error status or an empty body the field keeps its earlier value, which
                    // is null on the first load, so setAdapter then shows the empty state.
                    Toast.makeText(ActualitesActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }
                setAdapter();
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // On a network failure the empty view is put in place before the toast appears.
                setAdapter();
                Toast.makeText(ActualitesActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setAdapter(){
        progressBar.setVisibility(View.GONE);
        // Both a null list and a zero-size list fall through to the empty message; a list of, for
        // example, three items gets a freshly built adapter.
        if (actualites!= null && actualites.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter = new ActualiteAdapter(ActualitesActivity.this, actualites);
            recyclerView.setAdapter(mAdapter);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
