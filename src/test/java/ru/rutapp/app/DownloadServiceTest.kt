package ru.rutapp.app

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.download.DeferredAction
import app.download.DownloadViewModel
import app.download.ScreenState
import app.download.StateStore
import app.download.VideoApi
import app.download.ViewAction
import backend.BackendStub
import history.HistoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    @get:Rule
    val backend = BackendRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val url = "https://rutube.ru/video/7f00aa11bb22cc33/"
    private lateinit var vm: DownloadViewModel

    @Before
    fun setUp() {
        // Registers FakeMediaStore under the media authority, so Downloads inserts and the checks
        // on them resolve in-process.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        // Granted so the service may post notifications, whose texts the first test collects.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        vm = DownloadViewModel(app)
    }

    /** Analyses the link, picks the second quality and taps Download; the service gets the START intent. */
    private fun startDownload(): Pair<ServiceController<DownloadService>, Int> {
        vm.analyzeUrl(url)
        waitFor { vm.uiState.value.chooser }
        // The second quality is used, not the first, so the quality extra checked below must come
        // from the choice made.
        val option = vm.uiState.value.qualities[1]
        DeferredAction(3, vm, option)()
        vm.startDownload()
        val intent = shadowOf(app).nextStartedService
        assertEquals(option.height, intent.getIntExtra("quality", 0))
        // This command uses startId 1; the cancel test delivers its follow-up intent as startId 2.
        return Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1) to option.height
    }

    @Test
    fun downloadsMp4IntoDownloadsWithHistoryAndProgress() {
        val (controller, quality) = startDownload()
        val texts = mutableSetOf<String>()
        val manager = app.getSystemService(NotificationManager::class.java)
        waitFor {
            // Texts are gathered on every poll, because each stage's notification text is only
            // visible while that stage lasts.
            shadowOf(manager).allNotifications.forEach { texts += it.extras.getString(Notification.EXTRA_TEXT).orEmpty() }
            vm.uiState.value.noteKind == "done"
        }

        val item = HistoryRepository.load(app).single()
        assertArrayEquals(BackendStub.media(url, "mp4", quality), app.contentResolver.openInputStream(Uri.parse(item.uri))!!.use { it.readBytes() })
        assertEquals("mp4", item.format)
        assertEquals(item.uri, vm.uiState.value.doneUri)
        assertTrue(vm.uiState.value.againVisible && !vm.uiState.value.cancelVisible && !vm.uiState.value.busy)
        assertTrue(texts.toString(), texts.contains("В очереди, позиция 1") && texts.any { it.startsWith("Подготовка") })
        waitFor { shadowOf(controller.get()).isStoppedBySelf }
    }

    @Test
    fun cancelStopsTheServiceAndLeavesNothing() {
        val (controller, _) = startDownload()
        waitFor { StateStore.state.value?.stage == "queue" }
        ViewAction(vm, mutableStateOf<Any?>(url), 3)()
        // The cancel reaches the service as another started intent, delivered to the same
        // controller.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        waitFor { shadowOf(controller.get()).isStoppedBySelf }

        assertNull(StateStore.state.value)
        // turbo is copied from the default, so every other field must be back at its default
        // value.
        assertEquals(ScreenState(), vm.uiState.value.copy(turbo = ScreenState().turbo))
        assertTrue(HistoryRepository.load(app).isEmpty())
        // No row may exist at the first Downloads uri, so no partial file is left behind.
        assertEquals(0, app.contentResolver.query(Uri.parse("content://media/external_primary/downloads/1"), null, null, null, null)!!.use { it.count })
    }

    @Test
    fun taskCancelledOnTheServerShowsTheErrorNote() {
        startDownload()
        waitFor { StateStore.state.value?.stage == "queue" }
        // The task is cancelled outside the app with the same client id, and the app must report
        // it with the interrupted-download note that DownloaderRulesTest expects once retries run
        // out.
        runBlocking { VideoApi.cancel(StateStore.state.value!!.id, vm.clientId) }
        waitFor { vm.uiState.value.noteKind == "error" }
        assertEquals("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.", vm.uiState.value.note)
        assertTrue(vm.uiState.value.againVisible && !vm.uiState.value.busy)
        assertTrue(HistoryRepository.load(app).isEmpty())
    }
}
