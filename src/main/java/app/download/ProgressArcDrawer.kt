/*
 * Paints a progress bar wherever a (DrawScope) -> Unit is accepted. It draws a grey track first,
 * then clips to a rounded rectangle as wide as the progress and fills it. Inside that clip it
 * draws rotated stripes, shifted by animatedValue. Reading animatedValue.value during drawing lets
 * the stripes move as that State changes.
 */
package app.download

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp

// Draws a rounded progress bar whose filled part carries animated diagonal stripes
class ProgressArcDrawer(
    private val progress: Float?,
    private val color: Color,
    private val animatedValue: State<Float>,
    private val strokeColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val corner = 7.dp.toPx()
            drawRoundRect(color = ThemeColors.tertiaryDim, cornerRadius = CornerRadius(corner, corner))
            // A null progress fills the whole width, and values outside 0..1 are clamped; 1.4 on a
            // 200 px bar gives 200 px.
            val filled = (progress ?: 1f).coerceIn(0f, 1f) * size.width
            // At zero fill only the track is drawn.
            if (filled <= 0f) return@with
            val clip = Path()
            clip.addRoundRect(RoundRect(0f, 0f, filled, size.height, CornerRadius(corner, corner)))
            clipPath(clip) {
                drawRect(color = color, size = Size(filled, size.height))
                val stripeWidth = 12.dp.toPx()
                val period = stripeWidth * 2
                // Each 1.0 of animatedValue moves the stripes by two periods, which is 48 dp for
                // 12 dp stripes.
                val shift = animatedValue.value * period * 2
                val center = Offset(filled / 2, size.height / 2)
                // The vertical rectangles are turned -55 degrees about the centre of the filled
                // part, which makes them diagonal stripes.
                rotate(-55f, center) {
                    // Stripes must stay long enough to cover the bar after rotation
                    val length = filled + size.height * 3
                    // Taking shift modulo period keeps the phase inside one period, so the pattern
                    // repeats without a jump; starting at -length puts the first stripe beyond the
                    // bar's edge.
                    var x = shift % period + -length
                    while (x < length) {
                        val half = length / 2
                        drawRect(
                            color = strokeColor,
                            topLeft = Offset(center.x - half + x, size.height / 2 - half),
                            size = Size(stripeWidth, length)
                        )
                        x += period
                    }
                }
            }
        }
    }
}
