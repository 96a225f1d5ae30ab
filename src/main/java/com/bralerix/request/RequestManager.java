/*
 * Holds one lazily built Retrofit ThemeApi whose callbacks run on the main thread. setBaseUrl
 * stores a new address and drops the instance, so the next getInstance rebuilds against it.
 * Callback turns Retrofit's two outcomes into four hooks and unwraps the ResultData envelope.
 */
package com.bralerix.request;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.google.gson.stream.MalformedJsonException;
import com.ikeyboard.theme.neon.gothic.skull.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's backend access: Retrofit on the base URL kept in the preference "base_url". */
public final class RequestManager {

    private static RequestManager instance;

    private final ThemeApi themeApi;

    public enum Error { BUSINESS, PARSE }

    /**
     * Retrofit rejects a base URL whose path does not end in '/', so a stored value without it
     * makes this constructor throw on the next getInstance.
     */
    private RequestManager(String baseUrl) {
        themeApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Screens expect their callbacks on the main thread
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build()
                .create(ThemeApi.class);
    }

    /**
     * Synchronized together with setBaseUrl, so a reset cannot interleave with a rebuild.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(PreferenceManager.getDefaultSharedPreferences(App.getContext())
                    .getString("base_url", App.getContext().getString(R.string.default_base_url)));
        }
        return instance;
    }

    /** Stores the backend's base URL (null: back to the default); later requests use it. */
    public static synchronized void setBaseUrl(String url) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
                .putString("base_url", url).apply();
        // An existing instance, and any ThemeApi already taken from it, keeps the old URL. apply
        // updates the in-memory preferences at once, so the rebuild reads the new value.
        instance = null;
    }

    public ThemeApi getThemeApi() {
        return themeApi;
    }

    /** Sorts Retrofit's outcome: 2xx with a body, other HTTP status, I/O failure, anything else. */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {

        /**
         * For ResultData bodies, result is the envelope's data, which is null when the answer
         * carries none; for any other type it is the body itself.
         */
        public abstract void onSuccess(Response<T> response, Object result);

        /**
         * Every hook other than onSuccess does nothing unless a subclass overrides it.
         */
        public void onServerError(Response<T> response, String message) {
        }

        public void onFailure(IOException e) {
        }

        public void onError(Error error, String message) {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            if (!response.isSuccessful()) {
                // Example: a 404 answer reaches onServerError with text such as "404 Not Found".
                onServerError(response, response.code() + " " + response.message());
            } else if (body == null) {
                // A successful status with no body, such as a 204, is reported as a parse error.
                onError(Error.PARSE, "empty body");
            } else {
                onSuccess(response, body instanceof ResultData ? ((ResultData) body).data : body);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A cancelled call reports nothing at all.
            if (call.isCanceled()) {
                return;
            }
            // MalformedJsonException extends IOException, so it is excluded here; that sends it to
            // onError as a parse problem instead of to onFailure as a network one.
            if (t instanceof IOException && !(t instanceof MalformedJsonException)) {
                onFailure((IOException) t);
            } else {
                // String.valueOf turns a null message into the text "null".
                onError(Error.PARSE, String.valueOf(t.getMessage()));
            }
        }
    }
}
