/*
 * Robolectric tests of LoginActivity against the server: what a successful login stores, the
 * refusals for wrong or empty input, member creation and the field rules on the sign-up tab, and a
 * bare service call sent without client credentials. Each test checks the server's state JSON
 * (sessions, members) alongside SecurePref values and the latest toast. fill and toastIs are
 * package-visible, and NewsTest reuses toastIs.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.sellalin.rcar.network.LoginService;
import com.sellalin.rcar.network.ServiceGenerator;
import com.sellalin.rcar.util.SecurePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** Identifier + password → the server's answer is the stored session, and the home grid opens. */
    @Test
    public void loginStoresTheSessionAndOpensHome() {
        SecurePref pref = SecurePref.getInstance();
        // Before login the default is returned, so nothing stored and a stored AFFILIE both pass
        // this check.
        assertEquals("AFFILIE", pref.getString("usertype", "AFFILIE"));

        AppTestSupport.login("PE7654321", "Pension#2024");

        // The locally stored token must be a key in the server's sessions map that points at this
        // user.
        String token = pref.getString("user_token");
        assertEquals("PE7654321", sessions().get(token).getAsString());
        assertEquals("PE7654321", pref.getString("username"));
        assertEquals("Fatima Alaoui", pref.getString("nom"));
        assertEquals("PENSIONNE", pref.getString("usertype", "AFFILIE"));
        assertEquals("RCAR", pref.getString("produit"));
        // life and faceprint come from the login answer; the life-certificate routing reads these
        // keys.
        assertEquals("CVI", pref.getString("life"));
        assertTrue(pref.getBoolean("faceprint"));
    }

    /** A wrong password gets error_login, an empty field check_fields (no call); the screen stays. */
    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The password differs from the valid one, so the server refuses it.
        fill(login, "AF1234567", "Affilie#2023");
        login.findViewById(R.id.send_btn).performClick();
        // The refusal comes back from the network call, so the test waits for it.
        waitUntil(() -> toastIs(login, R.string.error_login));

        fill(login, "AF1234567", "");
        login.findViewById(R.id.send_btn).performClick();
        // The empty password is caught locally, so the toast is already there.
        assertTrue(toastIs(login, R.string.check_fields));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Neither attempt created a session on the server.
        assertEquals(0, sessions().size());
    }

    /** Sign-up creates the member, who can then log in (the accented name kept as typed), and toasts the server's message; a taken identifier gets error_inscription. */
    @Test
    public void signUpCreatesAMemberWhoCanLogIn() {
        LoginActivity login = signUpForm();
        // A type has to be picked first; without one, next_btn only toasts profile_not_selected.
        login.findViewById(R.id.radio_affilie).performClick();
        fillSignUp(login, "Naïma Tazi", "AF9999999", "01/02/1985", "naima.tazi@example.ma", "Nadia2024x");
        login.findViewById(R.id.next_btn).performClick();
        // The success toast carries the server's message, which contains the new identifier.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("AF9999999"));
        JsonObject member = server.state().getAsJsonObject("members").getAsJsonObject("AF9999999");
        assertEquals("AFFILIE", member.get("profil").getAsString());
        assertEquals("01/02/1985", member.get("dateNaissance").getAsString());

        // Sending the same form again hits an identifier that is now taken.
        login.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> toastIs(login, R.string.error_inscription));

        // Logging in with the new account shows the name stored exactly as typed.
        AppTestSupport.login("AF9999999", "Nadia2024x");
        assertEquals("Naïma Tazi", SecurePref.getInstance().getString("nom"));
        assertEquals("AFFILIE", SecurePref.getInstance().getString("usertype"));
    }

    /**
     * The form's rules: a type must be picked; a bad email, an identifier under 9 characters, a
     * password under 8 characters or without a letter or a digit each get check_fields and send
     * nothing; the email may be left out.
     */
    @Test
    public void signUpChecksTheFieldRules() {
        LoginActivity login = signUpForm();
        login.findViewById(R.id.next_btn).performClick();
        assertTrue(toastIs(login, R.string.profile_not_selected));

        login.findViewById(R.id.radio_beneficiare).performClick();
        EditText mdp = login.findViewById(R.id.mdp_edittext);
        // Focusing the field first makes it show its inline error as soon as text is typed.
        mdp.requestFocus();
        mdp.setText("abc");
        assertEquals(login.getString(R.string.error_mdp), String.valueOf(mdp.getError()));

        // Each row is email, identifier, password: a bad email, a 7-character identifier, a
        // 7-character password, a password with no digit, and one with no letter.
        String[][] refused = {
                {"nadia.tazi@", "PE8888888", "Nadia2024x"},
                {"", "PE88888", "Nadia2024x"},
                {"", "PE8888888", "Nad2024"},
                {"", "PE8888888", "NadiaTazi"},
                {"", "PE8888888", "20242024"},
        };
        for (String[] r : refused) {
            // Resetting stops a check_fields toast from an earlier row from passing this one.
            ShadowToast.reset();
            fillSignUp(login, "Nadia Tazi", r[1], "01/02/1985", r[0], r[2]);
            login.findViewById(R.id.send_btn).performClick();
            assertTrue(r[0] + r[1] + r[2], toastIs(login, R.string.check_fields));
        }
        // Idling lets any call that was sent reach the server before the count; two members means
        // only the two accounts the other tests log in with.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, server.state().getAsJsonObject("members").size());

        // The same data with an empty email is accepted.
        fillSignUp(login, "Nadia Tazi", "PE8888888", "01/02/1985", "", "Nadia2024x");
        login.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> server.state().getAsJsonObject("members").has("PE8888888"));
        assertEquals("BENEFICIARE", server.state().getAsJsonObject("members").getAsJsonObject("PE8888888").get("profil").getAsString());
    }

    /** The client credentials go with the token request only: a service built without them sends none. */
    @Test
    public void serviceWithoutCredentialsSendsNone() throws Exception {
        AppTestSupport.login("PE7654321", "Pension#2024");
        // A service built with no credentials gets 401 on the token request.
        assertEquals(401, ServiceGenerator.createService(LoginService.class)
                .basicLogin("password", "PE7654321", "Pension#2024").execute().code());
    }

    private JsonObject sessions() {
        return server.state().getAsJsonObject("sessions");
    }

    static void fill(LoginActivity login, String identifiant, String password) {
        ((EditText) login.findViewById(R.id.identifiant_log_edittext)).setText(identifiant);
        ((EditText) login.findViewById(R.id.mdp_log_edittext)).setText(password);
    }

    static boolean toastIs(Activity activity, int text) {
        // String.valueOf turns a missing toast into "null", so the comparison is false instead of
        // throwing.
        return activity.getString(text).equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginActivity signUpForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        return login;
    }

    private static void fillSignUp(LoginActivity login, String name, String id, String date, String email, String password) {
        ((EditText) login.findViewById(R.id.nom_prenom_edittext)).setText(name);
        ((EditText) login.findViewById(R.id.identifiant_edittext)).setText(id);
        ((EditText) login.findViewById(R.id.date_edittext)).setText(date);
        ((EditText) login.findViewById(R.id.email_edittext)).setText(email);
        ((EditText) login.findViewById(R.id.mdp_edittext)).setText(password);
    }
}
