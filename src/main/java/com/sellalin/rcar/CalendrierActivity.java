/*
 * Appointment picker shown as a window slightly smaller than the screen: the user picks a day on a
 * calendar, and that day's free hours are fetched from the API and shown in a three-column grid.
 * The date field holds the current day as dd/MM/yyyy and the hours field holds the list for the
 * latest request. The adapter is rebuilt on each reply, and the confirm button checks the choices
 * before returning date and hour to the caller.
 */
package com.sellalin.rcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.adapter.RendezVousAdapter;
import com.sellalin.rcar.model.Hour;
import com.sellalin.rcar.network.ApiCalls;
import com.sellalin.rcar.util.SecurePref;
import com.sellalin.rcar.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendrierActivity extends BaseActivity {

    CalendarView calendarView;
    RecyclerView hoursRecyclerView;
    TextView errorTextView;

    RendezVousAdapter adapter;
    ArrayList<Hour> hours;
    private String date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate because BaseActivity.onCreate looks up the
        // toolbar and drawer views in it.
        setContentView(R.layout.activity_calendrier);
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // The window is narrowed by 40 dp and shortened by 80 dp from the full screen size and
        // moved down 20 px, giving the dialog-like look.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.height = height - Utils.dpToPx(80, getResources());
        params.width = width - Utils.dpToPx(40, getResources());
        params.y = 20;

        getWindow().setAttributes(params);

        calendarView = findViewById(R.id.rendez_vous_calendrier);
        hoursRecyclerView = findViewById(R.id.hours_recyclerview);
        // Three columns of hour slots per row.
        hoursRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        errorTextView = findViewById(R.id.error_textview);

        // Today's date is loaded first, in the same dd/MM/yyyy form the listener builds, so the
        // API always receives one date format.
        date = getDateNow();
        getHeuresList(date);

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
                String selectedDay = "" + day;
                // CalendarView months are zero-based, so one is added; day and month are
                // zero-padded to two digits, e.g. day 5 with month index 2 gives "05/03/" followed
                // by the year.
                String selectedMonth = "" + (month + 1);

                if (day < 10) {
                    selectedDay = "0" + selectedDay;
                }
                if ((month + 1) < 10) {
                    selectedMonth = "0" + selectedMonth;
                }

                date = selectedDay + "/" + selectedMonth + "/" + year;

                getHeuresList(date);
            }
        });

        // On KitKat and older the calendar gets a fixed 300 dp height; the cast requires the
        // calendar's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)calendarView.getLayoutParams();
            layoutParams.height = Utils.dpToPx(300, getResources());
            calendarView.setLayoutParams(layoutParams);
        }
    }

    public String getDateNow() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

        return df.format(c.getTime());
    }

    /**
     * Each call replaces the hours list, and its reply fills only the list made for its own
     * request; a reply whose list is no longer the current one (an earlier day's, arriving after
     * a newer day was picked) is dropped, so only the picked day's hours are shown.
     */
    public void getHeuresList(String selectedDate) {

        final ArrayList<Hour> requestHours = new ArrayList<>();
        hours = requestHours;

        String userType = SecurePref.getInstance().getString("usertype");

        // Only "AFFILIE" maps to "AF"; every other stored user type is sent as "AD".
        userType = userType.equals("AFFILIE") ? "AF" : "AD";

        ApiCalls.getListeHeures(selectedDate, userType, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (requestHours != hours) return;

                // With a null body or an unsuccessful status the reply is ignored, leaving
                // whatever grid and message were already shown.
                if (response.body() != null) {
                    if (response.isSuccessful()) {

                        // The body's "code" field is compared to "ok" ignoring case; anything else
                        // is treated as an error carrying a "message" field.
                        boolean isOk = response.body().get("code").getAsString().equalsIgnoreCase("ok");

                        if (isOk) {

                            JsonArray array = response.body().getAsJsonArray("heures");

                            for (int i = 0; i < array.size(); i++) {
                                // Each element of "heures" is read as a string and wrapped in an
                                // Hour.
                                requestHours.add(new Hour(array.get(i).getAsString()));
                            }

                            adapter = new RendezVousAdapter(CalendrierActivity.this, requestHours);
                            hoursRecyclerView.setAdapter(adapter);

                            errorTextView.setVisibility(View.GONE);
                        } else {
                            // A grid is cleared only if one was shown before, so the previous
                            // day's hours do not stay visible under the error message.
                            if (adapter != null) {
                                requestHours.clear();
                                adapter = new RendezVousAdapter(CalendrierActivity.this, requestHours);
                                hoursRecyclerView.setAdapter(adapter);
                            }

                            errorTextView.setText(response.body().get("message").getAsString());
                            errorTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Same staleness check as in onResponse; a network failure shows the generic load
                // error from resources instead of a server message.
                if (requestHours != hours) return;
                if (adapter != null) {
                    requestHours.clear();
                    adapter = new RendezVousAdapter(CalendrierActivity.this, requestHours);
                    hoursRecyclerView.setAdapter(adapter);
                }

                errorTextView.setText(getString(R.string.error_load_hours_rv));
                errorTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Scans the current list and returns the text of the first hour marked selected, or an empty
     * string when none is, which onClick treats as "no hour chosen".
     */
    public String getSelectedHour() {
        for (int i = 0; i < hours.size(); i++) {
            if (hours.get(i).isSelected())
                return hours.get(i).getHour();
        }

        return "";
    }

    public void onClick(View view) {

        // The date is checked first, then the hour; only when both are set is the result returned.
        if (view.getId() == R.id.valid_btn) {
            if (date.equals("")) {
                Toast.makeText(this, getString(R.string.msg_select_valid_date), Toast.LENGTH_SHORT).show();
            } else if (getSelectedHour().equals("")) {
                Toast.makeText(this, getString(R.string.msg_select_valid_hour), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                // The result extra "date" holds the dd/MM/yyyy date, a space, then the selected
                // hour string.
                intent.putExtra("date", date + " " + getSelectedHour());
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        } else if (view.getId() == R.id.cancel_btn) {
            finish();
        }

    }
}
