package com.sellalin.rcar.network;

import android.text.TextUtils;

import java.util.Collections;

import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds shared static builders, so interceptors and TLS settings added for one service with
 * credentials apply to all later services built here with credentials.
 */
public class ServiceGenerator {

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(System.getProperty("rcar.api.url", "https://www.pension-portal.example/"))
                    .addConverterFactory(GsonConverterFactory.create());

    /**
     * The default instance has no interceptor and is used whenever no credentials are given.
     */
    private static Retrofit retrofit = builder.build();

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null, null);
    }


    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        // Both parts must be non-empty; otherwise the unauthenticated default instance is
        // returned.
        if (!TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(password)) {
            String authToken = Credentials.basic(username, password);
            return createService(serviceClass, authToken);
        }

        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, String authToken) {


        // With an empty token the default instance is used; a token builds its own instance
        // from the shared builders.
        if (!TextUtils.isEmpty(authToken)) {
            AuthenticationInterceptor interceptor =
                    new AuthenticationInterceptor(authToken);

            //For TLS1.2
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
            // Restricts connections to TLS 1.2 and replaces any earlier connection specs on the
            // shared builder.
            httpClient.connectionSpecs(Collections.singletonList(cs));

            // contains relies on the interceptor's equals; if it is identity-based, each call adds
            // another interceptor and rebuilds the client.
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);


                // The client is rebuilt only when an interceptor is added, so the TLS setting
                // takes effect only then.
                builder.client(httpClient.build());

            }
            return builder.build().create(serviceClass);
        }

        return retrofit.create(serviceClass);
    }
}
