/*
 * Renders the body of a delete-confirmation dialog as a callable Compose object: build it with a
 * title, a message and two callbacks, then call it from a composable scope. A white card with
 * rounded corners stacks the bold title, the message and a row of two pill buttons. Tapping the
 * grey button runs onCancel and tapping the orange one runs onDelete. The class keeps no state of
 * its own, so each recomposition redraws only from the constructor values.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class DeleteDialogContent(
    private val title: String,
    private val message: String,
    private val onCancel: () -> Unit,
    private val onDelete: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(ThemeColors.white)
                .padding(horizontal = 22.dp, vertical = 20.dp)
        ) {
            Text(
                title,
                color = ThemeColors.outlineVariant,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ThemeColors.typography,
                letterSpacing = (-0.3).sp
            )
            Spacer(Modifier.height(7.dp))
            Text(message, color = ThemeColors.onSurfaceVariant, fontSize = 13.5.sp, lineHeight = 18.sp)
            Spacer(Modifier.height(18.dp))
            // Both boxes take weight 1f, so they split the width left after the 10 dp gap evenly;
            // a 300 dp row gives each button 145 dp.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The clip comes before background and clickable, so the fill and the touch ripple
                // follow the circle; padding comes after clickable, so the padded area also takes
                // taps.
                Box(
                    Modifier.weight(1f)
                        .clip(CircleShape)
                        .background(ThemeColors.secondaryGray)
                        .clickable { onCancel() }
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Отмена", color = ThemeColors.outlineVariant, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
                }
                Box(
                    Modifier.weight(1f)
                        .clip(CircleShape)
                        .background(ThemeColors.warnOrange)
                        .clickable { onDelete() }
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Удалить", color = Color.White, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
