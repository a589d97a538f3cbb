/*
 * Declares the HTTP API as a Retrofit interface. Each method returns an unstarted Call, which the
 * caller then executes or enqueues. Paths are relative, so they are joined to the base URL given
 * where the Retrofit instance is built, and each Path argument fills the matching braces. Query
 * parameters take their names from the annotations, not from the Kotlin parameter names, and are
 * appended in declaration order. Several methods share the movies and series endpoints and differ
 * only in which query parameters they send.
 */
package com.renbetia.androidtv.data

import com.renbetia.androidtv.model.DeviceCode
import com.renbetia.androidtv.model.EpisodePlaylistVariants
import com.renbetia.androidtv.model.FavoritesRequest
import com.renbetia.androidtv.model.FavoritesResponse
import com.renbetia.androidtv.model.History
import com.renbetia.androidtv.model.LastWatched
import com.renbetia.androidtv.model.LoginRequest
import com.renbetia.androidtv.model.LoginResponse
import com.renbetia.androidtv.model.Movie
import com.renbetia.androidtv.model.MovieList
import com.renbetia.androidtv.model.NotificationList
import com.renbetia.androidtv.model.RequestResult
import com.renbetia.androidtv.model.Series
import com.renbetia.androidtv.model.SeriesEpisode
import com.renbetia.androidtv.model.SeriesList
import com.renbetia.androidtv.model.SpeedTest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The API server's calls, relative to the base URL. Lists take `page` (from 0) and `limit`;
 * `list` names a list kind ("favorites", "search", "genre", "network").
 */
interface ApiService {

    @POST("auth/login")
    fun userLogin(@Body loginRequest: LoginRequest): Call<LoginResponse>

    /**
     * Retrofit tries the scalars converter first, as registered in AppModule, so the String body
     * arrives as raw text rather than parsed JSON.
     */
    @GET("auth/status")
    fun checkLoginStatus(): Call<String>

    @POST("auth/logout")
    fun userLogout(): Call<RequestResult>

    @POST("auth/device-code")
    fun getDeviceCode(): Call<DeviceCode>

    @GET("speedtest")
    fun getSpeedtestUrl(): Call<SpeedTest>

    @GET("history")
    fun getHistoryItems(@Query("page") page: Int, @Query("limit") limit: Int): Call<History>

    @GET("continue-watching")
    fun getContinueWatchMovieAndSeries(): Call<LastWatched>

    @GET("movies/{alphaId}")
    fun getMovieByAlphaId(@Path("alphaId") movieAlphaId: String): Call<Movie>

    /**
     * The Int body is plain text that the scalars converter parses, so a non-numeric body fails
     * the conversion rather than giving a default.
     */
    @GET("movies/{alphaId}/position")
    fun getMoviePosition(@Path("alphaId") alphaId: String): Call<Int>

    /**
     * The position is sent in seconds as a query parameter with no request body, and the Boolean
     * answer is read by the scalars converter.
     */
    @PUT("movies/{alphaId}/position")
    fun setMoviePosition(@Path("alphaId") alphaId: String, @Query("position") positionSec: Int): Call<Boolean>

    /**
     * POST, PUT and DELETE share this path: one adds the title under a kind, one changes its kind,
     * and one removes it.
     */
    @POST("movies/{alphaId}/favorites")
    fun putMovieInFavorites(@Path("alphaId") movieAlphaId: String, @Query("kind") kind: String): Call<RequestResult>

    @PUT("movies/{alphaId}/favorites")
    fun changeMovieFavoritesType(@Path("alphaId") movieAlphaId: String, @Query("kind") kind: String): Call<RequestResult>

    @DELETE("movies/{alphaId}/favorites")
    fun deleteMovieFromFavorites(@Path("alphaId") movieAlphaId: String): Call<RequestResult>

    /**
     * This and the calls below all hit the movies endpoint, and the server tells them apart only
     * by which query parameters are present.
     */
    @GET("movies")
    fun getMovieFavorites(
        @Query("list") list: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("kind") kind: String
    ): Call<MovieList>

    @GET("movies")
    fun getMoviesByCategoryName(
        @Query("category") categoryName: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<MovieList>

    @GET("movies")
    fun getMoviesListByCompanyId(
        @Query("sort") sort: String,
        @Query("company") companyId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<MovieList>

    @GET("movies")
    fun getMoviesListByGenreId(
        @Query("genre") genresId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<MovieList>

    /**
     * Here page and limit come before person. The order only changes where each appears in the
     * query string.
     */
    @GET("movies")
    fun getMoviesListByPersonId(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("person") personId: String
    ): Call<MovieList>

    @GET("movies")
    fun getMoviesListBySortField(
        @Query("sort") sortField: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<MovieList>

    @GET("movies")
    fun searchMovie(
        @Query("list") list: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("text") textInput: String
    ): Call<MovieList>

    /**
     * Series and seasons are addressed by Int ids, while movies use a String alphaId.
     */
    @GET("series/{seriesId}")
    fun getSeriesById(@Path("seriesId") seriesId: Int): Call<Series>

    /**
     * Unlike the movie favorites calls, this one sends its choice as a JSON body, and removal
     * below answers with a plain Boolean.
     */
    @POST("series/{seriesId}/favorites")
    fun addSeriesInFavorites(@Path("seriesId") seriesId: Int, @Body favoritesRequest: FavoritesRequest): Call<FavoritesResponse>

    @DELETE("series/{seriesId}/favorites")
    fun removeSeriesFromFavorites(@Path("seriesId") seriesId: Int): Call<Boolean>

    @GET("series")
    fun getSeriesFavorites(
        @Query("list") list: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("kind") kind: String
    ): Call<SeriesList>

    @GET("series")
    fun getSeriesListByCategoryName(
        @Query("category") categoryName: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<SeriesList>

    @GET("series")
    fun getSeriesListByCompany(
        @Query("list") list: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("company") companyId: String
    ): Call<SeriesList>

    /**
     * Of the series list calls, only this one takes a sort order as well as the list kind.
     */
    @GET("series")
    fun getSeriesListByGenre(
        @Query("list") list: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("genre") genre: String
    ): Call<SeriesList>

    @GET("series")
    fun searchSeries(
        @Query("list") list: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("text") textInput: String
    ): Call<SeriesList>

    @GET("seasons/{seasonId}/episodes")
    fun getSeriesEpisodesBySeasonId(@Path("seasonId") seasonId: Int): Call<List<SeriesEpisode>>

    /**
     * The season id is a String here, while the episodes call above takes an Int for the same path
     * slot. The result is a JSON array decoded into a list.
     */
    @GET("seasons/{seasonId}/playlist")
    fun getSeriesPlaylistBySeasonIdAndRgName(
        @Path("seasonId") seasonId: String,
        @Query("rg") rgName: String
    ): Call<List<EpisodePlaylistVariants>>

    @GET("episodes/{episodeId}/position")
    fun getSeriesEpisodePosition(@Path("episodeId") episodeId: Int): Call<Int>

    @PUT("episodes/{episodeId}/position")
    fun setSeriesEpisodePosition(@Path("episodeId") episodeId: Int, @Query("position") positionSec: Int): Call<Boolean>

    /**
     * unread is an Int flag rather than a Boolean, so callers pass a number.
     */
    @GET("notifications")
    fun getNotificationsList(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("unread") unreadOnly: Int
    ): Call<NotificationList>

    /**
     * Marks every notification read in one call, with no ids sent.
     */
    @POST("notifications/read")
    fun makeAllNotificationsRead(): Call<Boolean>
}
