/*
 * Checks PlayerActivity as openPlayer launches it, with FakeMediaStore registered as the media
 * provider. play replays the intent that openPlayer recorded, so each test covers both the intent
 * and the screen. One test plays a stored file and checks its media item, its title and the
 * player's release on destroy. The other plays a missing file and expects the error text and an
 * emptied history.
 */
package ru.rutapp.app

import android.app.Application
import android.content.ContentValues
import android.provider.MediaStore
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.download.HistoryItem
import app.download.openPlayer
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

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
    }

    /** PlayerActivity as openPlayer starts it. */
    private fun play(uri: String, title: String) = run {
        openPlayer(app, uri, "video/mp4", title)
        // The intent that openPlayer passed to startActivity; setup then creates, starts and
        // resumes the activity from it.
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun playsTheSavedFileUnderItsTitleAndReleasesThePlayerOnClose() {
        // This is the first insert into a fresh store, so the URI ends in id 1 and an empty file
        // backs it.
        val uri = app.contentResolver.insert(MediaStore.Downloads.getContentUri("external_primary"), ContentValues())!!.toString()
        val controller = play(uri, "Мой ролик")
        val player = controller.get().player
        assertEquals(uri, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("video/mp4", player.currentMediaItem!!.localConfiguration!!.mimeType)
        rule.onNodeWithText("Мой ролик").assertIsDisplayed()

        controller.pause().stop().destroy()
        assertTrue(player.isReleased)
    }

    @Test
    fun unplayableFileShowsTheErrorAndLeavesTheHistory() {
        // No row or file has this id, so opening it fails.
        val uri = "content://media/external_primary/downloads/404"
        HistoryRepository.save(app, HistoryItem("Пропал", "Пропал.mp4", uri, 10, "mp4", 1, 0))
        play(uri, "Пропал")
        waitFor { HistoryRepository.load(app).isEmpty() }
        rule.onNodeWithText("Не удалось воспроизвести файл").assertIsDisplayed()
    }
}
