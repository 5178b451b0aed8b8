/*
 * Stand-in for the ehtiyati services (base rcar.ehtiyati.url, RetrofitFactory): the member is the
 * one of the qr_code header, texts come in the language of the lang header (fr or ar), and an
 * answered popup or card (feedback, or a photo for it) is not served again.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Map;

import static standin.StandInServer.Fail;
import static standin.StandInServer.Reply;
import static standin.StandInServer.Req;
import static standin.StandInServer.arr;
import static standin.StandInServer.json;
import static standin.StandInServer.str;

final class Ehtiyati {

    private final StandInServer s;
    private final JsonObject common;

    Ehtiyati(StandInServer s) {
        this.s = s;
        this.common = s.state().getAsJsonObject("ehtiyati");
    }

    Reply handle(Req r, String path) {
        String lang = r.header("lang").equals("ar") ? "ar" : "fr";
        JsonObject m = null;
        for (Map.Entry<String, JsonElement> e : s.members().entrySet())
            if (str(e.getValue().getAsJsonObject(), "qrCode").equals(r.header("qr_code").trim())) m = e.getValue().getAsJsonObject();
        if (m == null) throw new Fail(401, str(common.getAsJsonObject("errorMessageContent"), lang));
        JsonObject answered = m.has("reponses") ? m.getAsJsonObject("reponses") : new JsonObject();
        m.add("reponses", answered);

        if (r.is("POST", "api/services/accueil")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"numeroTelephoneCrc", "homeVideoUrl", "errorMessageContent", "videosUrlList"})
                o.add(k, common.get(k));
            o.add("popup", open(m, "popups", "idMessage"));
            return json(200, local(o, lang));
        }
        if (r.is("GET", "api/services/hissabi")) return json(200, local(open(m, "hissabi", "idMessage"), lang));
        if (r.is("GET", "api/services/dossiers")) return json(200, local(open(m, "documentsManquants", "id_message"), lang));
        if (r.is("POST", "api/services/feedback")) {
            JsonObject b = r.body();
            JsonObject item = find(m, str(b, "idMessage"));
            boolean known = false;
            if (item != null)
                for (JsonElement a : arr(item, item.has("liste_actions") ? "liste_actions" : "listActions"))
                    known |= str(a.getAsJsonObject(), "idAction").equals(str(b, "idAction"));
            if (known) answered.addProperty(str(b, "idMessage"), str(b, "idAction"));
            return json(200, new JsonPrimitive(known));
        }
        if (r.is("POST", "api/services/photo")) {
            JsonObject b = r.body();
            byte[] picture = decode(str(b, "img_65"));
            boolean ok = picture.length > 0 && find(m, str(b, "id_message")) != null;
            if (ok) {
                arr(m, "photos").add(received("id_message", str(b, "id_message"), picture.length));
                answered.addProperty(str(b, "id_message"), "photo");
            }
            return json(200, success(ok));
        }
        if (r.is("POST", "api/services/audio")) {
            byte[] voice = decode(str(r.body(), "audio_65"));
            if (voice.length > 0) arr(m, "messagesVocaux").add(received("lang", lang, voice.length));
            return json(200, success(voice.length > 0));
        }
        throw new Fail(404, "Ressource inconnue");
    }

    /** The member's items of a list that have not been answered yet. */
    private static JsonArray open(JsonObject m, String list, String idKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(m, list))
            if (!m.getAsJsonObject("reponses").has(str(e.getAsJsonObject(), idKey))) out.add(e);
        return out;
    }

    private static JsonObject find(JsonObject m, String id) {
        for (String list : new String[]{"popups", "hissabi", "documentsManquants"})
            for (JsonElement e : arr(m, list)) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "idMessage").equals(id) || str(o, "id_message").equals(id)) return o;
            }
        return null;
    }

    /** Picks the fr/ar variant of each text and puts the server's address in links. */
    private JsonElement local(JsonElement e, String lang) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 2 && o.has("fr") && o.has("ar")) return o.get(lang);
            JsonObject out = new JsonObject();
            o.entrySet().forEach(en -> out.add(en.getKey(), local(en.getValue(), lang)));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(local(x, lang)));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString())
            return new JsonPrimitive(e.getAsString().replace("{base}", s.base()));
        return e;
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private static JsonObject received(String key, String value, int size) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        o.addProperty("octets", size);
        o.addProperty("date", LocalDateTime.now().format(Portal.STAMP));
        return o;
    }

    private static JsonObject success(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", ok);
        return o;
    }
}
