// Stands in for the app's API server (not available here): serves the paths of data/ApiService.kt
// on this machine, computing every answer from stub-data.json and the requests before it.
package com.renbetia.androidtv.stub

import com.renbetia.androidtv.di.BASE_URL_PROPERTY
import com.renbetia.androidtv.model.*
import java.awt.Color
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

@Serializable
internal class StubData(
    val movieGenres: Map<Int, String>, val seriesGenres: List<String>, val companies: List<String>,
    val persons: List<String>, val countries: List<String>, val voices: List<String>, val movieKinds: List<String>,
    val seriesKinds: List<String>, val sorts: Map<String, String>, val episodeSeconds: Int, val movies: List<Template>,
    val series: List<Template>, val accounts: List<Account>, val device: Device, val lockout: Lockout,
    val speedtest: Map<String, String>
)

@Serializable
internal class Template(
    val title: String, val origin: String, val count: Int, val genres: List<Int>, val year: Int,
    val seasons: Int = 0, val episodes: Int = 0
)

@Serializable
internal class Account(
    val id: Int, val login: String, val password: String, val name: String, val proDays: Int = 0,
    val movieFavorites: Map<String, List<Int>> = emptyMap(), val seriesFavorites: Map<String, List<Int>> = emptyMap(),
    val watchedMovies: Int = 0, val watchedEpisodes: Int = 0, val notifications: List<List<String>> = emptyList()
)

@Serializable
internal class Device(val login: String, val polls: Int, val url: String)

@Serializable
internal class Lockout(val attempts: Int, val seconds: Int)

/** One generated catalog title; episode ids are (id * 100 + season) * 100 + episode, media ids episode * 10 + voice. */
internal class Title(
    val id: Int, val name: String, val origin: String, val year: Int, val genres: List<Int>, val company: Int,
    val persons: List<Int>, val kp: Double, val imdb: Double, val color: Int, val seasons: Int, val episodes: Int
) {
    val alpha = "m$id"
    val episodeIds = (1..seasons).flatMap { s -> (1..episodes).map { (id * 100 + s) * 100 + it } }
}

internal class UserState(val account: Account) {
    val movieFav = LinkedHashMap<Int, String>()
    val seriesFav = LinkedHashMap<Int, FavoritesRequest>()
    val moviePos = HashMap<Int, Int>()
    val episodePos = HashMap<Int, Int>()
    val history = ArrayList<HistoryItem>()
    val notes = ArrayList<Notification>()
}

internal class Pending(val code: String) {
    var polls = 0
}

object ApiStandIn {
    private val json = Json { encodeDefaults = true }
    private val stubData: StubData = json.decodeFromString(ApiStandIn::class.java.getResource("/stub-data.json")!!.readText())
    private val movies = titles(stubData.movies, stubData.movieGenres.keys.toList())
    private val series = titles(stubData.series, (1..stubData.seriesGenres.size).toList())
    private var server: MockWebServer? = null
    private var base = ""
    private var seq = 0
    private val users = HashMap<String, UserState>()
    private val tokens = HashMap<String, UserState>()
    private val pending = HashMap<String, Pending>()
    private val failures = HashMap<String, Int>()
    private val locked = HashMap<String, Long>()

