/*
 * Shows the signed-in user's account situation: identity details at the top and two tabs. The RG
 * tab has a summary plus a list of contributions, and the RC tab has a list only. onCreate binds
 * the views, prepares both lists and the spinner, then loads the RG tab; the RC tab is fetched the
 * first time it is selected. getSituation asks the server for one tab at a time, and fillData
 * writes the reply into the shared identity fields and into that tab. A non-null adapter marks its
 * tab as loaded, so each tab is fetched once unless its load failed.
 */
package com.sellalin.rcar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.adapter.CotisationRCAdapter;
import com.sellalin.rcar.adapter.CotisationRGAdapter;
import com.sellalin.rcar.model.SituationAffilieDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SituationCompteActivity extends BaseActivity {

    //Composite Views and Layouts
    View rgLayout, rcLayout, userInfoRgLayout;

    TabLayout tabLayout;

    TextView user_profileTextView;

    CircleImageView userImageView;

    //Top Part TextViews
    TextView nomPrenomTextView, organismeTextView, affiliationTextView, matriculeTextView, dateRecruteTextView, numAdhesionTextView;

    //RG Part TextViews
    TextView periodeValid, cotisationValid, cotisationRachat, periodeRachat, pensionTrans, pensionReval, dureeP1;

    RecyclerView rgRecyclerView;

    RecyclerView rcRecyclerView;

    /**
     * getSituation reads this when a request starts. It starts true to match tab 0 and the first
     * load in onCreate.
     */
    boolean isRG = true;

    /**
     * Holds only the most recent reply. An RC reply replaces an RG one, which leaves the RG list
     * intact because that data already lives in its adapter.
     */
    SituationAffilieDto situationAffObj;

    /**
     * Stays null until an RG reply has been shown; the tab listener uses it to skip a second RG
     * request.
     */
    CotisationRGAdapter rgAdapter;

    CotisationRCAdapter rcAdapter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate runs with these
        // views already inflated.
        setContentView(R.layout.activity_situation_compte);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        user_profileTextView = findViewById(R.id.user_profile);

        nomPrenomTextView = findViewById(R.id.nom_prenom);
        organismeTextView = findViewById(R.id.organisme);
        affiliationTextView = findViewById(R.id.num_affiliation);
        matriculeTextView = findViewById(R.id.matricule);
        dateRecruteTextView = findViewById(R.id.date_recrute);
        numAdhesionTextView = findViewById(R.id.num_adhesion);

        periodeValid = findViewById(R.id.periode_validee);
        cotisationValid = findViewById(R.id.cotisation_validation);
        cotisationRachat = findViewById(R.id.cotisation_rachat);
        periodeRachat = findViewById(R.id.periode_rachetee);
        pensionTrans = findViewById(R.id.pension_transferee_p1);
        pensionReval = findViewById(R.id.pension_revalorisee_p1);
        dureeP1 = findViewById(R.id.duree_p1);

        userImageView = findViewById(R.id.profile_image);

        rgRecyclerView = findViewById(R.id.situation_rg_recyclerview);
        rcRecyclerView = findViewById(R.id.situation_rc_recyclerview);

        rgLayout = findViewById( R.id.situation_rg_layout );
        rcLayout = findViewById( R.id.situation_rc_layout );
        userInfoRgLayout = findViewById(R.id.user_info_rg_layout);

        tabLayout = findViewById(R.id.tab_layout);

        // RG is the starting tab, so its user-info block starts out visible.
        userInfoRgLayout.setVisibility(View.VISIBLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0){ // RG
                    rgLayout.setVisibility(View.VISIBLE);
                    userInfoRgLayout.setVisibility(View.VISIBLE);
                    rcLayout.setVisibility(View.GONE);
                    // isRG is set before getSituation because the request reads it to choose a
                    // tab, and its reply fills that tab.
                    isRG = true;
                    // A tab whose earlier load failed still has a null adapter, so selecting that
                    // tab again retries the request.
                    if(rgAdapter == null)
                        getSituation();
                }else{ // RC
                    rgLayout.setVisibility(View.GONE);
                    userInfoRgLayout.setVisibility(View.GONE);
                    rcLayout.setVisibility(View.VISIBLE);
                    isRG = false;
                    if(rcAdapter == null)
                        getSituation();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each RecyclerView gets its own LayoutManager, because one LayoutManager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager layoutManager2
                = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        // setHasFixedSize tells RecyclerView that changes in adapter content do not change the
        // size of the list view itself, so it can skip relayout of the view.
        rgRecyclerView.setHasFixedSize( true );

        rgRecyclerView.setLayoutManager( layoutManager );

        rcRecyclerView.setHasFixedSize( true );

        rcRecyclerView.setLayoutManager( layoutManager2 );

        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(getString(R.string.chargement_encours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        // The profile label shows the "usertype" value stored in secure preferences, not a value
        // from the server reply.
        user_profileTextView.setText(SecurePref.getInstance().getString("usertype"));

        // The first load runs while isRG is still true, so it fetches the RG tab.
        getSituation();
    }

    /**
     * Any failure hides the whole scroll content, including a tab that loaded earlier, and shows
     * the empty message, until a later load succeeds.
     */
    private void showNoDataMsg(){
        findViewById(R.id.nested_scrollview).setVisibility(View.GONE);
        findViewById(R.id.empty_textview).setVisibility(View.VISIBLE);

        Toast.makeText(SituationCompteActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
    }

    public void getSituation(){
        progressDialog.show();
        // The tab is taken when the request starts, so a tab switch during a request still sends
        // its data to the tab that asked for it.
        final boolean rg = isRG;
        // The boolean tells the server which tab's data to return for the stored username.
        ApiCalls.getSituationAff(SecurePref.getInstance().getString("username"), rg, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if( progressDialog != null )
                    progressDialog.dismiss();

                // A good reply undoes an earlier showNoDataMsg by showing the scroll content and
                // hiding the empty text again.
                if(response.isSuccessful() && response.body() != null) {
                    findViewById(R.id.nested_scrollview).setVisibility(View.VISIBLE);
                    findViewById(R.id.empty_textview).setVisibility(View.GONE);
                    // The body is turned back into text and parsed with the shared Gson into
                    // SituationAffilieDto, replacing the previous reply.
                    situationAffObj = GsonHelper.getGson().fromJson(response.body().toString(), SituationAffilieDto.class);
                    fillData(rg);
                }
                else{
                    showNoDataMsg();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if( progressDialog != null )
                    progressDialog.dismiss();
                showNoDataMsg();
            }
        });
    }

    /**
     * The parameter is the tab captured in getSituation, not the current field, so each reply
     * fills the tab that asked for it. The identity fields at the top are rewritten from every
     * reply, whichever tab it is for.
     */
    private void fillData(boolean isRG){
        nomPrenomTextView.setText(situationAffObj.getNomAffilie());
        organismeTextView.setText(situationAffObj.getOrganisme());
        affiliationTextView.setText(situationAffObj.getNoAffiliation());
        matriculeTextView.setText(situationAffObj.getMatricule());
        dateRecruteTextView.setText(situationAffObj.getDateRecrutement());
        numAdhesionTextView.setText(situationAffObj.getNoAdhesion());

        if(isRG) {
            periodeValid.setText(situationAffObj.getPeriodeValidee());
            cotisationValid.setText(situationAffObj.getCotisationValidation());
            cotisationRachat.setText(situationAffObj.getCotisationRachat());
            periodeRachat.setText(situationAffObj.getPeriodeRachat());
            pensionTrans.setText(situationAffObj.getMontantAcqui());
            pensionReval.setText(situationAffObj.getMontantAcquiRevalorise());
            dureeP1.setText(situationAffObj.getFullDuration(this));

            // Creating this adapter is what marks RG as loaded for the tab listener.
            rgAdapter = new CotisationRGAdapter(this, situationAffObj.getCotisationRGDtos());
            rgRecyclerView.setAdapter(rgAdapter);
        }else{
            // RC has no summary fields, so only its contribution list is filled, and the new
            // adapter marks RC as loaded.
            rcAdapter = new CotisationRCAdapter(situationAffObj.getCotisationRCDtos());
            rcRecyclerView.setAdapter(rcAdapter);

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
        // A request still running when the screen goes must not leave its dialog on screen.
        if( progressDialog != null )
            progressDialog.dismiss();
        super.onDestroy();
    }
}
