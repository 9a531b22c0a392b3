package app.ui.draw

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import app.download.HistoryItem
import app.download.ScreenState
import app.download.ThemeColors
import app.download.TurboStatus

// Lambda bodies for canvas drawing, layer setup and state mapping, chosen by kind.
class SwitchFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * kind is fixed at construction. Any kind other than 1 to 10 takes the else branch. Each
     * branch casts value to its own type, so a mismatched input throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> return value == null
            3 -> {
                val scope = value as DrawScope
                val path = Path()
                // Every point is a fraction of the width and height. With 100 and 80 the points
                // are (35,20), (78,40), (35,60).
                path.moveTo(
                    scope.size.width * 0.35f,
                    scope.size.height * 0.25f
                )
                path.lineTo(
                    scope.size.width * 0.78f,
                    scope.size.height * 0.5f
                )
                path.lineTo(
                    scope.size.width * 0.35f,
                    scope.size.height * 0.75f
                )
                path.close()
                scope.drawPath(path, Color.White)
                return Unit
            }
            4 -> {
                val layer = value as GraphicsLayerScope
                layer.rotationZ = -12.0f
                return Unit
            }
            5 -> {
                val scope = value as DrawScope
                val path = Path()
                // With sides of 100 and 80 the three points are (14,12.8), (86,12.8), (50,72).
                path.moveTo(
                    scope.size.width * 0.14f,
                    scope.size.height * 0.16f
                )
                path.lineTo(
                    scope.size.width * 0.86f,
                    scope.size.height * 0.16f
                )
                path.lineTo(
                    scope.size.width * 0.5f,
                    scope.size.height * 0.9f
                )
                path.close()
                val color = Color.White
                scope.drawPath(path, color)
                val strokeWidth = with(scope) { 3.dp.toPx() }
                // The same path and color are drawn a second time, with a 3 dp round stroke.
                // Because this call comes last, it lands on top of the first.
                scope.drawPath(path, color, style = Stroke(strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
                return Unit
            }
            6 -> {
                val scope = value as DrawScope
                val divisor = 2f
                // The same divisor feeds the stroke width and the midpoint of the width below.
                // Changing it moves both.
                val strokeWidth = with(scope) { divisor.dp.toPx() }
                val stroke = Stroke(strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)
                val color = ThemeColors.successGreen
                val stemX = scope.size.width / divisor
                val stemTop = scope.size.height * 0.1f
                val stemStart = Offset(stemX, stemTop)
                val stemEndX = scope.size.width / divisor
                val stemBottom = scope.size.height * 0.6f
                scope.drawLine(
                    color, stemStart,
                    Offset(stemEndX, stemBottom),
                    strokeWidth
                )
                val path = Path()
                path.moveTo(
                    scope.size.width * 0.25f,
                    scope.size.height * 0.42f
                )
                path.lineTo(
                    scope.size.width * 0.5f,
                    scope.size.height * 0.64f
                )
                path.lineTo(
                    scope.size.width * 0.75f,
                    scope.size.height * 0.42f
                )
                scope.drawPath(path, color, style = stroke)
                val baseStartX = scope.size.width * 0.15f
                val baseStartY = scope.size.height * 0.88f
                val baseStart = Offset(baseStartX, baseStartY)
                val baseEndX = scope.size.width * 0.85f
                val baseEndY = scope.size.height * 0.88f
                scope.drawLine(
                    color, baseStart,
                    Offset(baseEndX, baseEndY),
                    strokeWidth
                )
                return Unit
            }
            7 -> {
                val scope = value as DrawScope
                val stroke = Stroke(with(scope) { 1.8.dp.toPx() })
                val color = ThemeColors.successGreen
                val center = scope.center
                // rotate() restores the canvas afterwards, so the rotation does not carry over to
                // later drawing.
                scope.rotate(-45.0f, center) {
                    // The radius is half the height, so the ends are fully round. With a height
                    // of 100: height 44, radius 22, top 28, spanning 28..72 around the middle.
                    val height = scope.size.height * 0.44f
                    val radius = height / 2.0f
                    val top = scope.size.height / 2.0f - radius
                    val width = scope.size.width * 0.62f
                    drawRoundRect(
                        color,
                        Offset(scope.size.width * 0.0f, top),
                        Size(width, height),
                        CornerRadius(radius, radius),
                        stroke
                    )
                    // The two shapes start at 0 and 0.38 of the width, each 0.62 wide. With
                    // 100 they cover 0..62 and 38..100, overlapping by 24 and ending exactly at
                    // the edge.
                    drawRoundRect(
                        color,
                        Offset(scope.size.width * 0.38f, top),
                        Size(width, height),
                        CornerRadius(radius, radius),
                        stroke
                    )
                }
                return Unit
            }
            8 -> {
                value as Boolean
                return Unit
            }
            9 -> {
                val item = value as HistoryItem
                return item.uri
            }
            10 -> {
                val state = value as ScreenState
                return state.copy(turboLive = false, turbo = TurboStatus(checked = true))
            }
            else -> {
                val scope = value as DrawScope
                val size = scope.size
                // The larger side sets the radius. With 100 and 80 the result is 58.
                val max = Math.max(
                    size.width,
                    size.height
                ) * 0.58f
                val yellowDark = ThemeColors.primaryDark
                val colors = listOf(
                    yellowDark.copy(alpha = 0.2f),
                    yellowDark.copy(alpha = 0.0f)
                )
                val center = scope.center
                scope.drawCircle(Brush.radialGradient(colors, center, max), max, scope.center)
                return Unit
            }
        }
    }
}
