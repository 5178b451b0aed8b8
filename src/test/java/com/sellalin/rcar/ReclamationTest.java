/*
 * Drives the complaint form and the complaint tracking screens through Robolectric against the
 * server from startHost, then checks both the screens and the server's stored member records.
 * Complaints are filed from the home tile, refused by the form's field checks, listed by user type
 * and expanded to show their answers. An answer document is followed through the download screen
 * into an ACTION_VIEW intent. The helpers at the end read the server's reclamations array and the
 * number and answer texts of the tracking list's rows.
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

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReclamationTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** Tile → email and phone prefilled → send → the stand-in files it with a number, date, channel and status, and the tracking list shows it. */
    @Test
    public void sendComplaintFromHomeTile() {
        MainActivity home = login("AF1234567", "Affilie#2024");
        ReclamationActivity rec = open(ReclamationActivity.class, tapTile(home, R.string.reclamation));
        // Email and phone are filled in asynchronously from the logged-in member's profile, so the
        // test waits on the email before it reads the phone.
        waitUntil(() -> text(rec, R.id.email_edittext).equals("karim.bennani@example.ma"));
        assertEquals("0661000111", text(rec, R.id.tel_edittext));
        ((TextView) rec.findViewById(R.id.message_edittext)).setText("Relevé 2023 incomplet");
        rec.findViewById(R.id.send_btn).performClick();
        // Once the success toast shows, the complaint has been filed and the screen is finishing,
        // so the checks below can run without further waits.
        waitUntil(() -> rec.getString(R.string.rec_sent_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rec.isFinishing());

        JsonArray filed = complaints("AF1234567");
        // The new complaint is the last element of the member's reclamations array.
        JsonObject c = filed.get(filed.size() - 1).getAsJsonObject();
        assertEquals("Mobile", c.get("canal").getAsString());
        assertEquals("En cours", c.get("statut").getAsString());
        assertFalse(c.get("dateReclamation").getAsString().isEmpty());
        assertTrue(c.get("description").getAsString().contains("Relevé 2023 incomplet"));
        // The description carries both the typed message and the contact email, so the server
        // keeps the contact details in that one field.
        assertTrue(c.get("description").getAsString().contains("karim.bennani@example.ma"));

        SuiviReclamActivity suivi = open(SuiviReclamActivity.class, tapTile(home, R.string.suivi_reclamation));
        // The tracking screen is opened from the same home activity and must list the number the
        // server assigned in idd.
        assertTrue(numbers(suivi).contains(c.get("idd").getAsString()));
    }

    /** The email must be a valid address and the message non-empty: otherwise check_fields and nothing is sent. */
    @Test
    public void complaintFormValidation() {
        login("AF1234567", "Affilie#2024");
        ReclamationActivity rec = open(ReclamationActivity.class);
        waitUntil(() -> !text(rec, R.id.email_edittext).isEmpty());
        TextView email = rec.findViewById(R.id.email_edittext), message = rec.findViewById(R.id.message_edittext);

        // An address with nothing after the @ fails the form's email check.
        email.setText("karim.bennani@");
        message.setText("Relevé 2023 incomplet");
        rec.findViewById(R.id.send_btn).performClick();
        assertEquals(rec.getString(R.string.check_fields), ShadowToast.getTextOfLatestToast());

        email.setText("karim.bennani@example.ma");
        message.setText("");
        // Resetting the toast record makes the next assertion depend only on a toast raised by
        // this second click.
        ShadowToast.reset();
        rec.findViewById(R.id.send_btn).performClick();
        assertEquals(rec.getString(R.string.check_fields), ShadowToast.getTextOfLatestToast());

        // Advancing the main looper one second gives any posted send time to run. The activity
        // must still be open, and the count must still be the two seeded complaints that the
        // tracking list shows for this member.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(rec.isFinishing());
        assertEquals(2, complaints("AF1234567").size());
    }

    /** Tile → list; tapping an answered complaint shows its answer and its documents; a document is downloaded and opened through the FileProvider, with WRITE_EXTERNAL_STORAGE refused as the SDK 35 host refuses it. */
    @Test
    public void trackComplaintAndOpenItsResponseDocument() throws Exception {
        MainActivity home = login("AF1234567", "Affilie#2024");
        SuiviReclamActivity suivi = open(SuiviReclamActivity.class, tapTile(home, R.string.suivi_reclamation));
        // Rows are read in adapter order, so this also fixes the order of the list.
        assertEquals(List.of("R2024-0041", "R2024-0052"), numbers(suivi));

        View row = rows(suivi.findViewById(R.id.suivi_rec_recyclerview)).get(0);
        row.findViewById(R.id.rec_resp_gridlayout).performClick();
        // Advancing the clock 800 ms runs whatever the click posted with a delay, before the
        // answer is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitUntil(() -> answer(suivi).contains("juillet 2022"));

        // The row is looked up again after the answer arrives, and its answer layout and nested
        // document list are read from that view.
        View answered = rows(suivi.findViewById(R.id.suivi_rec_recyclerview)).get(0);
        assertEquals(View.VISIBLE, answered.findViewById(R.id.voir_reponse_layout).getVisibility());
        List<View> docs = rows(answered.findViewById(R.id.rec_reponse_recyclerview));
        assertEquals(2, docs.size());
        // Tapping the second document starts the download screen with that document's id in
        // idDocument.
        docs.get(1).performClick();
        Intent download = shadowOf(suivi).getNextStartedActivity();
        assertEquals("DOC-102", download.getStringExtra("idDocument"));

        Application app = RuntimeEnvironment.getApplication();
        // With the permission refused, the file is still expected in the app-specific external
        // directory, which needs no storage permission.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadDocActivity doc = open(DownloadDocActivity.class, download);
        waitUntil(() -> shadowOf(doc).peekNextStartedActivity() != null);
        Intent view = shadowOf(doc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/msword", view.getType());
        // The URI must come from the app's FileProvider authority, and the read grant flag lets
        // the viewing app open it.
        assertEquals("com.sellalin.rcar.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File file = new File(doc.getExternalFilesDir(null), "reponseDOC-102.doc");
        // The saved content is checked to begin with an RTF header.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("{\\rtf1"));
        assertTrue(doc.isFinishing());
    }

    /** Two complaints tapped one after the other: each shows its own answer. */
    @Test
    public void expandedAnswersStayOnTheirClaims() {
        MainActivity home = login("AF1234567", "Affilie#2024");
        SuiviReclamActivity suivi = open(SuiviReclamActivity.class, tapTile(home, R.string.suivi_reclamation));
        View list = suivi.findViewById(R.id.suivi_rec_recyclerview);
        // Both rows are tapped before the looper is advanced, so both requests are in flight
        // together; each row must still end up with the answer to its own claim.
        rows(list).get(0).findViewById(R.id.rec_resp_gridlayout).performClick();
        rows(list).get(1).findViewById(R.id.rec_resp_gridlayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Waiting until no row has an empty answer text covers either reply arriving first.
        waitUntil(() -> !texts(rows(list), R.id.rec_objet).contains(""));
        List<String> answers = texts(rows(list), R.id.rec_objet);
        // The answer text doubles as the failure message, so a mismatch shows what the row
        // actually got.
        assertTrue(answers.get(0), answers.get(0).contains("juillet 2022"));
        assertTrue(answers.get(1), answers.get(1).contains("en cours de traitement"));
    }

    /** A pensioner's list comes from the bénéficiaire endpoint: their own complaint, not an empty list. */
    @Test
    public void listFollowsTheUserType() {
        MainActivity home = login("PE7654321", "Pension#2024");
        SuiviReclamActivity suivi = open(SuiviReclamActivity.class, tapTile(home, R.string.suivi_reclamation));
        // A pensioner login gets one complaint number, not the affiliate's two, so the list
        // depends on the type of the logged-in user.
        assertEquals(List.of("R2024-0038"), numbers(suivi));
    }

    /**
     * Returns the server's live reclamations array for the member id, so its size counts the
     * complaints the app has filed.
     */
    private JsonArray complaints(String id) {
        return server.state().getAsJsonObject("members").getAsJsonObject(id).getAsJsonArray("reclamations");
    }

    private static List<String> numbers(SuiviReclamActivity suivi) {
        // Reads the num_reclamation text of each row, in order.
        return texts(rows(suivi.findViewById(R.id.suivi_rec_recyclerview)), R.id.num_reclamation);
    }

    private static String answer(SuiviReclamActivity suivi) {
        // Reads the answer text of the first row only.
        return text(rows(suivi.findViewById(R.id.suivi_rec_recyclerview)).get(0), R.id.rec_objet);
    }
}
