/*
 * Robolectric tests of the chatbot screen. Each test logs in, taps the home chat button and opens
 * ChatActivity from the intent that was started. Messages are typed and sent, or sent by
 * quick-reply buttons or a speech result; said polls the RecyclerView's item count and returns the
 * bubble texts in order, so one greeting is followed by a user bubble and a reply for each
 * exchange. Side effects are checked in the host server's JSON state through member. Failures are
 * caused by emptying the server's sessions or stopping the server.
 */
package com.sellalin.rcar;

import static com.sellalin.rcar.AppTestSupport.login;
import static com.sellalin.rcar.AppTestSupport.open;
import static com.sellalin.rcar.AppTestSupport.rows;
import static com.sellalin.rcar.AppTestSupport.tapTile;
import static com.sellalin.rcar.AppTestSupport.texts;
import static com.sellalin.rcar.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellalin.rcar.network.ApiCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/** The chatbot, from the home chat button against the stand-in's rules and API. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The exact reply expected when a call is refused or fails; it is compared verbatim.
     */
    static final String FALLBACK = "للأسف أ سيدي/لالة، هاد الخدمة غير متوفرة حاليا، عاودو التجربة لاحقا من فضلكم.";

    /**
     * server is used to read and change the host's state. main is kept so a test can go back to
     * the same logged-in home screen to tap its tiles.
     */
    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    /** Greeting with the member's name and its quick replies; a typed message gets the rule's reply. */
    @Test
    public void chatGreetsAndAnswersTypedMessage() {
        ChatActivity chat = openChat();
        // The first bubble is the greeting, which contains the logged-in member's full name taken
        // from the login data.
        assertTrue(said(chat, 1).get(0).contains("Karim Bennani"));
        // Row 0 is the greeting row, and it carries four quick replies in this order.
        assertEquals(List.of("موعد", "شكاية", "شهادة", "محاكاة"), quickReplies(chat, 0));

        type(chat, "Où en est mon dossier ?");
        // After one exchange there are three bubbles: the greeting, the user's text at index 1 and
        // the reply at index 2.
        List<String> said = said(chat, 3);
        assertEquals("Où en est mon dossier ?", said.get(1));
        assertTrue(said.get(2).contains("DS-2024-0388 : En cours de traitement"));
        // Sending empties the input, and iv_image is expected to be hidden at that point.
        assertEquals("", ((TextView) chat.findViewById(R.id.messageInput)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.iv_image).getVisibility());
    }

    /** A quick reply sends its title; result_post_rv books the slot, then shown by RendezVousActivity. */
    @Test
    public void quickReplyBooksAppointment() {
        ChatActivity chat = openChat();
        said(chat, 1);
        // The reply is picked by its title, since the buttons are found by position rather than by
        // id.
        for (View reply : quickReplyViews(rows(chat.findViewById(R.id.chat_list_view)).get(0)))
            if (((TextView) reply).getText().toString().equals("موعد")) reply.performClick();
        // A quick reply is sent as an ordinary user bubble carrying its title.
        assertEquals("موعد", said(chat, 3).get(1));
        JsonObject m = member("AF1234567");
        // The booking is written by an asynchronous call, so the server state is polled until it
        // appears.
        waitUntil(() -> m.has("rendezVous"));
        JsonObject rdv = m.getAsJsonObject("rendezVous");
        assertEquals("موعد", rdv.get("objet").getAsString());
        assertEquals("Karim Bennani", rdv.get("nomPrenom").getAsString());
        // The slot is built as day, a space, then hour, to match RendezVousActivity, which
        // prefixes the date label and a space.
        String slot = rdv.get("jour").getAsString() + " " + rdv.get("heure").getAsString();
        assertTrue(said(chat, 3).get(2).contains(rdv.get("jour").getAsString()));

        // The appointment screen is opened from the home screen, outside the chat, so the booking
        // must have reached the server to be shown.
        RendezVousActivity again = open(RendezVousActivity.class, tapTile(main, R.string.rendez_vous));
        waitUntil(() -> again.findViewById(R.id.already_taken_layout).getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.date) + " " + slot,
                ((TextView) again.findViewById(R.id.already_taken_date)).getText().toString());
    }

    /** result_POST_reclamation files the complaint; post_demande_attestation takes a sequence and files the request. */
    @Test
    public void complaintAndAttestationActionsFileThem() {
        ChatActivity chat = openChat();
        said(chat, 1);
        JsonObject m = member("AF1234567");
        // Counting first means the new complaint is read at index before, whatever complaints the
        // member already had.
        int before = m.getAsJsonArray("reclamations").size();
        type(chat, "Réclamation: pension non reçue");
        said(chat, 3);
        waitUntil(() -> m.getAsJsonArray("reclamations").size() == before + 1);
        JsonObject c = m.getAsJsonArray("reclamations").get(before).getAsJsonObject();
        assertEquals("Réclamation: pension non reçue", c.get("reclamation").getAsString());
        assertEquals("karim.bennani@example.ma", c.get("mail").getAsString());
        assertEquals("WEB", c.get("canal").getAsString());

        // The attestation action first fetches a sequence and then files the request, so the
        // request shows up only after two calls and is polled.
        type(chat, "attestation");
        said(chat, 5);
        waitUntil(() -> m.has("attestations"));
        JsonObject d = m.getAsJsonArray("attestations").get(0).getAsJsonObject();
        // The stored request carries the sequence the server handed out and the member's email and
        // client number.
        assertEquals("1042", d.get("sequence").getAsString());
        assertEquals("ATT-PEN", d.get("idTypeAttestation").getAsString());
        assertEquals("karim.bennani@example.ma", d.get("mail").getAsString());
        assertEquals("AF1234567", d.get("numeroClient").getAsString());
    }

    /** getSimulation shows the simulation's total / 12 then a yes/no question; finish_activity closes after its delay. */
    @Test
    public void simulationShowsMonthlyAmountAndThanksClose() throws Exception {
        ChatActivity chat = openChat();
        said(chat, 1);
        type(chat, "simulation à 62 ans");
        // Six bubbles come back: the amount is the bubble at index 3, and the last row holds the
        // yes/no question.
        List<String> said = said(chat, 6);
        // The same simulation is fetched directly with the app's token, so the expected total
        // comes from the server itself; dateEffet=62 matches the age typed.
        String total = JsonParser.parseString(call(new Request.Builder()
                .url(System.getProperty("rcar.api.url") + "rcar/affilie/AF1234567/simulation-affilie?dateEffet=62&session=null")
                .header("Authorization", ApiCalls.getToken()).build())).getAsJsonObject().get("total").getAsString();
        // Everything except digits and dots is removed from the bubble. For example, a total of
        // "18,000.00" gives 18000 / 12 = 1500, and the bubble must read 1500 to within 0.01.
        String amount = said.get(3).replaceAll("[^0-9.]", "");
        assertEquals(Double.parseDouble(total.replace(",", "")) / 12, Double.parseDouble(amount), 0.01);
        assertEquals(List.of("نعم", "لا"), quickReplies(chat, 5));

        type(chat, "merci");
        said(chat, 8);
        // The close is delayed: the screen is not finishing right after the thanks, but it is once
        // 4400 ms of main-looper time have passed.
        assertFalse(chat.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        assertTrue(chat.isFinishing());
    }

    /** An empty message is not sent; a refused (401) or failed call shows the fallback message. */
    @Test
    public void emptyMessageIgnoredAndFailuresShowFallback() {
        ChatActivity chat = openChat();
        said(chat, 1);
        chat.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending with an empty input adds no bubble, so only the greeting is there.
        assertEquals(1, said(chat, 1).size());

        // Replacing "sessions" with an empty object drops every session, so the app's token is
        // refused and the reply at index 2 is the fallback.
        server.state().add("sessions", new JsonObject());
        type(chat, "dossier");
        assertEquals(FALLBACK, said(chat, 3).get(2));
        // With the server stopped, the call fails to connect. The finally block restarts it even
        // if the assertion fails.
        server.stop();
        try {
            type(chat, "dossier");
            assertEquals(FALLBACK, said(chat, 5).get(4));
        } finally {
            server.restart();
        }
    }

    /** The mic first asks RECORD_AUDIO; once granted it listens in ar-MA and sends the first result. */
    @Test
    public void micAsksPermissionThenSendsFirstResult() {
        ChatActivity chat = openChat();
        said(chat, 1);
        // The recognizer is created when the chat opens, so it is the latest one.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        chat.findViewById(R.id.iv_image).performClick();
        // Without the permission, the first tap only requests RECORD_AUDIO and starts no
        // listening.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(chat).getLastRequestedPermission().requestedPermissions);
        assertNull(recognizer.getLastRecognizerIntent());

        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.iv_image).performClick();
        assertEquals("ar-MA", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle results = new Bundle();
        // Two results are given, and only the first is sent as the user's message.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("ملف ديالي", "ملفات")));
        recognizer.triggerOnResults(results);
        List<String> said = said(chat, 3);
        assertEquals("ملف ديالي", said.get(1));
        assertTrue(said.get(2).contains("DS-2024-0388"));
    }

    // ---- helpers

    private ChatActivity openChat() {
        // Logs in, taps the chat button and opens the activity that was started; main is kept for
        // later tile taps.
        main = login("AF1234567", "Affilie#2024");
        main.findViewById(R.id.chatbot_fab).performClick();
        return open(ChatActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private JsonObject member(String id) {
        // Returns the live JSON object, so changes made through it change the server's state.
        return server.state().getAsJsonObject("members").getAsJsonObject(id);
    }

    private static void type(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.messageInput)).setText(text);
        chat.findViewById(R.id.sendButton).performClick();
    }

    /** Waits for at least that many bubbles and returns their texts in order. */
    private static List<String> said(ChatActivity chat, int count) {
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        waitUntil(() -> list.getAdapter().getItemCount() >= count);
        return texts(rows(list), R.id.message);
    }

    /** The buttons of both quick-reply rows (looked up by position: the first button's id is Layout_quick2's). */
    private static List<View> quickReplyViews(View row) {
        List<View> views = new ArrayList<>();
        ViewGroup bubble = row.findViewById(R.id.container);
        for (int r = 0; r < bubble.getChildCount(); r++) {
            if (!(bubble.getChildAt(r) instanceof ViewGroup)) continue;
            ViewGroup g = (ViewGroup) bubble.getChildAt(r);
            for (int i = 0; i < g.getChildCount(); i++) views.add(g.getChildAt(i));
        }
        return views;
    }

    private static List<String> quickReplies(ChatActivity chat, int row) {
        List<String> titles = new ArrayList<>();
        for (View v : quickReplyViews(rows(chat.findViewById(R.id.chat_list_view)).get(row))) titles.add(((TextView) v).getText().toString());
        return titles;
    }

    /** Calls the stand-in directly (as a web page or a second client would) and returns the body. */
    static String call(Request request) throws Exception {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
            return response.body().string();
        }
    }
}
