/*
 * Robolectric tests of two forms opened from home tiles: the attestation request and the
 * contact-details update. Each test logs in as one of the server's members, opens the screen
 * through tapTile and open, and polls view text until the asynchronous loads have filled it.
 * Results are checked against the server's JSON state and the latest toast. Error paths are caused
 * by emptying sessions or removing records and fields from the state before or while a screen
 * loads.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.login;
import static com.sellalin.rcar.AppTestSupport.open;
import static com.sellalin.rcar.AppTestSupport.tapTile;
import static com.sellalin.rcar.AppTestSupport.text;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellalin.rcar.model.CityDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** Attestation request and contact update, from the home tiles against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DemandeTest {

    /**
     * Kept so tests can read the members' records and change the state between steps.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    private JsonObject member(String id) {
        return server.state().getAsJsonObject("members").getAsJsonObject(id);
    }

    /** First type preselected, a valid email required, then sequence → request, stored by the stand-in. */
    @Test
    public void attestationRequestIsSentWithFetchedSequence() {
        MainActivity main = login("PE7654321", "Pension#2024");
        AttestationActivity a = open(AttestationActivity.class, tapTile(main, R.string.demande_attestation));
        // The label appears only once the types have loaded, and the first type is preselected.
        waitUntil(() -> text(a, R.id.type_spinner).equals("Attestation de pension"));
        EditText email = a.findViewById(R.id.email_edittext);
        // An address with no domain is rejected on the device with the check_fields toast, and
        // nothing is sent.
        email.setText("fatima.alaoui@");
        a.findViewById(R.id.send_btn).performClick();
        assertEquals(a.getString(R.string.check_fields), ShadowToast.getTextOfLatestToast());

        email.setText("fatima.alaoui@example.ma");
        a.findViewById(R.id.send_btn).performClick();
        // A successful request finishes the screen, so waiting for that also waits for the
        // request.
        waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.demande_att_success), ShadowToast.getTextOfLatestToast());
        JsonArray sent = member("PE7654321").getAsJsonArray("attestations");
        // Exactly one stored request shows that the rejected attempt sent nothing.
        assertEquals(1, sent.size());
        JsonObject d = sent.get(0).getAsJsonObject();
        assertEquals("1042", d.get("sequence").getAsString());
        assertEquals("ATT-PEN", d.get("idTypeAttestation").getAsString());
        assertEquals("fatima.alaoui@example.ma", d.get("mail").getAsString());
        assertFalse(d.get("numeroDemande").getAsString().isEmpty());
    }

    /** No sequence → error, the screen stays; types not loaded → their toast and the empty text. */
    @Test
    public void attestationErrorsAreReported() {
        MainActivity main = login("PE7654321", "Pension#2024");
        AttestationActivity a = open(AttestationActivity.class, tapTile(main, R.string.demande_attestation));
        // The types load before the sessions are dropped, so only the calls made on send are
        // refused; the screen stays and nothing is stored.
        waitUntil(() -> !text(a, R.id.type_spinner).isEmpty());
        server.state().add("sessions", new JsonObject());
        ((EditText) a.findViewById(R.id.email_edittext)).setText("fatima.alaoui@example.ma");
        a.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> a.getString(R.string.demande_att_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(member("PE7654321").has("attestations"));

        // This second screen opens after the sessions were dropped, so loading its types fails and
        // it shows the empty text instead of the form.
        AttestationActivity b = open(AttestationActivity.class, tapTile(main, R.string.demande_attestation));
        waitUntil(() -> b.getString(R.string.error_get_types_att).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, b.findViewById(R.id.empty_textview).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.demande_attestation_layout).getVisibility());
    }

    /** The affiliate's details, a new address and city sent; the next opening shows them. */
    @Test
    public void contactUpdateIsShownOnNextOpening() {
        MainActivity main = login("AF1234567", "Affilie#2024");
        SituationUpdateActivity form = openForm(main);
        // The address and country are prefilled from the member's stored details.
        assertEquals("Residence Al Amal, Imm 4, Appt 12", text(form, R.id.address_edittext));
        assertEquals("Maroc", text(form, R.id.country_spinner));
        ((EditText) form.findViewById(R.id.address_edittext)).setText("12 Rue Talaa, Batha");
        pickCity(form, "Fès");
        // Picking a city fills its region.
        assertEquals("Fès-Meknès", text(form, R.id.region_edittext));
        ((CheckBox) form.findViewById(R.id.cndp_checkbox)).setChecked(true);
        form.findViewById(R.id.submit_btn).performClick();
        waitUntil(form::isFinishing);
        assertEquals(form.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());

        SituationUpdateActivity again = openForm(main);
        assertEquals("12 Rue Talaa, Batha", text(again, R.id.address_edittext));
        // The server stores the city's code, not its label.
        assertEquals("FES", member("AF1234567").getAsJsonObject("coordonnee").get("localite").getAsString());
    }

    /** Address, city and the CNDP box are each required (pensioner's details). */
    @Test
    public void contactFormNeedsAddressCityAndConsent() {
        MainActivity main = login("PE7654321", "Pension#2024");
        // Emptying localite means no city is preselected, so the first submit fails only because
        // the city is missing.
        member("PE7654321").getAsJsonObject("coordonnee").addProperty("localite", "");
        SituationUpdateActivity form = openForm(main);
        assertEquals("12 Rue Oued Ziz", text(form, R.id.address_edittext));
        CheckBox cndp = form.findViewById(R.id.cndp_checkbox);
        EditText address = form.findViewById(R.id.address_edittext);

        // Each rejected submit lacks exactly one of the three required inputs: the city, then
        // consent, then the address.
        cndp.setChecked(true);
        assertRejected(form);
        pickCity(form, "Salé");
        cndp.setChecked(false);
        assertRejected(form);
        cndp.setChecked(true);
        address.setText("");
        assertRejected(form);
        address.setText("12 Rue Oued Ziz");
        form.findViewById(R.id.submit_btn).performClick();
        waitUntil(form::isFinishing);
        // The city sent is stored as its code.
        assertEquals("SAL", member("PE7654321").getAsJsonObject("coordonnee").get("localite").getAsString());
    }

    /** A typed city that matches none empties the list; clearing the text brings every city back. */
    @Test
    public void cityListFollowsTheTypedText() {
        MainActivity main = login("AF1234567", "Affilie#2024");
        SituationUpdateActivity form = openForm(main);
        AutoCompleteTextView city = form.findViewById(R.id.city_spinner);
        // The adapter filters asynchronously, so each count is polled: "Ra" leaves one city, "Rx"
        // none, and an empty text all of them.
        int all = city.getAdapter().getCount();
        city.setText("Ra");
        waitUntil(() -> city.getAdapter().getCount() == 1);
        city.setText("Rx");
        waitUntil(() -> city.getAdapter().getCount() == 0);
        city.setText("");
        waitUntil(() -> city.getAdapter().getCount() == all);
        // Picking still works after the filter has been cleared.
        pickCity(form, "Fès");
    }

    /** A saved city with no province on file is still shown; with no details on file, send tells so and keeps the form. */
    @Test
    public void contactFormCopesWithMissingRecords() {
        MainActivity main = login("AF1234567", "Affilie#2024");
        // The province is removed from the city whose code is RAB before the form loads.
        for (JsonElement c : server.state().getAsJsonArray("cities"))
            if (c.getAsJsonObject().get("code").getAsString().equals("RAB")) c.getAsJsonObject().remove("province");
        // the saved city is matched only when the details come in before the city list, an order
        // the network sets: the form is opened until it has
        SituationUpdateActivity saved = openForm(main);
        // The form is reopened at most ten more times, and the assertion then fails if the city
        // was never matched.
        for (int i = 0; i < 10 && !text(saved, R.id.city_spinner).equals("Rabat"); i++) saved = openForm(main);
        assertEquals("Rabat", text(saved, R.id.city_spinner));

        // Removing the details makes their load fail. The wait also needs the city adapter, so
        // pickCity can run.
        member("AF1234567").remove("coordonnee");
        SituationUpdateActivity form = open(SituationUpdateActivity.class, tapTile(main, R.string.maj_situation));
        waitUntil(() -> form.getString(R.string.error_get_data).equals(ShadowToast.getTextOfLatestToast())
                && ((AutoCompleteTextView) form.findViewById(R.id.city_spinner)).getAdapter() != null);
        ((EditText) form.findViewById(R.id.address_edittext)).setText("12 Rue Talaa, Batha");
        pickCity(form, "Fès");
        ((CheckBox) form.findViewById(R.id.cndp_checkbox)).setChecked(true);
        // The toast is reset so the one checked next can only come from the submit.
        ShadowToast.reset();
        form.findViewById(R.id.submit_btn).performClick();
        // Without loaded details, send is refused with the load error, and the form stays open.
        assertEquals(form.getString(R.string.error_get_data), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    private static void assertRejected(SituationUpdateActivity form) {
        // Resetting first keeps a stale check_fields toast from passing the assertion.
        ShadowToast.reset();
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(form.getString(R.string.check_fields), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    private static SituationUpdateActivity openForm(MainActivity main) {
        // Waits for all three loads: address and country from the details, and the city adapter
        // from the city list.
        SituationUpdateActivity form = open(SituationUpdateActivity.class, tapTile(main, R.string.maj_situation));
        waitUntil(() -> !text(form, R.id.address_edittext).isEmpty() && !text(form, R.id.country_spinner).isEmpty()
                && ((AutoCompleteTextView) form.findViewById(R.id.city_spinner)).getAdapter() != null);
        return form;
    }

    /** Opens the city dropdown and taps the city with that label. */
    private static void pickCity(SituationUpdateActivity form, String label) {
        // mPopup is a private field of AutoCompleteTextView. The list view gets a fixed measure
        // and layout so that its rows exist and performItemClick can click one by position. The
        // final assertion also fails when no city has that label.
        AutoCompleteTextView city = form.findViewById(R.id.city_spinner);
        city.showDropDown();
        ListPopupWindow popup = ReflectionHelpers.getField(city, "mPopup");
        popup.getListView().measure(0, 0);
        popup.getListView().layout(0, 0, 1080, 5000);
        for (int i = 0; i < city.getAdapter().getCount(); i++)
            if (((CityDto) city.getAdapter().getItem(i)).getLabel().equals(label)) assertTrue(popup.performItemClick(i));
        assertEquals(label, text(form, R.id.city_spinner));
    }
}
