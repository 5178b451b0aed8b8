/*
 * Shows a form where the signed-in user edits their contact details and sends them back to the
 * server. onCreate reads the stored user type to pick which profile to load (the beneficiary for
 * PENSIONNE, the affiliate otherwise) and also loads the country and city lists into two
 * dropdowns. Each response is stored in a field of the activity: the profile DTO, the lists, and
 * the current country and city choices, which later steps read. On submit the form is checked, the
 * loaded DTO is updated in place from the fields and choices, serialized to JSON and posted, and
 * the screen then closes whatever the outcome.
 */
package com.sellalin.rcar;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.sellalin.rcar.adapter.CityAdapter;
import com.sellalin.rcar.adapter.CountryAdapter;
import com.sellalin.rcar.model.CityDto;
import com.sellalin.rcar.model.CoordonneeAffilieDto;
import com.sellalin.rcar.model.CoordonneeBeneficiaireDto;
import com.sellalin.rcar.model.CountryDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields hold the views looked up in onCreate and the state that the asynchronous callbacks
 * share and later read.
 */
public class SituationUpdateActivity extends BaseActivity {

    TextView nomPrenomTextView;
    TextView matriculeTextView;
    TextView user_profileTextView;
    TextInputEditText addressEdit;
    TextInputEditText streetEdit;
    TextInputEditText provinceEdit;
    TextInputEditText regionEdit;
    TextInputEditText postalEdit;
    TextInputEditText emailEdit;
    TextInputEditText fixEdit;
    TextInputEditText gsmEdit;
    CircleImageView userImageView;
    AutoCompleteTextView countrySpinner;
    AutoCompleteTextView citySpinner;
    AppCompatCheckBox cndpCheckBox;
    AppCompatCheckBox smsCheckBox;
    AppCompatButton submitButton;


    /**
     * One dialog serves the profile, country and city requests, so the first callback to dismiss
     * it hides it even while the other requests are still running.
     */
    ProgressDialog progress;

    ArrayList<CountryDto> countries;
    ArrayList<CityDto> cities;

    CountryAdapter countryAdapter;
    CityAdapter cityAdapter;

    /**
     * These stay null until their list arrives with a default or the user picks an item, and
     * isFieldsValid rejects the form while either is null.
     */
    CountryDto selectedCountry;
    CityDto selectedCity;

