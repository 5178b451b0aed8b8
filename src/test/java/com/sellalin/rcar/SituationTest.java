/*
 * Drives the account-situation and payment-situation screens end to end under Robolectric. Each
 * test logs in through AppTestSupport, taps a home tile to get the launch intent, builds the
 * screen from it, and reads rendered rows back through rows, text and texts. The server started in
 * setUp is per test, and its state() JSON is edited in place to force a failing load, then
 * restored before a load that must succeed. Detail screens are reached by clicking a row's button
 * and building the intent the activity shadow recorded as next started. The print test checks both
 * the VIEW intent and the PDF text written to the app's external files directory.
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
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.StandInServer;

/** Account situation, payment situation with its PDF: from the home tiles, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SituationTest {

    /**
     * Assigned in setUp for each test; tests change what it serves by editing the JsonObject
     * returned by state().
     */
    private StandInServer server;

    /**
     * Runs before every test, so each test starts with a server handle whose state it may alter
     * freely.
     */
    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** RG header and years, the RC tab loaded once, then one year's months. */
    @Test
    public void accountSituationShowsRgRcAndYearDetail() {
        MainActivity main = login("AF1234567", "Affilie#2024");
        // tapTile yields the intent the home tile would start and open builds the screen from it,
        // so the screen loads with whatever extras the tile set.
        SituationCompteActivity s = open(SituationCompteActivity.class, tapTile(main, R.string.situation_compte));
        RecyclerView rg = s.findViewById(R.id.situation_rg_recyclerview);
        List<View> years = rows(rg);
        assertEquals("Karim Bennani", text(s, R.id.nom_prenom));
        assertEquals("1 an(s) 6 mois", text(s, R.id.periode_validee));
        assertEquals(List.of("2021", "2022", "2023", "2024"), texts(years, R.id.rg_annee));
        // Index 1 is the second year row, 2022, whose month count is read from its rg_mois view.
        assertEquals("11", text(years.get(1), R.id.rg_mois));

        TabLayout tabs = s.findViewById(R.id.tab_layout);
        RecyclerView rc = s.findViewById(R.id.situation_rc_recyclerview);
        // Tab index 1 is the RC tab; the RG layout turning GONE shows the tabs swap their content
        // instead of stacking it.
        tabs.getTabAt(1).select();
        assertEquals(List.of("2021", "2022", "2023", "2024"), texts(rows(rc), R.id.cotisation_annee));
        assertEquals(View.GONE, s.findViewById(R.id.situation_rg_layout).getVisibility());
        // Going back to RG and again to RC must not start a second load: the latest dialog, the
        // loading one, has to be closed already, which fails if selecting RC again opened a new
        // one.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        assertFalse("each tab loads once", ShadowDialog.getLatestDialog().isShowing());

        // RG is selected again because the detail buttons belong to the RG year rows.
        tabs.getTabAt(0).select();
        years.get(0).findViewById(R.id.rg_detail_btn).performClick();
        // getNextStartedActivity consumes the intent recorded by the click, so the detail screen
        // gets the extras the row's button put in it.
        SituationCompteDetailActivity detail = open(SituationCompteDetailActivity.class, shadowOf(s).getNextStartedActivity());
        List<View> months = rows(detail.findViewById(R.id.compte_detail_recyclerview));
        // The first year row, 2021, gives 12 month rows; index 11, the last month, falls in
        // quarter T4.
        assertEquals(12, months.size());
        assertEquals("T4", text(months.get(11), R.id.rg_trimestre));
    }

    /** A failed load hides the figures behind the empty text; a later load on the other tab shows them again. */
    @Test
    public void accountSituationFailureShowsEmptyText() {
        MainActivity main = login("AF1234567", "Affilie#2024");
        // The current sessions object is kept so it can be put back; swapping in an empty one
        // drops the login session, so the screen's first load fails.
        JsonObject sessions = server.state().getAsJsonObject("sessions");
        server.state().add("sessions", new JsonObject());
        SituationCompteActivity s = open(SituationCompteActivity.class, tapTile(main, R.string.situation_compte));
        // Polled because the failing reply arrives asynchronously.
        waitUntil(() -> s.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.nested_scrollview).getVisibility());
        // The failure also raises the error_get_data toast.
        assertEquals(s.getString(R.string.error_get_data), ShadowToast.getTextOfLatestToast());

        // Sessions are restored before the RC tab is selected, so that load succeeds and must
        // bring the scroll view back and hide the empty text, undoing the earlier failure state.
        server.state().add("sessions", sessions);
        ((TabLayout) s.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(List.of("2021", "2022", "2023", "2024"), texts(rows(s.findViewById(R.id.situation_rc_recyclerview)), R.id.cotisation_annee));
        assertEquals(View.VISIBLE, s.findViewById(R.id.nested_scrollview).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.empty_textview).getVisibility());
    }

    /** Leaving the screen while its load runs takes its loading dialog away; the late reply then finds none. */
    @Test
    public void leavingAccountSituationDuringLoadClosesItsDialog() {
        // The launch intent is taken first so leaveWhileLoading can build the screen from it and
        // leave while the load is still pending.
        Intent open = tapTile(login("AF1234567", "Affilie#2024"), R.string.situation_compte);
        SituationCompteActivity s = AppTestSupport.leaveWhileLoading(server, SituationCompteActivity.class, open);
        // Waits until the reply that arrives after leaving has been applied, seen through the RG
        // adapter being set on the left screen.
        waitUntil(() -> ((RecyclerView) s.findViewById(R.id.situation_rg_recyclerview)).getAdapter() != null);
    }

    /** The payments list, then one payment's pay lines. */
    @Test
    public void paymentSituationShowsPaymentsAndPayLines() {
        // The pensioner account, whose payments this screen lists.
        MainActivity main = login("PE7654321", "Pension#2024");
        SituationPaiementActivity s = open(SituationPaiementActivity.class, tapTile(main, R.string.situation_paiement));
        List<View> payments = rows(s.findViewById(R.id.situation_paiement_recyclerview));
        assertEquals("ALAOUI FATIMA", text(s, R.id.nom_prenom));
        assertEquals("P-310277", text(s, R.id.matricule));
        // Payments are listed by month, 10 then 11 then 12; the amount is read from index 0, month
        // 10.
        assertEquals(List.of("10", "11", "12"), texts(payments, R.id.mois_situation_p));
        assertEquals("6846.35", text(payments.get(0), R.id.montant_situation_p));

        // Row index 2 is month 12, so the detail heading reads "12 / 2024".
        payments.get(2).findViewById(R.id.situation_paiement_detail_btn).performClick();
        SituationPDetailActivity detail = open(SituationPDetailActivity.class, shadowOf(s).getNextStartedActivity());
        List<View> lines = rows(detail.findViewById(R.id.paiement_detail_recyclerview));
        assertEquals("12 / 2024", text(detail, R.id.mois_paiement_detail));
        assertEquals(List.of("Pension de base", "Pension complementaire", "Rappel revalorisation", "Impot sur le revenu", "Assurance maladie"),
                texts(lines, R.id.paiement_rubrique));
        // Index 3 of the five pay lines is the income-tax line, and its amount sits in the
        // withheld column.
        assertEquals("655.80", text(lines.get(3), R.id.paiement_retenir));
    }

    /** Print with WRITE_EXTERNAL_STORAGE refused, as the SDK 35 host refuses it: the member's PDF is still written and opened through the FileProvider. */
    @Test
    public void printOpensPaymentPdfWithoutStoragePermission() throws Exception {
        MainActivity main = login("PE7654321", "Pension#2024");
        SituationPaiementActivity s = open(SituationPaiementActivity.class, tapTile(main, R.string.situation_paiement));
        // The denial is set after the screen opens and before the click, so the print path runs
        // with the permission refused.
        shadowOf(s.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        s.findViewById(R.id.print_btn).performClick();
        // PDF writing ends asynchronously; peek waits without consuming, and the get call on the
        // next line then takes the intent.
        waitUntil(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent view = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The authority is the FileProvider's, so the PDF is handed over as a content URI rather
        // than a file path.
        assertEquals("com.sellalin.rcar.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/situation_paie.pdf"));
        // Reads back the file in getExternalFilesDir(null), the app-specific directory that needs
        // no storage permission; try-with-resources closes the document.
        try (PDDocument pdf = Loader.loadPDF(new File(s.getExternalFilesDir(null), "situation_paie.pdf"))) {
            String printed = new PDFTextStripper().getText(pdf);
            // The whole extracted text is the assertion message, so a failure shows what was
            // actually printed.
            assertTrue(printed, printed.contains("Nom : Fatima Alaoui"));
            assertTrue(printed, printed.contains("Echeance 12/2024"));
        }
    }
}
