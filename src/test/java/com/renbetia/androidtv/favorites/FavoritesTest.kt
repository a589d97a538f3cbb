package com.renbetia.androidtv.favorites

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.height
import com.renbetia.androidtv.MainActivity
import com.renbetia.androidtv.home.StandInRule
import com.renbetia.androidtv.home.hostNav
import com.renbetia.androidtv.home.logIn
import com.renbetia.androidtv.home.open
import com.renbetia.androidtv.home.routeOf
import com.renbetia.androidtv.home.waitShown
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FavoritesTest {

    @get:Rule(order = 0)
    val standIn = StandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Logs in as the given account, then opens the favorites entry of the side panel. The log-in
     * screen must be showing, because logIn types into its first two text fields.
     */
    private fun openFavorites(login: String) {
        rule.logIn(login)
        rule.open("Избранное")
    }

    /**
     * Clicking the series tab and then waiting for idle lets the series rows compose before the
     * next node lookup.
     */
    private fun openSeriesTab() {
        rule.onNodeWithText("Сериалы").performClick()
        rule.waitForIdle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures
    fun showsMoviesAndSeriesTabs() {
        openFavorites("viewer")
        rule.waitShown("Ночной поезд 2")
        openSeriesTab()
        rule.waitShown("Смешные соседи")
        // The rating badges leave room for a card's two 8 sp ratings, each on one line.
        fun height(rating: String) = rule.onAllNodesWithText(rating, useUnmergedTree = true)[0].getBoundsInRoot().height
        // Compares the first match of each rating text in the unmerged tree. The heights differ if
        // one badge's text takes an extra line.
        assertEquals(height("5.8"), height("8.7"))
    }

    @Test
    fun movieRowsOpenMovieAndKindCategory() {
        rule.logIn("viewer")
        // hostNav replaces the activity content with the nav host at favorites_screen and returns
        // its controller.
        val nav = rule.hostNav("favorites_screen")
        rule.waitShown("Буду смотреть")
        rule.onNodeWithText("Ночной поезд 2").performClick()
        // A movie row navigates with its alpha id: the row titled "Ночной поезд 2" leads to m2.
        assertEquals(listOf("movie_view/{movieAlphaId}", "m2"), rule.routeOf(nav, "movieAlphaId"))
        // After popping back, favorites_screen must recompose before its kind header can be
        // clicked.
        rule.runOnIdle { nav.popBackStack() }
        rule.waitShown("Просмотренно")
        rule.onNodeWithText("Просмотренно").performClick()
        // A kind header opens the category screen with a favorites_ id and its own label as the
        // name. The waitShown that follows checks that the category lists its movies.
        assertEquals(
            listOf("movie_category_screen/{categoryId}/{categoryName}", "favorites_watched", "Просмотренно"),
            rule.routeOf(nav, "categoryId", "categoryName")
        )
        rule.waitShown("Ночной поезд 3")
    }

    @Test
    fun seriesRowsOpenSeriesAndKindCategory() {
        rule.logIn("viewer")
        val nav = rule.hostNav("favorites_screen")
        openSeriesTab()
        rule.waitShown("Смотрю")
        // Only some kind headers appear for this account: "Смотрю" shows, and "Брошено" must not.
        rule.onNodeWithText("Брошено").assertDoesNotExist()
        rule.onNodeWithText("Смешные соседи").performClick()
        assertEquals(listOf("series_view/{seriesId}", "45"), rule.routeOf(nav, "seriesId"))
        rule.runOnIdle { nav.popBackStack() }
        // The series tab is selected again after returning, before its kind header is clicked.
        openSeriesTab()
        rule.onNodeWithText("Смотрю").performClick()
        assertEquals(
            listOf("series_category_screen/{categoryId}/{categoryName}", "favorites_watching", "Смотрю"),
            rule.routeOf(nav, "categoryId", "categoryName")
        )
    }

    @Test
    fun noFavoritesShowsEmptyTabs() {
        // With no favorites, neither tab shows a kind header. waitForIdle lets the load finish
        // first, so the absence checks do not pass just because loading is still under way.
        openFavorites("newbie")
        rule.waitForIdle()
        rule.onNodeWithText("Буду смотреть").assertDoesNotExist()
        openSeriesTab()
        rule.onNodeWithText("Смотрю").assertDoesNotExist()
    }
}
