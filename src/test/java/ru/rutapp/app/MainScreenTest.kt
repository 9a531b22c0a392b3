/*
 * Runs MainActivity against BackendStub and drives the download screen as a user would. The tests
 * type and analyse links, choose a quality or MP3, read error notes, and use the clipboard, widget
 * and share entry points. Results are read from the screen, from the view model's uiState, or from
 * the service intent Robolectric records.
 */
package ru.rutapp.app

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Order 0 starts the backend before the compose rule launches the activity.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val url = "https://rutube.ru/video/7f00aa11bb22cc33/"

    private fun analyse(link: String) {
        // The screen has a single text field, found by its set-text action.
        rule.onNode(hasSetTextAction()).performTextInput(link)
        rule.onNodeWithText("Найти видео").performClick()
    }

    /**
     * Polls for up to 15 s, since results arrive from the backend later; substring matching covers
     * labels that continue past the given text.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun analyseShowsTitleQualitiesAndTheDownloadLabel() {
        analyse(url)
        waitForText("Скачать MP4 ·")
        rule.onNodeWithText("Видео 7f00aa").assertIsDisplayed()
        rule.onNodeWithText("480p").performClick()
        // Choosing 480p changes both the button label and the summary line.
        rule.onNodeWithText("Скачать MP4 · 480p").assertIsDisplayed()
        rule.onNodeWithText("качество 480p", substring = true).assertIsDisplayed()
    }

    @Test
    fun mp3StartsTheDownloadAtOnce() {
        // MP3 is picked before the link, so analysing goes straight to the download without a
        // quality choice.
        rule.onNodeWithText("MP3").performClick()
        analyse(url)
        waitForText("сохраняем звук в MP3")
        val intent = shadowOf(rule.activity.application).nextStartedService
        assertEquals("ru.rutapp.app.START" to "mp3", intent.action to intent.getStringExtra("format"))
        // The expected value is -1, not getIntExtra's default of 0, so an absent extra would fail
        // this check.
        assertEquals(-1, intent.getIntExtra("quality", 0))
    }

    @Test
    fun emptyForeignAndUnreadableLinksShowTheirErrors() {
        rule.onNodeWithText("Найти видео").performClick()
        rule.onNodeWithText("Вставьте ссылку на видео с Рутуба").assertIsDisplayed()
        analyse("https://example.com/watch?v=1")
        rule.onNodeWithText("Похоже, это не ссылка на Rutube. Проверьте адрес.").assertIsDisplayed()
        rule.onNodeWithText("Очистить").performClick()
        // This rutube.ru address is not a video link, and its error is awaited rather than
        // expected at once.
        analyse("https://rutube.ru/channel/42/")
        waitForText("Не удалось распознать ссылку на видео")
    }

    @Test
    fun clipboardLinkIsPickedUpOnResumeAndPasted() {
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "смотри $url сейчас"))
        // Dropping to STARTED and back to RESUMED runs onResume again with the new clip.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // The field gets the bare link, cut from the words around it.
        rule.onNodeWithText(url).assertIsDisplayed()
        rule.onNodeWithText("Ссылка подхвачена из буфера обмена").assertIsDisplayed()
        rule.onNodeWithText("Очистить").performClick()
        rule.onNodeWithText("Вставить").performClick()
        // Paste inserts the whole clip text, surrounding words included.
        rule.onNodeWithText("смотри $url сейчас").assertIsDisplayed()
    }

    @Test
    fun widgetClipboardActionAndSharedLinkFillTheField() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val widgetClip = Intent(app, MainActivity::class.java).setAction("ru.rutapp.app.WIDGET_CLIP")
        // With an empty clipboard the widget action ends in a note, not an analysis.
        val empty = Robolectric.buildActivity(MainActivity::class.java, widgetClip).setup().get()
        assertEquals("В буфере обмена нет ссылки на Рутуб. Скопируйте её и нажмите ещё раз.", empty.vm.uiState.value.note)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("link", url))
        val copied = Robolectric.buildActivity(MainActivity::class.java, widgetClip).setup().get()
        // With a link on the clipboard, the widget action goes straight to the quality chooser.
        waitFor { copied.vm.uiState.value.chooser }
        assertEquals(url, copied.vm.uiState.value.chooserUrl)

        val shared = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "глянь $url")).setup().get()
        rule.waitForIdle()
        // prefillUrl is expected back at null once composition is idle.
        assertEquals(null, shared.vm.uiState.value.prefillUrl)
        assertEquals(2, rule.onAllNodesWithText(url).fetchSemanticsNodes().size)
    }
}