    /**
     * Only one of these is loaded, chosen by the stored user type, and the other stays null;
     * setCitiesAdapter and updateSituation test them to see which profile is present.
     */
    CoordonneeAffilieDto affilie;
    CoordonneeBeneficiaireDto beneficiaire;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_situation_update);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // get back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // remove the title text
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        nomPrenomTextView = findViewById(R.id.nom_prenom);
        matriculeTextView = findViewById(R.id.matricule);
        user_profileTextView = findViewById(R.id.user_profile);
        userImageView = findViewById(R.id.profile_image);
        countrySpinner = findViewById(R.id.country_spinner);
        citySpinner = findViewById(R.id.city_spinner);
        addressEdit = findViewById(R.id.address_edittext);
        streetEdit = findViewById(R.id.street_edittext);
        provinceEdit = findViewById(R.id.province_edittext);
        regionEdit = findViewById(R.id.region_edittext);
        postalEdit = findViewById(R.id.postal_edittext);
        emailEdit = findViewById(R.id.email_edittext);
        fixEdit = findViewById(R.id.fix_edittext);
        gsmEdit = findViewById(R.id.gsm_edittext);
        cndpCheckBox = findViewById(R.id.cndp_checkbox);
        smsCheckBox = findViewById(R.id.sms_checkbox);
        submitButton = findViewById(R.id.submit_btn);

        progress = new ProgressDialog(this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);


        // The green colour and the user icon are stacked into one drawable, so the round image
        // view shows the icon over a green background.
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.green));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_user);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, drawable});

        userImageView.setImageDrawable(layerDrawable);


        // The label shows the translated string for PENSIONNE and otherwise the stored user type
        // as it is.
        String profile = SecurePref.getInstance().getString("usertype");
        if ("PENSIONNE".equals(profile)) {
            profile = getString(R.string.pensionne);
            getBeneficiare();

        } else {
            getAffilie();
        }
        user_profileTextView.setText(profile);


        submitButton.setOnClickListener(view -> updateSituation());

        // These two requests run at the same time as the profile request, and their callbacks can
        // arrive in any order, which decides whether the saved city gets preselected.
        getCountries();
        getCities();

    }

    /**
     * Methode Webservice.
     * Récupérer les données profile Affilié.
     */
    public void getAffilie() {
        progress.setMessage(getString(R.string.chargement_encours));
        progress.show();
        // The stored username is sent as the matricule, and the JSON object that comes back is
        // parsed into a CoordonneeAffilieDto and copied into the form.
        String matricule = SecurePref.getInstance().getString("username");
        ApiCalls.getAffilie(matricule, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An error status or an empty body leaves affilie null, so the form stays blank
                // and a later submit stops with the load error.
                if (response.isSuccessful() && response.body() != null) {
                    Log.e("SituationUpdate", "getAffilie response: " + response.body());
                    affilie = GsonHelper.getGson().fromJson(response.body().toString(), CoordonneeAffilieDto.class);
                    fillAffData();
                } else {
                    Toast.makeText(SituationUpdateActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }

                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }
                Toast.makeText(SituationUpdateActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Fill the form fields with the affiliate's data.
     */
    public void fillAffData() {
        // Province, region, country and city are not set here; they come from the city list once
        // setCitiesAdapter finds the saved locality.
        if (affilie != null) {

            nomPrenomTextView.setText(affilie.getNomPrenom());
            matriculeTextView.setText(affilie.getIdentifiant());
            addressEdit.setText(affilie.getLieuResidence());
            streetEdit.setText(affilie.getVoie());
            postalEdit.setText(affilie.getCodePostal());
            emailEdit.setText(affilie.getEmail());
            fixEdit.setText(affilie.getTelFix1());
            gsmEdit.setText(affilie.getTelGsm());

        }

    }


    /**
     * Same flow as getAffilie for a PENSIONNE user: it fills beneficiaire, then the form through
     * fillBenData, with the same error toasts.
     */
    public void getBeneficiare() {
        progress.setMessage(getString(R.string.chargement_encours));
        progress.show();
        String matricule = SecurePref.getInstance().getString("username");
        ApiCalls.getBeneficiare(matricule, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.e("SituationUpdate", "getBeneficiare response: " + response.body());
                    beneficiaire = GsonHelper.getGson().fromJson(response.body().toString(), CoordonneeBeneficiaireDto.class);
                    fillBenData();
                } else {
                    Toast.makeText(SituationUpdateActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }
                Toast.makeText(SituationUpdateActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the same eight fields as fillAffData, taken from the beneficiary DTO.
     */
    public void fillBenData() {
        if (beneficiaire != null) {
            nomPrenomTextView.setText(beneficiaire.getNomPrenom());
            matriculeTextView.setText(beneficiaire.getIdentifiant());
            addressEdit.setText(beneficiaire.getLieuResidence());
            streetEdit.setText(beneficiaire.getVoie());
            postalEdit.setText(beneficiaire.getCodePostal());
            emailEdit.setText(beneficiaire.getEmail());
            fixEdit.setText(beneficiaire.getTelFix1());
            gsmEdit.setText(beneficiaire.getTelGsm());
        }
    }

    /**
     * Get all countries from the server and map it to the dropdown list.
     */
    private void getCountries() {
        // No message is set here, so the dialog keeps the loading text set by the profile request
        // started just before in onCreate.
        progress.show();
        ApiCalls.getCountries(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progress != null) {
                    progress.dismiss();
                }
                // On an error status or failure, countries stays null and the dropdown gets no
                // adapter, so selectedCountry stays null and the form cannot pass validation until
                // the screen is reopened.
                if (response.body() != null && response.isSuccessful()) {
                    Log.e("SituationUpdate", "getCountries response: " + response.body());
                    countries = GsonHelper.getGson().fromJson(response.body(), new TypeToken<List<CountryDto>>() {
                    }.getType());

                    setCountryAdapter();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }
            }
        });

    }


    /**
     * Add an adapter to map {@link #countries} values to {@link #countrySpinner}
     * Maroc is selected by default
     */
    public void setCountryAdapter() {
        if (countries != null) {
            countryAdapter = new CountryAdapter(this, R.layout.spinner_item_layout, countries);
            countrySpinner.setAdapter(countryAdapter);

            // The default is the first country whose French name is maroc in any letter case. If
            // none matches, selectedCountry stays null until the user picks one.
            for (CountryDto country : countries) {
                if (country.getNameFr().equalsIgnoreCase("maroc")) {
                    countrySpinner.setText(country.getNameFr(), false);
                    selectedCountry = country;
                    break;
                }
            }

            // A pick replaces the default. fillCityFields later writes the chosen city's country
            // name into this field without touching selectedCountry, so the code that gets posted
            // comes only from here or from the default.
            countrySpinner.setOnItemClickListener((parent, view, position, id) -> {
                selectedCountry = (CountryDto) parent.getAdapter().getItem(position);
                countrySpinner.setText(selectedCountry.getNameFr());
            });

        }
    }


    /**
     * Get all cities from the server and map it to the dropdown list.
     */
    private void getCities() {
        // Runs at the same time as getCountries and shares its dialog, so whichever response comes
        // first hides the spinner.
        progress.show();
        ApiCalls.getCities(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (progress != null) {
                    progress.dismiss();
                }
                if (response.body() != null && response.isSuccessful()) {

                    Log.e("SituationUpdate", "getCities response: " + response.body());
                    cities = GsonHelper.getGson().fromJson(response.body(), new TypeToken<List<CityDto>>() {
                    }.getType());

                    setCitiesAdapter();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }
            }
        });
    }


    /**
     * Add an adapter to map {@link #cities} values to {@link #citySpinner}
     */
    public void setCitiesAdapter() {
        if (cities != null) {
            cityAdapter = new CityAdapter(this, android.R.layout.simple_dropdown_item_1line, cities);
            citySpinner.setAdapter(cityAdapter);

            // The saved city is the first one whose code equals the profile's locality. For
            // example, if the locality equals the code of the third city, the loop stops there. If
            // the profile response has not arrived yet, both DTOs are still null and no city is
            // preselected.
            if(affilie!= null){
                if (affilie.getLocalite() != null && !affilie.getLocalite().isEmpty()) {
                    for(CityDto city : cities){
                        if(city.getCode().equals(affilie.getLocalite())){
                            selectedCity = city;
                            break;
                        }
                    }
                }
            }else if(beneficiaire != null){
                if (beneficiaire.getLocalite() != null && !beneficiaire.getLocalite().isEmpty()) {
                    for(CityDto city : cities){
                        if(city.getCode().equals(beneficiaire.getLocalite())){
                            selectedCity = city;
                            break;
                        }
                    }
                }
            }

            if(selectedCity != null){
                // The province, region and country are derived from the chosen city. This
                // overrides the default country, so a saved city outside the default country also
                // moves the country field. A missing province, region or country is caught and
                // logged, and the city stays selected.
                citySpinner.setText(selectedCity.getLabel(), false);
                fillCityFields();
            }

            // Selecting a city does the same: any missing province, region or country is caught
            // and logged. The city itself stays selected even if those lookups fail.
            citySpinner.setOnItemClickListener((parent, view, position, id) -> {
                selectedCity = (CityDto) parent.getAdapter().getItem(position);
                citySpinner.setText(selectedCity.getLabel());
                fillCityFields();
            });
        }
    }

    /**
     * Province, region and country of {@link #selectedCity}; a missing one is caught and logged,
     * and the city stays selected.
     */
    private void fillCityFields() {
        // The getter chains are not guarded. A city with no province throws on the first line and
        // leaves region and country untouched. A city with a province but no country still gets
        // its province and region filled before the throw.
        try {
            provinceEdit.setText(selectedCity.getProvince().getLabel());
            regionEdit.setText(selectedCity.getProvince().getRegion().getLabel());
            countrySpinner.setText(selectedCity.getCountry().getNameFr(), false);
        } catch (Exception e) {
            Log.e("SituationUpdate", "exception : " + e.getMessage());
        }
    }


    /**
     * Checks run in order and stop at the first failure: a non-empty address, a chosen country, a
     * chosen city and a ticked cndp box. Street, postal code, email and phone are not checked.
     */
    public boolean isFieldsValid() {
        boolean isValid = true;
        if (addressEdit.getText().toString().isEmpty()) {
            isValid = false;
        } else if (selectedCountry == null) {
            isValid = false;
        } else if (selectedCity == null) {
            isValid = false;
        } else if (cndpCheckBox.isChecked() != true) {
            isValid = false;
        }
        return isValid;
    }


    /**
     * Writes the form back into the already loaded DTO, so any DTO fields the form does not show
     * keep their server values. The whole object is then serialized with a new default Gson. This
     * expects the matching DTO, selectedCountry and selectedCity to be non-null.
     */
    public String getFormData() {
        String data;
        String profile = SecurePref.getInstance().getString("usertype");
        // The branch is chosen again by the stored user type, the same test onCreate used to
        // decide which DTO to load.
        if ("PENSIONNE".equals(profile)) {

            beneficiaire.setLieuResidence(addressEdit.getText().toString());
            beneficiaire.setVoie(streetEdit.getText().toString());

            // The locality is written only when the chosen country's French name is exactly Maroc,
            // which is case-sensitive here, unlike the default lookup. For any other country, the
            // locality loaded from the server is sent unchanged.
            if (selectedCountry.getNameFr().equals("Maroc")) {
                beneficiaire.setLocalite(selectedCity.getCode());
            }
            beneficiaire.setPays(selectedCountry.getCode());
            beneficiaire.setCodePostal(postalEdit.getText().toString());
            beneficiaire.setEmail(emailEdit.getText().toString());
            beneficiaire.setTelGsm(gsmEdit.getText().toString());
            beneficiaire.setTelFix1(fixEdit.getText().toString());

            // When ticked, sms is set to an empty string; when unticked, the value loaded from the
            // server is kept.
            if (smsCheckBox.isChecked()) {
                beneficiaire.setSms("");
            }
            data = new Gson().toJson(beneficiaire);

        } else {

            affilie.setLieuResidence(addressEdit.getText().toString());
            affilie.setVoie(streetEdit.getText().toString());

            if (selectedCountry.getNameFr().equals("Maroc")) {
                affilie.setLocalite(selectedCity.getCode());
            }
            affilie.setPays(selectedCountry.getCode());
            affilie.setCodePostal(postalEdit.getText().toString());
            affilie.setEmail(emailEdit.getText().toString());
            affilie.setTelGsm(gsmEdit.getText().toString());
            affilie.setTelFix1(fixEdit.getText().toString());

            if (smsCheckBox.isChecked()) {
                affilie.setSms("");
            }
            data = new Gson().toJson(affilie);
        }
        return data;

    }


    private void updateSituation() {
        if (!isFieldsValid()) {
            Toast.makeText(SituationUpdateActivity.this, getString(R.string.check_fields), Toast.LENGTH_SHORT).show();
            return;
        }

        // getFormData dereferences the profile DTO, the selected country and the selected city.
        // Validation above guarantees the last two; without a loaded profile there is nothing to
        // send, so the load error is shown again and the form stays open.
        if (affilie == null && beneficiaire == null) {
            Toast.makeText(SituationUpdateActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
            return;
        }
        progress.show();

        // getFormData runs before the request is sent, so the DTO in memory is already changed
        // even if the post then fails.
        ApiCalls.postSituation(getFormData(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (progress != null) {
                    progress.dismiss();
                }
                // Both outcomes close the screen after the toast, so a refused update must be
                // entered again from a fresh screen.
                if (response.isSuccessful()) {
                    Toast.makeText(SituationUpdateActivity.this, getString(R.string.update_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(SituationUpdateActivity.this, getString(R.string.update_fail), Toast.LENGTH_SHORT).show();
                    finish();

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }
                Toast.makeText(SituationUpdateActivity.this, getString(R.string.update_fail), Toast.LENGTH_SHORT).show();
                finish();

            }
        });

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
