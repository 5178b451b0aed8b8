/*
 * Lets the signed-in user book, view, edit or cancel a single appointment (rendez-vous) through
 * the remote API. On creation it loads the request types into the dropdown and asks the server
 * whether an appointment already exists. The reply decides whether the booking form or the
 * already-taken panel is shown. One ProgressDialog is reused by every request: each one sets its
 * own message, shows it, and dismisses it in both callbacks. Booking serializes the form into an
 * RdvDto JSON string. Cancelling resends the RdvDto kept in rdvObj, so cancel and edit depend on
 * checkRV having found an existing appointment first.
 */
package com.sellalin.rcar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.sellalin.rcar.adapter.TypeRVAdapter;
import com.sellalin.rcar.model.RdvDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RendezVous Activity.
 */
public class RendezVousActivity extends BaseActivity {

    /**
     * Request type chosen in the dropdown. It is null until setAdapter preselects the first type,
     * and isFieldsValid rejects the form while it is null.
     */
    private String _selectedType = null;
    /**
     * Single dialog reused by getTypes, checkRV, postRV and cancelRV. Each sets its message, shows
     * it, and dismisses it in both onResponse and onFailure.
     */
    private ProgressDialog progressDialog;

    /**
     * Type names parsed from the server's typeRequetes array. This stays null until getTypes
     * succeeds.
     */
    ArrayList<String> types;
    TypeRVAdapter typesAdapter;

    /**
     * Existing appointment parsed in checkRV. cancelRV and the edit button read and modify it, so
     * they need checkRV to have found one.
     */
    private RdvDto rdvObj;

    /**
     * Panel shown when an appointment exists. Every caller sets it opposite to formLayout.
     */
    View alreadyTakenLayout;
    View formLayout;

    TextView fullNameTextView;
    AppCompatEditText emailEditText;
    AppCompatEditText telEdittext;
    AppCompatEditText faxEdittext;
    AppCompatEditText dateEdittext;
    AppCompatEditText messageEdittext;

    AutoCompleteTextView typeSpinner;

