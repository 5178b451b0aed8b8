/*
 * Stand-in for the pension portal's API (base rcar.api.url: ApiInterface and LoginService):
 * login, sign-up, news, appointments, complaints, dossiers, attestations, contact details,
 * account and payment situations, the simulation, documents, device registration and the
 * face-print life service.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.Fail;
import static standin.StandInServer.Reply;
import static standin.StandInServer.Req;
import static standin.StandInServer.arr;
import static standin.StandInServer.empty;
import static standin.StandInServer.json;
import static standin.StandInServer.message;
import static standin.StandInServer.str;

final class Portal {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/uuuu");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm:ss");

    private final StandInServer s;
    private final JsonObject state;

    Portal(StandInServer s) {
        this.s = s;
        this.state = s.state();
    }

    Reply handle(Req r) throws Exception {
        // ---- open calls
        if (r.is("POST", "commun/oauth/token")) {
            JsonObject client = state.getAsJsonObject("client");
            String basic = "Basic " + StandInServer.b64(str(client, "id") + ":" + str(client, "secret"));
            if (!basic.equals(r.header("Authorization"))) throw new Fail(401, "Client non autorisé");
            // Only the password grant is accepted here, so the refresh_token that login hands out
            // cannot be redeemed in this stub, unlike an OAuth 2.0 token endpoint that issues
            // refresh tokens, which also takes grant_type=refresh_token.
            if (!r.param("grant_type").equals("password")) throw new Fail(400, "unsupported_grant_type");
            return json(200, s.login(r.param("username"), r.param("password")));
        }
        if (r.is("POST", "commun/inscription/signUp")) return json(200, signUp(r.body()));
        if (r.is("GET", "commun/wcm/actualites")) return json(200, news(state, r.param("organisme"), r.param("langue")));

        // ---- appointments
        if (r.is("GET", "commun/rendez-vous/listHeuresByJour")) {
            me(r, null);
            return json(200, hours(r.param("date"), r.param("type"), null));
        }
        if (r.is("GET", "commun/rendez-vous/listTypesReq")) {
            me(r, null);
            JsonElement types = rdv().getAsJsonObject("typeRequetes").get(r.param("produit"));
            if (types == null) throw new Fail(404, "Produit inconnu");
            JsonObject o = new JsonObject();
            o.add("typeRequetes", types);
            return json(200, o);
        }
        if (r.is("GET", "commun/rendez-vous/{}")) {
            JsonObject m = me(r, r.arg(0));
            return json(200, m.has("rendezVous") ? m.get("rendezVous") : new JsonObject());
        }
        if (r.is("POST", "commun/rendez-vous/{}")) {
            JsonObject m = me(r, r.arg(0)), b = r.body();
            JsonObject free = hours(str(b, "jour"), type(m), m);
            if (!str(free, "code").equals("ok")) throw new Fail(409, str(free, "message"));
            if (!free.getAsJsonArray("heures").contains(new JsonPrimitive(str(b, "heure"))))
                throw new Fail(409, "Ce créneau n'est plus disponible");
            JsonObject booked = b.deepCopy();
            booked.addProperty("identifiant", str(m, "identifiant"));
            booked.remove("jourEx");
            m.add("rendezVous", booked);
            return empty();
        }
        if (r.is("POST", "commun/rendez-vous/{}/annuler")) {
            JsonObject m = me(r, r.arg(0)), b = r.body();
            if (!m.has("rendezVous")) throw new Fail(404, "Aucun rendez-vous à annuler");
            String day = str(b, "jourEx").isEmpty() ? str(b, "jour") : str(b, "jourEx");
            if (!day.equals(str(m.getAsJsonObject("rendezVous"), "jour"))) throw new Fail(409, "Ce rendez-vous n'existe pas");
            m.remove("rendezVous");
            return empty();
        }

        // ---- account and payment situations, simulation, printable situation
        if (r.is("GET", "rcar/situationCompte/affilie/{}/RG")) return json(200, Figures.situation(me(r, r.arg(0)), true));
        if (r.is("GET", "rcar/situationCompte/affilie/{}/RC")) return json(200, Figures.situation(me(r, r.arg(0)), false));
        if (r.is("GET", "rcar/situationCompte/situation-compte-rg-detail/{}/{}"))
            return json(200, Figures.rgDetail(me(r, r.arg(0)), r.arg(1)));
        if (r.is("GET", "rcar/affilie/{}/simulation-affilie")) {
            JsonObject sim = Figures.simulation(me(r, r.arg(0)), r.param("dateEffet"));
            JsonObject seq = state.getAsJsonObject("sequences");
            seq.addProperty("simulation", seq.get("simulation").getAsInt() + 1);
            sim.addProperty("p_nosequence", seq.get("simulation").getAsString());
            return json(200, sim);
        }
        if (r.is("GET", "rcar/beneficiaire/{}/situation/imprimer")) {
            JsonObject m = me(r, r.arg(0));
            return new Reply(200, "application/pdf", Documents.pdf("Situation de paiement", Figures.paymentLines(m, r.param("nom"))));
        }
        if (r.is("GET", "rcar/beneficiaire/detail-situation/{}/{}/{}"))
            return json(200, Figures.payLines(me(r, r.arg(0)), r.arg(1), r.arg(2)));

        // ---- complaints
        if (r.is("POST", "commun/reclamation/beneficiaire")) {
            JsonObject b = r.body(), m = me(r, str(b, "identifiant"));
            if (str(b, "mail").isEmpty() || str(b, "reclamation").isEmpty()) throw new Fail(400, "Email et message obligatoires");
            JsonObject seq = state.getAsJsonObject("sequences");
            int n = seq.get("reclamation").getAsInt() + 1;
            seq.addProperty("reclamation", n);
            JsonObject c = new JsonObject();
            c.addProperty("idd", String.format("R%d-%04d", LocalDate.now().getYear(), n));
            c.addProperty("dateReclamation", LocalDateTime.now().format(STAMP));
            c.addProperty("canal", str(b, "canal"));
            c.addProperty("statut", "En cours");
            c.addProperty("dateReponse", "");
            c.addProperty("produit", str(b, "produit"));
            c.addProperty("idtDocument", "");
            c.addProperty("description", str(b, "description").isEmpty() ? str(b, "reclamation") : str(b, "description"));
            c.addProperty("reclamation", str(b, "reclamation"));
            c.addProperty("mail", str(b, "mail"));
            c.addProperty("telephone", str(b, "telephone"));
            arr(m, "reclamations").add(c);
            return empty();
        }
        if (r.is("GET", "rcar/affilie/reclamation/{}")) return json(200, complaints(me(r, r.arg(0)), true));
        if (r.is("GET", "rcar/beneficiaire/reclamation/{}")) return json(200, complaints(me(r, r.arg(0)), false));
        if (r.is("GET", "rcar/beneficiaire/detail-reclamation/{}/{}")) {
            JsonObject c = complaint(me(r, r.arg(0)), r.arg(1));
            String answer = str(c, "reponse").isEmpty() ? "<p><i>Votre réclamation est en cours de traitement.</i></p>" : str(c, "reponse");
            return StandInServer.text(200, "text/html; charset=utf-8",
                    "<p><b>Réclamation " + str(c, "idd") + " du " + str(c, "dateReclamation") + "</b></p><p>"
                            + str(c, "description").replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</p>" + answer);
        }
        if (r.is("GET", "rcar/libre-service/reclamation/{}/{}")) {
            JsonObject m = me(r, r.arg(1));
            if (!r.arg(0).equals(str(m, "profil"))) throw new Fail(404, "Profil inconnu");
            JsonObject coord = m.getAsJsonObject("coordonnee"), o = new JsonObject();
            o.addProperty("nom", str(m, "name"));
            o.addProperty("identifiant", str(m, "identifiant"));
            o.addProperty("profil", str(m, "profil"));
            o.addProperty("mail", str(coord, "email"));
            o.addProperty("telephone", str(coord, "telGsm"));
            return json(200, o);
        }
        if (r.is("GET", "rcar/declaration/document-id/{}")) {
            JsonObject m = me(r, null);
            String id = r.arg(0);
            boolean own = false;
            for (JsonElement c : arr(m, "reclamations"))
                for (String d : str(c.getAsJsonObject(), "idtDocument").split(",")) own |= d.equals(id);
            JsonObject doc = state.getAsJsonObject("documents").getAsJsonObject(id);
            if (!own || doc == null) throw new Fail(404, "Document introuvable");
            return Documents.document(doc);
        }

        // ---- dossiers
        if (r.is("GET", "commun/suiviDossier/{}/numero/{}")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : dossier(me(r, r.arg(0)), r.arg(1)).getAsJsonArray("etats")) {
                JsonObject etat = e.getAsJsonObject().deepCopy();
                etat.remove("code");
                // the backend sends dates as epoch milliseconds (Utils.getDate formats them)
                etat.addProperty("dateDebut", LocalDate.parse(str(etat, "dateDebut"),
                        DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
                out.add(etat);
            }
            return json(200, out);
        }
        if (r.is("GET", "commun/suiviDossier/{}/{}")) {
            JsonObject m = me(r, r.arg(0));
            JsonArray out = new JsonArray();
            if (r.arg(1).equals(str(m, "profil")))
                for (JsonElement d : arr(m, "dossiers")) out.add(dossierRow(m, d.getAsJsonObject()));
            return json(200, out);
        }

        // ---- attestations
        if (r.is("GET", "commun/attestations/types")) {
            me(r, null);
            return json(200, state.get("attestationTypes"));
        }
        if (r.is("GET", "commun/attestations/next")) {
            me(r, null);
            JsonObject seq = state.getAsJsonObject("sequences");
            int n = seq.get("attestation").getAsInt() + 1;
            seq.addProperty("attestation", n);
            state.getAsJsonArray("issuedSequences").add(String.valueOf(n));
            return json(200, new JsonPrimitive(String.valueOf(n)));
        }
        if (r.is("POST", "commun/attestations/demande-attestation")) {
            JsonObject b = r.body(), m = me(r, str(b, "numeroClient"));
            if (!state.getAsJsonArray("issuedSequences").remove(new JsonPrimitive(str(b, "sequence"))))
                throw new Fail(409, "Numéro de séquence inconnu ou déjà utilisé");
            boolean known = false;
            for (JsonElement t : state.getAsJsonArray("attestationTypes"))
                known |= str(t.getAsJsonObject(), "code").equals(str(b, "idTypeAttestation"));
            if (!known) throw new Fail(400, "Type d'attestation inconnu");
            if (str(b, "mail").isEmpty()) throw new Fail(400, "Email obligatoire");
            JsonObject demande = b.deepCopy();
            demande.addProperty("statut", "Reçue");
            arr(m, "attestations").add(demande);
            return empty();
        }

        // ---- contact details, countries, cities
        if (r.is("GET", "rcar/affilie/{}/coordonnee") || r.is("GET", "rcar/beneficiaire/coordonnee/{}")) {
            JsonObject m = me(r, r.arg(0));
            if (!m.has("coordonnee")) throw new Fail(404, "Coordonnées introuvables");
            return json(200, m.get("coordonnee"));
        }
        if (r.is("POST", "rcar/affilie/coordonnee/agilys2")) {
            JsonObject b = r.body(), coord = me(r, str(b, "identifiant")).getAsJsonObject("coordonnee");
            for (Map.Entry<String, JsonElement> e : b.entrySet())
                if (!e.getKey().equals("identifiant")) coord.add(e.getKey(), e.getValue());
            return empty();
        }
        if (r.is("GET", "commun/agylis2/countries")) {
            me(r, null);
            return json(200, state.get("countries"));
        }
        if (r.is("GET", "commun/agylis2/cities")) {
            me(r, null);
            JsonArray out = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject(), city = new JsonObject(), province = new JsonObject(),
                        region = new JsonObject(), country = new JsonObject();
                region.addProperty("label", str(c, "region"));
                province.addProperty("label", str(c, "province"));
                if (c.has("region")) province.add("region", region);
                country.addProperty("nameFr", "Maroc");
                city.addProperty("code", str(c, "code"));
                city.addProperty("label", str(c, "label"));
                if (c.has("province")) city.add("province", province);
                city.add("country", country);
                out.add(city);
            }
            return json(200, out);
        }

        // ---- push device, face-print life service
        if (r.is("POST", "commun/user/{}/{}")) {
            JsonObject m = me(r, r.arg(0));
            if (!arr(m, "devices").contains(new JsonPrimitive(r.arg(1)))) arr(m, "devices").add(r.arg(1));
            return json(200, message("Appareil enregistré"));
        }
        if (r.is("GET", "commun/mobile-service/face-print/{}/{}/{}")) {
            JsonObject m = me(r, r.arg(1));
            if (!r.arg(0).equalsIgnoreCase(str(m, "codeProduit")) || !r.arg(2).equals(str(face(m), "codeActivation")))
                throw new Fail(400, "Code d'activation invalide");
            return json(200, message("Code d'activation valide"));
        }
        if (r.is("POST", "commun/mobile-service/face-print/activate")) {
            JsonObject b = r.body(), m = me(r, str(b, "numClient"));
            if (!str(b, "codeActivation").equals(str(face(m), "codeActivation"))) throw new Fail(400, "Code d'activation invalide");
            return json(200, activate(m, "agence", str(b, "token")));
        }
        if (r.is("POST", "commun/mobile-service/face-print/passeport/activate")) {
            JsonObject b = r.body(), m = me(r, str(b, "numClient")), f = face(m);
            if (!str(b, "cnie").equalsIgnoreCase(str(f, "cnie")) || !str(b, "dateNaissance").equals(str(m, "dateNaissance"))
                    || !str(b, "dateExpiration").equals(str(f, "dateExpiration")))
                throw new Fail(400, "Identité non reconnue");
            return json(200, activate(m, "piece d'identite", str(b, "token")));
        }
        if (r.is("POST", "commun/mobile-service/face-print/controle-vie")) {
            JsonObject b = r.body(), m = me(r, str(b, "numClient")), f = face(m);
            if (!f.has("activation")) throw new Fail(409, "Service de contrôle de vie non activé");
            byte[] picture = str(b, "keyFacePrint").isEmpty() ? new byte[0] : Base64.getMimeDecoder().decode(str(b, "keyFacePrint"));
            if (picture.length == 0) throw new Fail(400, "Photo manquante");
            JsonObject control = new JsonObject();
            control.addProperty("date", LocalDateTime.now().format(STAMP));
            control.addProperty("photoOctets", picture.length);
            arr(f, "controles").add(control);
            return json(200, message("Contrôle de vie enregistré"));
        }

        // ---- the payment situation's owner (after the longer rcar/beneficiaire/... paths)
        if (r.is("GET", "rcar/beneficiaire/{}")) return json(200, Figures.beneficiaire(me(r, r.arg(0))));
        throw new Fail(404, "Ressource inconnue : " + String.join("/", r.segs));
    }

    /** The news of an organisme in a language: "Arabe" gives the Arabic items, anything else the French ones. */
    static JsonArray news(JsonObject state, String organisme, String langue) {
        String lang = langue.equals("Arabe") ? "ar" : "fr";
        JsonArray out = new JsonArray();
        if (organisme.equals("RCAR"))
            for (JsonElement n : state.getAsJsonArray("news"))
                if (str(n.getAsJsonObject(), "langue").equals(lang)) out.add(n);
        return out;
    }

    private JsonObject me(Req r, String id) {
        return s.member(r.header("Authorization"), id);
    }

    private JsonObject rdv() {
        return state.getAsJsonObject("rendezVous");
    }

    private static String type(JsonObject m) {
        return str(m, "profil").equals("AFFILIE") ? "AF" : "AD";
    }

    /** Free hours of a day: the seeded hours of the type less those booked by others (not by "self"). */
    private JsonObject hours(String date, String type, JsonObject self) {
        JsonObject o = new JsonObject(), cal = rdv();
        LocalDate day;
        try {
            day = LocalDate.parse(date, DAY);
        } catch (Exception e) {
            o.addProperty("code", "ko");
            o.addProperty("message", String.format(str(cal, "messageDate"), date));
            return o;
        }
        boolean holiday = cal.getAsJsonArray("joursFeries").contains(new JsonPrimitive(date.substring(0, 5)));
        JsonArray seeded = cal.getAsJsonObject("heures").getAsJsonArray(type);
        if (seeded == null) throw new Fail(400, "Type inconnu : " + type);
        JsonArray free = seeded.deepCopy();
        for (Map.Entry<String, JsonElement> e : s.members().entrySet()) {
            JsonObject m = e.getValue().getAsJsonObject(), booked = m.getAsJsonObject("rendezVous");
            if (booked != null && m != self && type(m).equals(type) && str(booked, "jour").equals(date))
                free.remove(new JsonPrimitive(str(booked, "heure")));
        }
        if (holiday || day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            o.addProperty("code", "ko");
            o.addProperty("message", String.format(str(cal, "messageFerme"), date));
        } else if (free.isEmpty()) {
            o.addProperty("code", "ko");
            o.addProperty("message", String.format(str(cal, "messageComplet"), date));
        } else {
            o.addProperty("code", "ok");
            o.add("heures", free);
        }
        return o;
    }

    /** The first free day and hour from tomorrow on, for the chatbot's booking ({"", ""} if none in 60 days). */
    String[] firstFreeSlot(JsonObject m) {
        for (LocalDate d = LocalDate.now().plusDays(1); d.isBefore(LocalDate.now().plusDays(60)); d = d.plusDays(1)) {
            JsonObject h = hours(d.format(DAY), type(m), null);
            if (str(h, "code").equals("ok")) return new String[]{d.format(DAY), h.getAsJsonArray("heures").get(0).getAsString()};
        }
        return new String[]{"", ""};
    }

    private JsonObject signUp(JsonObject b) {
        String id = str(b, "identifiant");
        if (id.isEmpty() || str(b, "nomPrenom").isEmpty() || str(b, "password").isEmpty() || str(b, "dateNaissance").isEmpty())
            throw new Fail(400, "Champs obligatoires manquants");
        if (!str(b, "password").equals(str(b, "confirmPassword"))) throw new Fail(400, "Les mots de passe ne correspondent pas");
        if (s.members().has(id)) throw new Fail(409, "Cet identifiant est déjà utilisé");
        JsonObject m = new JsonObject(), coord = new JsonObject();
        m.addProperty("identifiant", id);
        m.addProperty("password", str(b, "password"));
        m.addProperty("name", str(b, "nomPrenom"));
        m.addProperty("profil", str(b, "profil"));
        m.addProperty("codeProduit", "RCAR");
        m.addProperty("pieceReclame", "");
        m.addProperty("facePrintMenuActive", false);
        m.addProperty("dateNaissance", str(b, "dateNaissance"));
        coord.addProperty("identifiant", id);
        coord.addProperty("nomPrenom", str(b, "nomPrenom"));
        coord.addProperty("email", str(b, "email"));
        m.add("coordonnee", coord);
        s.members().add(id, m);
        return message("Votre compte a été créé, vous pouvez vous connecter avec l'identifiant " + id + ".");
    }

    private static JsonArray complaints(JsonObject m, boolean affilie) {
        JsonArray out = new JsonArray();
        if (affilie != str(m, "profil").equals("AFFILIE")) return out;
        for (JsonElement e : arr(m, "reclamations")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("reponse");
            c.addProperty("isOpen", !str(c, "statut").equalsIgnoreCase("Traitée"));
            out.add(c);
        }
        return out;
    }

    private static JsonObject complaint(JsonObject m, String idd) {
        for (JsonElement e : arr(m, "reclamations"))
            if (str(e.getAsJsonObject(), "idd").equals(idd)) return e.getAsJsonObject();
        throw new Fail(404, "Réclamation introuvable");
    }

    private static JsonObject dossier(JsonObject m, String numero) {
        for (JsonElement e : arr(m, "dossiers"))
            if (str(e.getAsJsonObject(), "numero").equals(numero)) return e.getAsJsonObject();
        throw new Fail(404, "Dossier introuvable");
    }

    /** A dossier as listed (SuiviDossierDto): its state flags and dates come from its states. */
    private static JsonObject dossierRow(JsonObject m, JsonObject d) {
        JsonObject o = d.deepCopy();
        o.remove("etats");
        o.addProperty("client", str(m, "identifiant"));
        String[][] keys = {{"RECU", "etatRecu", "dateRecu"}, {"ENCOURS", "etatEncours", "dateEncours"},
                {"REJETE", "etatRejete", "dateRejet"}, {"ACCEPTE", "etatAccepte", "dateAccepte"}, {"TRAITE", "etatTraite", "dateTraite"}};
        List<JsonObject> etats = new ArrayList<>();
        d.getAsJsonArray("etats").forEach(e -> etats.add(e.getAsJsonObject()));
        for (String[] k : keys) {
            o.addProperty(k[1], "0");
            for (JsonObject etat : etats)
                if (str(etat, "code").equals(k[0])) {
                    o.addProperty(k[1], "1");
                    o.addProperty(k[2], str(etat, "dateDebut"));
                    if (k[0].equals("REJETE")) o.addProperty("motifRejet", str(etat, "motif"));
                }
        }
        JsonObject last = etats.get(etats.size() - 1);
        o.addProperty("engagement", false);
        o.addProperty("dateSituation", str(last, "dateDebut"));
        o.addProperty("etatSituation", str(last, "type"));
        return o;
    }

    private static JsonObject face(JsonObject m) {
        JsonObject f = m.getAsJsonObject("facePrint");
        if (f == null) throw new Fail(404, "Service de contrôle de vie non disponible pour ce compte");
        return f;
    }

    private static JsonObject activate(JsonObject m, String how, String fcmToken) {
        JsonObject a = new JsonObject();
        a.addProperty("mode", how);
        a.addProperty("date", LocalDateTime.now().format(STAMP));
        a.addProperty("token", fcmToken);
        face(m).add("activation", a);
        return message("Service de contrôle de vie activé");
    }
}
