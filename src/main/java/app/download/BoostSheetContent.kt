/*
 * Provides the contents of four bottom sheets on the download screen: a boost sheet, a file
 * selector, a quality picker and a thank-you sheet. Each class holds the view model and state
 * handles it is given, and exposes a composable invoke extension on a layout scope, so its content
 * can only be placed inside a matching Column or FlowRow. The caller owns the MutableState flags;
 * these classes read them or set them to false to close their sheet. The quality picker reads
 * ScreenState each time it composes, and the thank-you sheet also reports back to the view model
 * when closed.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Both the instance and a ColumnScope receiver are needed to call invoke, so the caller brings the
 * instance into scope inside its sheet's column content.
 */
class BoostSheetContent(
    private val viewModel: DownloadViewModel,
    private val showBoostPaywall: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // navigationBarsPadding lifts the content above the system navigation bar so the last
        // controls stay reachable.
        Box(Modifier.navigationBarsPadding()) {
            // A finished flow (key, code login or logout) closes the sheet; on the next open the
            // boost screen starts from the cabinet or the purchase screen again.
            BoostScreen(
                viewModel = viewModel,
                onAction = { showBoostPaywall.value = false },
            )
        }
    }
}

class SelectorSheetContent(
    private val showFilesSheet: MutableState<Boolean>,
    private val refreshKey: MutableState<Int>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(Modifier.navigationBarsPadding()) {
            // Remembered once, without a key; a change of the files bumps the refresh counter.
            val onFilesChange = remember { PaywallStateLambda(refreshKey, 9) }
            // Keyed on showFilesSheet, so the same close lambda is reused across recompositions
            // until a different state holder is passed in.
            val onClose = remember(showFilesSheet) { { showFilesSheet.value = false } }
            FilesScreen(
                onFilesChange = onFilesChange,
                onClose = onClose,
            )
        }
    }
}

/**
 * Renders one chip per available quality inside a FlowRow; an empty qualities list draws nothing.
 */
class QualitySheetContent(
    private val viewModel: DownloadViewModel,
    private val state: State<ScreenState>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        // Reading state.value during composition subscribes this scope, so a new option list or a
        // new chosen quality recomposes the chips.
        for (option in state.value.qualities) {
            val activeHeight = state.value.quality
            // No chip is selected while quality is null. With quality 720 and options of height
            // 480 and 720, only the 720 chip is selected; two options sharing a height would both
            // be selected.
            val selected = activeHeight != null && option.height == activeHeight
            chipButton(
                text = option.label,
                selected = selected,
                onClick = remember(option) { DeferredAction(3, viewModel, option) },
            )
        }
    }
}

/**
 * Confirmation sheet shown after a successful payment, listing the boost's benefits with one
 * closing button.
 */
class ThanksSheetContent(
    private val viewModel: DownloadViewModel,
    private val showThanks: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 52 dp square with 17 dp rounded corners and a green fill, centring a 24 dp white
            // tick.
            Box(
                Modifier.size(52.dp).clip(RoundedCornerShape(17.dp)).background(ThemeColors.successGreen),
                contentAlignment = Alignment.Center,
            ) {
                TickMark(Color.White, 24.dp)
            }
            Spacer(Modifier.height(10.dp))
            Text(
                text = "\u0423\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u0430\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u043d",
                color = ThemeColors.outlineVariant,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ThemeColors.typography,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            // Rebuilt on every composition; each entry below becomes one row with a small green
            // tick.
            val items = listOf(
                "\u043f\u0440\u0438\u043e\u0440\u0438\u0442\u0435\u0442\u043d\u043e\u0435 \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0435 MP4 \u0438 MP3",
                "\u0443\u0432\u0435\u043b\u0438\u0447\u0435\u043d\u043d\u0430\u044f \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0434\u043e 20 \u041c\u0411/\u0441",
                "\u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0431\u0435\u0437 \u043e\u0447\u0435\u0440\u0435\u0434\u0438",
                "\u043c\u0433\u043d\u043e\u0432\u0435\u043d\u043d\u043e\u0435 \u0443\u0441\u043a\u043e\u0440\u0435\u043d\u0438\u0435 \u0443\u0436\u0435 \u0438\u0434\u0443\u0449\u0435\u0439 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438",
            )
            for (item in items) {
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TickMark(ThemeColors.successGreen, 14.dp)
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = item,
                        color = ThemeColors.outlineVariant,
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            Spacer(Modifier.height(14.dp))
            // Always enabled. A click hides the sheet and then clears the payment success in the
            // view model.
            ActionButton(
                label = "\u041e\u0442\u043b\u0438\u0447\u043d\u043e",
                enabled = true,
                color = ThemeColors.successGreen,
                onClick = {
                    showThanks.value = false
                    viewModel.clearPaySuccess()
                },
            )
            // Bottom gap under the button, below the navigation bar padding.
            Spacer(Modifier.height(20.dp))
        }
    }
}