    /** Starts on a free local port with fresh state, points the app's base-URL setting at it, returns that URL. */
    @Synchronized
    fun start(): String {
        shutdown()
        server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = answer(request)
            }
            start()
            base = url("/").toString()
        }
        users.clear(); tokens.clear(); pending.clear(); failures.clear(); locked.clear()
        for (a in stubData.accounts) users[a.login] = UserState(a).apply {
            a.movieFavorites.forEach { (kind, ids) -> ids.forEach { movieFav[it] = kind } }
            a.seriesFavorites.forEach { (kind, ids) -> ids.forEach { seriesFav[it] = FavoritesRequest(kind, 1, stubData.voices) } }
            a.notifications.forEach { (subject, text) -> notes += Notification(false, null, now(), ++seq, text, subject, text, a.id) }
            movies.take(a.watchedMovies).forEachIndexed { i, m -> watch(this, m, 0, 600 + 30 * i) }
            series.flatMap { it.episodeIds }.take(a.watchedEpisodes).forEachIndexed { i, e -> watch(this, null, e, 300 + i) }
        }
        System.setProperty(BASE_URL_PROPERTY, base)
        return base
    }

    fun shutdown() {
        server?.shutdown()
        server = null
    }

    /** Confirms a device code for the account with login [user], as its owner would on the web page. */
    @Synchronized
    fun confirmDeviceCode(code: String, user: String) {
        val token = pending.entries.first { it.value.code == code }.key
        tokens[token] = users.getValue(user)
        pending.remove(token)
    }

    @Synchronized
    private fun answer(r: RecordedRequest): MockResponse {
        val url = r.requestUrl!!
        val s = url.pathSegments
        when (s[0]) {
            "img" -> return StandInMedia.png(s[1])
            "hls" -> return StandInMedia.hls(s.last())
            "speedtest-file" -> return StandInMedia.speedTestFile()
        }
        val withId = s[0] in listOf("movies", "series", "seasons", "episodes")
        val route = r.method + " " + s.mapIndexed { i, p -> if (i == 1 && withId) "*" else p }.joinToString("/")
        val id = s.getOrElse(1) { "" }
        val token = r.getHeader("Authorization")?.removePrefix("Bearer ") ?: ""
        when (route) {
            "POST auth/login" -> return login(json.decodeFromString(r.body.readUtf8()))
            "POST auth/device-code" -> UUID.randomUUID().toString().let {
                pending[it] = Pending("${Random.nextInt(100000, 999999)}")
                return ok(DeviceCode(pending.getValue(it).code, base + stubData.device.url, it))
            }
            "GET auth/status" -> pending[token]?.let {
                // A real device login waits for the account owner to enter the code on the web
                // page; nobody does that here, so a pending code is confirmed for the device.login
                // account once it has been polled more than device.polls times.
                if (++it.polls > stubData.device.polls) confirmDeviceCode(it.code, stubData.device.login)
            }
        }
        val u = tokens[token] ?: return MockResponse().setResponseCode(401)
        val kind = url.queryParameter("kind") ?: ""
        val position = url.queryParameter("position")?.toIntOrNull() ?: 0
        val movie = movies.find { it.alpha == id }
        val movieKind = kind.takeIf { it in stubData.movieKinds }
        val serial = series.getOrNull((id.toIntOrNull() ?: 0) - 1)
        val season = series.getOrNull((id.toIntOrNull() ?: 0) / 100 - 1)?.takeIf { (id.toInt() % 100) in 1..it.seasons }
        val episode = id.toIntOrNull()?.takeIf { e -> series.any { e in it.episodeIds } }
        return when (route) {
            "GET auth/status" -> ok(user(u))
            "POST auth/logout" -> ok(RequestResult(tokens.remove(token) != null))
            "GET speedtest" -> ok(SpeedTest(TestInfo(stubData.speedtest["server"], stubData.speedtest["provider"]), url.host,
                stubData.speedtest.getValue("location"), base + "speedtest-file"))
            "GET history" -> ok(History(u.history.size, u.history.asReversed().page(url), pageNo(url).first))
            "GET continue-watching" -> ok(lastWatched(u))
            "GET movies/*" -> movie?.let { ok(movie(it, u)) }
            "GET movies/*/position" -> movie?.let { ok(u.moviePos[it.id] ?: 0) }
            "PUT movies/*/position" -> movie?.let { ok(watch(u, it, 0, position)) }
            "POST movies/*/favorites" -> movie?.let { ok(RequestResult(movieKind != null && u.movieFav.putIfAbsent(it.id, kind) == null)) }
            "PUT movies/*/favorites" -> movie?.let { ok(RequestResult(movieKind != null && u.movieFav.replace(it.id, kind) != null)) }
            "DELETE movies/*/favorites" -> movie?.let { ok(RequestResult(u.movieFav.remove(it.id) != null)) }
            "GET movies" -> select(movies, url, u.movieFav) { stubData.movieGenres[it] }.let { (title, list) ->
                ok(MovieList(list.size, list.page(url).map { movieCard(it, u) }, pageNo(url).first, title))
            }
            "GET series/*" -> serial?.let { ok(series(it, u)) }
            "POST series/*/favorites" -> serial?.let {
                val f = json.decodeFromString<FavoritesRequest>(r.body.readUtf8())
                if (f.kind !in stubData.seriesKinds) return MockResponse().setResponseCode(400)
                u.seriesFav[it.id] = f
                ok(FavoritesResponse(it.id, f.kind, f.notify, f.voices))
            }
            "DELETE series/*/favorites" -> serial?.let { ok(u.seriesFav.remove(it.id) != null) }
            "GET series" -> select(series, url, u.seriesFav.mapValues { it.value.kind }) { stubData.seriesGenres.getOrNull(it - 1) }
                .let { (title, list) ->
                    ok(SeriesList(list.size, list.page(url).map { seriesCard(it, u) }, pageNo(url).first, title))
                }
            "GET seasons/*/episodes" -> season?.let { ok(episodes(id.toInt())) }
            "GET seasons/*/playlist" -> stubData.voices.indexOf(url.queryParameter("rg")).takeIf { season != null && it >= 0 }?.let { v ->
                ok(episodes(id.toInt()).map { EpisodePlaylistVariants("hls", playlist(it.id, v)) })
            }
            "GET episodes/*/position" -> episode?.let { ok(u.episodePos[it] ?: 0) }
            "PUT episodes/*/position" -> episode?.let { ok(watch(u, null, it, position)) }
            "GET notifications" -> u.notes.asReversed().filter { url.queryParameter("unread") != "1" || !it.acknowledge }
                .let { ok(NotificationList(it.size, it.page(url))) }
            "POST notifications/read" -> u.notes.replaceAll { it.copy(acknowledge = true) }.let { ok(true) }
            else -> null
        } ?: MockResponse().setResponseCode(404)
    }

    private fun login(req: LoginRequest): MockResponse {
        val now = System.currentTimeMillis()
        if ((locked[req.login] ?: 0) > now) return ok(LoginResponse(false), 429)
        val u = users[req.login]?.takeIf { it.account.password == req.password }
        if (u == null) {
            val n = (failures[req.login] ?: 0) + 1
            failures[req.login] = n
            if (n < stubData.lockout.attempts) return ok(LoginResponse(false), 401)
            locked[req.login] = now + stubData.lockout.seconds * 1000L
            failures.remove(req.login)
            return ok(LoginResponse(false), 429)
        }
        failures.remove(req.login)
        val token = UUID.randomUUID().toString()
        tokens[token] = u
        return ok(LoginResponse(true, token, user(u)))
    }

    /** Saves a position; a history entry is added unless the last one is for the same movie or episode. */
    private fun watch(u: UserState, m: Title?, episode: Int, pos: Int): Boolean {
        if (m != null) u.moviePos[m.id] = pos else u.episodePos[episode] = pos
        val last = u.history.lastOrNull()
        val media = if (m == null) episode * 10L else null
        if (last != null && last.movieIdAlpha == m?.alpha && last.mediaId == media) return true
        val t = m ?: series[episode / 10000 - 1]
        val at = java.time.OffsetDateTime.now()
        val shown = at.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
        u.history += if (m != null) HistoryItem(
            (++seq).toLong(), "movie", shown, at.toString(), 96, 54, img(t, "logo"), img(t, "logo"), m.id.toLong(), m.name,
            m.origin, m.alpha, base + "movies/" + m.alpha
        ) else HistoryItem(
            (++seq).toLong(), "serial", shown, at.toString(), 96, 54, img(t, "logo"), img(t, "logo"), serialId = t.id.toLong(),
            serialName = t.name, serialTvShow = t.origin, serialLink = base + "series/" + t.id,
            seasonIndex = "${episode / 100 % 100}", seasonId = episode / 100, episodeIndex = "${episode % 100}",
            mediaId = episode * 10L, mediaHref = playlist(episode, 0), mediaRg = stubData.voices[0], mediaRgRuName = stubData.voices[0]
        )
        return true
    }

    private fun select(all: List<Title>, url: HttpUrl, favs: Map<Int, String>, genre: (Int) -> String?): Pair<String, List<Title>> {
        val q = { n: String -> url.queryParameter(n) }
        val category = q("category")
        val sort = stubData.sorts[category] ?: category?.takeIf { it in stubData.sorts.values } ?: q("sort")
        val g = q("genre") ?: category?.takeIf { stubData.sorts[it] == null && it !in stubData.sorts.values }
        val list = all.filter { t ->
            (q("kind") == null || favs[t.id] == q("kind")) &&
                q("text").let { it == null || t.name.contains(it, true) || t.origin.contains(it, true) } &&
                (g == null || t.genres.any { "$it" == g || genre(it).equals(g, true) }) &&
                q("company").let { it == null || "${t.company + 1}" == it } &&
                q("person").let { it == null || t.persons.any { p -> "${p + 1}" == it } }
        }
        val title = category ?: q("text") ?: q("kind") ?: g?.let { genre(it.toIntOrNull() ?: 0) ?: it }
            ?: q("company")?.toIntOrNull()?.let { stubData.companies.getOrNull(it - 1) }
            ?: q("person")?.toIntOrNull()?.let { stubData.persons.getOrNull(it - 1) } ?: ""
        return title to when (sort) {
            "new" -> list.sortedByDescending { it.year }
            "fresh" -> list.reversed()
            "watching" -> list.sortedByDescending { t ->
                users.values.count { t.id in it.moviePos || t.episodeIds.any(it.episodePos::containsKey) }
            }
            "kp" -> list.sortedByDescending { it.kp }
            "imdb" -> list.sortedByDescending { it.imdb }
            "name" -> list.sortedBy { it.name }
            else -> list
        }
    }

    private fun movie(m: Title, u: UserState): Movie {
        val hls = base + "hls/movie/${m.alpha}/master.m3u8"
        return Movie(
            m.id, m.alpha, m.name, m.origin, "${m.name}: ${m.genres.joinToString { stubData.movieGenres.getValue(it) }}, ${m.year}.",
            "${m.year}-06-15", 6 * (m.id % 4), m.genres.map { Genre(it, stubData.movieGenres.getValue(it), "movie") },
            listOf(ProductionCountry(m.id % 2 + 1, stubData.countries[m.id % 2])),
            listOf(ProductionCompany(m.company + 1, null, null, stubData.companies[m.company], "RU")), hls, img(m, "poster"),
            img(m, "poster"), img(m, "backdrop"), UserFavourite(u.movieFav[m.id], m.id in u.movieFav, u.moviePos[m.id]),
            Sources(hls, Pd(listOf(File(180, 1, "180p", hls, 320), File(360, 2, "360p", hls, 640))), listOf(Variant("hls", hls))),
            listOf(AudioTrack(1, "ru", "Русский"), AudioTrack(2, "en", "English")), listOf(SubtitleMovieCard(1, "ru", "Русские"))
        )
    }

    private fun series(t: Title, u: UserState): Series {
        val seen = t.episodeIds.count { it in u.episodePos }
        return Series(
            t.id, t.name, "${t.name} (${t.origin}), ${t.year}.", t.year, img(t, "cover"), img(t, "backdrop"),
            t.genres.map { Genre(it, stubData.seriesGenres[it - 1], "serial") }, listOf(Network(t.company + 1, stubData.companies[t.company])),
            listOf(Language(1, "Русский")), (1..t.seasons).map { Season(t.id * 100 + it, "$it", episodes(t.id * 100 + it)) },
            u.history.lastOrNull { it.serialId == t.id.toLong() }?.mediaId?.toInt(),
            u.seriesFav[t.id]?.let { UserFavoriteInSeries(t.id, it.kind, it.notify, it.voices) },
            Progress(seen, t.episodeIds.size, seen * 100 / t.episodeIds.size, "episodes")
        )
    }

    private fun episodes(season: Int) = (1..series[season / 100 - 1].episodes).map { e ->
        val id = season * 100 + e
        SeriesEpisode(id, "$e", "Серия $e", stubData.voices.mapIndexed { v, name -> SeriesEpisodeMedia(id * 10 + v, name) })
    }

    private fun movieCard(t: Title, u: UserState) = MovieCard(
        t.id, t.alpha, t.name, t.year, img(t, "poster"), colors(t, ::PosterColors), true, t.imdb, true, t.kp,
        User(u.movieFav[t.id], t.id in u.movieFav)
    )

    private fun seriesCard(t: Title, u: UserState) = SeriesCard(
        t.id, t.name, t.year, "${t.seasons}", img(t, "cover"), colors(t, ::CoverColors),
        if (u.seriesFav[t.id]?.kind == "watching") t.episodeIds.count { it !in u.episodePos } else 0,
        SeriesCardProgress(t.episodeIds.sumOf { u.episodePos[it] ?: 0 }, t.episodeIds.size * stubData.episodeSeconds),
        true, t.imdb, true, t.kp, u.seriesFav[t.id]?.let {
            UserFavorite(t.id, it.kind, it.notify, t.id, u.account.id, t.episodeIds.count { e -> e in u.episodePos }, it.voices.joinToString())
        }
    )

    private fun lastWatched(u: UserState): LastWatched {
        val m = u.history.lastOrNull { it.movieIdAlpha != null }?.let { h -> movies.first { it.alpha == h.movieIdAlpha } }
        val e = u.history.lastOrNull { it.mediaId != null }?.let { (it.mediaId!! / 10).toInt() }
        val t = e?.let { series[it / 10000 - 1] }
        return LastWatched(
            MovieRecent(
                m?.let { MovieDataRecent(it.alpha, it.name, img(it, "backdrop"), colors(it, ::BackdropColors)) },
                m?.let { u.moviePos[it.id] } ?: 0
            ),
            SeriesRecent(
                t?.let { SerialDataRecent(it.id, it.name, img(it, "backdrop"), colors(it, ::BackdropColors)) },
                e?.let { u.episodePos[it] } ?: 0
            )
        )
    }

    private fun user(u: UserState) = CurrentUser(u.account.id, u.account.login, u.account.name, u.account.proDays, Privacy(false),
        stubData.seriesKinds.map { k -> u.seriesFav.values.count { it.kind == k } }.let { NewEpisodes(it[3], it[2], it[0], it[1]) })

    /**
     * The catalog is made up rather than stored: each template becomes count titles named "title",
     * "title 2", "title 3" and so on, and their year, extra genre, company, people, ratings and
     * colour are all worked out from the running id.
     */
    private fun titles(templates: List<Template>, genres: List<Int>): List<Title> {
        var id = 0
        return templates.flatMap { t ->
            List(t.count) { i ->
                val n = if (i == 0) "" else " ${i + 1}"
                id++
                Title(id, t.title + n, t.origin + n, minOf(2025, t.year + i % 10), (t.genres + genres[i % genres.size]).distinct(),
                    id % stubData.companies.size, listOf(id % stubData.persons.size, (id + 1) % stubData.persons.size), 5 + id * 37 % 45 / 10.0,
                    5 + id * 53 % 45 / 10.0, Color.HSBtoRGB(id * 0.137f, 0.55f, 0.6f) and 0xffffff, t.seasons, t.episodes)
            }
        }
    }

    private fun <T> colors(t: Title, make: (String, String, Double, String, String) -> T) =
        make("#%06x".format(t.color), "#%06x".format(t.color shr 1 and 0x7f7f7f), 0.3, "#ffffff", "#ffffff")

    private fun img(t: Title, kind: String) = base + "img/%06x/$kind-${t.id}".format(t.color)
    private fun playlist(episode: Int, voice: Int) = base + "hls/serial/$episode/$voice/master.m3u8"
    private fun now() = LocalDateTime.now().withNano(0).toString()
    private fun pageNo(url: HttpUrl) =
        (url.queryParameter("page")?.toIntOrNull() ?: 0) to (url.queryParameter("limit")?.toIntOrNull() ?: 40)
    private fun <T> List<T>.page(url: HttpUrl) = pageNo(url).let { (p, l) -> drop(p * l).take(l) }
    private inline fun <reified T> ok(v: T, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json.encodeToString(v))
}
