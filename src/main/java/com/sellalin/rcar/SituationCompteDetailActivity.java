/*
 * Shows the signed-in user's contributions for the year passed in the "annee" intent extra, in a
 * window smaller than the screen. onCreate sizes the window, binds the header and the list, and
 * fills the name and number from secure preferences. getData then requests that year's rows and
 * hands the parsed list to CompteDetailAdapter. Any error shows a toast and closes the window.
 */
package com.sellalin.rcar;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.adapter.CompteDetailAdapter;
import com.sellalin.rcar.model.CotisationRGDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.sellalin.rcar.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SituationCompteDetailActivity extends BaseActivity {

    //Related Views and Layouts
    TextView nomTextView, numPensionTextView;

    private RecyclerView recyclerView;

    CompteDetailAdapter detailAdapter;

    TextView errorTextView;

    private String annee;

    List<CotisationRGDto> cotisations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_situation_compte_detail);
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // The window is the screen width less 40dp wide and the screen height less 80dp tall,
        // placed 60 pixels down. For example, if 40dp and 80dp convert to 120 and 240 pixels, a
        // 1080x1920 display gives a 960x1680 window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;

        params.height = height - Utils.dpToPx(80.0F, getResources());
        params.width = width - Utils.dpToPx(40.0F, getResources());
        params.y = 60;

        getWindow().setAttributes(params);

        recyclerView = findViewById(R.id.compte_detail_recyclerview);

        errorTextView = findViewById(R.id.error_textview);

        nomTextView = findViewById(R.id.nom_prenom);

        numPensionTextView = findViewById(R.id.num_pension);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize( true );
        recyclerView.setLayoutManager( layoutManager );
        // Read once here and sent with the stored username on the detail request.
        annee = getIntent().getStringExtra("annee");

        nomTextView.setText(SecurePref.getInstance().getString("nom"));
        // The number shown under the name is the stored username, the same value sent to the
        // server.
        numPensionTextView.setText(SecurePref.getInstance().getString("username"));
        getData();
    }

    public void getData(){
        ApiCalls.getSituationCompteDetail(SecurePref.getInstance().getString("username"), annee, new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if(response.isSuccessful() && response.body() != null){
                    // The TypeToken keeps the CotisationRGDto element type, which List.class alone
                    // would lose, and Gson reads the JsonArray tree directly rather than reparsing
                    // text.
                    cotisations =GsonHelper.getGson().
                            fromJson(response.body(), new TypeToken<List<CotisationRGDto>>(){}.getType());
                    detailAdapter = new CompteDetailAdapter(SituationCompteDetailActivity.this, cotisations);
                    recyclerView.setAdapter(detailAdapter);
                }else{
                    // Without a 2xx reply and a body there is nothing to list, so the window
                    // closes after a toast, just as it does on failure below.
                    Toast.makeText(SituationCompteDetailActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Toast.makeText(SituationCompteDetailActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
