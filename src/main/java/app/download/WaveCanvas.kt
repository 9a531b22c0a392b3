/*
 * Paints three layers in order, each over the last: a full-canvas gradient shifted by
 * amplitudeState, a translucent band swept across once progressState passes 0.55, and five short
 * streaks driven by phaseState. Every x position is derived from canvas width.
 */
package app.download

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Рисует фон с переливающимся градиентом, косой блик
 *  и летящие искры. */
internal class WaveCanvas(
    val amplitudeState: State<Float>,
    val progressState: State<Float>,
    val phaseState: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val w = drawScope.size.width
        run {
            // The gradient axis is 2.2 widths long and slides right by amplitude × 2.2w; Mirror
            // tiling repeats it beyond its ends, so the whole rect stays filled at any offset.
            val a = amplitudeState.value * (w * 2.2f)
            val brush = Brush.linearGradient(
                colors = listOf(ThemeColors.primaryDark, ThemeColors.primary, ThemeColors.primaryDark),
                start = Offset(-w * 2.2f + a, 0f),
                end = Offset(a, drawScope.size.height * 0.4f),
                tileMode = TileMode.Mirror
            )
            drawScope.drawRect(brush)
        }
        run {
            if (progressState.value > 0.55f) {
                // Maps progress 0.55..1 onto 0..1; for example, progress 0.775 gives 0.5.
                val pwF = (progressState.value - 0.55f) / 0.45f
                val pw = w * 0.28f
                // Moves the band from -pw, just off the left edge, to w + pw, just off the right;
                // with w = 100, pw = 28 and pwF = 0.5, x = 156 × 0.5 − 28 = 50.
                val pxF = (2 * pw + w) * pwF + -pw
                val brush = Brush.linearGradient(
                    colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.28f), Color.Transparent),
                    start = Offset(pxF, 0f),
                    end = Offset(pxF + pw, drawScope.size.height)
                )
                drawScope.drawRect(
                    brush,
                    topLeft = Offset(pxF, 0f),
                    size = Size(pw, drawScope.size.height)
                )
            }
        }
        // Five fixed streaks, each read below through phase, speed, y, len and warm.
        listOf(
            SparkState(0.00f, 1.0f, 0.30f, 0.09f, false),
            SparkState(0.35f, 1.6f, 0.64f, 0.12f, true),
            SparkState(0.55f, 0.8f, 0.46f, 0.07f, false),
            SparkState(0.78f, 1.3f, 0.76f, 0.10f, true),
            SparkState(0.15f, 2.0f, 0.20f, 0.06f, false),
        ).forEach { sp ->
            run {
                // The speed scales how fast phase moves a streak, and the offset staggers the
                // streaks; % 1f wraps non-negative sums back into [0,1).
                val tRaw = ((phaseState.value * sp.speed) + sp.phase) % 1f
                val pw = sp.len * w
                // Uses the same sweep as the highlight: with w = 100, len 0.12 (pw = 12) and tRaw
                // 0.5, x = 124 × 0.5 − 12 = 50.
                val pxF = (pw * 2 + w) * tRaw + -pw
                val py = drawScope.size.height * sp.y
                val baseCol = if (sp.warm) Color(0xFFFFCD5A) else Color.White
                // Fades from transparent at the left tail to 0.95 alpha at the right end; warm
                // only picks the tint.
                val brush = Brush.linearGradient(
                    colors = listOf(baseCol.copy(alpha = 0f), baseCol.copy(alpha = 0.95f)),
                    start = Offset(pxF, py),
                    end = Offset(pxF + pw, py)
                )
                // Each streak is 2 dp tall, with its top at y × height.
                drawScope.drawRect(
                    brush,
                    topLeft = Offset(pxF, py),
                    size = Size(pw, with(drawScope) { 2.dp.toPx() })
                )
            }
        }
    }
}
