/*
 * Builds the home screen: a grid of menu tiles chosen by the stored user type, a chat button, and
 * at start a remote-config version check plus a prompt steering non-AFFILIE users toward the face
 * scan or the CVI life certificate. Every change to the tiles goes through setupHomeAdapter, which
 * rebuilds the whole item list and adapter from SecurePref and the BioLock state, so any code that
 * changes that state calls it again. Turning biolock on runs in a fixed order: password dialog,
 * then ApiCalls.login, then bioLock.savePassword, whose result comes back through the listener set
 * in initializeBioLock, which rebuilds the grid.
 */
package com.sellalin.rcar;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.biometric.BiometricPrompt;
import androidx.core.view.GravityCompat;

import com.sellalin.rcar.adapter.HomeAdapter;
import com.sellalin.rcar.biolock.BioLock;
import com.sellalin.rcar.life.CertifChooseActivity;
import com.sellalin.rcar.life.CivActivity;
import com.sellalin.rcar.model.HomeItem;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.ui.recycler.Recycler;
import com.sellalin.rcar.util.SecurePref;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    FloatingActionButton chatFab;

    /**
     * Created only when BioLock.isSupported is true, and the biolock tile is added under the same
     * check, so activateFingerPrint can only be reached when this field is set.
     */
    BioLock bioLock;

    Recycler menuGridView;

    HomeAdapter homeAdapter;

    ArrayList<HomeItem> homeItems = null;

    /**
     * True while the password typed for biolock activation is being checked by the server; it is
     * read each time the grid is rebuilt.
     */
    boolean checkingPassForBioLock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        scrollView = findViewById(R.id.main_nav_scroll);
        menuListView = findViewById(R.id.menu_lateral);
        menuGridView = findViewById(R.id.home_menu_grid);
        chatFab = findViewById(R.id.chatbot_fab);

        // The store listener must be in place before any tile can start activation, because the
        // outcome of savePassword is reported only through it.
        if (BioLock.isSupported(this)) {
            initializeBioLock();
        }

        setupHomeAdapter();
        checkAppVersion();

        chatFab.setOnClickListener(view -> {
            // Handle the chat button click
            Intent intent = new Intent(this, ChatActivity.class);
            startActivity(intent);
        });

        // non-affiliated users are prompted for the face scan or the CVI life certificate
        if (!SecurePref.getInstance().getString("usertype").equals("AFFILIE")) {
            // With a stored faceprint, an empty face path means the scan was never done, so the
            // scan prompt appears; a face path with life equal to CVI shows the CVI prompt unless
            // the box stored under cvi_alert was ticked, and any other life value shows nothing.
            // Without a faceprint, the scan prompt appears unless the user ticked the box that
            // showFaceScanPopup stores under facescan_alert.
            if (SecurePref.getInstance().getBoolean("faceprint", false)) {
                String facePath = SecurePref.getInstance().getString("facePath", "");
                String life = SecurePref.getInstance().getString("life", "");
                if (facePath.isEmpty()) {
                    showFaceScanPopup();
                } else {
                    if (life.equals("CVI") && !SecurePref.getInstance().getBoolean("cvi_alert", false)) {
                        showCVIPopup();
                    }
                }
            } else {
                if (!SecurePref.getInstance().getBoolean("facescan_alert", false)) {
                    showFaceScanPopup();
                }
            }
        }
    }

    /**
     * Opens SimulationActivity only when the remote key simulation reads active, in any letter
     * case; an unsuccessful task, any other value or a fetch failure all show the same inactive
     * toast. Fetched values are reused for at least 3600 seconds, so a change on the server can
     * take up to an hour to reach the app.
     */
    public void checkSimulation() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {

                        String simulationActive = remoteConfig.getString("simulation");

                        if (!simulationActive.equalsIgnoreCase("active")) {
                            Toast.makeText(this, getString(R.string.simulation_inactive_msg), Toast.LENGTH_SHORT).show();
                        } else {
                            startSimulationActivity();
                        }

                    } else {
                        Toast.makeText(this, getString(R.string.simulation_inactive_msg), Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(this, getString(R.string.simulation_inactive_msg), Toast.LENGTH_SHORT).show();
                });
    }

    public void startSimulationActivity() {
        Intent intent = new Intent(this, SimulationActivity.class);
        startActivity(intent);
    }

    /**
     * Makes the same decision as the start-up prompt but opens screens directly. No faceprint, or
     * a faceprint with no face path, goes to CertifChooseActivity. A face path with life CVI goes
     * to CivActivity. Any other life value only shows the cvi_disabled toast.
     */
    private void checkLifeCert() {
        // c'est bon, aandek face print
        if (SecurePref.getInstance().getBoolean("faceprint")) {
            String facePath = SecurePref.getInstance().getString("facePath", "");
            String life = SecurePref.getInstance().getString("life", "");
            // Hada user mafohoch passi dial facescan
            if (facePath.isEmpty()) {

                Intent intent = new Intent(this, CertifChooseActivity.class);
                startActivity(intent);
            } else {
                if (life.equals("CVI")) {
                    Intent intent = new Intent(this, CivActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(R.string.cvi_disabled_msg), Toast.LENGTH_SHORT).show();
                }
            }
        } else {

            Intent intent = new Intent(this, CertifChooseActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the list from scratch and installs a new adapter on every call, so the tiles always
     * match the current user type and biolock state. For AFFILIE users the order is rendez-vous,
     * situation compte, maj situation, reclamation, suivi reclamation. Other users get situation
     * paiement, maj situation and attestation in the middle, then the life certificate tile. The
     * biolock tile always comes last when supported.
     */
    public void setupHomeAdapter() {
        homeItems = new ArrayList<>();
        // generate the home menu options
        homeItems.add(new HomeItem(getString(R.string.rendez_vous), R.drawable.rendez_vous, () -> {
            Intent intent = new Intent(this, RendezVousActivity.class);
            startActivity(intent);
        }));

        if (SecurePref.getInstance().getString("usertype").equals("AFFILIE")) {
            homeItems.add(new HomeItem(getString(R.string.situation_compte), R.drawable.situation_compte, () -> {
                Intent intent = new Intent(this, SituationCompteActivity.class);
                startActivity(intent);
            }));

            homeItems.add(new HomeItem(getString(R.string.maj_situation), R.drawable.ic_espace_perso, () -> {
                Intent intent = new Intent(this, SituationUpdateActivity.class);
                startActivity(intent);
            }));
        } else {
            homeItems.add(new HomeItem(getString(R.string.situation_paiement), R.drawable.situation_compte, () -> {
                Intent intent = new Intent(this, SituationPaiementActivity.class);
                startActivity(intent);
            }));

            homeItems.add(new HomeItem(getString(R.string.maj_situation), R.drawable.ic_espace_perso, () -> {
                Intent intent = new Intent(this, SituationUpdateActivity.class);
                startActivity(intent);
            }));

            homeItems.add(new HomeItem(getString(R.string.demande_attestation), R.drawable.demande_attestation, () -> {
                Intent intent = new Intent(this, AttestationActivity.class);
                startActivity(intent);
            }));
        }

        homeItems.add(new HomeItem(getString(R.string.reclamation), R.drawable.reclamations, () -> {
            Intent intent = new Intent(this, ReclamationActivity.class);
            startActivity(intent);
        }));

        homeItems.add(new HomeItem(getString(R.string.suivi_reclamation), R.drawable.suivi_reclam, () -> {
            Intent intent = new Intent(this, SuiviReclamActivity.class);
            startActivity(intent);
        }));

        if (!SecurePref.getInstance().getString("usertype").equals("AFFILIE")) {
            homeItems.add(new HomeItem(getString(R.string.life_certificate), R.drawable.life_certif, () -> {
                checkLifeCert();
            }));
        }

        if (BioLock.isSupported(this)) {
            // Read once here and captured by the click handler, so both the icon and the choice
            // between disabling and activating reflect the state at the last rebuild; this is why
            // every path that changes the state ends by calling setupHomeAdapter.
            final boolean isActivated = BioLock.isActivated(this);
            // The final constructor argument passes checkingPassForBioLock, so the tile is built
            // knowing whether a password check is running.
            homeItems.add(new HomeItem(getString(R.string.bio_lock),
                    isActivated ? R.drawable.fingerprint_on : R.drawable.fingerprint_off, () -> {
                if (isActivated) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.deactivate_biolock);
                    builder.setMessage(R.string.deactivate_biolock_alert_body);
                    builder.setPositiveButton(R.string.deactivate, (dialog, which) -> {
                        // Clearing flips what isActivated will report, so the grid is rebuilt to
                        // swap the icon and the tile's action.
                        BioLock.clear(this);
                        setupHomeAdapter();
                    });
                    builder.setNegativeButton(R.string.annuler, (dialog, which) -> dialog.cancel());
                    builder.show();
                } else {
                    activateFingerPrint();
                }
            }, checkingPassForBioLock));
        }

        homeAdapter = new HomeAdapter(this, homeItems);
        menuGridView.setAdapter(homeAdapter);
    }

    private void initializeBioLock() {
        bioLock = new BioLock(this);
        // A toast appears only on success, but the grid is rebuilt either way so the tile picks up
        // whatever BioLock.isActivated now reports.
        bioLock.setBioStoreListener(success -> {
            if (success) {
                Toast.makeText(MainActivity.this, R.string.biolock_activation_success, Toast.LENGTH_SHORT).show();
            }
            setupHomeAdapter();
        });
    }

    /**
     * The typed password is first checked with ApiCalls.login, and savePassword is called only
     * after a successful response with a body, so a password the server rejects is not handed to
     * BioLock.
     */
    private void activateFingerPrint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.password_confirmation_alert, null);
        builder.setView(dialogView);
        final EditText pwdInput = dialogView.findViewById(R.id.pwd_input);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            String retrivedPassword = pwdInput.getText().toString();
            String username = SecurePref.getInstance().getString("username");

            // An empty password or an empty stored username closes the dialog with no request and
            // no message.
            if (!retrivedPassword.isEmpty() && !username.isEmpty()) {
                // Setting the flag and rebuilding before the request lets the tile show the
                // pending state; both callback paths below clear it and rebuild again.
                checkingPassForBioLock = true;
                setupHomeAdapter();
                ApiCalls.login(username, retrivedPassword, new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                                        .setTitle(getString(R.string.bio_auth_prompt_title))
                                        .setSubtitle(getString(R.string.bio_auth_prompt_subtitle))
                                        .setNegativeButtonText(getString(R.string.annuler))
                                        .build();
                                // The prompt info is passed to bioLock.savePassword together with
                                // the credentials the server just accepted; the outcome arrives
                                // through the listener set in initializeBioLock.
                                bioLock.savePassword(promptInfo, username, retrivedPassword);
                            }
                        }
                        // Runs for every server response, including a rejected login, so the
                        // pending state is always cleared once the server answers.
                        checkingPassForBioLock = false;
                        setupHomeAdapter();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        checkingPassForBioLock = false;
                        setupHomeAdapter();
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.annuler, (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Shows an update dialog whenever the remote android_version value differs from the app's
     * version name, with android_version_message as its body. The test is plain string equality, so a
     * newer value such as 2.10.0 triggers it just as an older one does. An unsuccessful fetch
     * shows nothing.
     */
    public void checkAppVersion() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {

                        String androidApiVersion = remoteConfig.getString("android_version");
                        String androidVersionMsg = remoteConfig.getString("android_version_message");

                        if (!androidApiVersion.equals(BuildConfig.VERSION_NAME)) {
                            new android.app.AlertDialog.Builder(this)
                                    .setTitle(getString(R.string.update_alert_title))
                                    .setMessage(androidVersionMsg)
                                    .setPositiveButton(android.R.string.yes, (dialog, which) -> MainActivity.openStore(this))
                                    .show();
                        }
                    }
                });
    }

    /**
     * Tries the market: scheme first, which an installed store app handles; when no activity can
     * take it, the web store page for the same package id is opened instead.
     */
    public static void openStore(Context context) {
        Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open navigation drawer; only when the drawer is already closed does
        // it leave the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ticking the box stores facescan_alert as true, which onCreate reads to skip this prompt on
     * later starts when no faceprint exists; unticking stores false again.
     */
    public void showFaceScanPopup() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(true);
        final View alertLayout = getLayoutInflater()
                .inflate(R.layout.facescan_alert_layout, null);
        builder.setView(alertLayout);
        android.app.AlertDialog dialog = builder.create();
        AppCompatButton btn = alertLayout.findViewById(R.id.activate_btn);
        AppCompatCheckBox checkBox = alertLayout.findViewById(R.id.life_certif_check);

        btn.setOnClickListener(v -> {
            Intent intent = new Intent(this, CertifChooseActivity.class);
            startActivity(intent);
            // Dismissed after the launch so the dialog is gone when the user comes back to this
            // screen.
            dialog.dismiss();
        });

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SecurePref.getInstance().putBoolean("facescan_alert", isChecked);
        });
        dialog.show();
    }
    /**
     * Follows the same pattern as showFaceScanPopup but opens CivActivity, and its checkbox writes
     * cvi_alert instead of facescan_alert.
     */
    public void showCVIPopup() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setCancelable(true);
        // Hna drna layout v5s f alert box

        final View alertLayout = getLayoutInflater()
                .inflate(R.layout.cvi_alert_layout, null);
        builder.setView(alertLayout);
        android.app.AlertDialog dialog = builder.create();
        AppCompatButton btn = alertLayout.findViewById(R.id.activate_btn);
        AppCompatCheckBox checkBox = alertLayout.findViewById(R.id.life_certif_check);

        btn.setOnClickListener(v -> {
            Intent intent = new Intent(this, CivActivity.class);
            startActivity(intent);
            dialog.dismiss();
        });

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SecurePref.getInstance().putBoolean("cvi_alert", isChecked);
        });
        dialog.show();
    }

}
