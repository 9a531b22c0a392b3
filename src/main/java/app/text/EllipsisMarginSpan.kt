package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

public class EllipsisMarginSpan public constructor() : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        // A zero margin means this span never changes line layout. It only shifts what is drawn.
        return 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) {
            return
        }
        val lineNumber = layout.getLineForOffset(start)
        val lastLineNumber = layout.lineCount - 1

        // Only the last line, and only when ellipsized, is shifted.
        if (lineNumber == lastLineNumber) {
            if (layout.getEllipsisCount(lineNumber) > 0) {
                // shift by the padding left beside the ellipsized last line
                val leftPadding = getEllipsizedLeftPadding(layout, lineNumber, paint)
                val shift = getEllipsizedRightPadding(layout, lineNumber, paint) + leftPadding

                if (shift == 0f) {
                    return
                }
                // The translation is not undone here, so later drawing on this canvas stays
                // shifted by shift. A null canvas throws once layout and paint are non-null.
                canvas!!.translate(shift, 0f)
            }
        }
    }

    /** How far a left-to-right ellipsized line starts left of the layout, as a positive shift. */
    private fun getEllipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
        val left = layout.getLineLeft(line)
        return if (layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && left < 0) -left else 0f
    }

    /** How far a right-to-left ellipsized line ends right of the layout, as a negative shift. */
    private fun getEllipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
        val overflow = layout.getLineRight(line) - layout.width
        return if (layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT && overflow > 0) -overflow else 0f
    }
}
