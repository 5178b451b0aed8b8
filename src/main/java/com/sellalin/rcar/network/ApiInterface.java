/*
 * Declares the backend endpoints as Retrofit methods, each turning its annotations into one HTTP
 * request: the path is relative to the base URL of the Retrofit instance that creates the service,
 * @Path values fill the braces and are URL-encoded, @Query values are appended, and the @Header
 * parameter supplies Authorization. Return types decide how the reply is handled, with JsonObject
 * or JsonArray converted from JSON, Void discarding the body and ResponseBody kept raw. @Streaming
 * methods hand the body back unbuffered, and the @Url methods take the whole address from their
 * argument.
 */
package com.sellalin.rcar.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Each Call obtained from a created service can be executed or enqueued only once; ApiCalls builds
 * a new one per request.
 */
public interface ApiInterface {

    /********************************************
     ///////////// RENDEZ-VOUS //////////////
     ********************************************/

    @GET("commun/rendez-vous/listHeuresByJour")
    Call<JsonObject> getListeHeures(
            @Header("Authorization") String token,
            @Query("date") String jour,
            @Query("type") String type
    );

    /**
     * Same path as postRV; the HTTP method alone separates reading the rendez-vous from creating
     * one.
     */
    @GET("commun/rendez-vous/{identifiant}")
    Call<JsonObject> getRV(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant
    );

    /**
     * The fixed headers declare a JSON exchange; the JsonObject body is serialized by the
     * converter of the creating Retrofit instance.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("commun/rendez-vous/{identifiant}")
    Call<Void> postRV(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Body JsonObject requestBody
    );

    /**
     * Cancelling is a POST to the annuler sub-path, not a DELETE, and carries a JSON body like
     * postRV.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("commun/rendez-vous/{identifiant}/annuler")
    Call<Void> cancelRV(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Body JsonObject requestBody
    );


    /********************************************
     ///////////// SITUATION D'UN COMPTE //////////////
     ********************************************/


    @GET("rcar/situationCompte/affilie/{identifiant}/RG")
    Call<JsonObject> getSituationAffRG(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant
    );


    /**
     * Differs from the RG endpoint above only in its last path segment.
     */
    @GET("rcar/situationCompte/affilie/{identifiant}/RC")
    Call<JsonObject> getSituationAffRC(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant
    );

    /**
     * Replies with a JSON array rather than an object; annee is a path segment, so Retrofit
     * rejects a null value.
     */
    @GET("rcar/situationCompte/situation-compte-rg-detail/{identifiant}/{annee}")
    Call<JsonArray> getSituationCompteDetail(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Path("annee") String annee
    );

    /**
     * The path is the bare bénéficiaire resource, the prefix that the detail-situation and
     * coordonnee paths extend.
     */
    @GET("rcar/beneficiaire/{identifiant}")
    Call<JsonObject> getSituationPaiement(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant
    );

    /********************************************
     ///////////// SIMULATION //////////////
     ********************************************/

    @GET("rcar/affilie/{identifiant}/simulation-affilie")
    Call<JsonObject> getSimulationAff(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Query("dateEffet") String dateEffet,
            @Query("session") String session
    );


    /********************************************
     ///////////// RECLAMATION //////////////
     ********************************************/

    @POST("commun/reclamation/beneficiaire")
    Call<Void> postReclamation(
            @Header("Authorization") String token,
            @Body JsonObject requestBody
    );
    /**
     * Affilie and bénéficiaire claim lists sit under different prefixes, while postReclamation
     * always posts to the commun bénéficiaire path.
     */
    @GET("rcar/affilie/reclamation/{identifiant}")
    Call<JsonArray> getReclamationsAff(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant
    );

    @GET("rcar/beneficiaire/reclamation/{identifiant}")
    Call<JsonArray> getReclamationsBen(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant
    );


    /********************************************
     ///////////// SUIVI DOSSIER //////////////
     ********************************************/

    @GET("commun/suiviDossier/{identifiant}/{profil}")
    Call<JsonArray> getDossiers(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Path("profil") String profil
    );


    /********************************************
     ///////////// ATTESTATION DE LA RENTE BENEFFICIAIRE //////////////
     ********************************************/

    @GET("commun/attestations/types")
    Call<JsonArray> getTypesAttestation(
            @Header("Authorization") String token
    );


    //DETAIL SITUATION DE PAIEMENT
    @GET("rcar/beneficiaire/detail-situation/{identifiant}/{moisEche}/{anneeEche}")
    Call<JsonArray> getDetailSituationPaiement(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Path("moisEche") String moisEche,
            @Path("anneeEche") String anneeEche
    );


    /**
     * No fixed headers here, so the content type comes from the converter alone.
     */
    @POST("commun/attestations/demande-attestation")
    Call<Void> postDemandeAttestation(
            @Header("Authorization") String token,
            @Body JsonObject requestBody
    );

