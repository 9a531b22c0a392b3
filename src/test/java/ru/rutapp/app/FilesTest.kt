/*
 * Covers the saved-files sheet, the recent files on the main screen and the home-screen widget.
 * All three are built on the same data: a Downloads row in FakeMediaStore plus a HistoryRepository
 * entry. saveFile creates both, and the tests then open, share, swipe, select and delete through
 * the UI. They check that the row and the entry go together and that entries without a file are
 * dropped.
 */
package ru.rutapp.app

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadScreen
import app.download.DownloadViewModel
import app.download.HistoryItem
import app.download.SelectorSheetContent
import history.HistoryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A fixed 400×900 dp screen keeps the layouts that the swipes and taps depend on the same on every
 * run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class FilesTest {
    @get:Rule
    val rule = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The sheet increments this counter after a delete; listOpenShareAndDeleteOne expects it at 1.
     */
    private val refresh = mutableStateOf(0)

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    /** A saved download: its file in Downloads and its history entry, as DownloadService leaves them. */
    private fun saveFile(title: String, format: String = "mp4", ts: Long = System.currentTimeMillis()): HistoryItem {
        val uri = app.contentResolver.insert(MediaStore.Downloads.getContentUri("external_primary"), ContentValues().apply { put("_display_name", "$title.$format") })!!
        app.contentResolver.openOutputStream(uri)!!.use { it.write(ByteArray(1_100_000)) }
        // In the meta lines asserted below, 1,100,000 bytes show as "1 МБ", and the last argument,
        // 125, shows as "2:05", that is 2 minutes 5 seconds.
        return HistoryItem(title, "$title.$format", uri.toString(), 1_100_000, format, ts, 125).also { HistoryRepository.save(app, it) }
    }

    /**
     * The sheet is shown open, with its visibility state set to true, inside a Column.
     */
    private fun showSheet() = rule.setContent { Column { with(SelectorSheetContent(mutableStateOf(true), refresh)) { invoke() } } }

    private fun exists(item: HistoryItem) = app.contentResolver.query(Uri.parse(item.uri), null, null, null, null)!!.use { it.count > 0 }

    /**
     * Matches only the Удалить button inside a dialog, since the row links and the swipe layer
     * carry the same text.
     */
    private fun confirm() = rule.onNode(hasText("Удалить") and hasAnyAncestor(isDialog())).performClick()

    @Test
    fun listOpenShareAndDeleteOne() {
        val item = saveFile("Первое")
        showSheet()
        rule.onNodeWithText("Первое.mp4").assertIsDisplayed()
        // The meta line continues after the last "·", so it is matched as a substring.
        rule.onNodeWithText("MP4 · 1 МБ · 2:05 ·", substring = true).assertIsDisplayed()

        rule.onNodeWithText("Открыть").performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, open.component!!.className)
        // Opening starts PlayerActivity with exactly the extras it reads: uri, mime and title.
        assertEquals(listOf(item.uri, "video/mp4", "Первое"), listOf("uri", "mime", "title").map { open.getStringExtra(it) })
        rule.onNodeWithText("Поделиться").performClick()
        // Sharing goes through a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "video/mp4"), listOf(share.action, share.type))
        assertEquals(Uri.parse(item.uri), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // The row's own "Удалить" link, not the wider delete layer that a swipe uncovers.
        val link = rule.onAllNodesWithText("Удалить").fetchSemanticsNodes().minBy { it.size.width }
        rule.onNode(SemanticsMatcher("the delete link") { it.id == link.id }).performClick()
        rule.onNodeWithText("Удалить файл?").assertIsDisplayed()
        confirm()
        rule.onNodeWithText("Пока пусто. Скачайте первое видео.").assertIsDisplayed()
        // Deletion removes both the history entry and the Downloads row.
        assertTrue(HistoryRepository.load(app).isEmpty() && !exists(item))
        assertEquals(1, refresh.value)
    }

    @Test
    fun recentFileOnTheMainScreenIsDeletedBySwipe() {
        val item = saveFile("Свежее")
        // The main screen is composed directly with a fresh view model, without MainActivity.
        rule.setContent { DownloadScreen(DownloadViewModel(app)) }
        rule.onNodeWithText("Свежее").performTouchInput { swipeLeft() }
        rule.waitForIdle()
        // The row stays open after the release, so the delete layer's right end can be tapped.
        val layer = rule.onAllNodesWithText("Удалить").fetchSemanticsNodes().maxBy { it.size.width }
        rule.onNode(SemanticsMatcher("the delete layer") { it.id == layer.id }).performTouchInput { click(centerRight - Offset(40f, 0f)) }
        rule.onNodeWithText("«Свежее.mp4» будет удалён с устройства. Отменить это нельзя.").assertIsDisplayed()
        confirm()
        rule.waitForIdle()
        assertTrue(HistoryRepository.load(app).isEmpty() && !exists(item))
        assertEquals(0, rule.onAllNodesWithText("Свежее").fetchSemanticsNodes().size)
    }

    @Test
    fun selectAndDeleteMany() {
        val first = saveFile("Раз", ts = 1)
        val second = saveFile("Два", ts = 2)
        saveFile("Три", ts = 3)
        showSheet()
        rule.onNodeWithText("Выбрать").performClick()
        rule.onNodeWithText("Раз.mp4").performClick()
        // In selection mode a row tap toggles that row. The second toggleable must belong to Два,
        // as the result below requires.
        rule.onAllNodes(isToggleable())[1].performClick()
        // Both the button and the dialog carry the selected count.
        rule.onNodeWithText("Удалить выбранное (2)").performClick()
        rule.onNodeWithText("Удалить 2 файла?").assertIsDisplayed()
        confirm()
        assertEquals(listOf("Три"), HistoryRepository.load(app).map { it.title })
        assertTrue(!exists(first) && !exists(second))
        // After the delete the sheet leaves selection mode.
        rule.onNodeWithText("Выбрать").assertIsDisplayed()
    }

    @Test
    fun entriesWhoseFileIsGoneArePruned() {
        saveFile("Есть")
        // downloads/99 has no row, so this entry's file counts as gone.
        HistoryRepository.save(app, HistoryItem("Нет", "Нет.mp4", "content://media/external_primary/downloads/99", 10, "mp4", 5, 0))
        showSheet()
        // Pruning is awaited for up to 5 seconds, because it completes only after the sheet
        // appears.
        rule.waitUntil(5_000) { HistoryRepository.load(app).size == 1 }
        rule.onNodeWithText("Есть.mp4").assertIsDisplayed()
        assertEquals(0, rule.onAllNodesWithText("Нет.mp4").fetchSemanticsNodes().size)
    }

    @Test
    fun widgetShowsShortcutsAndTheNewestThree() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Robolectric's widget shadow creates the widget and runs DownloadWidget.onUpdate; with no
        // history, only the empty view shows.
        val empty = widgets.getViewFor(widgets.createWidget(DownloadWidget::class.java, R.layout.widget_main))
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.widgetEmpty)!!.visibility)

        // Four files are saved, D as MP3; the widget keeps three, newest first, so A drops out.
        listOf("A", "B", "C", "D").forEach { saveFile(it, if (it == "D") "mp3" else "mp4") }
        val view = widgets.getViewFor(widgets.createWidget(DownloadWidget::class.java, R.layout.widget_main))
        val rows = view.findViewById<LinearLayout>(R.id.widgetRecentsContainer)!!
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.widgetRowTitle)!!.text.toString() }
        assertEquals(listOf("D", "C", "B"), titles)
        // Unlike the sheet's meta line, the widget's meta line ends at the duration.
        assertEquals("MP3 · 1 МБ · 2:05", rows.getChildAt(0).findViewById<TextView>(R.id.widgetRowMeta)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.widgetEmpty)!!.visibility)
    }
}
