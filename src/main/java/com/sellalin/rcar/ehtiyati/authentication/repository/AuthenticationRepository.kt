/*
 * Sends a login request through the Retrofit service and reports the result to a callback. On a
 * successful HTTP response, the body is saved as JSON with SharedPrefsUtils before the callback
 * receives it. Non-2xx responses and network failures report null.
 */
package com.sellalin.rcar.ehtiyati.authentication.repository

import android.app.Application
import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationRequestModel
import com.sellalin.rcar.ehtiyati.authentication.model.AuthenticationResponseModel
import com.sellalin.rcar.ehtiyati.common.shared_pref.SharedPrefsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthenticationRepository(private val authenticationService: AuthenticationService, val application: Application) {

    /**
     * The request runs asynchronously, so this returns before updateStatus is called with either
     * the body or null.
     */
    fun authenticate(authenticationRequestModel: AuthenticationRequestModel, updateStatus: (AuthenticationResponseModel?) -> Unit) {
        authenticationService.authenticate(authenticationRequestModel).enqueue(object : Callback<AuthenticationResponseModel?> {
            override fun onResponse(call: Call<AuthenticationResponseModel?>, response: Response<AuthenticationResponseModel?>) {
                // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the
                // preferences write happens off the thread Retrofit delivered the response on.
                GlobalScope.launch {
                    if (response.isSuccessful) {
                        SharedPrefsUtils.setAuthenticationData(application, response.body()!!.toJson())
                        // Both paths call updateStatus on the main thread.
                        withContext(Dispatchers.Main){
                            updateStatus(response.body())
                        }
                            } else {
                        withContext(Dispatchers.Main) {
                            updateStatus(null)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<AuthenticationResponseModel?>, t: Throwable) {
                // Failures skip the coroutine and call updateStatus directly from Retrofit's
                // callback thread, leaving stored data untouched.
                updateStatus(null)
            }
        })
    }
}
