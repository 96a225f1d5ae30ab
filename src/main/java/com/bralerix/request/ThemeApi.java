/*
 * Declares the backend's GET endpoints relative to RequestManager's base URL. Each one returns a
 * Call whose body is a ResultData envelope, which RequestManager.Callback unwraps before
 * onSuccess.
 */
package com.bralerix.request;

import com.bralerix.data.model.dataset.PagePayload;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.model.app.ResultData;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.util.List;

import home.HomeTab;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThemeApi {

    @GET("themes")
    Call<ResultData<ThemeList>> getThemeList(@Query("key") String key);

    @GET("tabs")
    Call<ResultData<List<HomeTab>>> getHomeTabs();

    @GET("page")
    Call<ResultData<PagePayload>> getPageItems(@Query("key") String key, @Query("page") int page);

    @GET("theme")
    Call<ResultData<Theme>> getTheme(@Query("key") String key);

    @GET("wallpapers")
    Call<ResultData<List<Wallpaper>>> getWallpapers(@Query("page") int page);
}
