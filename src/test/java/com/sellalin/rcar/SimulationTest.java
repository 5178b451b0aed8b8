/*
 * Tests the simulation screens. A remote-config value read through MainActivity.checkSimulation
 * decides whether the simulation screen opens. The age chosen there becomes a code or a date in
 * the intent that opens the result screen, which shows RG and RC results on two tabs. Each helper
 * opens the next screen from the intent the previous one started, so the test chains the screens
 * itself. The server's remoteConfig is edited in place between calls to change the gate.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.login;
import static com.sellalin.rcar.AppTestSupport.open;
import static com.sellalin.rcar.AppTestSupport.text;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The simulation: remote-config gate, age choice, result tabs; against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SimulationTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** Gate open → member header, age 55 → the RG and RC results of that effect date. */
    @Test
    public void simulationAtAge55ShowsRgAndRcResults() {
        SimulationActivity sim = openSimulation(login("AF1234567", "Affilie#2024"));
        // The header is filled in asynchronously, so the test waits on the name before it reads
        // the affiliation number.
        waitUntil(() -> text(sim, R.id.nom_prenom).equals("Karim Bennani"));
        assertEquals("1987654", text(sim, R.id.num_affiliation));

        sim.findViewById(R.id.radio_55ans).performClick();
        SimulationResultActivity result = open(SimulationResultActivity.class, send(sim));
        // The effect date is the only field awaited; once it shows, the other RG values are read
        // without waiting.
        waitUntil(() -> text(result, R.id.date_effet_rg).equals("14/05/2030"));
        assertEquals("9 ans et 3 mois", text(result, R.id.affiliation_rg));
        assertEquals("1 ans et 6 mois", text(result, R.id.validation_rg));
        // The RG tab is shown first, and selecting tab index 1 swaps which layout is visible.
        assertEquals(View.GONE, result.findViewById(R.id.simulation_rc_layout).getVisibility());
        ((TabLayout) result.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(View.VISIBLE, result.findViewById(R.id.simulation_rc_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.simulation_rg_layout).getVisibility());
        assertEquals("12.50", text(result, R.id.valeur_point_rc));
    }

    /** "active" in any case opens the screen; another value only tells the simulation is off. */
    @Test
    public void gateFollowsRemoteConfig() {
        MainActivity main = login("AF1234567", "Affilie#2024");
        // The value is written in upper case to check that the gate compares it without regard to
        // case.
        server.state().getAsJsonObject("remoteConfig").addProperty("simulation", "ACTIVE");
        openSimulation(main);
        server.state().getAsJsonObject("remoteConfig").addProperty("simulation", "inactive");
        // The earlier openSimulation already took its started intent, so the null check below sees
        // only what this second call starts.
        main.checkSimulation();
        waitUntil(() -> main.getString(R.string.simulation_inactive_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Nothing chosen, "other" without a date, the three codes, then a picked date sent as is. */
    @Test
    public void ageChoiceSendsCodeOrPickedDate() {
        SimulationActivity sim = openSimulation(login("AF1234567", "Affilie#2024"));
        sim.findViewById(R.id.send_btn).performClick();
        // With no radio chosen, the click only shows a toast and starts nothing.
        assertEquals(sim.getString(R.string.age_select_no_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sim).getNextStartedActivity());

        List<String> codes = new ArrayList<>();
        for (int radio : new int[]{R.id.radio_21ans, R.id.radio_55ans, R.id.radio_60ans}) {
            sim.findViewById(radio).performClick();
            // Each radio click is followed by an immediate send, and the code travels in the
            // valeur extra: the 21, 55 and 60 options give 1, 2 and 3.
            codes.add(send(sim).getStringExtra("valeur"));
        }
        assertEquals(List.of("1", "2", "3"), codes);

        View date = sim.findViewById(R.id.date_edittext);
        touch(date);
        // While "other" is not chosen, touching the date field opens no date picker.
        assertFalse("the date needs the other option", ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        sim.findViewById(R.id.radio_autre).performClick();
        sim.findViewById(R.id.send_btn).performClick();
        // "Other" with an empty date is refused with its own message, age_empty_msg, not
        // age_select_no_msg.
        assertEquals(sim.getString(R.string.age_empty_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sim).getNextStartedActivity());

        touch(date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so month 6 is the seventh month and the field
        // shows 07.
        picker.updateDate(2031, 6, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the picker's listener write the date into the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01/07/2031", text(sim, R.id.date_edittext));
        SimulationResultActivity result = open(SimulationResultActivity.class, send(sim));
        // The picked date is sent as is, and the result screen shows it as the RG effect date.
        waitUntil(() -> text(result, R.id.date_effet_rg).equals("01/07/2031"));
    }

    /** Leaving (or turning) the result screen while its request runs takes its loading dialog away; the late reply then finds none. */
    @Test
    public void leavingResultDuringLoadClosesItsDialog() {
        SimulationActivity sim = openSimulation(login("AF1234567", "Affilie#2024"));
        sim.findViewById(R.id.radio_55ans).performClick();
        Intent open = send(sim);
        // leaveWhileLoading returns the result screen that the test keeps using, and the late
        // reply must still fill in its effect date.
        SimulationResultActivity result = AppTestSupport.leaveWhileLoading(server, SimulationResultActivity.class, open);
        waitUntil(() -> text(result, R.id.date_effet_rg).equals("14/05/2030"));
    }

    static SimulationActivity openSimulation(MainActivity main) {
        main.checkSimulation();
        // The start can come later than the call, so the helper waits for a started activity
        // before taking it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return open(SimulationActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static Intent send(SimulationActivity sim) {
        sim.findViewById(R.id.send_btn).performClick();
        // Returns null when the click started nothing, which the tests use to check a refusal.
        return shadowOf(sim).getNextStartedActivity();
    }

    private static void touch(View v) {
        // Only a touch-down is sent, and that is enough for the date field to react.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
