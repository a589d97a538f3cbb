package com.renbetia.androidtv.catalog

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import com.renbetia.androidtv.di.PREFERENCES_NAME
import com.renbetia.androidtv.di.TOKEN_KEY
import com.renbetia.androidtv.pages.PageTestBase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CatalogTest : PageTestBase() {

    private fun openCatalog() {
        rule.onNodeWithContentDescription("Каталог").performClick()
        waitFor("Все жанры")
    }

    /**
     * Sends back through the activity's OnBackPressedDispatcher on its thread, the same path as a
     * system back press.
     */
    private fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** Scrolls the grid to the index once the second page is there, and returns the title shown there. */
    private fun scrollTo(index: Int, title: String): SemanticsNodeInteraction {
        // performScrollToIndex throws while there is no scrollable node or the index is not loaded
        // yet; runCatching turns that into false, and the wait retries for up to 5 s. Index 44
        // needs the 45th item, past a 40-item first page.
        rule.waitUntil(5000) { runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToIndex(index) }.isSuccess }
        return waitFor(title)
    }

    /** Lets the list loads finish and show. */
    private fun settle() = repeat(5) { Thread.sleep(100); rule.waitForIdle() }

    /** The stand-in refuses the app's next calls: its log-in token is dropped. */
    private fun dropToken() = ApplicationProvider.getApplicationContext<Application>()
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().remove(TOKEN_KEY).commit()

    @Test
    fun tabClickMovesPagerAndPagerMovesTab() {
        openCatalog()
        rule.onNodeWithText("Фильмы").performClick()
        waitFor("Свежее")
        rule.onNodeWithText("Фильмы").assertIsSelected()
        rule.onNodeWithText("Свежее").performTouchInput { swipeRight() }
        waitFor("По алфавиту")
        rule.onNodeWithText("Сериалы").assertIsSelected()
    }

    @Test
    fun firstEntryOpensGenresOtherEntriesOpenCategories() {
        openCatalog()
        rule.onNodeWithText("Все жанры").performClick()
        waitFor("Биография").performClick()
        // A genre entry passes its name as categoryId, while a category entry is checked through
        // categoryName.
        assertAt("series_category_screen/{categoryId}/{categoryName}", "categoryId" to "Биография")
        back()
        waitFor("Новинки").performClick()
        assertAt("series_category_screen/{categoryId}/{categoryName}", "categoryName" to "Новинки")
    }

    @Test
    fun seriesGenreLabelsOpenTheirGenre() {
        openCatalog()
        // Several scrollable lists can hold the same text; onLast takes the last one, and
        // scrolling it to index 11 brings the wanted genre label into view.
        rule.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("По алфавиту"))).onLast().performScrollToIndex(11)
        waitFor("Мультсериалы").performClick()
        assertAt("series_category_screen/{categoryId}/{categoryName}", "categoryId" to "Мультсериалы")
        waitFor("Клинок ветра")
    }

    @Test
    fun movieCategoryLoadsSecondPageOpensMovieAndBackReturns() {
        openCatalog()
        rule.onNodeWithText("Фильмы").performClick()
        rule.onNodeWithText("Все жанры").performClick()
        waitFor("Драма").performClick()
        waitFor("Ночной поезд")
        // Index 44 is item 45, whose alpha id the route must carry as m45.
        scrollTo(44, "Ночной поезд 45").performClick()
        assertAt("movie_view/{movieAlphaId}", "movieAlphaId" to "m45")
        // Two back presses must return from the movie through its category to the catalog.
        back()
        assertAt("movie_category_screen/{categoryId}/{categoryName}", "categoryId" to "Драма")
        back()
        assertAt("catalog_screen")
    }

    @Test
    fun seriesCategoryLoadsSecondPageAndOpensSeries() {
        openCatalog()
        waitFor("Все").performClick()
        waitFor("Тихая гавань")
        // Index 43 is the 44th series, which opens with id "44".
        scrollTo(43, "Тихая гавань 44").performClick()
        assertAt("series_view/{seriesId}", "seriesId" to "44")
    }

    @Test
    fun emptyCategoryAndFailedLoadShowNoTitlesAndNoCrash() {
        openCatalog()
        rule.onNodeWithText("Все жанры").performClick()
        waitFor("Биография").performClick()
        settle()
        assertAt("series_category_screen/{categoryId}/{categoryName}", "categoryId" to "Биография")
        rule.onNodeWithText("Тихая гавань", substring = true).assertDoesNotExist()
        back()
        dropToken()
        waitFor("Все").performClick()
        settle()
        assertAt("series_category_screen/{categoryId}/{categoryName}", "categoryId" to "Все")
        rule.onNodeWithText("Тихая гавань", substring = true).assertDoesNotExist()
        // An activity that is not finishing shows that the failed load did not crash it.
        scenario.onActivity { assertTrue(!it.isFinishing) }
    }
}
