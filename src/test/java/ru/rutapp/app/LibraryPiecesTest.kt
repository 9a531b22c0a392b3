/*
 * Unit checks of small helpers, worked through with numbers. They cover the two MP3 seek maps,
 * DoubleMath, the zero-width text spans, AndroidVectorParser on a vector drawable shipped with
 * androidx.core, and the view iterator with its sequence wrappers.
 */
package ru.rutapp.app

import android.content.Context
import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.text.EllipsisMarginSpan
import app.text.PlaceholderSpan
import app.ui.draw.ChildViewIterator
import app.ui.draw.ItemSequence
import app.ui.draw.MappedSequence
import app.ui.draw.ViewIterator
import app.vector.AndroidVectorParser
import math.DoubleMath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import seek.TableSeekMap
import seek.XingSeekMap

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun xingTableOfContentsMapsBytesAndTimes() {
        // 100 s of audio in 256,000 bytes after a 1,000-byte header; entry i holds i % of 256.
        val map = XingSeekMap(1_000, 0, 100_000_000, 128_000, 256_000, LongArray(100) { it * 256L / 100 })
        // 129,000 is 128,000 bytes into the 256,000 data bytes, which is halfway, so the result is
        // 50 s of the 100 s.
        assertEquals(50_000_000, map.getTimeUs(1_000 + 128_000))
        val point = map.getSeekPoints(25_000_000).first
        // 25 s is 25 %, and entry 25 holds 64. 64/256 of 256,000 is 64,000, and adding the
        // 1,000-byte header gives 65,000.
        assertEquals(25_000_000L to 65_000L, point.timeUs to point.position)
        // The end is the header plus the data: 1,000 + 256,000.
        assertEquals(257_000, map.endPosition)

        val unseekable = XingSeekMap(1_000, 40, 100_000_000, 128_000, 256_000, null).getSeekPoints(25_000_000).first
        // Without a table the only point is time 0 at 1,040, which is the 1,000 header bytes plus
        // the 40 given as the second argument.
        assertEquals(0L to 1_040L, unseekable.timeUs to unseekable.position)
    }

    @Test
    fun tableMapsPositionsToTimesAndTimesToTheSurroundingPoints() {
        val map = TableSeekMap(longArrayOf(0, 1_000_000, 2_000_000), longArrayOf(100, 5_100, 10_100), 3_000_000, 15_100, 40_000)
        // 6,000 lies between 5,100 and 10,100 and maps to the earlier point's 1 s, not an
        // interpolated 1.18 s.
        assertEquals(1_000_000, map.getTimeUs(6_000))
        val points = map.getSeekPoints(1_500_000)
        // 1.5 s falls between the 1 s and 2 s points, and both are returned as the pair.
        assertEquals(listOf(1_000_000L to 5_100L, 2_000_000L to 10_100L), listOf(points.first, points.second).map { it.timeUs to it.position })
    }

    @Test
    fun doubleMathRoundsLog2UpAndTellsIntegersAndPowers() {
        assertEquals(3, DoubleMath.log2(8.0))
        // log2 of 5 is about 2.32, which is rounded up to 3.
        assertEquals(3, DoubleMath.log2(5.0))
        // Double.MIN_VALUE is 2^-1074, the smallest subnormal double.
        assertEquals(-1074, DoubleMath.log2(Double.MIN_VALUE))
        assertThrows(IllegalArgumentException::class.java) { DoubleMath.log2(0.0) }
        assertTrue(DoubleMath.isMathematicalInteger(3.0) && !DoubleMath.isMathematicalInteger(3.5))
        assertTrue(DoubleMath.isPowerOfTwo(0.5) && !DoubleMath.isPowerOfTwo(3.0) && !DoubleMath.isPowerOfTwo(Double.POSITIVE_INFINITY))
    }

    @Test
    fun spansTakeNoRoom() {
        val span = PlaceholderSpan()
        assertThrows(IllegalStateException::class.java) { span.getAscentLimit() }
        val paint = Paint().apply { textSize = 40f }
        val fmi = Paint.FontMetricsInt()
        assertEquals(0, span.getSize(paint, "x", 0, 1, fmi))
        // getSize fills the metrics from the paint, with the ascent capped at 0.
        assertEquals(paint.fontMetricsInt.descent to minOf(paint.fontMetricsInt.ascent, 0), fmi.descent to fmi.ascent)
        assertEquals(0, EllipsisMarginSpan().getLeadingMargin(true))
    }

    @Test
    fun vectorParserReadsFloatsAndColorsOfAVectorDrawable() {
        val parser = context.resources.getXml(androidx.core.R.drawable.ic_call_answer)
        // Skips to the first start tag, which is the vector element itself.
        while (parser.next() != XmlPullParser.START_TAG) Unit
        val vector = AndroidVectorParser(parser)
        val attrs = context.resources.obtainAttributes(parser, intArrayOf(android.R.attr.viewportWidth))
        assertEquals(20f, vector.getFloatAttr(attrs, "viewportWidth", 0, -1f))
        // An attribute missing from the obtained array returns the given default.
        assertEquals(-1f, vector.getFloatAttr(attrs, "alpha", 0, -1f))
        // Advances to the next start tag, whose fillColor is read below.
        while (parser.next() != XmlPullParser.START_TAG) Unit
        val pathAttrs = context.resources.obtainAttributes(parser, intArrayOf(android.R.attr.fillColor))
        assertEquals(0xFF000000.toInt(), vector.getComplexColor(pathAttrs, null, "fillColor", 0).color)
        // strokeColor was not requested, so its color is 0.
        assertEquals(0, vector.getComplexColor(pathAttrs, null, "strokeColor", 0).color)
    }

    @Test
    fun viewIteratorWalksParentsBeforeChildrenAndMapsSequences() {
        val b = TextView(context)
        val c = TextView(context)
        val group = FrameLayout(context).apply { addView(b); addView(c) }
        val a = TextView(context)
        val d = TextView(context)
        val root = LinearLayout(context).apply { addView(a); addView(group); addView(FrameLayout(context)); addView(d) }
        val walked = ViewIterator(ChildViewIterator(1, root)).asSequence().toList()
        // Parents come before their children, the root itself is left out, and an empty group is
        // still visited.
        assertEquals(listOf(a, group, b, c, root.getChildAt(2), d), walked)
        assertEquals(listOf(2, 4, 6), MappedSequence(ItemSequence(listOf(1, 2, 3))) { (it as Int) * 2 }.toList())
        // A group without children yields nothing.
        assertFalse(ViewIterator(ChildViewIterator(1, FrameLayout(context))).hasNext())
    }
}
