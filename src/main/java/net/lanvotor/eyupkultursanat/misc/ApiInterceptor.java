/*
 * Logs each HTTP exchange that passes through an OkHttp client. It logs the URL, the request
 * headers and body when a body exists, and the full response body. The response body is read into
 * memory and then put back on a rebuilt response, so callers further up still get a readable body.
 * Long response text goes through logBigString, and request bodies are turned into text by
 * bodyToString.
 */
package net.lanvotor.eyupkultursanat.misc;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;

/**
 * Api Interceptor Class
 */
public class ApiInterceptor implements Interceptor {

    private static final String TAG = ApiInterceptor.class.getSimpleName();
    private static final boolean LOG_ENABLED = true;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request request = original.newBuilder().build();
        Log.d(TAG, "Url:\n" + request.urlString());
        if (request.body() != null) {
            String requestString = bodyToString(request.body());
            Log.d(TAG, "Request:\n" + request.headers().toString());
            Log.d(TAG, requestString);
        } else {
            Log.d(TAG, "Body is null");
        }

        Response response = chain.proceed(request);
        // Reads the whole body at once, so a large response is held in memory in full while it is
        // logged.
        String responseString = response.body().string();
        Log.d(TAG, responseString);
        if (LOG_ENABLED) logBigString("Response:\n" + responseString);

        // The body was consumed above, so hand back a fresh copy of it.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), responseString)).build();
    }

    /**
     * Splits text recursively into 3000-character pieces, one log call each; 7000 characters go
     * out as 3000, 3000 and 1000.
     */
    public void logBigString(String big) {
        if (big.length() > 3000) {
            Log.d(TAG, big.substring(0, 3000));
            logBigString(big.substring(3000));
        } else Log.d(TAG, big);
    }

    public static String bodyToString(final RequestBody request) {
        String s = "did not work";
        try {
            final Buffer buffer = new Buffer();
            // Writes a copy of the body into a buffer; on IOException the method returns the text
            // "did not work" instead of throwing.
            request.writeTo(buffer);
            s = buffer.readUtf8();
        } catch (final IOException e) {
        }
        return s;
    }
}
