/*
 * A replacement span that reserves no width and draws nothing, but hands the paint's font metrics
 * to the line during measurement. getSize marks the span laid out, sets width and ascentLimit to
 * zero, copies ascent, descent and leading into fmi, and then widens top and bottom to cover them.
 * getAscentLimit throws until getSize has run at least once.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

public class PlaceholderSpan public constructor() : ReplacementSpan() {

    public lateinit var fontMetrics: Paint.FontMetricsInt

    @JvmField
    public var width: Int = 0

    @JvmField
    public var ascentLimit = 0

    @JvmField
    public var laidOut = false

    public fun getAscentLimit(): Int {
        if (!laidOut) {
            error("PlaceholderSpan is not laid out yet.")
        }
        return ascentLimit
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        laidOut = true
        paint.textSize
        fontMetrics = paint.getFontMetricsInt()
        // A line whose descent is not below its ascent has no height, for example ascent 5 and
        // descent 5.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        width = ceil(0f).toInt()
        ascentLimit = ceil(0f).toInt()
        if (fmi != null) {
            fmi.ascent = fontMetrics.ascent
            fmi.descent = fontMetrics.descent
            fmi.leading = fontMetrics.leading
            // The ascent is kept at or above ascentLimit over the baseline. With ascent -20 and
            // limit 0 it stays -20, while a positive ascent would be pulled up to 0.
            if (fmi.ascent > -getAscentLimit()) {
                fmi.ascent = -getAscentLimit()
            }

            fmi.top = min(fontMetrics.top, fmi.ascent)
            fmi.bottom = max(fontMetrics.bottom, fmi.descent)
        }
        if (!laidOut) {
            error("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        cs: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

    }
}
