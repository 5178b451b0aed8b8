/*
 * Drives the appointment form and its calendar screen against the server from startHost, reading
 * and writing the server's appointment settings and member records directly. Booking runs form,
 * date field, calendar activity started for a result, result handed back by the test, send, then
 * confirmation dialog. Cancel and edit start from an appointment that the test writes into the
 * member record itself. The calendar helpers fire the calendar view's date listener through
 * reflection and read the hour grid's cells, waiting each time for the grid to get a new adapter.
 * Days are chosen to skip weekends and the server's listed holidays, so the calendar offers hours.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.login;
import static com.sellalin.rcar.AppTestSupport.open;
import static com.sellalin.rcar.AppTestSupport.rows;
import static com.sellalin.rcar.AppTestSupport.tapTile;
import static com.sellalin.rcar.AppTestSupport.text;
import static com.sellalin.rcar.AppTestSupport.texts;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RendezVousTest {

    /**
     * Days formatted with this pattern compare as plain strings with what the screens show and
     * what the server stores.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** Tile → form; a missing field is refused; the calendar gives day + free hour; send books it; reopening shows it taken and the hour gone. */
    @Test
    public void bookAppointmentFromHomeTile() throws Exception {
        MainActivity home = login("AF1234567", "Affilie#2024");
        RendezVousActivity rdv = open(RendezVousActivity.class, tapTile(home, R.string.rendez_vous));
        View form = rdv.findViewById(R.id.form_layout);
        TextView type = rdv.findViewById(R.id.type_spinner);
        // The first request type in the server's typeRequetes settings is what the type field must
        // show once loaded, and what the booking must store.
        String firstType = rdv().getAsJsonObject("typeRequetes").getAsJsonArray("RCAR").get(0).getAsString();
        waitUntil(() -> form.getVisibility() == View.VISIBLE && type.getText().toString().equals(firstType));

        // Sending while phone, message and date are still empty must be refused with check_fields.
        rdv.findViewById(R.id.send_btn).performClick();
        assertEquals(rdv.getString(R.string.check_fields), ShadowToast.getTextOfLatestToast());

        ((TextView) rdv.findViewById(R.id.tel_edittext)).setText("0661000111");
        ((TextView) rdv.findViewById(R.id.message_edittext)).setText("Dépôt de mon dossier");
        View date = rdv.findViewById(R.id.date_edittext);
        // A bare ACTION_DOWN is enough to open the calendar; the screen starts it for a result,
        // which the next line takes.
        date.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent calIntent = shadowOf(rdv).getNextStartedActivityForResult().intent;
        CalendrierActivity cal = open(CalendrierActivity.class, calIntent);
        LocalDate day = nextOpenDay(LocalDate.now());
        // On the first open day the grid lists every seeded hour of the AF list, since none is
        // booked yet.
        assertEquals(seeded("AF"), hoursOf(cal, day));
        // Cell index 1 is the second seeded hour, and slot below is built from the same index.
        hourCells(cal).get(1).performClick();
        cal.findViewById(R.id.valid_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cal).getResultCode());
        // Robolectric does not deliver the calendar's result by itself, so the test passes the
        // result intent back to the form.
        shadowOf(rdv).receiveResult(calIntent, Activity.RESULT_OK, shadowOf(cal).getResultIntent());
        // slot is the day in dd/MM/yyyy, a space, then the picked hour; the date field must show
        // exactly this, and the confirmation message must end with it.
        String slot = day.format(DAY) + " " + seeded("AF").get(1);
        assertEquals(slot, ((TextView) date).getText().toString());

        rdv.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().endsWith(slot));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dialog's button handler finish the form.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rdv.isFinishing());
        JsonObject booked = member("AF1234567").getAsJsonObject("rendezVous");
        assertEquals(day.format(DAY), booked.get("jour").getAsString());
        assertEquals(firstType, booked.get("typeRequete").getAsString());

        RendezVousActivity again = open(RendezVousActivity.class, tapTile(home, R.string.rendez_vous));
        waitUntil(() -> again.findViewById(R.id.already_taken_layout).getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.date) + " " + slot,
                ((TextView) again.findViewById(R.id.already_taken_date)).getText().toString());
        List<String> free = seeded("AF");
        // Removing index 1 leaves the hours still free after the booking; with seeded hours A, B,
        // C this leaves A and C.
        free.remove(1);
        // A new calendar with no intent is opened, so the missing hour has to come from what the
        // server returns, not from any state of the earlier screen.
        assertEquals(free, hoursOf(open(CalendrierActivity.class), day));
    }

    /** Cancel → the stand-in frees it: the form shows again and the hour is free again. */
    @Test
    public void cancelFreesTheHour() {
        LocalDate day = nextOpenDay(LocalDate.now());
        MainActivity home = login("AF1234567", "Affilie#2024");
        // The appointment is written straight into the server's member record before the screen
        // opens, so the screen finds it already booked.
        book(day, "10:00");
        RendezVousActivity rdv = open(RendezVousActivity.class, tapTile(home, R.string.rendez_vous));
        waitUntil(() -> rdv.findViewById(R.id.already_taken_layout).getVisibility() == View.VISIBLE);
        rdv.findViewById(R.id.cancel_btn).performClick();
        // The cancel reply arrives asynchronously, so the layout checks wait for its toast.
        waitUntil(() -> rdv.getString(R.string.rdv_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, rdv.findViewById(R.id.form_layout).getVisibility());
        assertEquals(View.GONE, rdv.findViewById(R.id.already_taken_layout).getVisibility());
        assertFalse(member("AF1234567").has("rendezVous"));
        // The freed hour is read back through a fresh calendar for the same day.
        assertTrue(hoursOf(open(CalendrierActivity.class), day).contains("10:00"));
    }

    /** Edit → the form prefilled with the appointment (cancelled meanwhile), which can be sent again. */
    @Test
    public void editPrefillsTheForm() {
        LocalDate day = nextOpenDay(LocalDate.now());
        MainActivity home = login("AF1234567", "Affilie#2024");
        book(day, "10:00");
        RendezVousActivity rdv = open(RendezVousActivity.class, tapTile(home, R.string.rendez_vous));
        waitUntil(() -> rdv.findViewById(R.id.already_taken_layout).getVisibility() == View.VISIBLE);
        rdv.findViewById(R.id.edit_btn).performClick();
        assertEquals(View.VISIBLE, rdv.findViewById(R.id.form_layout).getVisibility());
        assertEquals("karim.bennani@example.ma", text(rdv, R.id.email_edittext));
        assertEquals("0661000111", text(rdv, R.id.tel_edittext));
        // The message field is filled from the booked entry's objet, not from its typeRequete.
        assertEquals("Information", text(rdv, R.id.message_edittext));
        assertEquals(day.format(DAY) + " 10:00", text(rdv, R.id.date_edittext));
        // Editing also cancels the appointment on the server, reported by the same toast as the
        // cancel button.
        waitUntil(() -> rdv.getString(R.string.rdv_cancel_success).equals(ShadowToast.getTextOfLatestToast()));

        rdv.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Sending the prefilled form books the same hour again.
        assertEquals("10:00", member("AF1234567").getAsJsonObject("rendezVous").get("heure").getAsString());
    }

    /** A closed day shows the stand-in's message; a late reply for an earlier day does not add its hours to the newer day's list. */
    @Test
    public void calendarShowsOnlyTheTappedDaysHours() throws Exception {
        login("AF1234567", "Affilie#2024");
        CalendrierActivity cal = open(CalendrierActivity.class);
        // next(SATURDAY) always gives a later Saturday, never today, so the weekend rule closes
        // this day.
        LocalDate saturday = LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(DayOfWeek.SATURDAY));
        tapDay(cal, saturday);
        // The closed-day message is the server's messageFerme used as a format string, with the
        // day in dd/MM/yyyy filled in.
        String closed = String.format(rdv().get("messageFerme").getAsString(), saturday.format(DAY));
        TextView error = cal.findViewById(R.id.error_textview);
        waitUntil(() -> error.getVisibility() == View.VISIBLE && error.getText().toString().equals(closed));

        LocalDate first = nextOpenDay(LocalDate.now());
        tapDay(cal, first);
        // The second day is the open day after the first, so the two taps ask for different days
        // that have the same seeded hours.
        tapDay(cal, nextOpenDay(first));
        Thread.sleep(2000); // both replies wait on the paused main looper
        shadowOf(Looper.getMainLooper()).idle();
        // After both replies run, the grid holds the seeded list exactly once, so the earlier
        // day's reply has not added its hours to the newer day's list.
        assertEquals(seeded("AF"), hourTexts(cal));
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject rdv() {
        // Returns the server's live rendezVous settings, the object whose heures, joursFeries,
        // typeRequetes and messageFerme these tests read.
        return server.state().getAsJsonObject("rendezVous");
    }

    private JsonObject member(String id) {
        return server.state().getAsJsonObject("members").getAsJsonObject(id);
    }

    /**
     * Copies the hour strings listed under the given key of heures, in order, into a new list that
     * callers may change.
     */
    private List<String> seeded(String type) {
        List<String> hours = new ArrayList<>();
        for (JsonElement h : rdv().getAsJsonObject("heures").getAsJsonArray(type)) hours.add(h.getAsString());
        return hours;
    }

    /** The first weekday after `after` that is no holiday of the stand-in. */
    private LocalDate nextOpenDay(LocalDate after) {
        // Starts on the day after the given date, so the result is never that date itself.
        LocalDate d = after.plusDays(1);
        // substring(0, 5) keeps dd/MM, and contains searches the array's JSON text, so a holiday
        // matches on day and month in any year. For example, a Friday gives the next Monday,
        // unless Monday's dd/MM is listed, in which case Tuesday is tried.
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY
                || rdv().getAsJsonArray("joursFeries").toString().contains(d.format(DAY).substring(0, 5)))
            d = d.plusDays(1);
        return d;
    }

    private void book(LocalDate day, String hour) {
        JsonObject b = new JsonObject();
        b.addProperty("adresseMail", "karim.bennani@example.ma");
        b.addProperty("objet", "Information");
        b.addProperty("tel", "0661000111");
        b.addProperty("fax", "");
        b.addProperty("jour", day.format(DAY));
        b.addProperty("heure", hour);
        b.addProperty("typeRequete", "Information sur le dossier");
        b.addProperty("identifiant", "AF1234567");
        b.addProperty("profil", "AFFILIE");
        // The entry carries the fields the form sends, plus this member's id and profile, so the
        // screens treat it as a booked appointment.
        member("AF1234567").add("rendezVous", b);
    }

    /** Taps a day of the calendar as its day picker reports a tap to the screen's listener. */
    static void tapDay(CalendrierActivity cal, LocalDate day) throws Exception {
        CalendarView view = cal.findViewById(R.id.rendez_vous_calendrier);
        // The listener is read from the view's private mDelegate field through reflection. It is
        // called with getMonthValue() minus one because the listener counts months from 0.
        Object delegate = field(view, "mDelegate");
        ((CalendarView.OnDateChangeListener) field(delegate, "mOnDateChangeListener"))
                .onSelectedDayChange(view, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    private static Object field(Object o, String name) throws Exception {
        // Walks up the class chain because getDeclaredFields lists only the fields a class
        // declares itself, not inherited ones; the first field with the name is used.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name)) {
                    // The fields sought are private, so access is forced before the read.
                    f.setAccessible(true);
                    return f.get(o);
                }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    /** Taps a day once the first load is in and returns the free hours the grid then shows. */
    static List<String> hoursOf(CalendrierActivity cal, LocalDate day) {
        RecyclerView grid = cal.findViewById(R.id.hours_recyclerview);
        View error = cal.findViewById(R.id.error_textview);
        // Waits for the first load, which ends with either an adapter or the error text, so that
        // load cannot overtake the tap below.
        waitUntil(() -> grid.getAdapter() != null || error.getVisibility() == View.VISIBLE);
        // Keeps the current adapter so the test can tell when the tapped day's reply has arrived.
        Object before = grid.getAdapter();
        try {
            tapDay(cal, day);
        } catch (Exception e) {
            // Wraps the reflection exception so callers need no throws clause.
            throw new AssertionError(e);
        }
        // Relies on each reply installing a new adapter object; a reply that reused the same
        // adapter would not end this wait.
        waitUntil(() -> grid.getAdapter() != before);
        return hourTexts(cal);
    }

    /**
     * Returns the hour grid's cell views, in order.
     */
    static List<View> hourCells(CalendrierActivity cal) {
        return rows(cal.findViewById(R.id.hours_recyclerview));
    }

    static List<String> hourTexts(CalendrierActivity cal) {
        return texts(hourCells(cal), R.id.hour_item_value);
    }
}
