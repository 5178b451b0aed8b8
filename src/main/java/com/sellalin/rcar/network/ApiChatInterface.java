/*
 * Declares one Retrofit POST to data/ar sending a string map as body, returning raw bytes.
 */
package com.sellalin.rcar.network;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiChatInterface {
    @POST("data/ar")
    Call<ResponseBody> postChatMessage(@Body Map<String, String> requestBody);
}
