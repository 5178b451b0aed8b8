/*
 * Downloads one document, identified by the "idDocument" intent extra, into the app's external
 * files directory and hands it to another app to view. onCreate checks storage permission and
 * either starts getPDFdata or asks for permission, in which case onRequestPermissionsResult starts
 * the download once it is granted. writeResponseBodyToDisk copies the response body to disk in an
 * AsyncTask and may switch the shared ext field from ".pdf" to ".doc". onPostExecute then rebuilds
 * the same "reponse<id><ext>" path, opens it through FileProvider and finishes the activity
 * whatever the outcome.
 */
package com.sellalin.rcar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.util.PermissionsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadDocActivity extends BaseActivity {
    /**
     * Shared by writeResponseBodyToDisk, which runs on the background thread and may set it to
     * ".doc", and onPostExecute, which reads it afterwards to rebuild the file name and choose the
     * MIME type.
     */
    String ext = ".pdf";
    private ProgressDialog progressDialog;
    private String idDocument;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_download_doc);
        super.onCreate(savedInstanceState);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        // Indeterminate spinner shown only while the network request is pending; every callback
        // branch dismisses it.
        progressDialog = new ProgressDialog(DownloadDocActivity.this);
        progressDialog.setMessage(getString(R.string.chargement_encours));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        idDocument = getIntent().getStringExtra("idDocument");
        if (PermissionsHelper.canAccessStorage(this)) {
            getPDFdata();
        }
        else
        {
            // When the request is answered, onRequestPermissionsResult calls getPDFdata; this
            // activity reacts only to request code 10 there.
            PermissionsHelper.askStoragePermission(this);
        }
    }

    public void getPDFdata() {
        progressDialog.show();
        ApiCalls.getPDFDoc(idDocument, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (progressDialog!=null)
                        progressDialog.dismiss();
                    // doInBackground runs off the main thread for the disk copy, and onPostExecute
                    // runs back on the main thread, where starting an activity and showing toasts
                    // are allowed.
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            Log.e("DownloadDoc", "response content type: " + response.body().contentType());
                            return writeResponseBodyToDisk(response.body());
                        }

                        @Override
                        protected void onPostExecute(Boolean written) {
                            if (written) {
                                // Must match the path built in writeResponseBodyToDisk; for
                                // idDocument "12" and a msword body it is <external files
                                // dir>/reponse12.doc.
                                File reponse = new File(getExternalFilesDir(null) + File.separator + "reponse"+idDocument+ext);
                                if (reponse.exists()) {
                                    try {
                                        // The authority string must match a FileProvider declared
                                        // by the app, or getUriForFile throws and the catch below
                                        // turns that into a toast. The read grant flag lets the
                                        // viewer open the content URI.
                                        Uri uri = FileProvider.getUriForFile(DownloadDocActivity.this, "com.sellalin.rcar.provider", reponse);
                                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                                        if (ext.equals(".doc"))
                                            pdfIntent.setDataAndType(uri, "application/msword");
                                        else
                                            pdfIntent.setDataAndType(uri, "application/pdf");
                                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(pdfIntent);

                                    } catch (Exception e) {
                                        Toast.makeText(DownloadDocActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(DownloadDocActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(DownloadDocActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                            }
                            // Runs after every branch, so the activity closes on success and on
                            // failure alike.
                            finish();
                        }
                    }.execute();
                } else {
                    if (progressDialog!=null)
                        progressDialog.dismiss();
                    Toast.makeText(DownloadDocActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog!=null)
                    progressDialog.dismiss();
                Toast.makeText(DownloadDocActivity.this, getString(R.string.error_get_data), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionsHelper.STORAGE_REQUEST_CODE) {
            // Every result must be granted, so [GRANTED, DENIED] gives false. An empty
            // grantResults array (the request was dismissed) gives false too.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }
            if (granted) {
                getPDFdata();
            } else {
                // On refusal the activity stays open and no download is started.
                Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        // Only a "msword" subtype switches to ".doc"; every other subtype, or none, keeps the
        // current ext.
        if (body.contentType() != null && body.contentType().subtype().equals("msword")) {
            ext = ".doc";

        } try {
            File reponse = new File(getExternalFilesDir(null) + File.separator + "reponse"+idDocument+ext);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1 at end of stream, writing only
                // the bytes actually read each time.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(reponse);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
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

        // The toolbar's up arrow closes the activity instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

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
