/*
 * Wraps each backend endpoint in a static method that builds a Retrofit call and enqueues it, so
 * results reach the caller's Callback asynchronously and no request method returns data. Most
 * requests take their Authorization header from getToken, which reads the stored token on every
 * call, so a token saved after login is used by the next request. Methods given a request_obj or
 * similar string parse it into a JsonObject before building the call, while the life-service
 * methods assemble their bodies field by field. Login alone goes through a separately generated
 * LoginService instead of the shared API service.
 */
package com.sellalin.rcar.network;

import com.sellalin.rcar.AppController;
import com.sellalin.rcar.util.Constants;
import com.sellalin.rcar.util.SecurePref;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class ApiCalls {

    /********************************************
     ///////////// RENDEZ-VOUS //////////////
     ********************************************/

    public static String getToken() {
        // Prefixes the stored token with the Bearer scheme; the value is read from SecurePref on
        // each call rather than cached, and if that read yields null the header becomes Bearer
        // null through string concatenation.
        return "Bearer " + SecurePref.getInstance().getString(Constants.TOKEN_KEY);
    }

    /**
     * jour and type go out as the date and type query parameters; Retrofit drops a query parameter
     * whose value is null and still sends the request.
     */
    public static void getListeHeures(String jour, String type, Callback<JsonObject> callback) {
        Call<JsonObject> request = AppController.getAPIService().getListeHeures(
                getToken(),
                jour,
                type
        );
        // enqueue returns at once; Retrofit runs the request in the background and later calls
        // onResponse for any HTTP reply, error statuses included, or onFailure for network or
        // conversion errors.
        request.enqueue(callback);
    }

    /**
     * identifiant fills a path segment and Retrofit URL-encodes it, so a value holding a slash
     * stays a single segment.
     */
    public static void getRendezvous(String identifiant, Callback<JsonObject> callback) {
        Call<JsonObject> request = AppController.getAPIService().getRV(
                getToken(),
                identifiant
        );
        request.enqueue(callback);
    }

    /**
     * Callback<Void> discards the response body, so success can be judged only from the response
     * status.
     */
    public static void postRendezvous(String identifiant, String pistolet, Callback<Void> callback) {
        JsonParser parser = new JsonParser();
        // pistolet must hold the text of a JSON object: malformed text makes the parser throw and
        // an array or primitive fails the cast, both before anything is enqueued, so the callback
        // is never invoked in those cases.
        JsonObject o = (JsonObject)parser.parse(pistolet);
        Call<Void> request = AppController.getAPIService().postRV(
                getToken(),
                identifiant,
                o
        );
        request.enqueue(callback);
    }

    public static void cancelRendezvous(String identifiant, String request_obj, Callback<Void> callback) {
        JsonParser parser = new JsonParser();
        // Same parsing rule as postRendezvous; the body goes to the annuler sub-path of the same
        // rendez-vous resource.
        JsonObject o = (JsonObject)parser.parse(request_obj);
        Call<Void> request = AppController.getAPIService().cancelRV(
                getToken(),
                identifiant,
                o
        );
        request.enqueue(callback);
    }


    /********************************************
     ///////////// SITUATION D'UN COMPTE //////////////
     ********************************************/

    public static void getSituationAff(String identifiant, boolean rg, Callback<JsonObject> callback) {
        // The RG call is built first and replaced when rg is false, so rg true selects RG and
        // rg false selects RC; only the chosen call is enqueued.
        Call<JsonObject> request = AppController.getAPIService().getSituationAffRG(
                getToken(),
                identifiant
        );
        if (!rg)
            request = AppController.getAPIService().getSituationAffRC(
                    getToken(),
                    identifiant
            );

        request.enqueue(callback);
    }

    /**
     * annee is a path segment, not a query value, so Retrofit rejects a null annee just as it does
     * a null identifiant.
     */
    public static void getSituationCompteDetail(String identifiant, String annee, Callback<JsonArray> callback) {
        Call<JsonArray> request = AppController.getAPIService().getSituationCompteDetail(
                getToken(),
                identifiant,
                annee
        );
        request.enqueue(callback);
    }

    /**
     * Reads the bare bénéficiaire resource; the per-month breakdown comes from getDetailPaiement.
     */
    public static void getSituationPaiement(String identifiant, Callback<JsonObject> callback) {
        Call<JsonObject> request = AppController.getAPIService().getSituationPaiement(
                getToken(),
                identifiant
        );
        request.enqueue(callback);
    }

    /********************************************
     ///////////// SIMULATION //////////////
     ********************************************/

    public static void getSimulationAff(String identifiant, String dateEffet, Callback<JsonObject> callback) {
        // dateEffet is sent as a query value in whatever text form the caller passes; nothing here
        // formats or checks it.
        Call<JsonObject> request = AppController.getAPIService().getSimulationAff(
                getToken(),
                identifiant,
                dateEffet,
                "null"
        );
        request.enqueue(callback);
    }

    /********************************************
     ///////////// RECLAMATION //////////////
     ********************************************/

    public static void postReclamation(String request_obj, Callback<Void> callback) {
        JsonParser parser = new JsonParser();
        // Unlike the rendez-vous posts, no identifiant goes in the path, so whatever identifies
        // the claimant has to be inside request_obj.
        JsonObject o = (JsonObject) parser.parse(request_obj);
        Call<Void> request = AppController.getAPIService().postReclamation(
                getToken(),
                o
        );
        request.enqueue(callback);
    }

    public static void getReclamations(String identifiant, boolean affilie, Callback<JsonArray> callback) {
        // affilie true fetches the affilié list, false the bénéficiaire list; the unused call is
        // never executed.
        Call<JsonArray> request = AppController.getAPIService().getReclamationsAff(
                getToken(),
                identifiant
        );
        if (!affilie)
            request = AppController.getAPIService().getReclamationsBen(
                    getToken(),
                    identifiant
            );

        request.enqueue(callback);
    }

    /********************************************
     ///////////// SUIVI DOSSIER //////////////
     ********************************************/

    public static void getDossiers(String identifiant, String profil, Callback<JsonArray> callback) {
        // profil becomes the path segment right after identifiant.
        Call<JsonArray> request = AppController.getAPIService().getDossiers(
                getToken(),
                identifiant,
                profil
        );
        request.enqueue(callback);
    }


    /********************************************
     ///////////// AUTHENTICATION //////////////
     ********************************************/


    public static void login(String username, String password, Callback<JsonObject> callback) {
        // A fresh LoginService is generated on each call with a non-empty client pair, which
        // ServiceGenerator turns into a Basic credential carried by an interceptor on its shared
        // client; getToken is not used, since this request is the OAuth password grant itself.
        LoginService loginService = ServiceGenerator.createService(LoginService.class, "CLIENT_ID", "CLIENT_SECRET");
        // The grant type is fixed to password, and username and password travel as query
        // parameters, as LoginService declares them.
        Call<JsonObject> request = loginService.basicLogin("password", username, password);
        request.enqueue(callback);
    }


    /******************************** 
     ///////////// ATTESTATION DE LA RENTE BENEFFICIAIRE //////////////
     ********************************/

    public static void getTypesAttestation(Callback<JsonArray> callback) {
        Call<JsonArray> request = AppController.getAPIService().getTypesAttestation(
                getToken()
        );
        request.enqueue(callback);
    }

    public static void postDemandeAttestation(String request_obj, Callback<Void> callback) {
        JsonParser parser = new JsonParser();
        // Same parsing rule as postRendezvous.
        JsonObject o = (JsonObject) parser.parse(request_obj);
        Call<Void> request = AppController.getAPIService().postDemandeAttestation(
                getToken(),
                o
        );
        request.enqueue(callback);
    }

    /**
     * moisEche and anneeEche become path segments after identifiant, so none of the three may be
     * null; they pass through unchanged, leaving their format to the caller.
     */
    public static void getDetailPaiement(String identifiant, String moisEche, String anneeEche, Callback<JsonArray> callback) {
        Call<JsonArray> request = AppController.getAPIService().getDetailSituationPaiement(
                getToken(),
                identifiant,
                moisEche,
                anneeEche
        );
        request.enqueue(callback);
    }


    /**
     * Sends the same request as the Locale overload but always with the French language value,
     * whatever the device locale.
     */
    @Deprecated
    public static void getActualites(Callback<JsonArray> callback) {
        Call<JsonArray> request = AppController.getAPIService().getActualites(
                "RCAR",
                "1",
                "Français"
        );
        request.enqueue(callback);
    }

    public static void getActualites(Locale locale, Callback<JsonArray> callback) {
        String lang = "Français";
        // Only the language code is compared: a Locale such as ar_MA gives Arabe, while fr, en or
        // any other language keeps Français; a null locale throws before any request is built.
        if (locale.getLanguage().equals("ar")) {
            lang = "Arabe";
        }
        // No Authorization header is sent with this request.
        Call<JsonArray> request = AppController.getAPIService().getActualites(
                "RCAR",
                "1",
                lang
        );
        request.enqueue(callback);
    }

    public static void getNumSeq(Callback<String> callback) {
        Call<String> request = AppController.getAPIService().getNumSequence(
                getToken()
        );
        request.enqueue(callback);
    }

    /**
     * Sent without an Authorization header, unlike the other posts here, and the server's reply
     * comes back as a JsonObject; request_obj is parsed as in postRendezvous.
     */
    public static void postInscription(String request_obj, Callback<JsonObject> callback) {
        JsonParser parser = new JsonParser();
        JsonObject o = (JsonObject) parser.parse(request_obj);
        Call<JsonObject> request = AppController.getAPIService().inscription(
                o
        );
        request.enqueue(callback);
    }


    /**
     * fileName goes out as the nom query parameter; the endpoint is streamed, so the callback gets
     * an unread ResponseBody that the caller must consume and close.
     */
    public static void getPDF(String identifiant, String fileName, Callback<ResponseBody> callback) {
        Call<ResponseBody> request = AppController.getAPIService().getPDFSituationPaiement(
                getToken(),
                identifiant,
                fileName
        );
        request.enqueue(callback);

    }

    /**
     * Same streaming rule as getPDF, keyed only by documentId with no account identifiant.
     */
    public static void getPDFDoc(String documentId, Callback<ResponseBody> callback) {
        Call<ResponseBody> request = AppController.getAPIService().getPDFDocument(
                getToken(),
                documentId
        );
        request.enqueue(callback);
    }


    /**
     * getBeneficiare below fetches the bénéficiaire counterpart, whose path puts coordonnee before
     * the identifiant instead of after it.
     */
    public static void getAffilie(String identifiant, Callback<JsonObject> callback) {
        Call<JsonObject> request = AppController.getAPIService().getAffCoord(
                getToken(),
                identifiant
        );
        request.enqueue(callback);
    }

    public static void getBeneficiare(String identifiant, Callback<JsonObject> callback) {
        Call<JsonObject> request = AppController.getAPIService().getBenCoord(
                getToken(),
                identifiant
        );
        request.enqueue(callback);
    }

    /**
     * profil is not checked here; whatever text it holds becomes a path segment.
     */
    public static void getProfile(String identifiant, String profil, Callback<JsonObject> callback) {
        Call<JsonObject> request = AppController.getAPIService().getProfile(
                getToken(),
                identifiant,
                profil
        );
        request.enqueue(callback);
    }

    public static void getDetailDossier(String identifiant, String numDossier, Callback<JsonArray> callback) {
        Call<JsonArray> request = AppController.getAPIService().getDetailDossier(
                getToken(),
                identifiant,
                numDossier
        );
        request.enqueue(callback);
    }

    /**
     * The reply stays a raw ResponseBody, so the caller parses it.
     */
    public static void getDetailReclamation(String identifiant, String numReclamation, Callback<ResponseBody> callback) {
        Call<ResponseBody> request = AppController.getAPIService().getDetailReclamation(
                getToken(),
                identifiant,
                numReclamation
        );
        request.enqueue(callback);
    }


    /********************************************
     ///////////// Firebase Notifications //////////////
     ********************************************/

    public static void addDevice(String identifiant, String fcmToken, Callback<ResponseBody> callback) {
        // fcmToken is placed in the URL path, where Retrofit percent-encodes characters that a
        // path segment cannot hold.
        Call<ResponseBody> request = AppController.getAPIService().addDevice(
                getToken(),
                identifiant,
                fcmToken
        );
        request.enqueue(callback);
    }


    /**
     * The product comes first, then identifiant, then the code, matching the produit, numClient
     * and codeActivation path parameters in the order the interface declares them.
     */
    public static void checkActivationCode(String identifiant, String code, Callback<ResponseBody> callback) {
        Call<ResponseBody> request = AppController.getAPIService().checkActivationCode(
                getToken(),
                "rcar",
                identifiant,
                code
        );
        request.enqueue(callback);
    }

    /********************************************
     ///////////// Life Service //////////////
     ********************************************/
    public static void activateLifeServiceAgence(String identifiant, String code, Callback<ResponseBody> callback) {
        JsonObject o = new JsonObject();
        o.addProperty("produit", "rcar");
        o.addProperty("numClient", String.valueOf(identifiant));
        // The token field carries the FCM token stored in SecurePref under fcmToken, not the
        // Bearer token; each value goes through String.valueOf, so a null argument is sent as the
        // text null rather than left out.
        o.addProperty("token", String.valueOf(SecurePref.getInstance().getString("fcmToken")));
        o.addProperty("codeActivation", String.valueOf(code));

        Call<ResponseBody> request = AppController.getAPIService().activateLifeServiceAgence(
                getToken(),
                o
        );
        request.enqueue(callback);
    }

    public static void activateLifeServicePass(String identifiant, String cnie, String dateNaissance, String dateExpiration, Callback<ResponseBody> callback) {
        // Same body shape as activateLifeServiceAgence, with cnie, dateNaissance and
        // dateExpiration in place of codeActivation; the dates pass through as given, with no
        // formatting.
        JsonObject o = new JsonObject();
        o.addProperty("produit", "rcar");
        o.addProperty("numClient", String.valueOf(identifiant));
        o.addProperty("cnie", String.valueOf(cnie));
        o.addProperty("dateNaissance", String.valueOf(dateNaissance));
        o.addProperty("dateExpiration", String.valueOf(dateExpiration));
        o.addProperty("token", String.valueOf(SecurePref.getInstance().getString("fcmToken")));

        Call<ResponseBody> request = AppController.getAPIService().activateLifeServicePass(
                getToken(),
                o
        );
        request.enqueue(callback);
    }

    public static void activateCIV(String identifiant, String faceprint, Callback<ResponseBody> callback) {
        JsonObject o = new JsonObject();
        o.addProperty("produit", "rcar");
        o.addProperty("numClient", String.valueOf(identifiant));
        o.addProperty("token", String.valueOf(SecurePref.getInstance().getString("fcmToken")));
        // keyFacePrint carries the faceprint argument as text; produit, numClient and token are
        // filled as in the other life-service bodies.
        o.addProperty("keyFacePrint", String.valueOf(faceprint));

        Call<ResponseBody> request = AppController.getAPIService().activateCiv(
                getToken(),
                o
        );
        request.enqueue(callback);
    }


    public static void downloadPage(String url, Callback<ResponseBody> callback) {
        // url is used as given: an absolute URL replaces the base URL and a relative one is
        // resolved against it; no Authorization header is added.
        Call<ResponseBody> request = AppController.getAPIService().downloadPage(
                url
        );
        request.enqueue(callback);
    }

    public static void loadPageAsJson(String url, Callback<JsonObject> callback) {
        // Same URL handling as downloadPage but not streamed, so the whole reply is read and
        // converted to a JsonObject before the callback; loadPageAsResponseBody keeps it raw
        // instead.
        Call<JsonObject> request = AppController.getAPIService().loadPage(
                url
        );
        request.enqueue(callback);
    }

    public static void loadPageAsResponseBody(String url, Callback<ResponseBody> callback) {
        Call<ResponseBody> request = AppController.getAPIService().loadPageAsResponseBody(
                url
        );
        request.enqueue(callback);
    }

    public static void getRVTypes(String produit, Callback<JsonObject> callback) {
        // produit is a query value chosen by the caller here, unlike the life-service calls that
        // fix it to rcar.
        Call<JsonObject> request = AppController.getAPIService().getRVtypes(
                getToken(),
                produit
        );
        request.enqueue(callback);
    }

    public static void getCountries(Callback<JsonArray> callback) {
        Call<JsonArray> request = AppController.getAPIService().getCountries(
                getToken()
        );
        request.enqueue(callback);
    }

    public static void getCities(Callback<JsonArray> callback) {
        // No country filter is sent; the request carries only the token.
        Call<JsonArray> request = AppController.getAPIService().getCities(
                getToken()
        );
        request.enqueue(callback);
    }

    public static void postSituation(String request_obj, Callback<Void> callback) {
        JsonParser parser = new JsonParser();
        // Same parsing rule as postRendezvous; the Void callback sees only the status.
        JsonObject o = (JsonObject) parser.parse(request_obj);
        Call<Void> request = AppController.getAPIService().postSituation(
                getToken(),
                o
        );
        request.enqueue(callback);
    }

}
