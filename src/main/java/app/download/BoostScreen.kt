package app.download

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Collections

/**
 * With access order a read can reorder entries, so every call, reads included, goes through the
 * synchronized wrapper. Iterating over the map still needs a synchronized(cache) block around the
 * whole loop.
 */
val cache: MutableMap<String, HistoryItem> =
    Collections.synchronizedMap(LruMap(32, 0.75f, accessOrder = true))

@Composable
fun ResourceBot(
    content: @Composable () -> Unit,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        content()
        Spacer(Modifier.width(7.dp))
        Text(
            text = title,
            fontSize = 13.5.sp,
            color = ThemeColors.secondaryGray,
            maxLines = 1,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = subtitle,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.SemiBold,
            color = ThemeColors.outlineVariant,
            maxLines = 1,
        )
    }
}

@Composable
fun WithdrawInfo(
    onDismiss: () -> Unit,
    shape: RoundedCornerShape,
    onReveal: @Composable () -> Unit,
) {
    // Drag amounts arrive in pixels, so the 108.dp limit is converted once per composition. At
    // density 2.75, for example, it is 297 px.
    val revealPx = with(LocalDensity.current) { 108.dp.toPx() }
    // This holds the row's horizontal offset in pixels: 0 is closed and -revealPx is fully open.
    // It is remembered so the offset survives recomposition.
    val coherentGraph = remember { mutableFloatStateOf(0f) }

    // Despite its name, alpha is the animated offset, not an opacity, so the row eases toward the
    // dragged position instead of jumping.
    val alpha by animateFloatAsState(
        targetValue = coherentGraph.floatValue,
        label = "reveal",
    )

    // Children draw in order, so the delete layer sits beneath and the row content covers it. Taps
    // reach the delete layer only where the shifted row has uncovered it.
    Box {
        // Delete action lying behind the row content
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(shape)
                .background(ThemeColors.danger, RectangleShape)
                .clickable { onDismiss() },
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = "Удалить",
                modifier = Modifier.padding(end = 26.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color.White,
            )
        }

        // Row content, dragged horizontally to uncover the delete action
        Box(
            modifier = Modifier
                .graphicsLayer { translationX = alpha }
                .pointerInput(Unit) {
                    detectHorizontalDragGestures { change, dragAmount ->
                        change.consume()
                        // Clamping lets a left drag open up to revealPx and stops a right drag at
                        // 0. The offset stays wherever the drag ends, because no release handling
                        // is shown.
                        coherentGraph.floatValue =
                            (coherentGraph.floatValue + dragAmount).coerceIn(-revealPx, 0f)
                    }
                },
        ) {
            onReveal()
        }
    }
}

@Composable
fun RewardBadge(
    onToggle: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Below 390 dp the title shrinks and the features fall back to one column.
    val compact = configuration.screenWidthDp < 390
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(ThemeColors.primary, ThemeColors.primaryDark),
                ),
            )
            .clickable { onToggle() },
    ) {
        val symbolColor = Color.White
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 2.dp)
                .graphicsLayer { rotationZ = -12f },
        ) {
            // This is drawn before the Column, so the tilted mark stays behind the text at 17%
            // opacity.
            EdgeMarkFont(symbolColor.copy(alpha = 0.17f), 104.dp)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 14.dp),
        ) {
            Text(
                text = "Ускорение включено",
                fontSize = if (compact) 17.5.sp else 19.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.4).sp,
                color = symbolColor,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(10.dp))

            val features = listOf(
                Pair<@Composable () -> Unit, String>({
                    Box(Modifier.size(6.dp).background(ThemeColors.success, CircleShape))
                }, "приоритетное скачивание MP4 и MP3"),
                Pair<@Composable () -> Unit, String>({
                    Box(Modifier.size(6.dp).background(ThemeColors.warn, CircleShape))
                }, "увеличенная скорость до 20 МБ/с"),
                Pair<@Composable () -> Unit, String>({
                    Box(Modifier.size(6.dp).background(ThemeColors.accent, CircleShape))
                }, "загрузка без очереди"),
                Pair<@Composable () -> Unit, String>({
                    Box(Modifier.size(6.dp).background(ThemeColors.secondary, CircleShape))
                }, "работает на всех устройствах"),
            )

            if (compact) {
                // 1 колонка
                features.forEach { item ->
                    FeatureItem(
                        compact,
                        item,
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                    )
                }
            } else {
                // 2 колонки
                val rows = features.chunked(2) // разбиваем по 2 элемента в строку

                rows.forEach { rowItems ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        FeatureItem(compact, rowItems[0], Modifier.weight(1f))
                        Spacer(Modifier.width(14.dp))
                        FeatureItem(compact, rowItems[1], Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Marked non-restartable, this item recomposes only when its caller does, never on its own.
 */
@NonRestartableComposable
@Composable
fun FeatureItem(
    compact: Boolean,
    item: Pair<@Composable () -> Unit, String>,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        item.first()
        Spacer(Modifier.width(9.dp))
        Text(
            text = item.second,
            fontSize = if (compact) 12.sp else 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
            color = Color.White.copy(alpha = 0.96f),
        )
    }
}