    /**
     * Takes no Authorization parameter; organisme, all and langue are plain query values supplied
     * by the caller.
     */
    @GET("commun/wcm/actualites")
    Call<JsonArray> getActualites(
            @Query("organisme") String organisme,
            @Query("all") String all,
            @Query("langue") String langue
    );

    /**
     * Replies as a String; how the body becomes a String depends on the converters registered on
     * the creating Retrofit instance.
     */
    @GET("commun/attestations/next")
    Call<String> getNumSequence(
            @Header("Authorization") String token
    );

    /**
     * Sign-up carries no Authorization header and hands back the server's JSON reply.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("commun/inscription/signUp")
    Call<JsonObject> inscription(
            @Body JsonObject requestBody
    );

    @GET("rcar/beneficiaire/{identifiant}/situation/imprimer")
    @Headers("Content-Type: application/octet-stream")
    @Streaming
    Call<ResponseBody> getPDFSituationPaiement(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Query("nom") String nom
    );

    /**
     * Same streaming rule as the situation PDF, keyed only by documentId.
     */
    @GET("rcar/declaration/document-id/{documentId}")
    @Headers("Content-Type: application/octet-stream")
    @Streaming
    Call<ResponseBody> getPDFDocument(
            @Header("Authorization") String token,
            @Path("documentId") String documentId
    );

    /**
     * Affilie coordinates put coordonnee after the identifiant, while the bénéficiaire endpoint
     * below puts it before.
     */
    @GET("rcar/affilie/{identifiant}/coordonnee")
    Call<JsonObject> getAffCoord(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant
    );

    @GET("rcar/beneficiaire/coordonnee/{identifiant}")
    Call<JsonObject> getBenCoord(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant
    );

    @GET("rcar/affilie")
    Call<JsonObject> getProfilAff(
            @Header("Authorization") String token
    );

    @GET("rcar/libre-service/reclamation/{profil}/{identifiant}")
    Call<JsonObject> getProfile(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Path("profil") String profil
    );

    /**
     * One segment longer than the suiviDossier list path, with the literal numero before the
     * dossier number.
     */
    @GET("commun/suiviDossier/{identifiant}/numero/{numero}")
    Call<JsonArray> getDetailDossier(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Path("numero") String numero
    );

    /**
     * Replies as a raw ResponseBody rather than converted JSON.
     */
    @GET("rcar/beneficiaire/detail-reclamation/{identifiant}/{numero}")
    Call<ResponseBody> getDetailReclamation(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Path("numero") String numero
    );

    //
    // CONTROLE DE VIE
    //

    @GET("commun/mobile-service/face-print/{produit}/{numClient}/{codeActivation}")
    Call<ResponseBody> checkActivationCode(
            @Header("Authorization") String token,
            @Path("produit") String produit,
            @Path("numClient") String account,
            @Path("codeActivation") String code
    );

    //Ajout d'un device
    @POST("commun/user/{identifiant}/{dToken}")
    Call<ResponseBody> addDevice(
            @Header("Authorization") String token,
            @Path("identifiant") String identifiant,
            @Path("dToken") String dToken
    );

    /**
     * The three face-print activation posts share the fixed JSON headers and differ only in path
     * and in the body fields the caller fills.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("commun/mobile-service/face-print/activate")
    Call<ResponseBody> activateLifeServiceAgence(
            @Header("Authorization") String token,
            @Body JsonObject requestBody
    );

    /**
     * Passeport variant of the activation path above.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("commun/mobile-service/face-print/passeport/activate")
    Call<ResponseBody> activateLifeServicePass(
            @Header("Authorization") String token,
            @Body JsonObject requestBody
    );

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("commun/mobile-service/face-print/controle-vie ")
    Call<ResponseBody> activateCiv(
            @Header("Authorization") String token,
            @Body JsonObject requestBody
    );

    @GET
    @Headers("Content-Type: application/octet-stream")
    @Streaming
    Call<ResponseBody> downloadPage(@Url String url);

    /**
     * Converted to a JsonObject, so a reply that is not a JSON object ends in onFailure instead of
     * onResponse.
     */
    @GET
    @Headers("Content-Type: application/json")
    Call<JsonObject> loadPage(@Url String url);

    /**
     * Same request as loadPage without conversion, for replies the caller parses itself.
     */
    @GET
    @Headers("Content-Type: application/json")
    Call<ResponseBody> loadPageAsResponseBody(@Url String url);

    @GET("commun/rendez-vous/listTypesReq")
    Call<JsonObject> getRVtypes(
            @Header("Authorization") String token,
            @Query("produit") String produit);

    /**
     * Both reference lists below need only the token.
     */
    @GET("commun/agylis2/countries")
    Call<JsonArray> getCountries(
            @Header("Authorization") String token
    );

    @GET("commun/agylis2/cities")
    Call<JsonArray> getCities(
            @Header("Authorization") String token
    );

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rcar/affilie/coordonnee/agilys2")
    Call<Void> postSituation(
            @Header("Authorization") String token,
            @Body JsonObject requestBody
    );

}
