/*
 * Hosts the Compose download screen and feeds links into the DownloadViewModel from two sources:
 * the launching intent, handled only on first creation, and the clipboard, read on every resume.
 * Clipboard reads go through clipText, which yields null on any failure.
 */
package ru.rutapp.app

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.download.ActivityProvider
import app.download.DownloadScreen
import app.download.DownloadViewModel

/**
 * The download screen. It also takes a link shared to the app, the widget's "from clipboard"
 * action, and a Rutube link found in the clipboard on resume.
 */
class MainActivity : ComponentActivity() {
    /**
     * The view model is built lazily on first access of vm, from three ActivityProvider objects
     * cast to the store, factory and extras producers ViewModelLazy takes.
     */
    @Suppress("UNCHECKED_CAST")
    val vm: DownloadViewModel by ViewModelLazy(
        DownloadViewModel::class,
        ActivityProvider(this, 1) as () -> ViewModelStore,
        ActivityProvider(this, 0) as () -> ViewModelProvider.Factory,
        ActivityProvider(this, 2) as () -> CreationExtras,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DownloadScreen(vm) }
        // A recreated activity has saved state, and returning here keeps the same launch intent
        // from being handled twice.
        if (savedInstanceState != null) return
        when (intent.action) {
            "ru.rutapp.app.WIDGET_CLIP" -> vm.onWidgetClipboard(vm.extractUrl(clipText()))
            Intent.ACTION_SEND -> intent.getStringExtra(Intent.EXTRA_TEXT)?.let { text ->
                vm.applyUpdate { it.copy(prefillUrl = vm.extractUrl(text) ?: text) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        vm.extractUrl(clipText())?.let(vm::onClipboardChanged)
    }

    private fun clipText(): String? =
        runCatching { getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.coerceToText(this)?.toString() }.getOrNull()
}
