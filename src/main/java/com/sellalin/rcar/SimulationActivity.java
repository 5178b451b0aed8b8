/*
 * Collects an age option for a simulation and hands it to SimulationResultActivity. On creation it
 * shows the stored user type and fetches the member's situation to fill the profile card. The four
 * radio buttons act as one group through onCheckedChanged. Choosing the autre option unchecks the
 * others and enables a date field filled by a date picker. Choosing any other option unchecks
 * autre and disables that field. On send, the result screen receives under the extra valeur either
 * a code from getSelectedValue or the picked date.
 */
package com.sellalin.rcar;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import com.sellalin.rcar.model.SituationAffilieDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.util.SecurePref;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Simulation Activity.
 */
public class SimulationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed-age options, which getSelectedValue maps to codes. radioButtonAutre instead requires a
     * date.
     */
    AppCompatRadioButton radioButton55;
    AppCompatRadioButton radioButton60;
    AppCompatRadioButton radioButton21;
    AppCompatRadioButton radioButtonAutre;
    AppCompatEditText dateEditText;

    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Member situation from getProfil. It is null until that request succeeds.
     */
    private SituationAffilieDto affilie;

    TextView nomPrenomTextView;
    TextView organismeTextView;
    TextView affiliationTextView;
    TextView matriculeTextView;
    TextView dateRecruteTextView;
    TextView numAdhesionTextView;

    CircleImageView userImageView;
    private TextView user_profileTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate runs with this
        // content view in place.
        setContentView(R.layout.activity_simulation);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        user_profileTextView = findViewById(R.id.user_profile);
        nomPrenomTextView = findViewById(R.id.nom_prenom);
        organismeTextView = findViewById(R.id.organisme);
        affiliationTextView = findViewById(R.id.num_affiliation);
        matriculeTextView = findViewById(R.id.matricule);
        dateRecruteTextView = findViewById(R.id.date_recrute);
        numAdhesionTextView = findViewById(R.id.num_adhesion);
        userImageView = findViewById(R.id.profile_image);
        dateEditText = findViewById(R.id.date_edittext);


        radioButton55 = findViewById(R.id.radio_55ans);
        radioButton60 = findViewById(R.id.radio_60ans);
        radioButton21 = findViewById(R.id.radio_21ans);
        radioButtonAutre = findViewById(R.id.radio_autre);


        radioButton55.setOnCheckedChangeListener(this);
        radioButton60.setOnCheckedChangeListener(this);
        radioButton21.setOnCheckedChangeListener(this);
        radioButtonAutre.setOnCheckedChangeListener(this);


        // On touch-down, hides the keyboard and opens a date picker that starts at today.
        // Returning true consumes the touch, so taps never put the field into normal text editing.
        dateEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager systemService = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
                    if(systemService != null) {
                        systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    Calendar mcurrentDate = Calendar.getInstance();
                    int mYear = mcurrentDate.get(Calendar.YEAR);
                    int mMonth = mcurrentDate.get(Calendar.MONTH);
                    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog mDatePicker = new DatePickerDialog(SimulationActivity.this, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                            // Day and month are zero-padded to two digits, so the text is always
                            // dd/MM/yyyy. For example, day 5 gives 05, and picker month 8
                            // (zero-based) gives 09.
                            String dayStr = "" + selectedDay;
                            String monthStr = "" + (selectedMonth + 1);

                            if (selectedDay < 10) {
                                dayStr = "0" + dayStr;
                            }

                            // selectedMonth is zero-based
                            if (selectedMonth + 1 < 10) {
                                monthStr = "0" + monthStr;
                            }

                            dateEditText.setText(dayStr + "/" + monthStr + "/" + selectedYear);
                        }
                    }, mYear, mMonth, mDay);
                    mDatePicker.setTitle(getString(R.string.select_date));
                    mDatePicker.show();
                }
                return true;
            }
        });


        user_profileTextView.setText(SecurePref.getInstance().getString("usertype"));

        getProfil();
    }

    /**
     * Get User profile.
     */
    public void getProfil() {

        // A non-successful reply or a network failure leaves the profile fields unfilled and shows
        // nothing to the user.
        ApiCalls.getSituationAff(SecurePref.getInstance().getString("username"), false, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    // Parses the member situation directly from the response JsonObject with
                    // GsonHelper's Gson.
                    affilie = GsonHelper.getGson().fromJson(response.body(), SituationAffilieDto.class);

                    fillProfilData();

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * fill profile data.
     */
    public void fillProfilData() {

        if (affilie != null) {
            nomPrenomTextView.setText(affilie.getNomAffilie());
            organismeTextView.setText(affilie.getOrganisme());
            affiliationTextView.setText(affilie.getNoAffiliation());
            matriculeTextView.setText(affilie.getMatricule());
            dateRecruteTextView.setText(affilie.getDateRecrutement());
            numAdhesionTextView.setText(affilie.getNoAdhesion());
        }

    }


    /**
     * get Selected value.
     */
    public String getSelectedValue() {

        // Returns the code of the checked fixed option: 21ans gives 1, 55ans gives 2, 60ans gives
        // 3. It returns an empty string when none of them is checked, which is also the result
        // when autre is chosen.
        String selectedValue = "";
        if (radioButton55.isChecked()) {
            selectedValue = "2";
        } else if (radioButton60.isChecked()) {
            selectedValue = "3";
        } else if (radioButton21.isChecked()) {
            selectedValue = "1";
        }

        return selectedValue;
    }


    /**
     * Check Fields.
     *
     * @param view
     */
    public void onClick(View view) {

        if (view.getId() == R.id.send_btn) {

            // Send needs either a fixed option or autre with a non-empty date. The first check
            // catches no selection at all; the second catches autre without a date.
            if (getSelectedValue().equals("") && !radioButtonAutre.isChecked()) {
                Toast.makeText(SimulationActivity.this, getString(R.string.age_select_no_msg), Toast.LENGTH_SHORT).show();

            } else if (radioButtonAutre.isChecked() && dateEditText.getText().toString().isEmpty()) {
                Toast.makeText(SimulationActivity.this, getString(R.string.age_empty_msg), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(SimulationActivity.this, SimulationResultActivity.class);


                // The same extra valeur carries either the dd/MM/yyyy date text or a code from 1
                // to 3.
                if (radioButtonAutre.isChecked()) {
                    intent.putExtra("valeur", dateEditText.getText().toString());
                } else {
                    intent.putExtra("valeur", getSelectedValue());
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Keeps the radio buttons mutually exclusive by hand. Only checks (isChecked true) trigger
        // changes, so the unchecks made here fire this listener again with false and do nothing
        // more. Disabling the date field does not clear a date already picked.
        if (buttonView.getId() == R.id.radio_autre && isChecked) {
            radioButton60.setChecked(false);
            radioButton55.setChecked(false);
            radioButton21.setChecked(false);
            dateEditText.setEnabled(true);
        } else if (buttonView.getId() != R.id.radio_autre && isChecked) {
            radioButtonAutre.setChecked(false);
            dateEditText.setEnabled(false);
        }
    }
}
