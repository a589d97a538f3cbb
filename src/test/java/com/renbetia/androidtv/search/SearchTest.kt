/*
 * Tests the search page through the rule, waitFor and assertAt that it inherits from PageTestBase.
 * Each test opens search from the Поиск button, types into the single text field and waits for
 * results from the server. Series results come first, and the Фильмы tab switches the same text to
 * movies. The results sit in a grid found as a scrollable node nested inside another scrollable
 * node.
 */
package com.renbetia.androidtv.search

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.renbetia.androidtv.di.PREFERENCES_NAME
import com.renbetia.androidtv.di.TOKEN_KEY
import com.renbetia.androidtv.pages.PageTestBase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SearchTest : PageTestBase() {

    /**
     * The inner results grid: a node that scrolls to an index inside another such node.
     */
    private val grid = hasScrollToIndexAction() and hasAnyAncestor(hasScrollToIndexAction())

    private fun openSearch() {
        rule.onNodeWithContentDescription("Поиск").performClick()
        // Search is open once a text field exists.
        rule.waitUntil(5000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun type(text: String) = rule.onNode(hasSetTextAction()).performTextInput(text)

    /** Lets the searches finish and show. */
    private fun settle() = repeat(5) { Thread.sleep(100); rule.waitForIdle() }

    @Test
    fun seriesResultsLoadSecondPageAndOpenSeries() {
        openSearch()
        type("Тихая")
        waitFor("Тихая гавань")
        // Index 43 is the 44th result, past the first page, so scrolling only succeeds once the
        // next page has loaded; runCatching lets waitUntil retry until then.
        rule.waitUntil(5000) { runCatching { rule.onNode(grid).performScrollToIndex(43) }.isSuccess }
        waitFor("Тихая гавань 44").performClick()
        // The series page opens with the clicked title's id as its route argument.
        assertAt("series_view/{seriesId}", "seriesId" to "44")
    }

    @Test
    fun tabSwitchSearchesMoviesForSameTextAndClearEmptiesField() {
        openSearch()
        type("Ночной")
        // Switching to Фильмы searches movies for the same text.
        waitFor("Фильмы").performClick()
        waitFor("Ночной поезд")
        // The clear button: the last clickable node with neither text nor a description.
        rule.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)).onLast().performClick()
        // Clearing leaves the field empty.
        rule.onNode(hasSetTextAction()).assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
    }

    @Test
    fun movieResultOpensMoviePage() {
        openSearch()
        type("поезд")
        waitFor("Фильмы").performClick()
        waitFor("Ночной поезд").performClick()
        assertAt("movie_view/{movieAlphaId}", "movieAlphaId" to "m1")
    }

    @Test
    fun emptyTextSearchesNothingNoMatchIsEmptyFailureShowsErrorCard() {
        openSearch()
        // With the field empty no search runs, so no tabs show.
        settle()
        rule.onNodeWithText("Сериалы").assertDoesNotExist()
        type("нет такого")
        waitFor("Сериалы")
        settle()
        // A text with no match shows the tabs but an empty grid.
        rule.onNode(grid).onChildren().assertCountEquals(0)
        // The stand-in refuses calls without the log-in token.
        ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().remove(TOKEN_KEY).commit()
        type(" фильма")
        // The next search is refused, and the page shows its error card.
        waitFor("Refresh Error")
    }
}
