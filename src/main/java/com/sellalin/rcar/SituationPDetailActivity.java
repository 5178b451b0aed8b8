/*
 * Shows the lines that make up one payment. The caller passes a PaiementDto under the "item"
 * extra. onCreate resizes the window and fills the header from that item and from SecurePref, then
 * getData asks the server for the payment's lines using the stored username and the item's month
 * and year. A successful reply is parsed into RubriqueDto objects and handed to a PaiementAdapter
 * on the vertical list; a failed or empty reply shows a toast and closes the screen.
 */
package com.sellalin.rcar;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.adapter.PaiementAdapter;
import com.sellalin.rcar.model.PaiementDto;
import com.sellalin.rcar.model.RubriqueDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.sellalin.rcar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SituationPDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    PaiementAdapter paiementAdapter;
    /**
     * Filled only by getData's successful callback; null before that.
     */
    List<RubriqueDto> rubriques;
    private PaiementDto item;
    TextView errorTextView, nomTextView, numPensionTextView, lieuTextView, moisTextView, netPayerTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_situation_p_detail);
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // The window is shrunk to leave 80dp of height and a 20dp margin on each side, with the dp
        // values converted by Utils.dpToPx, while the vertical offset y of 60 is applied as raw
        // pixels.
        params.x = 0;
        params.height = height - Utils.dpToPx(80f, getResources());
        params.width =  width - Utils.dpToPx(2 * 20f, getResources());
        params.y = 60;
        this.getWindow().setAttributes(params);

        recyclerView = findViewById(R.id.paiement_detail_recyclerview);
        errorTextView = findViewById(R.id.error_textview);
        nomTextView = findViewById(R.id.nom_paiement_detail);
        numPensionTextView = findViewById(R.id.num_pension_paiement_detail);
        lieuTextView = findViewById(R.id.lieu_paiement_detail);
        moisTextView = findViewById(R.id.mois_paiement_detail);
        netPayerTextView = findViewById(R.id.net_paiement_detail);

        //Vertical LinearLayoutManager
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);

        // Every later step dereferences item, so the launching intent must carry a PaiementDto
        // under "item".
        item = (PaiementDto) getIntent().getSerializableExtra("item");
        nomTextView.setText(SecurePref.getInstance().getString("nom"));
        numPensionTextView.setText(SecurePref.getInstance().getString("username"));
        lieuTextView.setText(item.getAgencePaiement());
        netPayerTextView.setText(item.getMntPaiementNet());

        String mois = item.getMoisEcheance();
        String annee = item.getAnneeEcheance();
        moisTextView.setText(mois + " / " + annee);

        getData();
    }

    public void getData() {

        String matricule = SecurePref.getInstance().getString("username");
        String moisPaiement = item.getMoisEcheance();
        String anneePaiement = item.getAnneeEcheance();

        ApiCalls.getDetailPaiement(matricule, moisPaiement, anneePaiement, new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                if (response.isSuccessful() && response.body() != null) {
                    Gson gson = GsonHelper.getGson();
                    // A TypeToken keeps the generic element type, which a plain List.class would
                    // lose to erasure, so Gson builds RubriqueDto objects instead of maps.
                    Type listType = new TypeToken<List<RubriqueDto>>() {}.getType();
                    rubriques = gson.fromJson(response.body(), listType);
                    paiementAdapter = new PaiementAdapter(SituationPDetailActivity.this, rubriques);
                    recyclerView.setAdapter(paiementAdapter);
                } else {
                    Toast.makeText(SituationPDetailActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                    // Unlike the situation list screen, a failed detail load closes this screen
                    // rather than showing an error state.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Toast.makeText(SituationPDetailActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }
}
