/*
 * Builds a Retrofit implementation of Api on each call, backed by a fresh OkHttp client with
 * five-minute connect and read timeouts and the logging ApiInterceptor. Responses are parsed with
 * Gson, and calls can return RxJava observables.
 */
package net.lanvotor.eyupkultursanat.misc;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import net.lanvotor.eyupkultursanat.data.Api;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class ToolApi {
    public static Api getApi(){

        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(5, TimeUnit.MINUTES);
        client.setReadTimeout(5, TimeUnit.MINUTES);
        client.interceptors().add(new ApiInterceptor());

        // The base URL comes from the eyupkultursanat.api.url system property, falling back to the
        // built-in default when the property is unset.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("eyupkultursanat.api.url", "http://events.example/kultursanat/Handlers/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(Api.class);
    }
}
