/*
 * Strokes an oval and a single line turned by angle degrees, both in color. The stroke thickness
 * comes from the size field read as dp, not from the canvas size.
 */
package app.download

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp

internal class WaveCanvasDrawer(val size: Float, val angle: Float, val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val sizeDp = Dp(size)
        // For example, size 24 gives 24 dp, so strokes are 0.14 × 24 = 3.36 dp thick.
        val strokeWidth = 0.14f * with(drawScope) { sizeDp.toPx() }
        val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        // The box spans 0.1–0.9 of width and 0.15–0.95 of height, so its centre is (0.5w, 0.55h),
        // the pivot used below.
        drawScope.drawOval(
            color = color,
            topLeft = Offset(drawScope.size.width * 0.1f, drawScope.size.height * 0.15f),
            size = Size(drawScope.size.width * 0.8f, drawScope.size.height * 0.8f),
            style = stroke
        )
        // Стрелка поворачивается на angle градусов вокруг центра круга
        drawScope.rotate(
            degrees = angle,
            pivot = Offset(drawScope.size.width * 0.5f, drawScope.size.height * 0.55f)
        ) {
            // Inside this block size is the DrawScope's canvas size, not the class field; at angle
            // 0 the line runs from the centre up to the right.
            drawLine(
                color = color,
                start = Offset(size.width * 0.5f, size.height * 0.55f),
                end = Offset(size.width * 0.72f, size.height * 0.3f),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
        }
    }
}
