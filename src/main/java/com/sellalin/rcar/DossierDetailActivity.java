/*
 * Shows the list of states for one dossier in a window smaller than the screen. onCreate resizes
 * the window, binds the views and a vertical list, and reads the "ref" and "canal" intent extras.
 * It then calls getData, which requests the details for the stored username and that ref. A
 * successful, non-empty reply is parsed into EtatDto objects and shown through a new
 * DossierDetailAdapter; any other outcome shows an error toast and closes the activity.
 */
package com.sellalin.rcar;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.adapter.DossierDetailAdapter;
import com.sellalin.rcar.model.EtatDto;
import com.sellalin.rcar.model.PaiementDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.sellalin.rcar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DossierDetailActivity  extends BaseActivity {
    private RecyclerView recyclerView;
    private String ref, canal;
    TextView errorTextView, refTextView, canalTextView;
    List<EtatDto> etats;
    DossierDetailAdapter detailAdapter;
    private PaiementDto item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dossier_detail);
        super.onCreate(savedInstanceState);


        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();

        wmlp.x = 0;   //x position
        // The window is the screen size minus the pixel values Utils.dpToPx returns for 80 and 40,
        // placed at x 0 and y 60 pixels; setAttributes below applies all four at once.
        wmlp.height = height-Utils.dpToPx(80,getResources());
        wmlp.width = width-Utils.dpToPx(40,getResources());
        wmlp.y = 60;   //y position


        getWindow().setAttributes(wmlp);
        recyclerView = findViewById(R.id.dossier_detail_recyclerview);
        errorTextView = findViewById(R.id.error_textview);
        refTextView = findViewById(R.id.dossier_ref);
        canalTextView = findViewById(R.id.canal_dossier);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // ref must be read before getData, which sends it with the request.
        ref = getIntent().getStringExtra("ref");
        canal = getIntent().getStringExtra("canal");
        refTextView.setText(ref);
        canalTextView.setText(canal);
        getData();
    }
    public void getData() {
        // Both callback branches refer back to this activity through DossierDetailActivity.this,
        // for the adapter context, the toasts and finish.
        ApiCalls.getDetailDossier(SecurePref.getInstance().getString("username"), ref, new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Gson gson = GsonHelper.getGson();

                    // A TypeToken carries the full List<EtatDto> type, which a plain class literal
                    // cannot do because of generic type erasure.
                    etats = gson.fromJson(response.body(), new TypeToken<List<EtatDto>>(){}.getType());

                    detailAdapter = new DossierDetailAdapter(DossierDetailActivity.this, etats);
                    recyclerView.setAdapter(detailAdapter);
                }else{

                    // Covers both an HTTP error status and a successful reply with no body; the
                    // activity closes rather than showing an empty list.
                    Toast.makeText(DossierDetailActivity.this, getString(R.string.error_get_data),Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {

                Toast.makeText(DossierDetailActivity.this, getString(R.string.error_get_data),Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
