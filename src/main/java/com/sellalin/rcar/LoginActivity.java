/*
 * Drives the sign-in and sign-up screen, in which two tabs swap a login form and a registration
 * form, and the isLogin flag decides which flow the send button runs. Login checks that the fields
 * are filled, calls ApiCalls.login, stores the returned token and profile in SecurePref, then goes
 * home directly, offers biometric activation, or clears and re-offers it when the stored biometric
 * login belongs to another user. A successful fingerprint scan fills both login fields and runs
 * the same login path. Registration fields stay disabled until an account type is chosen, are
 * checked live by the TextWatcher and again before submit, and are sent to
 * ApiCalls.postInscription as Gson JSON.
 */
package com.sellalin.rcar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.biometric.BiometricPrompt;

import com.sellalin.rcar.biolock.BioLock;
import com.sellalin.rcar.biolock.PasswordManager;
import com.sellalin.rcar.ehtiyati.authentication.AuthenticationActivity;
import com.sellalin.rcar.model.InscriptionDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.util.Constants;
import com.sellalin.rcar.util.SecurePref;
import com.sellalin.rcar.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own TextWatcher, attached to the five registration fields in onCreate;
 * onTextChanged uses field focus, not its arguments, to decide which field to check.
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    TabLayout tabLayout;
    LinearLayout loginLayout, inscriptionLayout, inscriptionFormLayout, vousEtesLayout;
    /**
     * True while tab 0 (login) is shown; onClick reads it to route send_btn and next_btn to login
     * or registration.
     */
    boolean isLogin = true;
    AppCompatEditText nomPrenomEditText, identifiantEditText, dateNaissEditText, emailEditText, mdpEditText, identifiantLogEditText, mdpLogEditText;
    AppCompatSpinner typeSpinner;
    AppCompatRadioButton beneficiareRadio, affilieRadio;
    private ProgressDialog progressDialog;
    private Button validerButton;
    /**
     * Both start false, meaning the password is masked; each press of the matching visibility
     * button flips one of them.
     */
    boolean isLoginMdpVisible, isInscripMdpVisible;
    ImageView logVisibilityBtn, inscripVisibilityBtn;

    /**
     * Set once, on the first check in the account type group, and never reset here, so the fields
     * stay enabled afterwards.
     */
    private boolean _accountTypeSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);

        View fingerprintLayout = findViewById(R.id.fingerprint_layout);
        View orView = findViewById(R.id.or);
        // The fingerprint row and its separator stay visible only when BioLock is supported, the
        // SDK is at least M (API 23) and biometrics are activated. _bioLock is created whenever
        // BioLock is supported, so later login steps that use it are only reached on supported
        // devices.
        if (BioLock.isSupported(this)) {
          initializeBioLock();
          if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !BioLock.isActivated(this)) {
              fingerprintLayout.setVisibility(View.GONE);
              orView.setVisibility(View.GONE);
          } else {
              // Start scanning fingerprint
              scanFinger();

              // Enable fingerprint scanning
              findViewById(R.id.fingerprint).setOnClickListener(view -> scanFinger());
          }
        } else {
          fingerprintLayout.setVisibility(View.GONE);
          orView.setVisibility(View.GONE);
        }

        Utils.hideSoftKeyboard(this);
        tabLayout = findViewById(R.id.tab_layout);
        loginLayout = findViewById(R.id.login_layout);
        inscriptionLayout = findViewById(R.id.inscription_layout);
        inscriptionFormLayout = findViewById(R.id.inscription_form_layout);
        vousEtesLayout = findViewById(R.id.vous_etes_layout);
        emailEditText = findViewById(R.id.email_edittext);
        nomPrenomEditText = findViewById(R.id.nom_prenom_edittext);
        identifiantEditText = findViewById(R.id.identifiant_edittext);
        dateNaissEditText = findViewById(R.id.date_edittext);
        mdpEditText = findViewById(R.id.mdp_edittext);
        identifiantLogEditText = findViewById(R.id.identifiant_log_edittext);
        mdpLogEditText = findViewById(R.id.mdp_log_edittext);
        typeSpinner = findViewById(R.id.type_spinner);
        beneficiareRadio = findViewById(R.id.radio_beneficiare);
        affilieRadio = findViewById(R.id.radio_affilie);
        validerButton = findViewById(R.id.send_btn);
        logVisibilityBtn = findViewById(R.id.mdp_log_visibility_btn);
        inscripVisibilityBtn = findViewById(R.id.mdp_visibility_btn);

        // Registration inputs start disabled and are enabled by the radio group listener below.
        enableRegistrationFields(false);
        ((RadioGroup) findViewById(R.id.account_type_rg)).setOnCheckedChangeListener((radioGroup, checkedId) -> {
          // The guard makes the enabling run only once, so switching between the two radios
          // afterwards has no further effect.
          if (!_accountTypeSelected) {
            _accountTypeSelected = true;
            enableRegistrationFields(true);
          }
        });

        // The listener returns true for every event, so a touch never reaches the field's own
        // handling. On ACTION_DOWN only, it hides the keyboard and opens a date picker that starts
        // on today's date.
        dateNaissEditText.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                  imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                final Calendar c = Calendar.getInstance();
                int sYear = c.get(Calendar.YEAR);
                int sMonth = c.get(Calendar.MONTH);
                int sDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(LoginActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                          @Override
                          public void onDateSet(DatePicker view, int year,
                                                int monthOfYear, int dayOfMonth) {

                            // Display Selected date in TextView
                            String date, month;
                            // DatePicker months are 0-based, hence the +1, and day and month are
                            // zero-padded to two digits: day 5, monthOfYear 2, year 1990 gives
                            // "05/03/1990".
                            date = "" + dayOfMonth;
                            month = Integer.toString(monthOfYear + 1);
                            if (dayOfMonth < 10) {
                              date = "0" + date;
                            }
                            if (monthOfYear + 1 < 10) {
                              month = "0" + month;
                            }
                            // setText fires the TextWatcher, but onTextChanged only checks the
                            // date field when that field has focus.
                            dateNaissEditText.setText(date + "/"
                                    + month + "/" + year);
                          }
                        }, sYear, sMonth, sDay);
                dialog.setTitle(getString(R.string.select_date));
                dialog.show();
            }
            return true;
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is login. Selecting it re-enables validerButton; the registration branch
                // leaves the button's enabled state as it is.
                if (tab.getPosition() == 0){
                    inscriptionLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);
                    isLogin = true;
                    validerButton.setEnabled(true);
                }
                else {
                    inscriptionLayout.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.GONE);
                    isLogin = false;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Pre-fills the identifier saved under "username" by setUserData after the last successful
        // login.
        identifiantLogEditText.setText(SecurePref.getInstance().getString("username"));

        // One dialog is shared by the login and registration requests: it is shown before each
        // call and dismissed in both the response and failure callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.chargement_encours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        nomPrenomEditText.addTextChangedListener(this);

        identifiantEditText.addTextChangedListener(this);
        emailEditText.addTextChangedListener(this);
        dateNaissEditText.addTextChangedListener(this);
        mdpEditText.addTextChangedListener(this);

        // When focus leaves the identifier, any value shorter than 9 characters, the empty string
        // included, is flagged. This is the same rule isInscriptionValid applies before submit.
        identifiantEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (identifiantEditText.getText().toString().isEmpty() || identifiantEditText.getText().length() < 9) {
                    identifiantEditText.setError(getString(R.string.field_error));
                } else {
                    identifiantEditText.setError(null);
                }
            }
        });

        // Opens AuthenticationActivity with no extras, alongside the password login.
        findViewById(R.id.v_scan).setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, AuthenticationActivity.class);
            startActivity(intent);
        });
    }

    private BioLock _bioLock;

    /**
     * A biometric success hands back the stored identifier and password, which go through
     * performLogin, so they face the same empty-field checks and network call as typed
     * credentials. onLoginFailure does nothing, which leaves the form ready for manual entry.
     */
    private void initializeBioLock() {
        _bioLock = new BioLock(this);
        _bioLock.setBioLoginListener(new BioLock.BioLoginListener() {
            @Override
            public void onLoginSuccessful(String identifiant, String password) {
                identifiantLogEditText.setText(identifiant);
                mdpLogEditText.setText(password);
                performLogin();
            }

            @Override
            public void onLoginFailure(String msg) {

            }
        });
        // After BioLock has stored the credentials (see askForBioLockActivation), the screen moves
        // on to MainActivity, whatever the callback argument.
        _bioLock.setBioStoreListener(before -> goHome());
    }

    /**
     * Needs _bioLock, so it is only called from the supported branch in onCreate. The negative
     * button is labelled for normal sign-in, and the result arrives through the BioLoginListener
     * set in initializeBioLock.
     */
    private void scanFinger() {
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
          .setTitle(getString(R.string.bio_auth_prompt_title))
          .setSubtitle(getString(R.string.bio_auth_prompt_subtitle))
          .setNegativeButtonText(getString(R.string.use_normal_auth))
          .build();
        _bioLock.scanFingerPrint(promptInfo);
    }

    /**
     * Toggles only these five inputs; the spinner and the radio buttons are left alone.
     */
    private void enableRegistrationFields(boolean enabled) {
        for (View view : new View[]{identifiantEditText, nomPrenomEditText,
                dateNaissEditText, emailEditText, mdpEditText}) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Sizes the list to show every row by measuring each adapter view with an unspecified height
     * and adding the dividers between rows: 3 rows of 100px and a 2px divider give 300 + 2 × 2 =
     * 304px. The previous row view is passed back to getView for reuse, and only the first row
     * gets explicit layout params.
     */
    public static void set_List_View_Height_Based_On_Children(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Compares the identifier now in the login field with the stored "username" (empty if none).
     * If they differ, every SecurePref entry is cleared before the new values are written, so data
     * from one account is not kept for another. A first login with an empty store also clears.
     */
    private void setUserData(String token, String name, String usertype,
                             String produit, String life, boolean faceprint) {
        String previousUsername = SecurePref.getInstance().getString(
          "username", "");

        if (!previousUsername.equals(identifiantLogEditText.getText().toString()))
            SecurePref.getInstance().clear();

        // The token goes under Constants.TOKEN_KEY and the other values under literal keys, which
        // the rest of the app reads back.
        SecurePref.getInstance().putString(Constants.TOKEN_KEY, token);
        SecurePref.getInstance().putString("username", identifiantLogEditText.getText().toString());
        SecurePref.getInstance().putString("nom", name);
        SecurePref.getInstance().putString("usertype", usertype);
        SecurePref.getInstance().putString("produit", produit);
        SecurePref.getInstance().putString("life", life);
        SecurePref.getInstance().putBoolean("faceprint", faceprint);
    }

    /**
     * Shared by the send button and the biometric success listener; the network call starts only
     * when both login fields are filled.
     */
    private void performLogin() {
      if (isLoginValid()) {
        startLogin();
      } else {
        Toast.makeText(LoginActivity.this, getString(R.string.check_fields), Toast.LENGTH_SHORT).show();
      }
    }

    /**
     * One handler for four buttons, told apart by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mdp_log_visibility_btn:
                // Visible means plain text through HideReturnsTransformationMethod, and the icon
                // shows the "off" state. Pressing again restores the password mask and the normal
                // icon.
                if (isLoginMdpVisible) {
                    logVisibilityBtn.setImageResource(R.drawable.ic_visibility_24dp);
                    mdpLogEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    logVisibilityBtn.setImageResource(R.drawable.ic_visibility_off_24dp);
                    mdpLogEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isLoginMdpVisible = !isLoginMdpVisible;
                break;
            case R.id.mdp_visibility_btn:
                if (isInscripMdpVisible) {
                    inscripVisibilityBtn.setImageResource(R.drawable.ic_visibility_24dp);
                    mdpEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    inscripVisibilityBtn.setImageResource(R.drawable.ic_visibility_off_24dp);
                    mdpEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isInscripMdpVisible = !isInscripMdpVisible;
                break;
            // In registration mode a profile must be chosen first. Then every child of the form
            // layout and validerButton are enabled and the profile chooser is hidden before
            // validating and posting. In login mode the profile check and the enabling are
            // skipped, and only validation and posting run.
            case R.id.next_btn:
                if (!isLogin && !beneficiareRadio.isChecked() && !affilieRadio.isChecked()) {
                    Toast.makeText(LoginActivity.this, R.string.profile_not_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isLogin) {
                    for (int i = 0; i < inscriptionFormLayout.getChildCount(); i++) {
                        inscriptionFormLayout.getChildAt(i).setEnabled(true);
                    }
                    validerButton.setEnabled(true);
                    vousEtesLayout.setVisibility(View.GONE);
                }
                if (isInscriptionValid())
                    startInscription();
                else
                    Toast.makeText(LoginActivity.this, getString(R.string.check_fields), Toast.LENGTH_SHORT).show();
                break;
            // Routes by the current tab: login goes through performLogin, registration through
            // isInscriptionValid and startInscription.
            case R.id.send_btn:
                if (isLogin) {
                  performLogin();
                } else {
                    if (isInscriptionValid()) {
                        startInscription();
                    }
                    else
                        Toast.makeText(LoginActivity.this, getString(R.string.check_fields), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Email is optional but must pass Utils.isEmailValid when present. Name and birth date must be
     * non-empty, the identifier must have at least 9 characters, and the password must be
     * non-empty and pass Utils.isPassValid. For example, identifier "ab12" (length 4) makes this
     * return false even with every other field filled.
     */
    public boolean isInscriptionValid(){

        if (!emailEditText.getText().toString().isEmpty() && !Utils.isEmailValid(emailEditText.getText().toString()))
            return false;
        if (nomPrenomEditText.getText().toString().isEmpty())
            return false;
        if (identifiantEditText.getText().toString().isEmpty() || identifiantEditText.getText().length() < 9)
            return false;
        if (dateNaissEditText.getText().toString().isEmpty())
            return false;
        if (mdpEditText.getText().toString().isEmpty() || !Utils.isPassValid(mdpEditText.getText().toString()))
            return false;


        return true;
    }

    /**
     * Only checks that both fields are non-empty; anything stricter is left to the server.
     */
    public boolean isLoginValid(){
        if (identifiantLogEditText.getText().toString().isEmpty())
            return false;
        if (mdpLogEditText.getText().toString().isEmpty())
            return false;
        return true;
    }

    /**
     * Builds the request body from the current field text. The profile is "AFFILIE" only when that
     * radio is checked; otherwise, including when neither is checked, it is "BENEFICIARE". The
     * single password field is also sent as the confirmation.
     */
    public String getInscriptionData(){
        InscriptionDto inscriptionDto = new InscriptionDto();

        inscriptionDto.setNomPrenom(nomPrenomEditText.getText().toString());
        inscriptionDto.setIdentifiant(identifiantEditText.getText().toString());
        inscriptionDto.setEmail(emailEditText.getText().toString());
        inscriptionDto.setDateNaissance(dateNaissEditText.getText().toString());
        if (affilieRadio.isChecked()) {
            inscriptionDto.setProfil("AFFILIE");
        } else {
            inscriptionDto.setProfil("BENEFICIARE");
        }
        inscriptionDto.setPassword(mdpEditText.getText().toString());
        inscriptionDto.setConfirmPassword(mdpEditText.getText().toString());


        return  new Gson().toJson(inscriptionDto);
    }

    /**
     * Shows the server's "message" field on a 2xx response with a body, and the generic
     * registration error on a non-2xx code, an empty body or a transport failure. The screen stays
     * open in every case.
     */
    private void startInscription(){
        Utils.hideSoftKeyboard(this);
        progressDialog.show();
        ApiCalls.postInscription(getInscriptionData(), new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (progressDialog != null)
                    progressDialog.dismiss();

                if (!response.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, getString(R.string.error_inscription), Toast.LENGTH_SHORT).show();
                } else {
                    if (response.body()!=null){
                        Toast.makeText(LoginActivity.this, response.body().get("message").getAsString(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(LoginActivity.this, getString(R.string.error_inscription), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, getString(R.string.error_inscription), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * finish() takes the login screen off the back stack, so Back from MainActivity does not come
     * back here.
     */
    private void goHome() {
      startActivity(new Intent(this, MainActivity.class));
      finish();
  }

    /**
     * If BioLock decides no alert is needed, the user goes straight home. Accepting saves the
     * credentials behind a biometric prompt, and the store listener from initializeBioLock then
     * goes home. Declining also goes home.
     */
    private void askForBioLockActivation(final String user, final String pass) {
      if (BioLock.shouldShowActivationAlert(this)) {
        BioLock.showActivationAlert(this, new BioLock.ActivationAlertCallback() {
          @Override
          public void onActivation() {
            final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.bio_auth_prompt_title))
                    .setSubtitle(getString(R.string.bio_auth_prompt_subtitle))
                    .setNegativeButtonText(getString(R.string.annuler))
                    .build();
            _bioLock.savePassword(promptInfo, user, pass);
          }
          @Override
          public void onCancellation() {
            goHome();
          }
        });
      } else {
        goHome();
      }
    }

    /**
     * Credentials are read from the fields when the call starts. On success the profile is saved
     * first, then one of three biometric paths runs: not supported goes home, supported but not
     * activated offers activation, and activated checks who owns the stored credentials.
     */
    private void startLogin() {
        progressDialog.show();
        ApiCalls.login(identifiantLogEditText.getText().toString(), mdpLogEditText.getText().toString(),
                new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (progressDialog != null)
                            progressDialog.dismiss();

                        // A non-2xx code and a missing body get the same generic login error, and
                        // the user stays on the form.
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(LoginActivity.this, getString(R.string.error_login), Toast.LENGTH_SHORT).show();
                        } else {
                          // Reads six fields of the login response: the token, the display name,
                          // the profile, the product code, "pieceReclame" stored as "life", and
                          // the face print menu flag.
                          String authToken = response.body().get("access_token").getAsString();
                          final String name = response.body().get("name").getAsString();
                          final String profil = response.body().get("profil").getAsString();
                          final String produit = response.body().get("codeProduit").getAsString();
                          final String life = response.body().get("pieceReclame").getAsString();
                          final boolean faceprint = response.body().get("facePrintMenuActive").getAsBoolean();

                          setUserData(authToken, name, profil, produit, life, faceprint);
                            boolean supported = BioLock.isSupported(LoginActivity.this);
                            boolean activated = BioLock.isActivated(LoginActivity.this);
                            if (!supported) {
                                goHome();
                            } else if (!activated) {
                              askForBioLockActivation(identifiantLogEditText.getText().toString(),
                                mdpLogEditText.getText().toString());
                            } else {
                                // If the stored biometric login belongs to another identifier, the
                                // stored credentials are cleared and the current user is asked to
                                // activate. For example, after fingerprints were set up for user
                                // A, a manual login by user B clears them. A matching identifier
                                // goes straight home.
                                String storedIdentifier = PasswordManager.getLogin(LoginActivity.this);
                                if (!storedIdentifier.equals(identifiantLogEditText.getText().toString())) {
                                    BioLock.clear(LoginActivity.this);
                                    askForBioLockActivation(identifiantLogEditText.getText().toString(),
                                            mdpLogEditText.getText().toString());
                                }
                                else {
                                    goHome();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, getString(R.string.error_login), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Takes the URL from the "rcar.initauth.url" system property, or else the built-in default,
     * reads the response body as a link, and opens it in WebActivity with request code 112, which
     * onActivityResult handles. A failed request only writes to the log.
     */
    private void initAuthent() {
        String url = System.getProperty("rcar.initauth.url", "http://www.api-host.example/apimobile/initAuth/dgsn");
        ApiCalls.loadPageAsResponseBody(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String link = null;
                    try {
                        link = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Log.e("AuthActivity", link);

                    Intent intent = new Intent(getApplicationContext(),
                            WebActivity.class);
                    intent.putExtra("URL", link);
                    intent.putExtra("Refresh", true);
                    startActivityForResult(intent, 112);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("AuthActivity", "auth failure");
            }
        });

    }

    /**
     * The toolbar home arrow closes this screen; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only request 112 (the WebActivity started by initAuthent) with RESULT_OK leads on.
     * MainActivity starts with NEW_TASK and CLEAR_TOP, and this activity finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Required by TextWatcher; nothing is done before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shared by the five registration fields, and the focused field decides which one is checked.
     * The identifier has no branch here and is checked by its focus listener instead. A password
     * error pads the visibility button 36dp on the left, and clearing the error sets the padding
     * back to zero.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String errorMsg = getString(R.string.field_error);
        if (emailEditText.hasFocus()) {
            if (!emailEditText.getText().toString().isEmpty() && !Utils.isEmailValid(emailEditText.getText().toString())) {
                emailEditText.setError(errorMsg);
            } else {
                emailEditText.setError(null);
            }
        } else if (nomPrenomEditText.hasFocus()) {
            if (nomPrenomEditText.getText().toString().isEmpty())
                nomPrenomEditText.setError(errorMsg);
            else
                nomPrenomEditText.setError(null);
        } else if (dateNaissEditText.hasFocus()) {
            if (dateNaissEditText.getText().toString().isEmpty())
                dateNaissEditText.setError(errorMsg);
            else
                dateNaissEditText.setError(null);
        } else if (mdpEditText.hasFocus()) {
            if (!mdpEditText.getText().toString().isEmpty() && !Utils.isPassValid(mdpEditText.getText().toString())) {
                mdpEditText.setError(getString(R.string.error_mdp));
                inscripVisibilityBtn.setPadding(Utils.dpToPx(36, this.getResources()), 0, 0, 0);
            } else {
                mdpEditText.setError(null);
                inscripVisibilityBtn.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Required by TextWatcher; all checks happen in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
