/*
 * Base screen for the app's activities: it applies the saved locale to the context before
 * creation, then wires up whichever shared views the subclass's layout contains. A toolbar gets
 * Arabic/French switch buttons. A drawer layout gets two call-centre dial buttons, a toggle that
 * opens the drawer from the toolbar icon, and a side menu that opens news, web pages or social
 * links. Without a drawer, the toolbar shows a back arrow instead. Because onCreate looks these
 * views up, a subclass must call setContentView before super.onCreate, as CalendrierActivity does.
 */
package com.sellalin.rcar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sellalin.rcar.adapter.MenuAdapter;
import com.sellalin.rcar.model.DrawerItem;
import com.sellalin.rcar.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Every shared view field stays null when the subclass layout lacks the matching id, so the code
 * below checks for null before use.
 */
public class BaseActivity extends AppCompatActivity {

    protected DrawerLayout mDrawerLayout;
    protected ActionBarDrawerToggle toggle;

    protected ListView menuListView;
    protected ArrayList<DrawerItem> menuItems;
    protected MenuAdapter menuAdapter;

    protected ScrollView scrollView;

    private AppCompatTextView _arabicLanguage, _frenchLanguage;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context here, before any resources load, makes every string and layout
        // of this activity resolve in the stored language rather than the device one.
        Locale locale = SettingsManager.getInstance().getLocale(base);
        super.attachBaseContext(SettingsManager.getInstance().loadLocale(base, locale));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolBar = findViewById(R.id.toolbar);
        if (toolBar != null) {
            // Zero insets let the custom toolbar content start at the very edge instead of after
            // the default start inset.
            toolBar.setContentInsetsAbsolute(0, 0);
            setSupportActionBar(toolBar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            // Both language views sit inside the toolbar layout; tapping one saves that locale and
            // restarts the screen through updateLocale.
            _arabicLanguage = toolBar.findViewById(R.id.toolbar_lang_ar);
            _arabicLanguage.setOnClickListener(view -> { updateLocale(new Locale("ar", "MA")); });
            _frenchLanguage = toolBar.findViewById(R.id.toolbar_lang_fr);
            _frenchLanguage.setOnClickListener(view -> { updateLocale(new Locale("fr", "FR")); });
            updateLngMenu();
        }

        mDrawerLayout = findViewById(R.id.drawer_layout);
        if(mDrawerLayout != null) {
            // Each call-centre view opens the dialer with its own number from string resources.
            mDrawerLayout.findViewById(R.id.center_call_bg).setOnClickListener(view ->
                    dial(getString(R.string.centre_appel_num)));
            mDrawerLayout.findViewById(R.id.center_call_bg_2).setOnClickListener(view ->
                    dial(getString(R.string.centre_appel_num_2)));

            setToolbarHomeIcon(R.drawable.ic_menu_icon);

            scrollView = findViewById(R.id.main_nav_scroll);
            toggle = new ActionBarDrawerToggle(
                    this,
                    mDrawerLayout,
                    toolBar,
                    0,
                    0
            ) {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);
                    // Any positive offset means the drawer is at least partly visible, so the menu
                    // scroll view is reset to the top each time it starts opening.
                    if(slideOffset > 0) // if drawer is showing
                        if (scrollView != null)
                            scrollView.scrollTo(0, 0);
                }
            };

            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // The default hamburger indicator is turned off after syncing, so the menu icon set
            // above stays visible and the explicit navigation listener below is what opens the
            // drawer.
            toggle.syncState();
            toggle.setDrawerIndicatorEnabled(false);
            toolBar.setNavigationOnClickListener(v -> {
                mDrawerLayout.openDrawer(Gravity.START);
            });

