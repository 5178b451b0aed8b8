/*
 * Shows the app's landing screen, which has an auto-cycling image slider, a news list loaded from
 * the API in the stored language, two language toggles and a login button. The stored locale
 * drives both the news request and the menu colouring. Changing the language saves it and
 * recreates the activity, so onCreate runs again and reloads everything in the new language.
 */
package com.sellalin.rcar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sellalin.rcar.adapter.NewsAdapter;
import com.sellalin.rcar.model.Actualite;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.network.GsonHelper;
import com.sellalin.rcar.settings.SettingsManager;
import com.sellalin.rcar.ui.ImageSliderAdapter;
import com.sellalin.rcar.ui.SliderItem;
import com.sellalin.rcar.ui.recycler.Recycler;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandingPageActivity extends BaseActivity {

    private Recycler _newsRecycler;
    private TextView _arabicLng, _frenchLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_landing_page);
        super.onCreate(savedInstanceState);

        SliderView sliderView = findViewById(R.id.imageSlider);
        // The five slider images are fixed and are shown in the order they are added.
        final List<SliderItem> sliderDataArrayList = new ArrayList<SliderItem>() {{
            add(new SliderItem("https://www.pension-portal.example/assets/img/01.jpg"));
            add(new SliderItem("https://www.pension-portal.example/assets/img/slider1.jpg"));
            add(new SliderItem("https://www.pension-portal.example/assets/img/slider2.jpg"));
            add(new SliderItem("https://www.pension-portal.example/assets/img/slider3.jpg"));
            add(new SliderItem("https://www.pension-portal.example/assets/img/slider4.jpg"));
        }};
        ImageSliderAdapter adapter = new ImageSliderAdapter(sliderDataArrayList);
        sliderView.setSliderAdapter(adapter);
        sliderView.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION);
        sliderView.startAutoCycle();

        _newsRecycler = findViewById(R.id.news_recycler);

        _arabicLng = findViewById(R.id.arabic_lng);
        _arabicLng.setOnClickListener(v -> updateLocale(new Locale("ar", "MA")));

        _frenchLng = findViewById(R.id.french_lng);
        _frenchLng.setOnClickListener(v -> updateLocale(new Locale("fr", "FR")));
        // Colours the toggles from the stored locale before any click, so the current language is
        // highlighted on first display.
        updateLngMenu();

        // Finishing first removes the landing page from the back stack, so Back from the login
        // screen does not return here.
        findViewById(R.id.login_btn).setOnClickListener(v -> {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        });

        loadNews();

    }

    /**
     * Puts the recycler into its loading state, then fetches the news for the stored locale. A
     * successful response with a body is parsed into a list of Actualite and shown through a new
     * NewsAdapter. A non-successful status, a null body or a network failure each switch the
     * recycler to its error state instead.
     */
    private void loadNews() {
        _newsRecycler.showLoading();
        ApiCalls.getActualites(SettingsManager.getInstance().getLocale(this), new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Actualite> actualites = GsonHelper.getGson().fromJson(response.body(), new TypeToken<List<Actualite>>() {
                    }.getType());
                    NewsAdapter adapter = new NewsAdapter(actualites);
                    adapter.setNewsClickListener(actualite -> {
                        final Intent intent = new Intent(LandingPageActivity.this, ActualiteDetailActivity.class);
                        // The selected item is passed to the detail screen through the NewsManager
                        // singleton, not through intent extras, so it must be set before
                        // startActivity.
                        NewsManager.getInstance().setCurrentNews(actualite);
                        startActivity(intent);
                    });
                    _newsRecycler.setAdapter(adapter);
                } else {
                    _newsRecycler.showError();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                _newsRecycler.showError();
            }
        });
    }

    private void updateLngMenu() {
        int activeColor = getResources().getColor(R.color.colorAccent);
        int disabledColor = getResources().getColor(R.color.app_grey);
        String language = SettingsManager.getInstance().getLocale(this).getLanguage();
        // French starts as the highlighted toggle. Only the language code "ar" switches the
        // highlight, so any other stored language, for example "en", still highlights French.
        int arabicColor = disabledColor, frenchColor = activeColor;
        if ("ar".equals(language)) {
            arabicColor = activeColor;
            frenchColor = disabledColor;
        }
        _arabicLng.setTextColor(arabicColor);
        _frenchLng.setTextColor(frenchColor);
    }

    /**
     * Saves the locale and recolours the toggles. recreate then rebuilds the activity, so the
     * resources and the loadNews request use the new language.
     */
    private void updateLocale(Locale locale) {
        SettingsManager.getInstance().setLocale(this, locale);
        updateLngMenu();
        recreate();
    }
}
