/*
 * Shows one news item handed over through the NewsManager singleton: its title, its detail text
 * rendered from HTML, and an optional image loaded with Picasso. The item must be stored on
 * NewsManager before this screen starts, or the screen closes at once, and the stored item is
 * cleared when the screen is destroyed.
 */
package com.sellalin.rcar;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sellalin.rcar.model.Actualite;
import com.squareup.picasso.Picasso;

public class ActualiteDetailActivity extends BaseActivity {

    TextView titleTextView;
    TextView detailTextView;
    ImageView imageView;
    Actualite actualite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_actualite_detail);
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        titleTextView = findViewById(R.id.actualite_title);
        detailTextView = findViewById(R.id.actualite_detail);
        imageView = findViewById(R.id.actualite_img);

        // The item comes from shared singleton state rather than from the launching intent, so it
        // is present only if the caller stored it first.
        actualite = NewsManager.getInstance().getCurrentNews();

        // Finishing early keeps the later lines from dereferencing a null item.
        if(actualite == null){
            finish();
            return;
        }

        titleTextView.setText(actualite.getTitre());

        if(actualite.getDetail() != null){
            detailTextView.setText(Html.fromHtml(actualite.getDetail()));
        }

        if(actualite.getImg() != null){
            // Any value containing "http" is loaded as it is, so a value such as "img/a.jpg" takes
            // the else branch.
            if(actualite.getImg().contains("http")){
                setImage(imageView, actualite.getImg());
            }
            else {
                // relative image paths are resolved against the site root
                setImage(imageView, "https://www.pension-portal.example/" + actualite.getImg());
            }
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }

    }

    private void setImage(ImageView img, String url){
        try {
            // On a failed download Picasso shows the placeholder drawable, and exceptions thrown
            // while building the request are caught here.
            Picasso.with(this)
                    .load(url)
                    .error(R.drawable.placeholder)
                    .into(img);
        } catch (Exception e){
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared item means that a later launch which does not store it again will
        // finish immediately.
        NewsManager.getInstance().clear();
    }
}
