/*
 * Stand-in for the chatbot (base rcar.chatbot.url, ApiChatInterface): POST data/ar answers a JSON
 * array of replies chosen by the seeded rules on the words of the text, filled in from the
 * member of the session token the body carries; GET <clip> serves the audio clips.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.StandInServer.Fail;
import static standin.StandInServer.Reply;
import static standin.StandInServer.Req;
import static standin.StandInServer.arr;
import static standin.StandInServer.json;
import static standin.StandInServer.str;

final class Assistant {

    private final StandInServer s;
    private final JsonObject bot;

    Assistant(StandInServer s) {
        this.s = s;
        this.bot = s.state().getAsJsonObject("chatbot");
    }

    Reply handle(Req r, String path) {
        if (r.method.equals("GET") && bot.getAsJsonArray("audio").contains(new JsonPrimitive(path)))
            return new Reply(200, "audio/wav", Documents.silentWav());
        if (!r.is("POST", "assistant/data/ar")) throw new Fail(404, "Ressource inconnue");
        JsonObject b = r.body(), m = s.member(str(b, "token"), str(b, "id"));
        String text = str(b, "text");
        List<String> words = Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}-]+"));

        JsonArray replies = bot.getAsJsonArray("fallback");
        for (JsonElement rule : bot.getAsJsonArray("rules")) {
            boolean hit = false;
            for (JsonElement w : rule.getAsJsonObject().getAsJsonArray("words")) hit |= words.contains(w.getAsString());
            if (hit) {
                replies = rule.getAsJsonObject().getAsJsonArray("replies");
                break;
            }
        }
        Map<String, String> values = values(m, text);
        JsonArray out = new JsonArray();
        for (JsonElement e : replies) {
            JsonObject reply = fill(e, values).getAsJsonObject();
            // The app reads "data" as a string holding JSON.
            if (reply.has("data")) reply.addProperty("data", reply.get("data").toString());
            out.add(reply);
        }
        return json(200, out);
    }

    /** What the rules' {placeholders} stand for, for this member and text. */
    private Map<String, String> values(JsonObject m, String text) {
        JsonObject coord = m.getAsJsonObject("coordonnee");
        Map<String, String> v = new HashMap<>();
        v.put("nom", str(m, "name"));
        v.put("text", text);
        v.put("email", str(coord, "email"));
        v.put("tel", str(coord, "telGsm"));
        v.put("adresse", (str(coord, "lieuResidence") + " " + str(coord, "voie")).trim());
        v.put("ville", str(coord, "localite"));
        for (JsonElement c : s.state().getAsJsonArray("cities"))
            if (str(c.getAsJsonObject(), "code").equals(str(coord, "localite"))) v.put("ville", str(c.getAsJsonObject(), "label"));
        v.put("pays", str(coord, "pays"));
        v.put("base", s.base() + "assistant/");
        Matcher number = Pattern.compile("\\d+").matcher(text);
        v.put("nombre", number.find() ? number.group() : "60");
        String[] slot = new Portal(s).firstFreeSlot(m);
        v.put("jour", slot[0]);
        v.put("heure", slot[1]);
        StringBuilder dossiers = new StringBuilder();
        for (JsonElement d : arr(m, "dossiers")) {
            JsonArray etats = d.getAsJsonObject().getAsJsonArray("etats");
            dossiers.append("\n").append(str(d.getAsJsonObject(), "numero")).append(" : ")
                    .append(str(etats.get(etats.size() - 1).getAsJsonObject(), "type"));
        }
        v.put("dossiers", dossiers.toString());
        StringBuilder complaints = new StringBuilder();
        for (JsonElement c : arr(m, "reclamations"))
            complaints.append("\n").append(str(c.getAsJsonObject(), "idd")).append(" : ").append(str(c.getAsJsonObject(), "statut"));
        v.put("reclamations", complaints.toString());
        return v;
    }

    private static JsonElement fill(JsonElement e, Map<String, String> values) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), fill(en.getValue(), values)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(fill(x, values)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String t = e.getAsString();
            for (Map.Entry<String, String> v : values.entrySet()) t = t.replace("{" + v.getKey() + "}", v.getValue());
            return new JsonPrimitive(t);
        }
        return e;
    }
}
