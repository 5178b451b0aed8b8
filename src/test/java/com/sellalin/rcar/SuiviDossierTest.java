/*
 * Covers the dossier-tracking screen after a login. The screen is opened with no intent, its rows
 * are checked against the member's served dossiers, and a row's detail button leads to the states
 * screen, built from the intent the click recorded. The second test empties that member's dossiers
 * array in server state before opening, to reach the no-result branch.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.login;
import static com.sellalin.rcar.AppTestSupport.open;
import static com.sellalin.rcar.AppTestSupport.rows;
import static com.sellalin.rcar.AppTestSupport.text;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SuiviDossierTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** The list of the member's dossiers; a row's detail button opens the dossier's states. */
    @Test
    public void dossiersListAndDetail() {
        login("AF1234567", "Affilie#2024");
        // Opened with no extras after login, so the member comes from the login done above.
        SuiviDossierActivity suivi = open(SuiviDossierActivity.class);
        List<View> list = rows(suivi.findViewById(R.id.suivi_dossier_recyclerview));
        assertEquals(2, list.size());
        assertEquals("DS-2024-0207", text(list.get(0), R.id.dossier_ref));
        assertEquals("05/02/2024", text(list.get(0), R.id.dossier_date_recu));
        assertEquals("Validation", text(list.get(0), R.id.dossier_nature));

        list.get(0).findViewById(R.id.dossier_detail_btn).performClick();
        // The intent carries the chosen dossier to the states screen, which shows its reference
        // and channel again.
        Intent detail = shadowOf(suivi).getNextStartedActivity();
        DossierDetailActivity states = open(DossierDetailActivity.class, detail);
        assertEquals("DS-2024-0207", text(states, R.id.dossier_ref));
        assertEquals("Agence", text(states, R.id.canal_dossier));
        List<View> etats = rows(states.findViewById(R.id.dossier_detail_recyclerview));
        // Four states: index 0 is the receipt date and state, and index 3 carries the info text.
        assertEquals(4, etats.size());
        assertEquals("05/02/2024", text(etats.get(0), R.id.dossier_date));
        assertEquals("Dossier reçu", text(etats.get(0), R.id.dossier_etat));
        assertEquals("18 mois valides", text(etats.get(3), R.id.dossier_info));
    }

    /** No dossier → no_result in place of the list. */
    @Test
    public void noDossierShowsNoResult() {
        login("AF1234567", "Affilie#2024");
        // The array is replaced after login but before the screen opens, so the list request
        // returns no dossier.
        server.state().getAsJsonObject("members").getAsJsonObject("AF1234567").add("dossiers", new JsonArray());
        SuiviDossierActivity suivi = open(SuiviDossierActivity.class);
        TextView empty = suivi.findViewById(R.id.empty_textview);
        // Polled because the reply arrives asynchronously; the empty text then holds no_result and
        // the list is hidden.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(suivi.getString(R.string.no_result), empty.getText().toString());
        assertEquals(View.GONE, suivi.findViewById(R.id.suivi_dossier_recyclerview).getVisibility());
    }
}
