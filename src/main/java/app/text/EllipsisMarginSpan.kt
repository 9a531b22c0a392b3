package app.text

import F0.m_2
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
            m_2.a
            if (layout.getEllipsisCount(lineNumber) > 0) {
                // shift by the padding left beside the ellipsized last line
                val leftPadding = u1.c_2.E(layout, lineNumber, paint)
                val data = u1.c_2.F(layout, lineNumber, paint) + leftPadding

                if (data == 0f) {
                    return
                }
                // The translation is not undone here, so later drawing on this canvas stays
                // shifted by data. A null canvas throws once layout and paint are non-null.
                canvas!!.translate(data, 0f)
            }
        }
    }
}
