/*
 * Declares the OAuth token request: a POST carrying grant type, username and password as query
 * parameters.
 */
package com.sellalin.rcar.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    @POST("commun/oauth/token")
    Call<JsonObject> basicLogin(
            @Query("grant_type") String grantType,
            @Query("username") String username,
            @Query("password") String password);

}
