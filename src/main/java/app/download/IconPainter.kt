/*
 * Draws a small line icon into a Compose canvas, with kind picking the shape. Positions and sizes
 * are fractions of the canvas size, while stroke widths, corner radii and the dot radius are
 * fractions of iconSize converted to pixels. Because the two scales are separate, a canvas larger
 * than iconSize stretches the shapes but keeps the lines the same width. Kinds 0 to 3 each have
 * their own branch, and every other value draws the last shape.
 */
package app.download

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** Draws one of five small line icons scaled to the canvas; [kind] selects the icon. */
class IconPainter(val iconSize: Dp, val kind: Int, val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            when (kind) {
                // A wide rounded frame, a short base line under it and a narrow rounded frame to
                // its right. With iconSize 24 dp at density 2 (48 px), strokes are 4.8 px and
                // corners 4.32 px.
                0 -> {
                    val strokeWidth = 0.1f * iconSize.toPx()
                    val stroke = Stroke(width = strokeWidth)
                    val corner = iconSize.toPx() * 0.09f
                    drawRoundRect(
                        color,
                        topLeft = Offset(size.width * 0.11f, size.height * 0.2f),
                        size = Size(size.width * 0.55f, size.height * 0.42f),
                        cornerRadius = CornerRadius(corner, corner),
                        style = stroke,
                    )
                    drawLine(
                        color,
                        Offset(size.width * 0.28f, size.height * 0.76f),
                        Offset(size.width * 0.5f, size.height * 0.76f),
                        strokeWidth,
                        StrokeCap.Round,
                    )
                    drawRoundRect(
                        color,
                        topLeft = Offset(size.width * 0.68f, size.height * 0.37f),
                        size = Size(size.width * 0.23f, size.height * 0.41f),
                        cornerRadius = CornerRadius(corner, corner),
                        style = stroke,
                    )
                }
                1 -> {
                    val strokeWidth = iconSize.toPx() * 0.1f
                    val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                    // The radius follows width only, while the center's y follows height, so on a
                    // non-square canvas the circle does not scale vertically.
                    val radius = 0.29f * size.width
                    val center = Offset(size.width * 0.5f, size.height * 0.56f)
                    drawCircle(color, radius = radius, center = center, style = stroke)
                    // clock hand pointing up and to the right
                    val tick = radius * 0.62f
                    // Equal x and y steps make the hand run at 45 degrees. For example, a 29 px
                    // radius gives a 17.98 px step along each axis.
                    drawLine(color, center, Offset(center.x + tick, center.y - tick), strokeWidth, StrokeCap.Round)
                    // A short top bar and a stem below it, from 0.13 to 0.25 of the height. On a
                    // square canvas the circle's top is at 0.56 - 0.29 = 0.27, just under the
                    // stem's end.
                    drawLine(
                        color,
                        Offset(size.width * 0.42f, size.height * 0.13f),
                        Offset(size.width * 0.58f, size.height * 0.13f),
                        strokeWidth,
                        StrokeCap.Round,
                    )
                    drawLine(
                        color,
                        Offset(size.width * 0.5f, size.height * 0.13f),
                        Offset(size.width * 0.5f, size.height * 0.25f),
                        strokeWidth,
                        StrokeCap.Round,
                    )
                }
                // Two stacked chevrons pointing down. Each path drops 0.21 of the height to the
                // middle and rises again, so the first spans 0.21 to 0.42 and the second 0.54 to
                // 0.75.
                2 -> {
                    val stroke = Stroke(width = 0.11f * iconSize.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
                    for (y in listOf(0.21f, 0.54f)) {
                        // A new Path on each pass keeps the two chevrons separate; reusing one
                        // would draw the first chevron twice.
                        val path = Path()
                        path.moveTo(size.width * 0.25f, size.height * y)
                        path.lineTo(size.width * 0.5f, (y + 0.21f) * size.height)
                        path.lineTo(size.width * 0.75f, size.height * y)
                        drawPath(path, color, style = stroke)
                    }
                }
                // One chevron pointing left, with its apex at 0.3 of the width. Its stroke, at
                // 0.14 of iconSize, is the widest of all the kinds.
                3 -> {
                    val stroke = Stroke(width = 0.14f * iconSize.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
                    val path = Path()
                    path.moveTo(size.width * 0.65f, size.height * 0.15f)
                    path.lineTo(size.width * 0.3f, size.height * 0.5f)
                    path.lineTo(size.width * 0.65f, size.height * 0.85f)
                    drawPath(path, color, style = stroke)
                }
                else -> {
                    // These lines pass no cap, so they use the default butt cap, unlike the round
                    // caps in the other branches.
                    val strokeWidth = iconSize.toPx() * 0.09f
                    drawLine(
                        color,
                        Offset(size.width * 0.38f, size.height * 0.72f),
                        Offset(size.width * 0.38f, size.height * 0.18f),
                        strokeWidth,
                    )
                    // This line runs right from the top of the stem and slightly down, from 0.18
                    // to 0.26 of the height, since y grows downward.
                    drawLine(
                        color,
                        Offset(size.width * 0.38f, size.height * 0.18f),
                        Offset(size.width * 0.78f, size.height * 0.26f),
                        strokeWidth,
                    )
                    // Without a style this circle is filled. Its center sits left of the stem's
                    // bottom end, so the dot overlaps the stem.
                    drawCircle(
                        color,
                        radius = 0.14f * iconSize.toPx(),
                        center = Offset(size.width * 0.3f, size.height * 0.74f),
                    )
                }
            }
        }
    }
}
