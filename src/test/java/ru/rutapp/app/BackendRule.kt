/*
 * A JUnit rule around each test: before() runs BackendStub and resets shared state, and after()
 * stops the server. Test classes give it rule order 0 so it runs before any activity starts.
 */
package ru.rutapp.app

import androidx.lifecycle.ViewModelProvider
import app.download.StateStore
import backend.BackendStub
import org.junit.rules.ExternalResource

/** Starts the backend stand-in on a free loopback port, points the app at it and clears the shared download state. */
class BackendRule : ExternalResource() {
    lateinit var stub: BackendStub

    override fun before() {
        // Port 0 lets the system choose a free port, which is read back through stub.port().
        stub = BackendStub.start(0)
        System.setProperty("rutapp.server", "http://127.0.0.1:${stub.port()}")
        StateStore.state.value = null
        // Robolectric keeps androidx's static AndroidViewModelFactory between tests; a stale one would
        // build the view model on an earlier test's Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    override fun after() {
        stub.stop()
    }
}
