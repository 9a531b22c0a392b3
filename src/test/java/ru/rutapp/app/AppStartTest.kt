/*
 * Launches MainActivity against BackendStub and checks the two start-screen texts. It then prints
 * every semantics text and renders the window into target/screenshots/main.png. Native graphics
 * mode lets view.draw produce real pixels for the PNG.
 */
package ru.rutapp.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start (README): MainActivity with the backend stand-in; prints the screen's texts and saves a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * Order 0 starts the backend before the compose rule launches the activity, so the app already
     * sees the rutapp.server address.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsDownloadScreen() {
        rule.onNodeWithText("Ссылка на видео с Рутуба").assertIsDisplayed()
        rule.onNodeWithText("Найти видео").assertIsDisplayed()

        println("Screen texts: " + texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode()))
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screenshots/main.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
        // A file over 1,000 bytes shows the PNG was actually written with content, not left empty.
        assertTrue(out.length() > 1000)
    }

    /**
     * Walks the unmerged tree depth-first, listing a node's own texts before its children's, so
     * the list follows tree order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
