/*
 * Sets up the life-certificate service, in one of two ways: the activation code given by the
 * agency (checkActivationCode, then activateLifeServiceAgence) or the ID card or passport number
 * with the birth and expiry dates (activateLifeServicePass). Once the server accepts, the face
 * picture is taken with the camera into a FileProvider file; its path is stored under SecurePref
 * facePath, which MainActivity and HomeAdapter read to know that the service is set up.
 */
package com.sellalin.rcar.life;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.sellalin.rcar.BaseActivity;
import com.sellalin.rcar.R;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.util.SecurePref;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertifChooseActivity extends BaseActivity {

    private static final int CAMERA_PERMISSION_REQUEST = 20;
    private static final int PHOTO_REQUEST = 21;

    AppCompatEditText codeEditText;
    AppCompatEditText cnieEditText;
    AppCompatEditText dateNaissanceEditText;
    AppCompatEditText dateExpirationEditText;
    private ProgressDialog progress;
    /**
     * The file handed to the camera; the camera's result carries no path, so it is kept here
     * until onActivityResult stores it.
     */
    private String facePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certif_choose);
        super.onCreate(savedInstanceState);
        codeEditText = findViewById(R.id.code_edittext);
        cnieEditText = findViewById(R.id.cnie_edittext);
        dateNaissanceEditText = findViewById(R.id.date_naissance_edittext);
        dateExpirationEditText = findViewById(R.id.date_expiration_edittext);
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.chargement_encours));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
    }

    /**
     * The code is first checked; only an accepted code goes on to the activation itself.
     */
    public void activateWithCode() {
        String username = SecurePref.getInstance().getString("username");
        String code = codeEditText.getText().toString();
        progress.show();
        ApiCalls.checkActivationCode(username, code, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ApiCalls.activateLifeServiceAgence(username, code, activationCallback(R.string.life_code_error));
                } else {
                    if (progress != null)
                        progress.dismiss();
                    Toast.makeText(CertifChooseActivity.this, getString(R.string.life_code_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progress != null)
                    progress.dismiss();
                Toast.makeText(CertifChooseActivity.this, getString(R.string.life_network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void activateWithPass() {
        progress.show();
        ApiCalls.activateLifeServicePass(SecurePref.getInstance().getString("username"),
                cnieEditText.getText().toString(),
                dateNaissanceEditText.getText().toString(),
                dateExpirationEditText.getText().toString(),
                activationCallback(R.string.life_identity_error));
    }

    /**
     * Shared by both ways: a 2xx answer means the service is activated and the face picture is
     * taken next; any other answer shows errorMsg and leaves the form as typed.
     */
    private Callback<ResponseBody> activationCallback(int errorMsg) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (progress != null)
                    progress.dismiss();
                if (response.isSuccessful())
                    takeFacePhoto();
                else
                    Toast.makeText(CertifChooseActivity.this, getString(errorMsg), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progress != null)
                    progress.dismiss();
                Toast.makeText(CertifChooseActivity.this, getString(R.string.life_network_error), Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Without the camera permission it is asked first, and onRequestPermissionsResult comes back
     * here once granted; a refusal leaves the screen as it is.
     */
    private void takeFacePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }
        try {
            File photoFile = File.createTempFile("FACE_", ".jpg", getExternalFilesDir(null));
            facePath = photoFile.getAbsolutePath();
            Uri photoURI = FileProvider.getUriForFile(this, "com.sellalin.rcar.provider", photoFile);
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full picture to photoURI rather than returning it.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePhotoIntent, PHOTO_REQUEST);
        } catch (IOException | ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.life_photo_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takeFacePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture stores nothing, so facePath stays empty and the set-up can be run
        // again.
        if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK) {
            SecurePref.getInstance().putString("facePath", facePath);
            Toast.makeText(this, getString(R.string.life_activation_success), Toast.LENGTH_SHORT).show();
            finish();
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

    public void onClick(View v) {
        if (v.getId() == R.id.code_btn) {
            if (!codeEditText.getText().toString().isEmpty())
                activateWithCode();
            else
                Toast.makeText(this, getString(R.string.check_fields), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.pass_btn) {
            if (!cnieEditText.getText().toString().isEmpty()
                    && !dateNaissanceEditText.getText().toString().isEmpty()
                    && !dateExpirationEditText.getText().toString().isEmpty())
                activateWithPass();
            else
                Toast.makeText(this, getString(R.string.check_fields), Toast.LENGTH_SHORT).show();
        }
    }
}
