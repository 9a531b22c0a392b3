/*
 * Strokes one of two icons into a DrawScope, with every coordinate given as a fraction of the
 * canvas size so the icon scales to any box. Kind 0 strokes a three-point polyline whose thickness
 * follows the canvas width. Any other kind strokes an open four-point path at a fixed dp thickness
 * and adds two filled circles.
 */
package app.download

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Рисует иконку: галочку (kind 0) или музыкальную ноту (остальные значения). */
internal class ShapeCanvasDrawer(val kind: Int, val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        when (kind) {
            0 -> {
                val w = drawScope.size.width
                val h = drawScope.size.height
                val path = Path().apply {
                    // On a 100×100 canvas the mark runs from (15,55) down to (42,80), then up to
                    // (88,20).
                    moveTo(w * 0.15f, h * 0.55f)
                    lineTo(w * 0.42f, h * 0.80f)
                    lineTo(w * 0.88f, h * 0.20f)
                }
                // The width is 16% of canvas width (16 px on a 100 px box), so the mark thickens
                // as the box grows; round caps and joins soften the ends and the bend.
                drawScope.drawPath(
                    path = path,
                    color = color,
                    style = Stroke(
                        width = w * 0.16f,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round
                    )
                )
            }

            else -> {
                // Unlike kind 0, the thickness stays 1.8 dp at any canvas size.
                val stroke = Stroke(
                    width = with(drawScope) { 1.8.dp.toPx() },
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round
                )
                val w = drawScope.size.width
                val h = drawScope.size.height
                // Left open, with no close(): on 100×100 it goes from (38,75) up to (38,20),
                // across to (85,12) and down to (85,62).
                val path = Path().apply {
                    // штили и ребро ноты
                    moveTo(w * 0.38f, h * 0.75f)
                    lineTo(w * 0.38f, h * 0.20f)
                    lineTo(w * 0.85f, h * 0.12f)
                    lineTo(w * 0.85f, h * 0.62f)
                }
                drawScope.drawPath(path = path, color = color, style = stroke)
                // головки нот — закрашенные кружки
                drawScope.drawCircle(
                    color = color,
                    radius = drawScope.size.width * 0.13f,
                    center = Offset(
                        drawScope.size.width * 0.28f,
                        drawScope.size.height * 0.76f
                    )
                )
                // Both radii use width alone, so on a non-square canvas the heads stay round while
                // their centres follow height; each centre sits left of a stem's lower end (0.28w
                // beside the 0.38w stem, 0.74w beside the 0.85w stem).
                drawScope.drawCircle(
                    color = color,
                    radius = drawScope.size.width * 0.13f,
                    center = Offset(
                        drawScope.size.width * 0.74f,
                        drawScope.size.height * 0.64f
                    )
                )
            }
        }
    }
}
