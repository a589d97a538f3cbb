package com.renbetia.androidtv.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.renbetia.androidtv.data.repository.*
import com.renbetia.androidtv.di.BASE_URL_PROPERTY
import com.renbetia.androidtv.di.PREFERENCES_NAME
import com.renbetia.androidtv.di.RepositoryEntryPoint
import com.renbetia.androidtv.di.TOKEN_KEY
import com.renbetia.androidtv.domain.DataError
import com.renbetia.androidtv.domain.Result
import com.renbetia.androidtv.model.FavoritesRequest
import com.renbetia.androidtv.stub.ApiStandIn
import dagger.hilt.android.EntryPointAccessors
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    private lateinit var base: String
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Being lazy, this is first resolved inside a test body, after start() has run.
     */
    private val repo by lazy { EntryPointAccessors.fromApplication(app, RepositoryEntryPoint::class.java).repository() }

    @Before
    fun start() {
        base = ApiStandIn.start()
    }

    @After
    fun stop() = ApiStandIn.shutdown()

    /**
     * commit writes synchronously, so the next repository call sees the token.
     */
    private fun useToken(token: String) =
        app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(TOKEN_KEY, token).commit()

    /**
     * The password is the login plus "-pass"; the cast throws if the login fails, which fails the
     * test.
     */
    private fun logIn(login: String = "viewer") = runBlocking { useToken((repo.userLogin(login, "$login-pass") as Result.Success).data.token) }

    /**
     * Sets the base URL property before the login call; the cast throws if the login succeeds.
     */
    private fun loginError(baseUrl: String) = runBlocking {
        System.setProperty(BASE_URL_PROPERTY, baseUrl)
        (repo.userLogin("viewer", "viewer-pass") as Result.Error).error
    }

    @Test
    fun passwordLogInStatusAndLogOut() = runBlocking {
        // A wrong password and a missing token both map to UNAUTHORIZED.
        assertEquals(Result.Error(DataError.Network.UNAUTHORIZED), repo.userLogin("viewer", "wrong"))
        assertEquals(Result.Error(DataError.Network.UNAUTHORIZED), repo.checkLoginStatus())
        logIn()
        // The status data is a string, checked for the quoted login name.
        assertTrue((repo.checkLoginStatus() as Result.Success).data.contains("\"viewer\""))
        assertEquals(true, repo.userLogout()?.result)
        assertEquals(Result.Error(DataError.Network.UNAUTHORIZED), repo.checkLoginStatus())
    }

    @Test
    fun deviceCodeIsConfirmed() = runBlocking {
        val code = repo.getDeviceCode()!!
        useToken(code.token)
        assertEquals(Result.Error(DataError.Network.UNAUTHORIZED), repo.checkLoginStatus())
        ApiStandIn.confirmDeviceCode(code.code, "newbie")
        assertTrue((repo.checkLoginStatus() as Result.Success).data.contains("\"newbie\""))
    }

    @Test
    fun timeoutIsMapped() {
        // NO_RESPONSE accepts the connection but never answers, so the call times out.
        val server = MockWebServer().apply { enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)) }
        assertEquals(DataError.Network.TIMEOUT, loginError(server.url("/").toString()))
        server.shutdown()
    }

    @Test
    fun unknownHostIsMapped() = assertEquals(DataError.Network.HOST_UNRESOLVABLE, loginError("http://stand-in.invalid/"))

    @Test
    fun noConnectionIsMapped() {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        assertEquals(DataError.Network.NO_INTERNET, loginError("http://localhost:$port/"))
    }

    @Test
    fun listsArePagedSortedAndFiltered() = runBlocking {
        logIn()
        val all = repo.getMoviesListByCategoryName()!!
        assertEquals(40, all.items.size)
        assertTrue(all.amount > 40)
        val top = repo.getMoviesListBySortField("kp", 2)!!
        // Example: with an amount of 95, page 2 starts after 80 items and holds the remaining 15.
        assertEquals(all.amount - 80, top.items.size)
        // The ratings that are present must be in descending order; null ratings are ignored.
        assertEquals(top.items.mapNotNull { it.kpRating }.sortedDescending(), top.items.mapNotNull { it.kpRating })
        val search = repo.searchMovie(0, "ПОЕЗД")!!
        // An upper-case query must match lower-case titles, so the search ignores case.
        assertTrue(search.amount > 40 && search.items.all { it.ruTitle.contains("поезд") })
        assertEquals(search.amount - 40, repo.searchMovie(1, "поезд")!!.items.size)
        val filtered = listOf(repo.getMoviesListByGenreId("6", 0), repo.getMoviesListByCompanyId("1", 0), repo.getMoviesListByPersonId(0, "2"))
        // Each filter must return at least one movie and fewer than the unfiltered total.
        assertTrue(filtered.all { it!!.amount in 1 until all.amount })
        val series = repo.getSeriesListByCategoryName("Все", 1)!!
        assertEquals(series.amount - 40, series.items.size)
        for (list in listOf(repo.getSeriesListByGenre(0, "комедия"), repo.getSeriesListByCompany(0, "2")))
            assertTrue(list!!.amount in 1 until series.amount)
        assertEquals(44, repo.searchSeries(0, "гавань")!!.amount)
    }

    @Test
    fun movieAndSeriesDetails() = runBlocking {
        logIn()
        val movie = repo.getMovieByAlphaId("m1")!!
        assertEquals("watched", movie.userFavourite.favKind)
        assertTrue(movie.videoServerOneUrl.startsWith(base))
        val series = repo.getSeriesById(1)!!
        assertEquals("watching", series.userFavoriteInSeries?.kind)
        val episodes = repo.getSeriesEpisodesBySeasonId(series.seasons[1].id)!!
        assertEquals(listOf("Оригинал", "Дубляж"), episodes[0].medias.map { it.name })
        val playlist = repo.getSeriesPlaylistBySeasonIdAndRgName("${series.seasons[1].id}", "Дубляж")!!
        // The playlist for one voice-over has one entry per episode of the season.
        assertEquals(episodes.size, playlist.size)
        assertTrue(playlist[0].url!!.endsWith(".m3u8"))
    }

    @Test
    fun favoritesByKind() = runBlocking {
        logIn()
        // One movie goes through adding, changing kind and deleting, and each step is checked
        // against the list of that kind.
        assertEquals(true, repo.putMovieInFavorites("m10", "will")?.result)
        assertTrue(repo.getMovieFavorites(0, "will")!!.items.any { it.idAlpha == "m10" })
        assertEquals(true, repo.changeMovieFavoritesType("m10", "watched")?.result)
        assertTrue(repo.getMovieFavorites(0, "watched")!!.items.any { it.idAlpha == "m10" })
        assertEquals(true, repo.deleteMovieFromFavorites("m10")?.result)
        assertTrue(repo.getMovieFavorites(0, "watched")!!.items.none { it.idAlpha == "m10" })
        assertEquals("stopped", repo.addSeriesInFavorites(7, FavoritesRequest("stopped"))?.kind)
        assertEquals(listOf(7), repo.getSeriesFavorites(0, "stopped")!!.items.map { it.id })
        assertEquals(true, repo.removeSeriesFromFavorites(7))
        assertTrue(repo.getSeriesFavorites(0, "stopped")!!.items.isEmpty())
    }

    @Test
    fun positionsHistoryAndContinueWatching() = runBlocking {
        // "newbie" starts with nothing to continue and an empty history.
        logIn("newbie")
        assertNull(repo.getContinueWatchMovieAndSeries()!!.movie.data)
        assertEquals(0, repo.getHistoryItems(0)!!.amount)
        val episode = repo.getSeriesEpisodesBySeasonId(repo.getSeriesById(2)!!.seasons[0].id)!![1]
        assertEquals(true, repo.setMoviePosition("m30", 120))
        assertEquals(true, repo.setSeriesEpisodePosition(episode.id, 300))
        assertEquals(120, repo.getMoviePosition("m30"))
        val last = repo.getContinueWatchMovieAndSeries()!!
        assertEquals("m30" to 120, last.movie.data?.idAlpha to last.movie.time)
        assertEquals(2 to 300, last.serial.data?.id to last.serial.time)
        // One history entry per saved position: the series entry carries serialId 2 and the movie
        // entry none.
        assertEquals(listOf(2L, null), repo.getHistoryItems(0)!!.items.map { it.serialId })
        logIn()
        // The viewer's history spans two pages, 40 entries and then 5.
        assertEquals(listOf(40, 5), listOf(0, 1).map { repo.getHistoryItems(it)!!.items.size })
    }

    @Test
    fun notificationsAreMarkedRead() = runBlocking {
        logIn()
        // Every notification starts unread, and a single call marks them all read.
        assertTrue(repo.getNotificationsList()!!.items.none { it.acknowledge })
        assertEquals(true, repo.makeAllNotificationsRead())
        assertTrue(repo.getNotificationsList()!!.items.all { it.acknowledge })
    }

    @Test
    fun speedTestUrl() = runBlocking {
        logIn()
        assertTrue(repo.getSpeedtestUrl()!!.url.startsWith(base))
    }
}
