/*
 * Shows a pension simulation result for the signed-in user, split into an RG panel and an RC panel
 * that a tab bar toggles. onCreate binds every view, wires the tabs and builds the spinner dialog.
 * It then calls getSimulationResult, which sends the stored username and the "valeur" extra from
 * the launching intent to the server. A good reply is parsed into simulationAffObj, and fillData
 * writes both panels and the combined total at once, so switching tabs only changes visibility. An
 * error reply or a network failure shows a toast and closes the screen.
 */
package com.sellalin.rcar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.sellalin.rcar.model.SimulationAffDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimulationResultActivity extends BaseActivity {

    /**
     * Records which panel is showing: the tab listener sets it true for position 0 and false for
     * any other tab.
     */
    boolean isRG = true;
    //Composite Views and Layouts
    LinearLayout rgLayout, rcLayout;
    TabLayout tabLayout;
    private ProgressDialog progressDialog;
    /**
     * Null until a successful reply is parsed; fillData reads it and does nothing while it is
     * still null.
     */
    private SimulationAffDto simulationAffObj;
    //RG TextViews
    TextView rgDateEffet, rgTauxAnt, rgDateLimite,rgAffiliation, rgValidation, rgRachat, rgSamcr, rgD1, rgPensionTx, rgP1Revalorise, rgP2, rgPension;
    //RC TextViews
    TextView rcDateLimite, rcTauxAnt,rcNpvsal, rcNpvcont, rcNpvcot, rcValeurPoint, rcPensionTotal;

    TextView pensionTotalRgRc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so BaseActivity's onCreate already runs
        // with this layout inflated.
        setContentView(R.layout.activity_simulation_result);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enables the up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        rgLayout = findViewById( R.id.simulation_rg_layout );
        rcLayout = findViewById( R.id.simulation_rc_layout );
        tabLayout = findViewById(R.id.tab_layout);
        rgDateEffet = findViewById(R.id.date_effet_rg);
        rgTauxAnt = findViewById(R.id.taux_ant_rg);
        rgDateLimite = findViewById(R.id.date_limite_rg);
        rgAffiliation = findViewById(R.id.affiliation_rg);
        rgValidation = findViewById(R.id.validation_rg);
        rgRachat = findViewById(R.id.rachat_rg);
        rgSamcr = findViewById(R.id.samcr_rg);
        rgD1 = findViewById(R.id.d1_rg);
        rgPensionTx = findViewById(R.id.pension_tx_rg);
        rgP1Revalorise = findViewById(R.id.p1_reva_rg);
        rgP2 = findViewById(R.id.p2_rg);
        rgPension = findViewById(R.id.pension_rg);
        rcDateLimite = findViewById(R.id.date_limite_rc);
        rcTauxAnt = findViewById(R.id.taux_ant_rc);
        rcNpvsal = findViewById(R.id.npvsal_rc);
        rcNpvcont = findViewById(R.id.npvcont_rc);
        rcNpvcot = findViewById(R.id.npvcot_rc);

        rcValeurPoint = findViewById(R.id.valeur_point_rc);
        rcPensionTotal = findViewById(R.id.pension_rc_total);

        pensionTotalRgRc = findViewById(R.id.pension_total_rg_rc);

        // Both panels are filled from one reply, so a tab change only swaps which layout is
        // VISIBLE and which is GONE, and sends no request.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0){ // RG
                    rgLayout.setVisibility(View.VISIBLE);
                    rcLayout.setVisibility(View.GONE);
                    isRG = true;
                }else{ // RC
                    rgLayout.setVisibility(View.GONE);
                    rcLayout.setVisibility(View.VISIBLE);
                    isRG = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The dialog must exist before getSimulationResult runs at the end of onCreate, because
        // that method calls show() on it straight away.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.chargement_encours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        getSimulationResult();
    }

    public void getSimulationResult(){
        progressDialog.show();
        // The username comes from the app's secure preferences, and the simulation input comes
        // from the "valeur" string extra of the intent that opened this screen.
        ApiCalls.getSimulationAff(SecurePref.getInstance().getString("username"), getIntent().getStringExtra("valeur"), new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Both callbacks dismiss the dialog first, so it does not stay up after either a
                // reply or a failure.
                if( progressDialog != null )
                    progressDialog.dismiss();

                // Only a 2xx reply with a non-null body is parsed; anything else closes the
                // screen, since there would be nothing to display.
                if(response.isSuccessful() && response.body() != null){
                    // The JsonObject body is turned back into text and parsed again with the
                    // shared Gson instance into SimulationAffDto.
                    simulationAffObj = GsonHelper.getGson().fromJson(response.body().toString(), SimulationAffDto.class);
                    fillData();
                }else{
                    Toast.makeText(SimulationResultActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if( progressDialog != null )
                    progressDialog.dismiss();

                // A network or conversion failure ends the same way as a bad reply: a short toast,
                // then finish().
                Toast.makeText(SimulationResultActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Copies each value of simulationAffObj into its TextView as the server sent it. The period
     * fields are the exception: they are built from year and month parts joined with the localized
     * words for years, "and" and months.
     */
    public void fillData(){
        if(simulationAffObj != null) {
            rgDateEffet.setText(simulationAffObj.getP_date_effet());
            rgTauxAnt.setText(simulationAffObj.getRg_p_tx_ant_aj());
            rgDateLimite.setText(simulationAffObj.getRg_p_date_limite_age());
            // Built as year, years word, and-word, month, months word, separated by spaces. Year
            // "12" and month "4" give "12 <annees> <et> 4 <mois>", with the resource texts in
            // place of the brackets.
            rgAffiliation.setText(simulationAffObj.getRg_p_annee_aff() + " " + getString(R.string.annees) + " " + getString(R.string.et) + " " + simulationAffObj.getRg_p_mois_aff() + " " + getString(R.string.mois));
            rgValidation.setText(simulationAffObj.getRg_p_annee_val() + " " + getString(R.string.annees) + " " + getString(R.string.et) + " " + simulationAffObj.getRg_p_mois_val() + " " + getString(R.string.mois));
            rgRachat.setText(simulationAffObj.getRg_p_annee_rach() + " " + getString(R.string.annees) + " " + getString(R.string.et) + " " + simulationAffObj.getRg_p_mois_rach() + " " + getString(R.string.mois));
            rgSamcr.setText(simulationAffObj.getRg_p_samcr());

            String d1 = "";
            // The years part is dropped only when the year string is exactly "0". Year "0" and
            // month "7" give just "7 <mois>", while year "3" and month "0" give "3 <annees> <et> 0
            // <mois>".
            if(!simulationAffObj.getRg_p_d1_annee().equals("0"))
                d1 += simulationAffObj.getRg_p_d1_annee() + " " + getString(R.string.annees) + " " + getString(R.string.et) + " ";
            d1 += simulationAffObj.getRg_p_d1_mois() + " " + getString(R.string.mois);
            rgD1.setText(d1);

            rgPensionTx.setText(simulationAffObj.getRg_p_tx_pension());
            rgP1Revalorise.setText(simulationAffObj.getRg_p_p1_revalorise());
            rgP2.setText(simulationAffObj.getRg_p_p2());
            rgPension.setText(simulationAffObj.getRg_p_pension());

            rcDateLimite.setText(simulationAffObj.getRc_p_date_limite_age());
            rcTauxAnt.setText(simulationAffObj.getRc_p_tx_ant_aj());
            rcNpvsal.setText(simulationAffObj.getRc_p_nb_point_rc_aff());
            rcNpvcont.setText(simulationAffObj.getRc_p_nb_point_rc_cont_val());
            rcNpvcot.setText(simulationAffObj.getRc_p_nb_point_rc_val());
            rcValeurPoint.setText(simulationAffObj.getRc_p_val_p());
            rcPensionTotal.setText(simulationAffObj.getRc_p_pension());

            // The combined RG and RC total is shown as the server sends it; nothing is summed on
            // this side.
            pensionTotalRgRc.setText(simulationAffObj.getTotal());

        }
    }

    public void onClick(View view){
        switch(view.getId()){

        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ){
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if(id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onDestroy() {
        // A request still running when the screen goes (left or rotated) must not leave its dialog
        // on screen; the recreated screen fetches again with its own dialog.
        if( progressDialog != null )
            progressDialog.dismiss();
        super.onDestroy();
    }
}
