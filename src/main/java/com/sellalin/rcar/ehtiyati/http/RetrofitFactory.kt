/*
 * Builds a Retrofit instance that uses Gson conversion and the base URL of the rcar.ehtiyati.url
 * system property (default the literal below), on top of an OkHttp client made by getClient.
 * Every request first gets qr_code, lang and app_id headers, which are
 * read from shared preferences on each call. It is then logged with its body, with qr_code masked.
 * One timeout value in seconds applies to connect, write and read.
 */
package com.sellalin.rcar.ehtiyati.http

import android.app.Application

import com.sellalin.rcar.ehtiyati.common.shared_pref.SharedPrefsUtils

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(val application: Application) {

    /**
     * Each call makes a new client and new interceptors, so a different timeout only affects the
     * instance returned by that call.
     */
    fun build(timeout: Int = 30): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create()).client(getClient(timeout))
            .baseUrl(System.getProperty("rcar.ehtiyati.url", "https://www.carservice.example/api/services/")).build()
    }

    private fun getClient(timeout: Int): OkHttpClient {
        val builder = OkHttpClient.Builder()

        addTimeouts(builder, timeout)

        addHeaderInterceptor(builder)

        // Added after the header interceptor, so the logged request already carries the added
        // headers.
        val interceptor = HttpLoggingInterceptor()
        // BODY logs headers along with the full request and response bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // Keep the QR code credential out of the logs
        interceptor.redactHeader("qr_code")
        builder.addInterceptor(interceptor)

        return builder.build()
    }

    private fun addHeaderInterceptor(builder: OkHttpClient.Builder) {
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // Requests are immutable, so headers go onto a copy, and that copy is what
                // proceeds.
                val builder = request.newBuilder()

                // This is read per request, so a newly stored QR code applies without rebuilding
                // the client; trim strips surrounding whitespace, for example " abc\n" becomes
                // "abc".
                val qrCode: String =
                    SharedPrefsUtils.getQrCodeData(application).trim()
                builder.addHeader("qr_code", qrCode)

                val appLanguage = SharedPrefsUtils.getAppLanguage(application)
                builder.addHeader("lang", appLanguage.value)
                // Sends the installed package name with every call.
                builder.addHeader("app_id", application.packageName)

                return chain.proceed(builder.build())
            }
        })
    }

    private fun addTimeouts(builder: OkHttpClient.Builder, timeout: Int) {
        // The same value is used for all three, so the default 30 gives 30 seconds each.
        builder.connectTimeout(timeout.toLong(), TimeUnit.SECONDS).writeTimeout(
            timeout.toLong(), TimeUnit.SECONDS
        ).readTimeout(timeout.toLong(), TimeUnit.SECONDS)
    }
}
