/*
 * The periodic life control (SecurePref life == "CVI"): a new face picture is taken with the
 * camera into a FileProvider file and sent with activateCIV as keyFacePrint, a JPEG at 50%
 * quality in Base64, encoded as the ehtiyati photo upload does.
 */
package com.sellalin.rcar.life;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.sellalin.rcar.BaseActivity;
import com.sellalin.rcar.R;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.util.SecurePref;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CivActivity extends BaseActivity {

    private static final int CAMERA_PERMISSION_REQUEST = 20;
    private static final int PHOTO_REQUEST = 21;

    private ProgressDialog progress;
    /**
     * The file handed to the camera; the camera's result carries no path.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_civ);
        super.onCreate(savedInstanceState);
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.chargement_encours));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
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
            File photoFile = File.createTempFile("CVI_", ".jpg", getExternalFilesDir(null));
            photoPath = photoFile.getAbsolutePath();
            Uri photoURI = FileProvider.getUriForFile(this, "com.sellalin.rcar.provider", photoFile);
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full picture to photoURI rather than returning it.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePhotoIntent, PHOTO_REQUEST);
        } catch (IOException | ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.life_photo_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the screen closes; on a refusal or a failure it stays, so a new picture can be
     * taken.
     */
    public void sendFacePrint() {
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        String faceprint = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        progress.show();
        ApiCalls.activateCIV(SecurePref.getInstance().getString("username"), faceprint, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (progress != null)
                    progress.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(CivActivity.this, getString(R.string.life_civ_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(CivActivity.this, getString(R.string.life_civ_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progress != null)
                    progress.dismiss();
                Toast.makeText(CivActivity.this, getString(R.string.life_network_error), Toast.LENGTH_SHORT).show();
            }
        });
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
        // A cancelled capture sends nothing.
        if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK) {
            sendFacePrint();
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
        if (v.getId() == R.id.photo_btn) {
            takeFacePhoto();
        }
    }
}
