/*
 * Lets a logged-in user send a complaint. At start it fetches the profile to prefill email and
 * phone. The send button validates the form, and postReclamation turns a ReclamDto, built from the
 * fields and SecurePref values, into JSON for ApiCalls.postReclamation. All requests share one
 * ProgressDialog; each sets its own message and dismisses it on every outcome. getAffilie and
 * getBeneficiaire follow the same load-then-fill pattern with other DTOs and write into the same
 * two fields.
 */
package com.sellalin.rcar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.sellalin.rcar.model.CoordonneeAffilieDto;
import com.sellalin.rcar.model.CoordonneeBeneficiaireDto;
import com.sellalin.rcar.model.ReclamDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.sellalin.rcar.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReclamationActivity extends BaseActivity {

    AppCompatEditText emailEditText;
    AppCompatEditText telEdittext;
    AppCompatEditText messageEdittext;
    private ProgressDialog progress;
    /**
     * Set from the profile response and read by fillData; it stays null when the request fails or
     * returns no body.
     */
    private ReclamDto reclamDto;
    private CoordonneeAffilieDto affilie;
    private CoordonneeBeneficiaireDto beneficiaire;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reclamation);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        emailEditText = findViewById(R.id.email_edittext);
        telEdittext = findViewById(R.id.tel_edittext);
        messageEdittext = findViewById(R.id.message_edittext);
        progress = new ProgressDialog(this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        getProfile();
    }

    /**
     * Product, channel and type are fixed values, combined with the typed email, phone and message
     * and with the stored name, username and user type. The description is filled from
     * construireBodyDeclaration, called on the object after every other setter has run.
     */
    public String getFormData() {
        ReclamDto reclam = new ReclamDto();
        reclam.setNom(SecurePref.getInstance().getString("nom"));
        reclam.setMail(emailEditText.getText().toString());
        reclam.setTelephone(telEdittext.getText().toString());
        reclam.setReclamation(messageEdittext.getText().toString());
        reclam.setIdentifiant(SecurePref.getInstance().getString("username"));
        reclam.setProfil(SecurePref.getInstance().getString("usertype"));
        reclam.setProduit("RCAR");
        reclam.setCanal("Mobile");
        reclam.setType("REC");
        reclam.setDescription(reclam.construireBodyDeclaration());

        return new Gson().toJson(reclam);
    }

    /**
     * The email must be non-empty and pass Utils.isEmailValid, and the message must be non-empty.
     * The phone is not checked, so a form with an empty phone still passes.
     */
    public boolean isFieldsValid() {
        // test email
        if (emailEditText.getText().toString().isEmpty()) {
            return false;
        } else if (!Utils.isEmailValid(emailEditText.getText().toString())) {
            return false;
        }

        if (messageEdittext.getText().toString().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * The screen finishes after every outcome (success, error status or network failure), so after
     * a failed send the typed text is gone and the user must start again.
     */
    public void postReclamation() {
        progress.setMessage(getString(R.string.envoi_progress_msg));
        progress.show();
        ApiCalls.postReclamation(getFormData(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful())
                    Toast.makeText(ReclamationActivity.this, getString(R.string.rec_sent_success), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(ReclamationActivity.this, getString(R.string.rec_sent_error), Toast.LENGTH_SHORT).show();
                if (progress != null)
                    progress.dismiss();
                finish();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(ReclamationActivity.this, getString(R.string.rec_sent_error), Toast.LENGTH_SHORT).show();
                if (progress != null)
                    progress.dismiss();
                finish();
            }
        });
    }

    /**
     * Looks up the profile with the stored username and user type. When the request fails or the
     * body is null, the fields stay as they are and only the spinner is closed.
     */
    public void getProfile() {
        String username = SecurePref.getInstance().getString("username");
        String usertype = SecurePref.getInstance().getString("usertype");
        progress.setMessage(getString(R.string.chargement_encours));
        progress.show();
        ApiCalls.getProfile(username, usertype, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The body is turned back into a string and parsed with the Gson from
                        // GsonHelper; fillData then uses only its mail and telephone.
                        reclamDto = GsonHelper.getGson().fromJson(response.body().toString(), ReclamDto.class);
                        fillData();
                    }
                }
                if (progress != null)
                    progress.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progress != null)
                    progress.dismiss();
            }
        });
    }

    public void getAffilie() {
        String username = SecurePref.getInstance().getString("username");
        progress.setMessage(getString(R.string.chargement_encours));
        progress.show();
        ApiCalls.getAffilie(username, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        affilie = GsonHelper.getGson().fromJson(response.body().toString(), CoordonneeAffilieDto.class);
                        fillAffData();
                    }
                }
                if (progress != null)
                    progress.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progress != null)
                    progress.dismiss();
            }
        });
    }

    /**
     * Overwrites anything the user has already typed; does nothing while reclamDto is still null.
     */
    public void fillData() {
        if (reclamDto != null) {
            emailEditText.setText(reclamDto.getMail());
            telEdittext.setText(reclamDto.getTelephone());
        }
    }

    /**
     * Same as fillData but takes the email and mobile number from the affiliate record.
     */
    public void fillAffData() {
        if (affilie != null) {
            emailEditText.setText(affilie.getEmail());
            telEdittext.setText(affilie.getTelGsm());
        }
    }

    public void getBeneficiaire() {
        String username = SecurePref.getInstance().getString("username");
        progress.setMessage(getString(R.string.chargement_encours));
        progress.show();
        ApiCalls.getBeneficiare(username, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        beneficiaire = GsonHelper.getGson().fromJson(response.body().toString(), CoordonneeBeneficiaireDto.class);
                        fillBenData();
                    }
                }
                if (progress != null)
                    progress.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progress != null)
                    progress.dismiss();
            }
        });
    }

    /**
     * Same as fillData but takes the email and mobile number from the beneficiary record.
     */
    public void fillBenData() {
        if (beneficiaire != null) {
            emailEditText.setText(beneficiaire.getEmail());
            telEdittext.setText(beneficiaire.getTelGsm());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen without sending anything.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onClick(View v) {
        // Only the send button is handled here. A failed check shows one general toast that does
        // not say which field is wrong.
        if (v.getId() == R.id.send_btn) {
            if (isFieldsValid())
                postReclamation();
            else
                Toast.makeText(this, getString(R.string.check_fields), Toast.LENGTH_SHORT).show();
        }
    }
}
