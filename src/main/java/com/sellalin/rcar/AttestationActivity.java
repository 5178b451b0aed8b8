/*
 * Lets a signed-in user request an attestation document. The header shows the name, id and profile
 * read from SecurePref, and the attestation types are loaded into a dropdown. The send button
 * checks the email and the selected type. Sending is a two-step chain: getNumSequence fetches a
 * sequence number, and only on success calls demanderAttestation, which posts the request as JSON
 * and then closes the screen whatever the outcome. One ProgressDialog is shared by all calls; it
 * is shown at the start of each chain and dismissed in every final callback.
 */
package com.sellalin.rcar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.sellalin.rcar.adapter.TypeDtoAdapter;
import com.sellalin.rcar.model.DemandeAttestationDto;
import com.sellalin.rcar.model.TypeDemandeDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.sellalin.rcar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttestationActivity extends BaseActivity {

    TextView nomPrenomTextView;
    TextView matriculeTextView;
    TextView user_profileTextView;
    AutoCompleteTextView typeSpinner;
    AppCompatEditText emailEditText;
    ArrayList<TypeDemandeDto> types;
    TypeDtoAdapter typesAdapter;
    /**
     * Holds the code of the chosen type, not its label; it stays null until the types load, and
     * isInputsValid blocks sending while it is null.
     */
    private String _selectedType = null;
    /**
     * Built in onCreate before getTypes runs, so every later call can show it.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attestation);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        nomPrenomTextView = findViewById(R.id.nom_prenom);
        matriculeTextView = findViewById(R.id.matricule);
        user_profileTextView = findViewById(R.id.user_profile);
        typeSpinner = findViewById(R.id.type_spinner);

        emailEditText = findViewById(R.id.email_edittext);

        nomPrenomTextView.setText(SecurePref.getInstance().getString("nom"));
        matriculeTextView.setText(SecurePref.getInstance().getString("username"));
        user_profileTextView.setText(SecurePref.getInstance().getString("usertype"));

        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.chargement_encours));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);

        getTypes();
    }

    /**
     * The dialog shown here is dismissed in both callbacks before setAdapter builds either the
     * dropdown or the empty state.
     */
    public void getTypes(){
        progress.show();
        ApiCalls.getTypesAttestation(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if(progress != null){
                    progress.dismiss();
                }
                if(response.isSuccessful() && response.body() != null){
                    // The TypeToken tells Gson the element type, so each array entry becomes a
                    // TypeDemandeDto.
                    types = GsonHelper.getGson().fromJson(response.body(),
                            new TypeToken<List<TypeDemandeDto>>(){}.getType());
                }
                else {
                    Toast.makeText(AttestationActivity.this, getString(R.string.error_get_types_att),
                            Toast.LENGTH_SHORT).show();
                }
                // Runs even when the response failed; with types still null, setAdapter hides the
                // form and shows the empty message.
                setAdapter();
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if(progress != null){
                    progress.dismiss();
                }
                setAdapter();
                Toast.makeText(AttestationActivity.this, getString(R.string.error_get_types_att),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success the dialog stays visible, because demanderAttestation continues the same request
     * and dismisses the dialog in its own callbacks; only the failure paths here dismiss it.
     */
    public void getNumSequence(){
        progress.show();
        ApiCalls.getNumSeq(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if(response.isSuccessful() && response.body() != null){
                    // The response body is the sequence string, passed straight into the request
                    // DTO.
                    demanderAttestation(response.body());
                }
                else {
                    Toast.makeText(AttestationActivity.this, getString(R.string.demande_att_error),
                            Toast.LENGTH_SHORT).show();
                    if(progress != null){
                        progress.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(AttestationActivity.this, getString(R.string.demande_att_error),
                        Toast.LENGTH_SHORT).show();
                if(progress != null){
                    progress.dismiss();
                }
            }
        });

    }

    /**
     * Fills the DTO from the stored user data, the typed email, the selected type code, the fixed
     * request type, product, profile and channel values, and the fetched sequence.
     */
    public void demanderAttestation(String sequence){

        DemandeAttestationDto demandeAttestationDto = new DemandeAttestationDto();

        demandeAttestationDto.setNomDemandeur(SecurePref.getInstance().getString("nom"));
        demandeAttestationDto.setMail(emailEditText.getText().toString());
        demandeAttestationDto.setIdTypeAttestation(_selectedType);
        demandeAttestationDto.setTypeDemande("D");
        demandeAttestationDto.setNumeroClient(SecurePref.getInstance().getString("username"));
        demandeAttestationDto.setProduit("RCAR");
        demandeAttestationDto.setProfil("REC");
        demandeAttestationDto.setCanal("MOBILE");
        demandeAttestationDto.setSequence(sequence);

        // The "yy" pattern keeps only the last two digits of the current year, while the request
        // date uses the day/month/four-digit-year pattern.
        demandeAttestationDto.setAnnee(Utils.dateToString(new Date(), "yy"));
        demandeAttestationDto.setNumeroDemande(Utils.getNumOrdre());
        demandeAttestationDto.setDateDemande(Utils.dateToString(new Date(), "dd/MM/yyyy"));

        ApiCalls.postDemandeAttestation(new Gson().toJson(demandeAttestationDto), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(progress != null){
                    progress.dismiss();
                }
                if(response.isSuccessful()){
                    Toast.makeText(AttestationActivity.this, getString(R.string.demande_att_success),
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(AttestationActivity.this, getString(R.string.demande_att_error),
                            Toast.LENGTH_SHORT).show();
                }
                // Finishing runs for a success status and an error status alike, so the user goes
                // back to the previous screen after a single attempt.
                finish();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if(progress != null){
                    progress.dismiss();
                }
                Toast.makeText(AttestationActivity.this, getString(R.string.demande_att_error),
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        });


    }

    /**
     * When at least one type loaded, the first item is preselected both in the text field and in
     * _selectedType, so the form can be sent without opening the dropdown; the click listener then
     * records later choices by code. Otherwise the whole form is hidden behind the empty message.
     */
    public void setAdapter(){
        if(types != null && !types.isEmpty()){
            typesAdapter = new TypeDtoAdapter(this,R.layout.spinner_item_layout, types);
            typeSpinner.setAdapter(typesAdapter);
            // Passing false stops AutoCompleteTextView from filtering and popping up its list for
            // this text set from code.
            typeSpinner.setText(typesAdapter.getItem(0).toString(), false);
            _selectedType = typesAdapter.getItem(0).getCode();
            typeSpinner.setOnItemClickListener((adapterView, view, position, id) -> {
                _selectedType = ((TypeDemandeDto) adapterView.getAdapter().getItem(position)).getCode();
            });
        }
        else {
            findViewById(R.id.empty_textview).setVisibility(View.VISIBLE);
            findViewById(R.id.demande_attestation_layout).setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order: an empty email, an email rejected by Utils.isEmailValid, then a
     * missing type; the first failure returns false.
     */
    public boolean isInputsValid(){
        if(emailEditText.getText().toString().isEmpty()){
            return false;
        }
        else if(!Utils.isEmailValid(emailEditText.getText().toString())){
            return false;
        }
        else if(_selectedType == null){
            return false;
        }
        return true;
    }

    public void onClick(View v){
        // Only the send button id is handled; clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.send_btn:
                // A valid form starts the chain that fetches the sequence and then posts; an
                // invalid one only shows a toast.
                if(isInputsValid())
                    getNumSequence();
                else{
                    Toast.makeText(this, getString(R.string.check_fields),
                            Toast.LENGTH_SHORT).show();
                }
                break;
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

    @Override
    protected void onDestroy() {
        // A request still running when the screen goes must not leave its dialog on screen.
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }
}