    private TextView alreadyDateTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate already runs with
        // this content view in place.
        setContentView(R.layout.activity_rendez_vous);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);


        alreadyTakenLayout = findViewById(R.id.already_taken_layout);
        formLayout = findViewById(R.id.form_layout);

        fullNameTextView = findViewById(R.id.fullname);
        emailEditText = findViewById(R.id.email_edittext);
        telEdittext = findViewById(R.id.tel_edittext);
        faxEdittext = findViewById(R.id.fax_edittext);
        dateEdittext = findViewById(R.id.date_edittext);
        messageEdittext = findViewById(R.id.message_edittext);
        alreadyDateTextView = findViewById(R.id.already_taken_date);
        typeSpinner = findViewById(R.id.type_spinner);


        // Tapping the date field never opens a keyboard. On touch-down it hides any soft input and
        // opens CalendrierActivity with request code 1, and onActivityResult writes that screen's
        // result into this field.
        dateEdittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    InputMethodManager systemService = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
                    if(systemService != null) {
                        systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    Intent intent = new Intent(RendezVousActivity.this, CalendrierActivity.class);
                    startActivityForResult(intent, 1);
                }
                // Returning true consumes every touch event, so the EditText's own touch handling
                // never runs and the calendar is the only way to fill the field.
                return true;
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.action_encours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        // The name comes from the stored key nom, the same value getFormData sends as nomPrenom.
        fullNameTextView.setText(SecurePref.getInstance().getString("nom"));

        // Both requests start at once and share progressDialog. checkRV's message replaces the
        // loading message that getTypes set.
        getTypes();

        checkRV();
    }

    /**
     * get Form Data.
     *
     * @return
     */
    public String getFormData() {

        // Splits the date text at spaces: the first token becomes jour and the second becomes
        // heure. For example, text "A B" gives jour A and heure B. The field must therefore hold
        // at least one space, matching the jour + " " + heure form the edit path writes.
        String[] dateArr = dateEdittext.getText().toString().split(" ");

        String jour = dateArr[0];
        String heure = dateArr[1];

        // Contact fields are taken as typed. Identity fields (name, username, profile) come from
        // SecurePref, not from the form.
        RdvDto rdvDto = new RdvDto();
        rdvDto.setAdresseMail(emailEditText.getText().toString());
        rdvDto.setObjet(messageEdittext.getText().toString());
        rdvDto.setTel(telEdittext.getText().toString());
        rdvDto.setFax(faxEdittext.getText().toString());
        rdvDto.setNomPrenom(SecurePref.getInstance().getString("nom"));
        rdvDto.setHeure(heure);
        rdvDto.setJour(jour);
        rdvDto.setIdentifiant(SecurePref.getInstance().getString("username"));
        rdvDto.setProfil(SecurePref.getInstance().getString("usertype"));
        rdvDto.setTypeRequete(_selectedType);


        // Serialized with a plain Gson instance, while responses in this class are parsed with
        // GsonHelper's.
        return new Gson().toJson(rdvDto);
    }

    /**
     * Asks the server for the user's current appointment and picks the layout from the reply. An
     * empty JSON object means none exists. Any HTTP error or network failure shows a toast and
     * closes the activity, since neither layout can then be chosen.
     */
    public void checkRV() {

        progressDialog.setMessage(getString(R.string.verifier_msg_rdv));
        progressDialog.show();


        ApiCalls.getRendezvous(SecurePref.getInstance().getString("username"), new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (response.body() != null && response.isSuccessful()) {
                    // Compares the serialized body with "{}", so only an object with no members
                    // counts as "no appointment".
                    if (response.body().toString().equals("{}")) {
                        // no rv, show form

                        formLayout.setVisibility(View.VISIBLE);
                        alreadyTakenLayout.setVisibility(View.GONE);
                    } else {
                        // already taken rv, show alreay taken layout


                        rdvObj = GsonHelper.getGson().fromJson(response.body().toString(), RdvDto.class);

                        // Shows the date label, then jour, then heure, separated by single spaces.
                        alreadyDateTextView.setText(String.format("%s %s %s", getString(R.string.date), rdvObj.getJour(), rdvObj.getHeure()));

                        formLayout.setVisibility(View.GONE);
                        alreadyTakenLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(RendezVousActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(RendezVousActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                finish();
            }
        });


    }


    /**
     * Loads the request types for the product stored under produit. Unlike checkRV, a failure here
     * only shows a toast. The dropdown stays empty and _selectedType stays null, which makes
     * isFieldsValid refuse sending.
     */
    private void getTypes() {

        progressDialog.setMessage(getString(R.string.chargement_encours));
        progressDialog.show();

        ApiCalls.getRVTypes(SecurePref.getInstance().getString("produit"), new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (response.body() != null && response.isSuccessful()) {

                    JsonArray typesJson = response.body().getAsJsonArray("typeRequetes");
                    // The type field (a TypeToken for List<String>) makes Gson read each array
                    // element as a string.
                    types = GsonHelper.getGson().fromJson(typesJson, type);
                    setAdapter();

                } else {
                    Toast.makeText(RendezVousActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(RendezVousActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the types to the dropdown and preselects the first one, both in the shown text and in
     * _selectedType. Passing false to setText keeps the dropdown from filtering on that text.
     * Expects at least one type in the list.
     */
    public void setAdapter() {

        if (types != null) {
            typesAdapter = new TypeRVAdapter(this, R.layout.spinner_item_layout, types);
            typeSpinner.setAdapter(typesAdapter);
            typeSpinner.setText(typesAdapter.getItem(0).toString(), false);
            _selectedType = typesAdapter.getItem(0);

            // Each later pick overwrites _selectedType with the clicked adapter item.
            typeSpinner.setOnItemClickListener((parent, view, position, id) -> _selectedType = (String) parent.getAdapter().getItem(position));
        }
    }


    /**
     * Check if All Fields are valid.
     *
     * @return
     */
    public boolean isFieldsValid() {
        // Only phone, date, message and type are required. Email and fax may be empty.
        if (telEdittext.getText().toString().isEmpty()) {
            return false;
        } else if (dateEdittext.getText().toString().isEmpty()) {
            return false;
        } else if (messageEdittext.getText().toString().isEmpty()) {
            return false;
        } else if (_selectedType == null) {
            return false;
        }

        return true;
    }


    /**
     * Sends the form JSON for the stored username. On success a dialog echoes the chosen date and
     * closes the activity on OK. Any HTTP error or failure shows a toast and closes the activity
     * at once.
     */
    public void postRV() {

        // set message
        progressDialog.setMessage(getString(R.string.action_encours));
        progressDialog.show();

        // getFormData runs only after isFieldsValid has passed in onClick, so the date field is
        // non-empty when it is split.
        ApiCalls.postRendezvous(SecurePref.getInstance().getString("username"), getFormData(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful()) {

                    String successMessage = getString(R.string.rdv_sent_success) + "\n\n" + getString(R.string.date) + " " + dateEdittext.getText().toString();

                    AlertDialog.Builder rdvDialog = new AlertDialog.Builder(RendezVousActivity.this);
                    rdvDialog.setTitle(R.string.rendez_vous);
                    rdvDialog.setMessage(successMessage);
                    rdvDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
                        finish();
                    });
                    rdvDialog.show();

                } else {
                    Toast.makeText(RendezVousActivity.this, getString(R.string.rdv_sent_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(RendezVousActivity.this, getString(R.string.rdv_sent_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Resends the stored appointment with profile, previous day (jourEx) and username refreshed.
     * Success switches back to the empty form. Failure keeps the current layout and leaves the
     * activity open.
     */
    public void cancelRV() {

        progressDialog.setMessage(getString(R.string.action_encours));
        progressDialog.show();

        String login = SecurePref.getInstance().getString("username");

        // The profile falls back to AFFILIE when no usertype is stored.
        rdvObj.setProfil(SecurePref.getInstance().getString("usertype", "AFFILIE"));
        // jourEx carries the appointment's current day alongside jour.
        rdvObj.setJourEx(rdvObj.getJour());
        rdvObj.setIdentifiant(SecurePref.getInstance().getString("username"));

        String data = new Gson().toJson(rdvObj);

        ApiCalls.cancelRendezvous(login, data, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    Toast.makeText(RendezVousActivity.this, getString(R.string.rdv_cancel_success), Toast.LENGTH_SHORT).show();

                    formLayout.setVisibility(View.VISIBLE);
                    alreadyTakenLayout.setVisibility(View.GONE);

                } else {
                    Toast.makeText(RendezVousActivity.this, getString(R.string.rdv_cancel_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(RendezVousActivity.this, getString(R.string.rdv_cancel_error), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * onClick.
     *
     * @param view
     */
    public void onClick(View view) {

        if (view.getId() == R.id.send_btn) {
            if (isFieldsValid()) {
                postRV();
            } else {
                Toast.makeText(RendezVousActivity.this, getString(R.string.check_fields), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.cancel_btn) {
            cancelRV();
        } else if (view.getId() == R.id.edit_btn) {
            // Edit cancels the existing appointment and immediately refills the form from rdvObj.
            // The cancel request is asynchronous, so the form is shown before its result arrives,
            // and a successful cancel shows the form again.
            cancelRV();
            formLayout.setVisibility(View.VISIBLE);
            alreadyTakenLayout.setVisibility(View.GONE);

            emailEditText.setText(rdvObj.getAdresseMail());
            messageEdittext.setText(rdvObj.getObjet());
            telEdittext.setText(rdvObj.getTel());
            faxEdittext.setText(rdvObj.getFax());
            // Rebuilds the date as jour, a space, then heure, so getFormData can split it again.
            dateEdittext.setText(rdvObj.getJour() + " " + rdvObj.getHeure());


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applies only results from request code 1, the launch made by the date field's touch
        // listener, with RESULT_OK. A cancelled calendar leaves the field unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The picked value is expected under the extra key date.
            String date = data.getStringExtra("date");

            dateEdittext.setText(date);
        }
    }

    /**
     * Types List.
     */
    Type type = new TypeToken<List<String>>() {
    }.getType();

    /**
     * The toolbar's up arrow closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