            menuListView = findViewById(R.id.menu_lateral);
            if (menuListView != null)
                setupDrawerItems();
        } else {
            setToolbarHomeIcon(R.drawable.ic_baseline_arrow_back_ios_new_24);
        }
    }

    /**
     * Does nothing when there is no support action bar, that is when the layout has no toolbar;
     * any exception while setting the icon is printed and swallowed so screen creation continues.
     */
    private void setToolbarHomeIcon(int resId) {
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar == null) return;
            actionBar.setHomeAsUpIndicator(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupDrawerItems() {
        // The order of these six items fixes the positions used in the click switch below, so
        // adding or reordering an entry means updating both places.
        menuItems = new ArrayList<>();

        menuItems.add(new DrawerItem(getString(R.string.actualites), R.drawable.actu));
        menuItems.add(new DrawerItem(getString(R.string.le_rcar), R.drawable.rcar));
        menuItems.add(new DrawerItem(getString(R.string.aide), R.drawable.aide));
        menuItems.add(new DrawerItem(getString(R.string.mentions_legales), R.drawable.ic_baseline_gavel_24));
        menuItems.add(new DrawerItem(getString(R.string.facebook), R.drawable.face));
        menuItems.add(new DrawerItem(getString(R.string.linkedin), R.drawable.linkedin));

        menuAdapter = new MenuAdapter(this, menuItems);
        menuListView.setAdapter(menuAdapter);

        // The menu list sits inside a scroll view, so it is sized to show every row at once rather
        // than scrolling on its own.
        set_List_View_Height_Based_On_Children(menuListView);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed before any navigation so it is not left open when the user
                // comes back.
                mDrawerLayout.closeDrawer(Gravity.START);
                Intent intent = null;
                Locale locale = SettingsManager.getInstance().getLocale(BaseActivity.this);
                // The base site comes from a system property when set, with a built-in default
                // otherwise; page paths are appended to it.
                String site = System.getProperty("rcar.api.url", "https://www.pension-portal.example/");
                switch (position) {
                    case 0:
                        intent = new Intent(BaseActivity.this, ActualitesActivity.class);
                        break;
                    case 1:
                        intent = new Intent(BaseActivity.this, WebViewActivity.class);
                        // For an Arabic locale the page is taken from the "ar/" subfolder; for
                        // example position 1 with language "ar" yields site + "ar/info.html",
                        // otherwise site + "info.html".
                        if (locale.getLanguage().equals("ar")) intent.putExtra("url", site + "ar/info.html");
                        else intent.putExtra("url", site + "info.html");
                        break;
                    case 2:
                        intent = new Intent(BaseActivity.this, WebViewActivity.class);
                        if (locale.getLanguage().equals("ar")) intent.putExtra("url", site + "ar/aide.html");
                        else intent.putExtra("url", site + "aide.html");
                        break;
                    case 3:
                        intent = new Intent(BaseActivity.this, WebViewActivity.class);
                        if (locale.getLanguage().equals("ar")) intent.putExtra("url", site + "ar/mentions_web.html");
                        else intent.putExtra("url", site + "uploads/mentions_web.html");
                        break;
                    case 4:
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.facebook.com/pensionfundpage"));
                        break;
                    case 5:
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://linkedin.com/company/pension-fund"));
                        break;

                }

                // A position outside 0–5 leaves intent null, so the click does nothing beyond
                // closing the drawer.
                if (intent != null)
                    startActivity(intent);
            }
        });
    }

    /**
     * Measures each adapter row with an unbounded height spec and sums their heights, then adds
     * one divider between each pair of rows. For example, six rows of 48 px with a 2 px divider
     * give 288 + 2 × 5 = 298 px. The row view is passed back to getView as the recycled view, so
     * one view is reused for every measurement.
     */
    public static void set_List_View_Height_Based_On_Children(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Only the button for the language not in use is shown: an Arabic locale shows the French
     * button, and any other locale shows the Arabic one.
     */
    private void updateLngMenu() {
        Locale currentLocale = SettingsManager.getInstance().getLocale(this);
        if ("ar".equals(currentLocale.getLanguage())) {
            _arabicLanguage.setVisibility(View.GONE);
            _frenchLanguage.setVisibility(View.VISIBLE);
        } else {
            _arabicLanguage.setVisibility(View.VISIBLE);
            _frenchLanguage.setVisibility(View.GONE);
        }
    }

    /**
     * The locale is saved first, then the same intent is relaunched after finishing, so the new
     * instance's attachBaseContext picks up the saved locale.
     */
    private void updateLocale(Locale newLocale) {
        SettingsManager.getInstance().setLocale(this, newLocale);
        Intent intent = getIntent();
        finish();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void dial(String centerNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user must still place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+centerNum));
        startActivity(intent);
    }

}
