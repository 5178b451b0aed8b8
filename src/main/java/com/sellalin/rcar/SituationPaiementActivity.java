/*
 * Shows the stored user's payment history and lets them download it as a PDF. onCreate builds the
 * toolbar, avatar and progress dialog and shows the stored user type, then getSituation fetches a
 * BeneficiaireDto for the stored username and fillData puts its name, matricule and payments on
 * screen. The print button needs storage access; once it is granted, directly or through
 * onRequestPermissionsResult, getPDFdata downloads the document, writeResponseBodyToDisk saves it
 * on a background thread, and the saved file opens in a PDF viewer through FileProvider. The
 * progress dialog spans the download and is dismissed on every outcome and in onDestroy.
 */
package com.sellalin.rcar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.sellalin.rcar.adapter.SituationPaiementAdapter;
import com.sellalin.rcar.model.BeneficiaireDto;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.ui.recycler.Recycler;
import com.sellalin.rcar.util.PermissionsHelper;
import com.sellalin.rcar.util.SecurePref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SituationPaiementActivity extends BaseActivity {

    TextView user_profileTextView, nomPrenomTextView, matriculeTextView;
    CircleImageView userImageView;
    /**
     * Switched between its loading, error and data states by getSituation and fillData.
     */
    Recycler situationRecyclerView;

    SituationPaiementAdapter situationPAdapter;
    /**
     * Set only when getSituation gets a successful reply; fillData reads it right after.
     */
    BeneficiaireDto beneficiaireObj;
    /**
     * Created once in onCreate and reused for every download; getPDFdata shows it and each reply
     * path dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_situation_paiement);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow this enables reaches onOptionsItemSelected as android.R.id.home, which
        // closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        user_profileTextView = findViewById(R.id.user_profile);
        nomPrenomTextView = findViewById(R.id.nom_prenom);
        matriculeTextView = findViewById(R.id.matricule);
        userImageView = findViewById(R.id.profile_image);
        situationRecyclerView = findViewById(R.id.situation_paiement_recyclerview);

        // Setup image
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.green));
        Drawable dw = ContextCompat.getDrawable(this, R.drawable.ic_user);
        Drawable[] layers = {colorDrawable, dw};

        // LayerDrawable draws its layers in array order, so the user icon sits on top of the green
        // fill.
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        userImageView.setImageDrawable(layerDrawable);

        progressDialog =  new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.chargement_encours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        String userType = SecurePref.getInstance().getString("usertype");
        // Only the PENSIONNE code is swapped for a localized label; any other stored type is shown
        // as is.
        if ("PENSIONNE".equals(userType)) {
            userType = getString(R.string.pensionne);
        }
        user_profileTextView.setText(userType);

        getSituation();
    }

    public void getSituation() {


        // The list shows its loading state until one of the callbacks below replaces it.
        situationRecyclerView.showLoading();

        String matricule = SecurePref.getInstance().getString("username");
        ApiCalls.getSituationPaiement(matricule, new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful() && response.body() != null) {
                    Gson gson = GsonHelper.getGson();
                    // The JSON object is turned back into a string and parsed with the app's
                    // shared Gson into the beneficiary with its payments.
                    beneficiaireObj = gson.fromJson(response.body().toString(), BeneficiaireDto.class);
                    fillData();
                } else {
                    Toast.makeText(SituationPaiementActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                    // A non-2xx status or empty body is treated like a network failure: a toast
                    // plus the list's error state, and the screen stays open.
                    situationRecyclerView.showError();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Toast.makeText(SituationPaiementActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                situationRecyclerView.showError();
            }
        });
    }

    private void fillData() {

        nomPrenomTextView.setText(beneficiaireObj.getNom());
        matriculeTextView.setText(beneficiaireObj.getMatricule());

        // With no payments no adapter is set, and the recycler leaves its loading state for the
        // no-data view.
        if (beneficiaireObj.getPaiements() != null) {
            situationPAdapter = new SituationPaiementAdapter(this, beneficiaireObj.getPaiements());
            situationRecyclerView.setAdapter(situationPAdapter);
        } else {
            situationRecyclerView.showData();
        }
    }

    public void onClick(View view){

        // Only the print button is handled; clicks from other views do nothing.
        if (view.getId() == R.id.print_btn) {

            if (PermissionsHelper.canAccessStorage(this)) {
                getPDFdata();
            } else {
                // The download starts from onRequestPermissionsResult if the user grants this
                // request.
                PermissionsHelper.askStoragePermission(this);
            }
        }

    }

    public void getPDFdata(){

        // Each branch of the callback below dismisses this before reporting its outcome.
        progressDialog.show();

        String matricule = SecurePref.getInstance().getString("username");
        String nom = SecurePref.getInstance().getString("nom");

        ApiCalls.getPDF(matricule, nom, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {


                    // The dialog closes as soon as the body arrives, so the file write itself runs
                    // with no dialog.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // Copying the stream is blocking I/O, so it runs in doInBackground;
                    // onPostExecute then runs on the main thread, where starting the viewer and
                    // showing toasts happen.
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... args) {
                            return writeResponseBodyToDisk(response.body());
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {

                            // Open the downloaded file
                            if (result) {

                                // This path must stay the same as the one writeResponseBodyToDisk
                                // writes to.
                                File pdfFile = new File(getExternalFilesDir(null) + File.separator + "situation_paie.pdf");
                                if (pdfFile.exists()) {

                                    try {
                                        // A content URI with a read grant lets the viewer app open
                                        // a file in this app's private storage, and the authority
                                        // has to match a FileProvider declared by the app. The
                                        // catch covers getUriForFile rejecting a path outside the
                                        // provider's configured paths and startActivity finding no
                                        // app that handles PDFs.
                                        Uri uri = FileProvider.getUriForFile(SituationPaiementActivity.this, "com.sellalin.rcar.provider", pdfFile);
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(uri, "application/pdf");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } catch (Exception ex) {

                                        Toast.makeText(SituationPaiementActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                                    }

                                } else {

                                    Toast.makeText(SituationPaiementActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                Toast.makeText(SituationPaiementActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();

                } else {

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    Toast.makeText(SituationPaiementActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Toast.makeText(SituationPaiementActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to askStoragePermission's request is handled here.
        if (requestCode == PermissionsHelper.STORAGE_REQUEST_CODE) {
            // All requested permissions must be granted.
            boolean allPermGranted = true;
            for (int result : grantResults) {
                allPermGranted &= (result == PackageManager.PERMISSION_GRANTED);
            }

            if (allPermGranted) {
                // The download is started again from the beginning once storage access is granted.
                getPDFdata();
            } else {
                Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the whole body into situation_paie.pdf, replacing any earlier file, and returns true
     * only when the copy and flush finish. The inner catch covers read and write errors. The outer
     * one catches an IOException thrown by close in the finally block, which also overrides an
     * earlier return true, so a failed close reports false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File pdfFile = new File(getExternalFilesDir(null) + File.separator + "situation_paie.pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);

                while (true) {
                    // read may fill only part of the buffer; a 10000-byte body is copied as 4096,
                    // 4096 and 1808 bytes before read returns -1 at the end of the stream.
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    // Only the bytes actually read are written, so a short last chunk leaves no
                    // stale buffer data in the file.
                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items other than the up arrow go to the default handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // A request still running when the screen goes must not leave its dialog on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
