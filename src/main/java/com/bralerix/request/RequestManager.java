package com.bralerix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.google.gson.stream.MalformedJsonException;
import com.ikeyboard.theme.neon.gothic.skull.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's backend access: Retrofit on the base URL kept in the preference "base_url". */
public final class RequestManager {

    public static final String KEY_BASE_URL = "base_url";

    private static RequestManager instance;

    public final OkHttpClient client = new OkHttpClient();
    private final ThemeApi themeApi;

    public enum Error { BUSINESS, PARSE }

    private RequestManager(String baseUrl) {
        themeApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Screens expect their callbacks on the main thread
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build()
                .create(ThemeApi.class);
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(getBaseUrl(App.getContext()));
        }
        return instance;
    }

    public static String getBaseUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_BASE_URL, context.getString(R.string.default_base_url));
    }

    /** Stores the backend's base URL (null: back to the default); later requests use it. */
    public static synchronized void setBaseUrl(String url) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
                .putString(KEY_BASE_URL, url).apply();
        instance = null;
    }

    public ThemeApi getThemeApi() {
        return themeApi;
    }

    /** Sorts Retrofit's outcome: 2xx with a body, other HTTP status, I/O failure, anything else. */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {

        public abstract void onSuccess(Response<T> response, Object result);

        public abstract void onServerError(Response<T> response, String message);

        public abstract void onFailure(IOException e);

        public abstract void onError(Error error, String message);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            if (!response.isSuccessful()) {
                onServerError(response, response.code() + " " + response.message());
            } else if (body == null) {
                onError(Error.PARSE, "empty body");
            } else if (body instanceof ResultData && ((ResultData) body).errorCode != 0) {
                onError(Error.BUSINESS, ((ResultData) body).errorMsg);
            } else {
                onSuccess(response, body instanceof ResultData ? ((ResultData) body).data : body);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (call.isCanceled()) {
                return; // the caller gave it up
            }
            if (t instanceof IOException && !(t instanceof MalformedJsonException)) {
                onFailure((IOException) t);
            } else {
                onError(Error.PARSE, String.valueOf(t.getMessage()));
            }
        }
    }
}
