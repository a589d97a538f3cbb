/*
 * Series page tests on PageTestBase: seasons, episodes and the last-watched mark, the voice-over
 * choice, continue, favorites and a failed load. A season card is found as a clickable node whose
 * text is the season number and that is not an episode row. Which season is chosen is checked by
 * pixel colour, read from a bitmap of the whole window.
 */
package com.renbetia.androidtv.pages

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Series 1 ("Тихая гавань") has two seasons of three episodes, each with the voice-overs "Оригинал" and
 * "Дубляж"; the viewer watched it last at season 2, episode 3, "Оригинал".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SeriesPageTest : PageTestBase() {

    /**
     * The series player's route pattern, which assertAt compares against.
     */
    private val player = "series_player/{seasonId}/{seriesTitle}/{episodeIndex}/{voiceOver}/{seasonNumber}"

    /**
     * Episode rows contain "Серия" and can also contain the number; excluding them leaves only the
     * season card.
     */
    private fun season(number: String) = rule.onNode(hasText(number) and hasClickAction() and !hasText("Серия", substring = true))

    /** A season card's colour as the window draws it, left of its label. */
    private fun seasonColor(number: String): Int {
        // Window-coordinate bounds match the pixels of the decor view's bitmap.
        val bounds = season(number).fetchSemanticsNode().boundsInWindow
        var color = 0
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Samples 4 px inside the card's left edge at its vertical centre, left of the label,
            // so text pixels do not affect the colour.
            color = bitmap.getPixel(bounds.left.toInt() + 4, bounds.center.y.toInt())
        }
        return color
    }

    /**
     * Native graphics mode lets the view draw real pixels for seasonColor to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsSeasonsEpisodesAndLastWatched() {
        open("series_view/1")
        waitFor("Тихая гавань")
        rule.onNodeWithText("Серия 3").assertExists()
        // Season 1 is chosen on opening, and the last-watched mark belongs to season 2, so the
        // mark is absent.
        rule.onNodeWithText("Последняя просмотренная").assertDoesNotExist()
        val chosen = seasonColor("1")
        val other = seasonColor("2")
        assertNotEquals(chosen, other)
        season("2").performClick()
        waitFor("Последняя просмотренная")
        // After season 2 is chosen, the two cards swap colours.
        assertEquals(chosen, seasonColor("2"))
        assertEquals(other, seasonColor("1"))
        rule.onNode(hasText("Серия 3") and hasText("Последняя просмотренная")).assertExists()
    }

    @Test
    fun episodeWithTwoVoiceOversAsksForOne() {
        open("series_view/1")
        // Episode 2 has two voice-overs, so clicking it asks for one first. The chosen "Дубляж"
        // goes into the route with season id 101 for season 1.
        waitFor("Серия 2").performClick()
        waitFor("Выберите озвучку")
        rule.onNodeWithText("Дубляж").performClick()
        assertAt(player, "seasonId" to "101", "seriesTitle" to "Тихая гавань", "episodeIndex" to "2", "voiceOver" to "Дубляж", "seasonNumber" to "1")
    }

    @Test
    fun continueOpensLastWatchedEpisode() {
        open("series_view/1")
        waitFor("Продолжить просмотр").performClick()
        // Continue uses the last-watched state from the class doc: season 2 with id 102, episode
        // 3, "Оригинал".
        assertAt(player, "seasonId" to "102", "seriesTitle" to "Тихая гавань", "episodeIndex" to "3", "voiceOver" to "Оригинал", "seasonNumber" to "2")
    }

    @Test
    fun favoritesAddAndRemove() {
        // Series 2 is in none of the viewer's lists.
        open("series_view/2")
        waitFor("В избранное").performClick()
        rule.onNode(hasText("Буду смотреть")).performClick()
        rule.waitUntil(5000) { "\"kind\":\"will\"" in api("GET", "series/2") }
        open("series_view/2")
        waitFor("Буду смотреть").performClick()
        rule.onNode(hasText("Убрать из избранного")).performClick()
        rule.waitUntil(5000) { "\"userFavoriteInSeries\":null" in api("GET", "series/2") }
        open("series_view/2")
        waitFor("В избранное")
    }

    @Test
    fun unknownIdShowsError() {
        open("series_view/999")
        waitFor("Не удалось загрузить данные о сериале")
    }
}
