/*
 * Declares the Retrofit login endpoint: a POST to the relative path accueil, resolved against the
 * Retrofit base URL, with the request model sent as the converted body.
 */
package com.sellalin.rcar.ehtiyati.authentication.repository

import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationRequestModel
import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticationService {
    @POST("accueil")
    fun authenticate(@Body authenticationRequestModel: AuthenticationRequestModel): Call<AuthenticationResponseModel?>
}
