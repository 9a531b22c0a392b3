/*
 * Compose UI for the download app: the main download screen, the boost screen with its five
 * sub-screens, the saved-files list, their dialogs and bottom sheets, and the small drawing
 * helpers they share. DownloadScreen collects the view model's state and keeps the input text,
 * sheet flags and file list in Compose state, then passes these holders to DownloadContent and to
 * the sheet content classes. BoostScreen chooses a sub-screen from a saved string holder. Each of
 * its buttons gets a handler object built from the view model and the same holders, so screen,
 * busy, error and notice changes flow back through shared MutableState objects. FilesScreen and
 * DownloadScreen both delete saved files through HistoryRepository and reload the list after each
 * change. The top-level cache map feeds MediaThumbnailCard's first frame and is reached only
 * through its synchronized wrapper.
 */
package app.download

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import handlers.AutoRenewChange
import history.HistoryRepository
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

/**
 * The thumbnail cache, shared by all callers. With access order a read can reorder entries, so
 * every call, reads included, goes through the synchronized wrapper. Iterating over the map still
 * needs a synchronized(cache) block around the whole loop.
 */
@JvmField
val cache: MutableMap<String, ImageBitmap?> =
    Collections.synchronizedMap(RecentItemsMap(32, 0.75f, accessOrder = true))

/**
 * A single-line stat: a leading slot, then a title and a subtitle, each cut to one line. The slot
 * takes any composable with no parameters, which is the type of the StatIcons lambdas. The gaps
 * are 7 dp before the title and 6 dp before the subtitle.
 */
@Composable
fun StatItem(
    content: @Composable () -> Unit,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The slot is drawn first, so the icon sits at the left edge and the texts follow it.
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

/**
 * A row whose content can be dragged sideways to uncover a delete strip behind it.
 * PointerSparkHandler writes the raw target into offset. animateFloatAsState follows that target,
 * and only the animated value moves the content, through graphicsLayer. Tapping the uncovered
 * strip calls onDelete. Nothing here puts the row back after that; the caller decides what happens
 * to it.
 */
@Composable
fun SwipeToDeleteRow(
    onDelete: () -> Unit,
    shape: RoundedCornerShape,
    content: @Composable () -> Unit,
) {
    // The reveal width is 108 dp turned into pixels for the current density. At density 2.0 that
    // is 216 px, and half of it, 108 px, is the snap point named in the comment below.
    val revealPx = with(LocalDensity.current) { 108.dp.toPx() }
    // The raw offset in pixels. It lives in plain remember, so it survives recomposition but
    // returns to 0 when the row leaves composition, for example when a list row is disposed and
    // created again.
    val offset = remember { mutableFloatStateOf(0f) }

    // The animated offset, so the row eases toward the dragged position instead of jumping.
    val animatedOffset by animateFloatAsState(
        targetValue = offset.floatValue,
        label = "reveal",
    )

    // Box draws its children in order, so the content Box, declared second, covers the delete
    // strip until it is moved.
    Box {
        // Delete action lying behind the row content
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(shape)
                .background(ThemeColors.warnOrange, RectangleShape)
                .clickable { onDelete() },
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The label is placed at the end of the strip, 26 dp in, so it lies in the part
            // uncovered when the content slides away from that edge.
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
                .graphicsLayer { translationX = animatedOffset }
                // Clamping lets a left drag open up to revealPx and stops a right drag at 0. On
                // release the row snaps open when dragged past half of revealPx, else closed.
                .pointerInput(Unit, PointerSparkHandler(revealPx, offset)),
        ) {
            // The caller's content moves as one layer; its own layout and click handling are not
            // changed by the translation.
            content()
        }
    }
}

/**
 * The turbo-on card: a gradient box with a tilted faint gauge behind a title and four feature
 * lines. A tap anywhere on the card calls onToggle. The layout depends on screen width, read from
 * LocalConfiguration, so it can change on rotation.
 */
@Composable
fun TurboEnabledCard(
    onToggle: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Widths under 390 dp count as compact. A 360 dp phone gets one feature per line and smaller
    // text; a 411 dp phone gets two per line.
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
        // White is used at full strength for the title and, at 0.17 alpha, for the background
        // gauge.
        val symbolColor = Color.White
        // This Box is declared before the Column, so the gauge is drawn under the text. It is
        // aligned to the end and rotated by 12 degrees counter-clockwise.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 2.dp)
                .graphicsLayer { rotationZ = -12f },
        ) {
            // LargeGauge passes 104 as the gauge size and an angle of 0, so this needle does not
            // move.
            LargeGauge(symbolColor.copy(alpha = 0.17f), 104.dp)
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

            // Each pair holds a small 6 dp coloured dot and its text. FeatureItem draws the dot
            // through item.first and the text through item.second.
            val features = listOf(
                Pair<@Composable () -> Unit, String>({
                    Box(Modifier.size(6.dp).background(ThemeColors.primary, CircleShape))
                }, "приоритетное скачивание MP4 и MP3"),
                Pair<@Composable () -> Unit, String>({
                    Box(Modifier.size(6.dp).background(ThemeColors.warnOrange, CircleShape))
                }, "увеличенная скорость до 20 МБ/с"),
                Pair<@Composable () -> Unit, String>({
                    Box(Modifier.size(6.dp).background(ThemeColors.primaryDark, CircleShape))
                }, "загрузка без очереди"),
                Pair<@Composable () -> Unit, String>({
                    Box(Modifier.size(6.dp).background(ThemeColors.secondaryGray, CircleShape))
                }, "работает на всех устройствах"),
            )

            // In compact mode each feature fills the width on its own line, with 4 dp above and
            // below.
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

                // chunked(2) turns the four features into two lists of two. The code below reads
                // both index 0 and index 1, so the list needs an even length: with five items the
                // last chunk would hold one and index 1 would be out of bounds.
                rows.forEach { rowItems ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both items have weight 1, so they split the width left after the 14 dp
                        // spacer in equal halves.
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
 * One feature line: the marker composable, a 9 dp gap, then the text, 12 sp when compact and 13 sp
 * otherwise. NonRestartableComposable means it has no restart scope of its own, so it recomposes
 * only when its caller does.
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

/**
 * One plan in the purchase list, styled by selected: a grey fill, a 2 dp dark border and a filled
 * radio when selected, otherwise white with a 1 dp light border. Tapping anywhere on the row calls
 * onSelect. The name, an optional best badge and the per-month line are on the left; the price and
 * an optional discount line are on the right.
 */
@Composable
fun PlanRow(item: PlanOption, selected: Boolean, onSelect: () -> Unit) {
    // clip and border use the same 14 dp shape, so the fill, the border and the click ripple all
    // follow the rounded corners.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (selected) ThemeColors.secondaryGray else Color.White)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) ThemeColors.primaryDark else ThemeColors.tertiaryDim,
                shape = RoundedCornerShape(14.dp),
            )
            .clickable(onClick = onSelect)
            .padding(horizontal = 14.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Radio: an empty circle, or a circle with a solid dot when selected.
        Box(
            Modifier
                .size(18.dp)
                .clip(RoundedCornerShape(99.dp))
                .border(
                    width = 2.dp,
                    color = if (selected) ThemeColors.primaryDark else ThemeColors.tertiaryDim,
                    shape = RoundedCornerShape(99.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The inner dot is 9 dp inside the 18 dp ring, so it leaves a visible gap between dot
            // and ring.
            if (selected) {
                Box(
                    Modifier
                        .size(9.dp)
                        .clip(RoundedCornerShape(99.dp))
                        .background(ThemeColors.primaryDark)
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // This column has weight 1, so it takes all the free width and pushes the price column to
        // the right edge.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(item.name, color = ThemeColors.outlineVariant, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                // Only a plan with best set gets the badge; of the three plans BoostScreen passes,
                // only the 365-day one has it.
                if (item.best) {
                    Spacer(Modifier.width(8.dp))
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(99.dp))
                            .background(ThemeColors.outlineVariant)
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    ) {
                        Text("выгодно", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            // perMonth is shown as given; this code does not compute it from price and days.
            Text(item.perMonth, color = ThemeColors.onSurfaceVariant, fontSize = 12.5.sp, fontWeight = FontWeight.Normal)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(item.price, color = ThemeColors.outlineVariant, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            // A null off value draws no second line; the 30-day plan passes null, so its price
            // stands alone.
            item.off?.let {
                Text(it, color = ThemeColors.primaryDark, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

@Composable
fun FilledCircle(size: Dp = 20.dp) {
    // Without a radius, drawCircle uses half the smaller side, so this fills the size by size
    // square with a circle (20 dp across by default).
    Canvas(Modifier.size(size)) {
        // No explicit centre or radius, so the circle is centred in the canvas as well as sized to
        // it.
        drawCircle(color = ThemeColors.primaryDark)
    }
}

@JvmName("CircleMark")
@Composable
fun CircleMark(color: Color, size: Dp) {
    Canvas(Modifier.size(size)) {
        // The radius of half the size makes the circle touch all four edges of the square.
        drawCircle(color = color, radius = size.toPx() / 2f)
    }
}

@JvmName("SquareMark")
@Composable
fun SquareMark(color: Color, size: Dp) {
    Canvas(Modifier.size(size)) {
        // drawRect starts at the canvas origin by default, and both sides come from the size
        // parameter, so the square covers the whole canvas.
        drawRect(color = color, size = Size(size.toPx(), size.toPx()))
    }
}

// A selectable text chip; when selected it has a shadow and a solid fill.
@Composable
fun selectableText(
    text: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The shadow is applied before clip, so it is drawn around the rounded shape and not cut by
    // it. The interaction source is remembered and indication is null, so a tap shows no ripple.
    // Padding comes last, inside the clickable area, so the 10 dp above and below the text can
    // also be tapped.
    Box(
        modifier
            .then(if (selected) Modifier.shadow(3.dp, RoundedCornerShape(11.dp)) else Modifier)
            .clip(RoundedCornerShape(11.dp))
            .background(if (selected) ThemeColors.white else Color.Transparent)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick() }
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Text colour follows selected as well: the darker outline colour when selected, the muted
        // colour otherwise.
        Text(
            text = text,
            color = if (selected) ThemeColors.outlineVariant else ThemeColors.onSurfaceVariant,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Shows a centred caption under a button. A null text draws nothing at all, not even the spacer,
 * so nothing shifts on screen until a message exists. BoostScreen passes errorState.value here.
 */
@Composable
fun OptionalCaption(text: String?) {
    if (text != null) {
        Spacer(Modifier.height(8.dp))
        Text(text = text, color = ThemeColors.onSurfaceVariant, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}

/**
 * A single-line text field on a rounded box; the placeholder stays visible while the value is
 * empty.
 */
@JvmName("PlaceholderTextField")
@Composable
fun PlaceholderTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // The box draws the field's background and padding itself; BasicTextField adds no decoration
    // of its own, so this box is all the user sees around the text.
    Box(
        Modifier
            .fillMaxWidth()
            .background(ThemeColors.secondaryGray, RoundedCornerShape(14.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        // The placeholder and the field are stacked in the same box. The field is drawn after the
        // placeholder and has no background of its own, so the placeholder shows through until the
        // first character is typed.
        if (value.isEmpty()) {
            Text(placeholder, color = ThemeColors.onSurfaceVariant, fontSize = 15.sp)
        }
        // singleLine keeps Enter from adding a new line, and keyboardType only picks the soft
        // keyboard layout; it does not check or filter what is typed.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = ThemeColors.outlineVariant, fontSize = 15.sp),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
        )
    }
}

@JvmName("LineMark")
@Composable
fun LineMark(
    color: Color = ThemeColors.onSurfaceVariant,
    size: Dp = 14.dp,
    inset: Dp = 0.dp,
) {
    // The line runs across a square of side size, inset at each end. For example, 14 dp with a
    // 3 dp inset gives a line from 3 to 11 dp, at the vertical centre.
    Canvas(Modifier.size(size)) {
        // The stroke is 1 dp thick at any size, so a larger size makes the line longer but not
        // thicker.
        drawLine(
            color = color,
            start = Offset(inset.toPx(), center.y),
            end = Offset(size.toPx() - inset.toPx(), center.y),
            strokeWidth = 1.dp.toPx(),
        )
    }
}

/**
 * A small clickable text for secondary actions, such as the login and logout links on the boost
 * screen.
 */
@Composable
fun LinkText(text: String, onClick: () -> Unit) {
    // An inline text link (not a pill), at body size.
    Text(
        text = text,
        color = ThemeColors.onSurfaceVariant,
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clickable { onClick() },
    )
}

/**
 * Renders the boost screen for whichever value screenState holds: "buy", "key", "code", "login" or
 * "cabinet". Any other value draws only the surrounding column, the gauge and the spacers.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BoostScreen(viewModel: DownloadViewModel, onAction: () -> Unit) {
    // collectAsState gives a State object. Only the places that read uiState.value below subscribe
    // this composable to changes in the view model state.
    val uiState = viewModel.state.collectAsState()

    // The starting screen comes from the view model (ActionHandler kind 0): the cabinet once a
    // turbo key is saved, otherwise the purchase screen.
    val screenState = rememberSaveable { ActionHandler(viewModel, 0)() as MutableState<String> }

    // email, code and key are saved the same way as screenState and start empty.
    val emailState = rememberSaveable { mutableStateOf("") }
    val codeState = rememberSaveable { mutableStateOf("") }
    val keyState = rememberSaveable { mutableStateOf("") }

    // error, busy, notice, confirm and the resend counter are created once with fixed initial
    // values: null, false, null, false and 0. The same holder is reused afterwards, which is
    // why the click handlers below never list them in their keys.
    val errorState = remember { mutableStateOf<String?>(null) }
    val busyState = remember { mutableStateOf(false) }
    val noticeState = remember { mutableStateOf<String?>(null) }
    val confirmDisableState = remember { mutableStateOf(false) }
    val resendCounter = remember { mutableStateOf(0) }

    // The context is passed into the payment and legal-link handlers and is one of their remember
    // keys, so a new context rebuilds those handlers.
    val context = LocalContext.current
    // The whole boost screen scrolls as one column. The padding is applied after verticalScroll,
    // so it belongs to the scrolled content and scrolls with it.
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Needle angle swinging between -45 and 45 for the gauge icon.
        val needle = rememberInfiniteTransition("mn").animateFloat(
            -45.0f, 45.0f, infiniteRepeatable(tween(1100, easing = LinearOutSlowInEasing), RepeatMode.Reverse), "mnNeedle"
        )
        // The 16 dp value is used twice: as the corner radius of the gauge tile and as the inner
        // padding of the cabinet card.
        val largeSpacing = 16.dp
        // A 50 dp tile holds a 25 dp gauge, so the gauge has a 12.5 dp margin on each side.
        Box(
            Modifier.size(50.dp).clip(RoundedCornerShape(largeSpacing)).background(ThemeColors.secondaryGray),
            contentAlignment = Alignment.Center,
        ) {
            // needle.value is read during composition, so the scope that reads it recomposes on
            // every frame of the swing, one run of 1100 ms per direction.
            Gauge(ThemeColors.primary, 25f, needle.value)
        }

        // The 10 dp gap separates most blocks below; sections that need more room use their own 12
        // or 14 dp values.
        val gap = 10.dp
        Spacer(Modifier.height(gap))
        // Reading screenState.value here subscribes BoostScreen to it, so when a handler writes a
        // new screen name, the when below moves to the new branch on the next recomposition.
        val screen = screenState.value
        // This starting label stays on the key and code screens whenever busyState is true; each
        // of those branches replaces it only when busyState is false.
        var buttonLabel = "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u0435\u043c\u2026"
        // An unrecognised screen value draws nothing here.
        when (screen) {
            "buy" -> {
                Text(
                    "\u0423\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438",
                    color = ThemeColors.outlineVariant, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                    fontFamily = ThemeColors.typography, letterSpacing = (-0.5).sp,
                )
                Spacer(Modifier.height(gap))
                // The failure banner depends only on the view model's payFailed flag; nothing on
                // this screen clears it.
                if (uiState.value.payFailed) {
                    Text(
                        "\u041e\u043f\u043b\u0430\u0442\u0430 \u043d\u0435 \u043f\u0440\u043e\u0448\u043b\u0430, \u0434\u0435\u043d\u044c\u0433\u0438 \u043d\u0435 \u0441\u043f\u0438\u0441\u0430\u043d\u044b. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437 \u0438\u043b\u0438 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0439 \u0441\u043f\u043e\u0441\u043e\u0431 \u043e\u043f\u043b\u0430\u0442\u044b.",
                        Modifier.fillMaxWidth().background(Color(4294831340L), RoundedCornerShape(12.dp)).padding(12.dp),
                        color = Color(4289995544L), fontSize = 13.5.sp, fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center, lineHeight = 18.sp,
                    )
                    Spacer(Modifier.height(gap))
                }

                // selectedPlan holds a days value, not a list index. A plan is highlighted when
                // its days equal it, so the meaningful values are 30, 180 and 365; the best plan
                // is preselected.
                val selectedPlan = rememberSaveable { mutableStateOf(365) }
                // The three plans are spaced by 8 dp. The list is rebuilt on every composition,
                // but each entry's days value stays the same, so selection and remembered handlers
                // are kept.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (plan in listOf(
                        PlanOption(
                            30, "30 \u0434\u043d\u0435\u0439",
                            "85 \u20bd \u0437\u0430 30 \u0434\u043d\u0435\u0439", "85 \u20bd", null, false
                        ),
                        PlanOption(
                            180, "180 \u0434\u043d\u0435\u0439",
                            "65 \u20bd \u0437\u0430 30 \u0434\u043d\u0435\u0439", "390 \u20bd", "\u221224%", false
                        ),
                        PlanOption(
                            365, "365 \u0434\u043d\u0435\u0439",
                            "57 \u20bd \u0437\u0430 30 \u0434\u043d\u0435\u0439", "690 \u20bd", "\u221233%", true
                        )
                    )) {
                        // A plan is matched by its days value. With the preset 365, only the third
                        // plan is selected until another row is tapped.
                        val selected = selectedPlan.value == plan.days
                        // Each plan's handler captures that plan and the selection holder.
                        PlanRow(plan, selected, remember(selectedPlan, plan) { DeferredAction(0, plan, selectedPlan) })
                    }
                }

                // The 12 dp section gap is used around the feature list, the email field and the
                // pay button.
                val sectionGap = 12.dp
                Spacer(Modifier.height(sectionGap))
                // Feature rows are plain text with a leading tick; none of them is clickable.
                for (feature in listOf(
                        "\u043f\u0440\u0438\u043e\u0440\u0438\u0442\u0435\u0442\u043d\u043e\u0435 \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0435 MP4 \u0438 MP3",
                        "\u0443\u0432\u0435\u043b\u0438\u0447\u0435\u043d\u043d\u0430\u044f \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0434\u043e 20 \u041c\u0411/\u0441",
                        "\u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0431\u0435\u0437 \u043e\u0447\u0435\u0440\u0435\u0434\u0438",
                        "\u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442 \u043d\u0430 \u0432\u0441\u0435\u0445 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430\u0445",
                        "\u043c\u0433\u043d\u043e\u0432\u0435\u043d\u043d\u043e\u0435 \u0443\u0441\u043a\u043e\u0440\u0435\u043d\u0438\u0435 \u0441\u0440\u0430\u0437\u0443 \u043f\u043e\u0441\u043b\u0435 \u043e\u043f\u043b\u0430\u0442\u044b"
                )) {
                    // Each feature row is a 14 dp tick, the shared 10 dp gap and the text, with 3
                    // dp above and below.
                    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp), verticalAlignment = Alignment.CenterVertically) {
                        TickMark(ThemeColors.primaryDark, 14.dp)
                        Spacer(Modifier.width(gap))
                        Text(feature, color = ThemeColors.outlineVariant, fontSize = 13.5.sp, fontWeight = FontWeight.Medium)
                    }
                }
                Spacer(Modifier.height(sectionGap))

                // The same emailState holder is edited here with StateUpdater kind 0 and on the
                // login screen with kind 1, and it is shown again in the code screen's text. An
                // address typed once appears on all three screens.
                PlaceholderTextField(
                    emailState.value, remember(emailState) { StateUpdater(emailState as MutableState<Any?>, 0) },
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 email", KeyboardType.Email,
                )
                Spacer(Modifier.height(sectionGap))

                // While busyState is true the pay button shows the preparing label and is disabled.
                val payLabel = if (readFlagState(busyState))
                    "\u0413\u043e\u0442\u043e\u0432\u0438\u043c \u043e\u043f\u043b\u0430\u0442\u0443\u2026"
                else
                    "\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c"
                // selectedPlan is a rememberSaveable inside the buy branch. Leaving the branch
                // discards it, and coming back makes a new holder reset to 365. Because it is a
                // key here, the pay handler is then rebuilt around the new holder.
                val onPay = remember(viewModel, emailState, selectedPlan, screenState, context) {
                    // screenState is passed with an unchecked cast to a nullable string state; it
                    // is still the same holder that the when above reads.
                    PaymentClickHandler(
                        viewModel, errorState, emailState, busyState, selectedPlan, context, noticeState,
                        screenState as MutableState<String?>,
                    )
                }
                // The button is enabled only while busyState is false, which also blocks a second
                // payment request while one is running.
                ActionButton(payLabel, !readFlagState(busyState), ThemeColors.primary, onPay)
                // Any error appears under the button and stays until something writes errorState
                // again; the login switch clears it through LoginStateLambda kind 1.
                OptionalCaption(errorState.value)
                Spacer(Modifier.height(gap))

                // Consent text with clickable offer and privacy links. Only the two link texts sit
                // inside link spans.
                val offerClick = remember(context) { LegalLinkOpener(context, 0) }
                // Kind 1 is the privacy link handler; kind 0 above is the offer link. Both are
                // rebuilt only when the context changes.
                val privacyClick = remember(context) { LegalLinkOpener(context, 1) }
                // The annotated string has five parts: plain text, the offer link, a plain joining
                // word, the privacy link and a closing full stop. Underline styling comes from
                // each link's style, not from the surrounding text.
                val consent = buildAnnotatedString {
                    append(
                    "\u041d\u0430\u0436\u0438\u043c\u0430\u044f \u00ab\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c\u00bb, \u0432\u044b \u0441\u043e\u0433\u043b\u0430\u0448\u0430\u0435\u0442\u0435\u0441\u044c \u0441 "
                    )
                    // A Clickable annotation carries a tag and calls its listener on tap. Text
                    // handles the tap itself, so no extra click modifier is needed.
                    withLink(LinkAnnotation.Clickable("oferta", TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)), offerClick)) {
                        append("\u043e\u0444\u0435\u0440\u0442\u043e\u0439")
                    }
                    append(" \u0438 ")
                    withLink(LinkAnnotation.Clickable("privacy", TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)), privacyClick)) {
                        append(
                        "\u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u043e\u0439 \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0445"
                        )
                    }
                    append(".")
                }
                // Link taps are handled by this Text. The centred alignment and 15 sp line height
                // apply to both the plain parts and the links.
                Text(consent, color = ThemeColors.onSurfaceVariant, fontSize = 11.5.sp, textAlign = TextAlign.Center, lineHeight = 15.sp)

                Spacer(Modifier.height(14.dp))
                // This box switches to the login screen through LoginStateLambda kind 1, which also
                // clears errorState.
                Box(
                    Modifier.fillMaxWidth().clip(CircleShape).background(ThemeColors.white)
                        .border(1.5.dp, ThemeColors.primaryDark, CircleShape)
                        .clickable(onClick = remember(screenState) { LoginStateLambda(screenState, errorState, 1) })
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "\u0423 \u043c\u0435\u043d\u044f \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430",
                        color = ThemeColors.primaryDark, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            "key" -> {
                // The key screen has no back link of its own; leaving it depends on what the
                // handlers write into screenState.
                Text(
                    "\u041a\u043b\u044e\u0447 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044f",
                    color = ThemeColors.outlineVariant, fontSize = 21.sp, fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    "\u0441\u043b\u0443\u0436\u0435\u0431\u043d\u0430\u044f \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f \u0434\u043b\u044f \u0441\u0442\u0435\u043d\u0434\u0430; \u0442\u0435\u043a\u0443\u0449\u0430\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0441\u044f \u0441\u0440\u0430\u0437\u0443",
                    color = ThemeColors.onSurfaceVariant, fontSize = 14.sp, textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(14.dp))
                // StateUpdater kind 3 writes to keyState; the kinds differ for each field, 0 to 3
                // across this screen.
                PlaceholderTextField(keyState.value, remember(keyState) { StateUpdater(keyState as MutableState<Any?>, 3) }, "\u041a\u043b\u044e\u0447")
                Spacer(Modifier.height(12.dp))
                // Only while not busy does the label become the activate text; while busy the
                // starting label set above is shown.
                if (!readFlagState(busyState)) {
                    buttonLabel = "\u0410\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u0442\u044c"
                }
                // SubmitAction kind 1 is built with keyState and onAction, so it is rebuilt when
                // either of these, or the view model, changes.
                val onActivate = remember(viewModel, keyState, onAction) {
                    SubmitAction(viewModel, errorState, busyState, keyState, onAction, 1)
                }
                // As on the buy screen, the button is disabled while busy, so a second submit
                // cannot start.
                ActionButton(buttonLabel, !readFlagState(busyState), ThemeColors.primary, onActivate)
                OptionalCaption(errorState.value)
            }
            "code" -> {
                // The code screen shows the address the code went to, a numeric code field, the
                // verify button and the resend countdown.
                Text(
                    "\u041a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430",
                    color = ThemeColors.outlineVariant, fontSize = 21.sp, fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(6.dp))
                // The email is concatenated as typed, so an empty emailState leaves only the text
                // around it.
                val sentTo = "\u043e\u0442\u043f\u0440\u0430\u0432\u0438\u043b\u0438 \u043d\u0430 " + emailState.value +
                    ", \u0434\u0435\u0439\u0441\u0442\u0432\u0443\u0435\u0442 10 \u043c\u0438\u043d\u0443\u0442"
                Text(sentTo, color = ThemeColors.onSurfaceVariant, fontSize = 14.sp, textAlign = TextAlign.Center)
                Spacer(Modifier.height(14.dp))
                // KeyboardType.Number only opens the numeric keyboard; codeState can still hold
                // any text, for example from a paste.
                PlaceholderTextField(codeState.value, remember(codeState) { StateUpdater(codeState as MutableState<Any?>, 2) }, "\u041a\u043e\u0434", KeyboardType.Number)
                Spacer(Modifier.height(12.dp))
                // As on the key screen, the label is replaced only while not busy.
                if (!readFlagState(busyState)) {
                    buttonLabel = "\u0412\u043e\u0439\u0442\u0438"
                }
                // Rebuilt for a new onAction as well as for a new view model, email or code holder.
                val onVerify = remember(viewModel, emailState, codeState, onAction) {
                    // DownloadActions gets both the email and the code holders, plus onAction.
                    DownloadActions(viewModel, errorState, busyState, emailState, codeState, onAction)
                }
                // The verify button uses the same enabled rule as the other screens: enabled only
                // while busyState is false.
                ActionButton(buttonLabel, !readFlagState(busyState), ThemeColors.primary, onVerify)
                OptionalCaption(errorState.value)
                Spacer(Modifier.height(gap))

                // secondsLeft is created with 60 each time the code branch enters composition,
                // since plain remember is dropped when the branch leaves. Returning to this screen
                // starts a fresh 60-second wait.
                val secondsLeft = remember { mutableStateOf(60) }
                // The countdown restarts whenever resendCounter changes, that is when the code is
                // sent again.
                LaunchedEffect(resendCounter.value) { ResendCountdown(secondsLeft).run() }
                // While secondsLeft is above zero only the wait text is shown. The resend link
                // appears once it reaches zero, so there is no resend during the countdown.
                if (secondsLeft.value > 0) {
                    // padStart gives two digits: 9 seconds left shows as 0:09, and 45 as 0:45.
                    val waitText =
                        "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e \u0447\u0435\u0440\u0435\u0437 0:" +
                            secondsLeft.value.toString().padStart(2, '0')
                    Text(waitText, color = ThemeColors.onSurfaceVariant, fontSize = 13.5.sp)
                } else {
                    // ActionThunk kind 0 sends the code again and bumps resendCounter, the key of
                    // the countdown effect above.
                    val onResend = remember(viewModel, emailState) {
                        // The holders are passed with unchecked casts to MutableState<Any?>; they
                        // stay the same objects that this screen reads. errorState and
                        // resendCounter are not keys, since they are created once.
                        ActionThunk(viewModel, errorState as MutableState<Any?>, emailState as MutableState<Any?>, resendCounter as MutableState<Any?>)
                    }
                    // The resend text is clickable only in this branch, which is reached only when
                    // secondsLeft is zero or below.
                    Text(
                        "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043a\u043e\u0434 \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e",
                        Modifier.clickable(onClick = onResend),
                        color = ThemeColors.primaryDark, fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            "login" -> {
                // The login screen takes an email, sends a code through SubmitAction kind 0, and
                // has a link back through LoginStateLambda kind 2.
                Text(
                    "\u0412\u0445\u043e\u0434 \u0432 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438",
                    color = ThemeColors.outlineVariant, fontSize = 21.sp, fontWeight = FontWeight.Bold,
                )
                // The 6 dp gap is used under the title and under the notice.
                val smallGap = 6.dp
                Spacer(Modifier.height(smallGap))
                // PaymentClickHandler is the only handler that receives noticeState; the notice
                // shows only on this screen and only when non-null.
                val notice = noticeState.value
                // A null notice draws nothing, so the title is followed directly by the hint text.
                if (notice != null) {
                    Text(notice, color = ThemeColors.primary, fontSize = 13.5.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                    Spacer(Modifier.height(smallGap))
                }
                Text(
                    "\u043f\u0440\u0438\u0448\u043b\u0451\u043c \u043f\u0440\u043e\u0432\u0435\u0440\u043e\u0447\u043d\u044b\u0439 \u043a\u043e\u0434 \u043d\u0430 \u0432\u0430\u0448\u0443 \u043f\u043e\u0447\u0442\u0443",
                    color = ThemeColors.onSurfaceVariant, fontSize = 14.sp,
                )
                Spacer(Modifier.height(14.dp))
                // The same emailState as the buy screen, edited here through StateUpdater kind 1.
                PlaceholderTextField(
                    emailState.value, remember(emailState) { StateUpdater(emailState as MutableState<Any?>, 1) },
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 email", KeyboardType.Email,
                )
                // The section gap is 12 dp here too, as on the buy screen.
                val sectionGap = 12.dp
                Spacer(Modifier.height(sectionGap))
                // The send button shows the sending label while busyState is true and the get-code
                // label otherwise.
                val sendLabel = if (readFlagState(busyState))
                    "\u041e\u0442\u043f\u0440\u0430\u0432\u043b\u044f\u0435\u043c\u2026"
                else
                    "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u043a\u043e\u0434"
                // SubmitAction kind 0 takes emailState and screenState rather than onAction; kind 1
                // on the key screen takes keyState and onAction.
                val onSend = remember(viewModel, emailState, screenState) {
                    // This handler is built with screenState, not onAction.
                    SubmitAction(viewModel, errorState, busyState, emailState, screenState, 0)
                }
                // Disabled while busy, as on the other screens.
                ActionButton(sendLabel, !readFlagState(busyState), ThemeColors.primary, onSend)
                OptionalCaption(errorState.value)
                Spacer(Modifier.height(sectionGap))
                // Kind 2 is used here; the buy screen's subscription button uses kind 1. Both get
                // the same screenState and errorState.
                LinkText(
                    "\u041d\u0435\u0442 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0438? \u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c",
                    remember(screenState) { LoginStateLambda(screenState, errorState, 2) },
                )
            }
            "cabinet" -> {
                // The checks run in order: not loaded, active, expired, otherwise not found. An
                // active subscription is never tested for expiry, and nothing but the loading text
                // shows until the status is checked.
                val subscription = uiState.value.turbo
                // The title is shown in every cabinet state, before the status check.
                Text(
                    "\u0423\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438",
                    color = ThemeColors.outlineVariant, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = ThemeColors.typography,
                )
                Spacer(Modifier.height(gap))
                // An unchecked status shows only the loading text; the card, the expired text and
                // the not-found text all wait for checked.
                if (!subscription.checked) {
                    Text(
                        "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u0435\u043c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443\u2026",
                        color = ThemeColors.onSurfaceVariant, fontSize = 14.sp,
                    )
                } else if (subscription.active) {
                    // The active card uses the scrim colour with 20 dp corners and 16 dp padding;
                    // every row in it uses InfoRow's colours.
                    Column(Modifier.fillMaxWidth().background(ThemeColors.scrim, RoundedCornerShape(20.dp)).padding(largeSpacing)) {
                        val paused = subscription.frozen
                        // A frozen subscription shows the pause text above the rows and a paused
                        // status in the first row; it is still inside the active branch.
                        if (paused) {
                            Text(
                                "\u0423\u0441\u043a\u043e\u0440\u0435\u043d\u0438\u0435 \u043d\u0430 \u043f\u0430\u0443\u0437\u0435: \u043a\u043b\u044e\u0447 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043b\u0438 \u0441 \u043c\u043d\u043e\u0433\u0438\u0445 \u0430\u0434\u0440\u0435\u0441\u043e\u0432 \u0437\u0430 \u0441\u0443\u0442\u043a\u0438. \u041f\u0430\u0443\u0437\u0430 \u0441\u043d\u0438\u043c\u0435\u0442\u0441\u044f \u0441\u0430\u043c\u0430.",
                                color = Color(4294948011L), fontSize = 13.sp, fontWeight = FontWeight.Medium,
                            )
                            Spacer(Modifier.height(8.dp))
                        }
                        // The status value is the paused text when frozen and the active text
                        // otherwise; emphasis sets it in semibold.
                        InfoRow(
                            "\u0421\u0442\u0430\u0442\u0443\u0441",
                        if (paused) "\u043f\u0430\u0443\u0437\u0430" else "\u0430\u043a\u0442\u0438\u0432\u043d\u0430",
                            true,
                        )
                        // The expiry text is used twice: in this row and inside the confirmation
                        // text below.
                        val expiresAt = subscription.until
                        InfoRow("\u0414\u0435\u0439\u0441\u0442\u0432\u0443\u0435\u0442 \u0434\u043e", expiresAt, true)
                        val email = subscription.email
                        // isBlank hides the row for an empty email and also for one made only of
                        // spaces.
                        if (!email.isBlank()) {
                            InfoRow("\u041f\u043e\u0447\u0442\u0430", email, true)
                        }
                        // The switch shows the renewal state. Its handler receives
                        // confirmDisableState, which the confirmation block below reads.
                        if (subscription.hasRebill) {
                            // The renewal row appears only when hasRebill is set; without it the
                            // switch and its confirmation never show.
                            Row(Modifier.fillMaxWidth().padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    "\u0410\u0432\u0442\u043e\u043f\u0440\u043e\u0434\u043b\u0435\u043d\u0438\u0435",
                                    Modifier.weight(1f), color = Color(2583691263L), fontSize = 14.sp,
                                )
                                // The switch is checked when subscription.renew is true.
                                // AutoRenewChange kind 2 is rebuilt only for a new view model,
                                // since confirmDisableState is created once.
                                Switch(
                                    subscription.renew, remember(viewModel) { AutoRenewChange(2, viewModel, confirmDisableState) },
                                    colors = SwitchDefaults.colors(checkedTrackColor = ThemeColors.primaryDark),
                                )
                            }
                        }
                        // The confirmation repeats expiresAt and offers two exits. Keep goes through
                        // PaywallStateLambda kind 3 on confirmDisableState; disable goes through
                        // ViewAction kind 1.
                        if (readFlagState(confirmDisableState)) {
                            // The confirmation is drawn inside the active card, under the switch
                            // row.
                            Spacer(Modifier.height(gap))
                            // The expiry value is inserted between two fixed text parts.
                            val confirmText =
                                "\u041e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0430\u0432\u0442\u043e\u043f\u0440\u043e\u0434\u043b\u0435\u043d\u0438\u0435? \u0423\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442 \u0434\u0435\u0439\u0441\u0442\u0432\u043e\u0432\u0430\u0442\u044c \u0434\u043e " +
                                    expiresAt +
                                ", \u043f\u043e\u0441\u043b\u0435 \u044d\u0442\u043e\u0433\u043e \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0441\u043d\u0438\u0437\u0438\u0442\u0441\u044f \u0438 \u043f\u0440\u043e\u043f\u0430\u0434\u0451\u0442 \u043f\u0440\u0438\u043e\u0440\u0438\u0442\u0435\u0442 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438."
                            Text(confirmText, color = Color(3019898879L), fontSize = 13.sp, lineHeight = 18.sp)
                            Spacer(Modifier.height(8.dp))
                            // This button is always enabled, and its handler is remembered with no
                            // keys, since confirmDisableState is created once.
                            ActionButton(
                                "\u041e\u0441\u0442\u0430\u0432\u0438\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443",
                                true, ThemeColors.primary, remember { PaywallStateLambda(confirmDisableState, 3) },
                            )
                            // The disable choice is a plain clickable text, not a button, under a
                            // 6 dp gap.
                            Spacer(Modifier.height(6.dp))
                            Text(
                                "\u0412\u0441\u0451 \u0440\u0430\u0432\u043d\u043e \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c",
                                Modifier.clickable(onClick = remember(viewModel) { ViewAction(viewModel, confirmDisableState as MutableState<Any?>, 1) }),
                                color = Color(2583691263L), fontSize = 13.5.sp, fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                } else if (subscription.expired) {
                    // The expired text reads turbo.until through uiState again; it is the same
                    // value as subscription.until above.
                    Text(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0430\u0441\u044c " +
                            uiState.value.turbo.until,
                        color = ThemeColors.onSurfaceVariant, fontSize = 14.sp,
                    )
                    // The renew button comes after a 10 dp gap.
                    Spacer(Modifier.height(gap))
                    // The renew button uses PaywallStateLambda kind 4 on screenState, so it changes the
                    // screen rather than calling the view model directly.
                    ActionButton("\u041f\u0440\u043e\u0434\u043b\u0438\u0442\u044c", true, ThemeColors.primary, remember(screenState) { PaywallStateLambda(screenState, 4) })
                } else {
                    // The not-found text is reached when the status is checked but neither active
                    // nor expired.
                    Text(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u043f\u043e \u044d\u0442\u043e\u043c\u0443 \u043a\u043b\u044e\u0447\u0443 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u0430",
                        color = ThemeColors.onSurfaceVariant, fontSize = 14.sp,
                    )
                }
                // The logout link comes after the status block in every cabinet state, including
                // while the status is loading.
                Spacer(Modifier.height(12.dp))
                // The logout handler captures viewModel and onAction and is rebuilt when either
                // changes.
                LinkText(
                    "\u0412\u044b\u0439\u0442\u0438 \u0438\u0437 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u044d\u0442\u043e\u043c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0435",
                    remember(viewModel, onAction) { DeferredAction(1, viewModel, onAction) },
                )
            }
        }
        // The 20 dp bottom spacer is drawn on every screen, including one with an unknown name.
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * A rounded chip: the primary fill and border when selected, grey with a light border otherwise.
 * The click area covers the padding as well, because padding comes after clickable.
 */
@Composable fun chipButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(12.dp))
            .background(if (selected) ThemeColors.primary else ThemeColors.secondaryGray)
            .border(1.dp, if (selected) ThemeColors.primary else ThemeColors.onPrimary, RoundedCornerShape(12.dp))
            .clickable { onClick() }.padding(horizontal = 15.dp, vertical = 9.dp)) {
        // The text is white on the selected fill and muted on the grey fill.
        Text(text = text, color = if (selected) Color.White else ThemeColors.onSurfaceVariant,
            fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

@JvmName("progressChip")
@Composable fun progressChip(text: String, indicator: Color?, selected: Boolean, onClick: () -> Unit) {
    // The needle only swings while an indicator is shown
    val needle = if (indicator != null) {
        // This composable call sits inside a branch, so the transition leaves composition when
        // indicator turns null and restarts from -7 when it returns.
        val transition = rememberInfiniteTransition("chip")
        transition.animateFloat(
            initialValue = -7f,
            targetValue = 9f,
            animationSpec = infiniteRepeatable(tween(850, easing = LinearOutSlowInEasing), RepeatMode.Reverse),
            label = "chipNeedle"
        ).value
    } else 0f
    // A pill-shaped chip, with the dark fill when selected. The optional gauge sits before the
    // text with a 5 dp gap.
    Row(
        modifier = Modifier.clip(CircleShape)
            .background(if (selected) ThemeColors.primaryDark else ThemeColors.secondaryGray)
            .border(1.dp, if (selected) ThemeColors.primaryDark else ThemeColors.onPrimary, CircleShape)
            .clickable { onClick() }.padding(horizontal = 12.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically) {
        if (indicator != null) {
            // A 13-unit gauge whose needle swings between -7 and 9 degrees; it is white on the
            // selected fill and dark otherwise.
            Gauge(if (selected) Color.White else ThemeColors.primaryDark, 13f, needle)
            Spacer(Modifier.width(5.dp))
        }
        // The label is white when selected and primary otherwise; the gauge colour follows the
        // same choice separately.
        Text(text = text, color = if (selected) Color.White else ThemeColors.primary,
            fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * The saved-files list with two delete paths: a swipe or row action that confirms one file through
 * confirmDelete, and a selection mode whose bulk button confirms all the selected uris through
 * deleting. After each delete the list is reloaded from HistoryRepository and onFilesChange is
 * called. Closing is left to the caller through onClose.
 */
@Composable fun FilesScreen(onFilesChange: () -> Unit, onClose: () -> Unit) {
    val context = LocalContext.current
    // The first load runs during composition, so the list is there on the first frame, before the
    // effects below run.
    val files = remember { mutableStateOf(HistoryRepository.load(context)) }
    // The formatter is made once with the Russian locale, so month names are written in Russian.
    // It is remembered because creating a SimpleDateFormat on each composition would be wasted
    // work.
    val format = remember { SimpleDateFormat("d MMMM, HH:mm", Locale("ru")) }
    // expanded means selection mode: it changes the header action, the hint and the rows, and
    // allows the bulk delete button.
    val expanded = remember { mutableStateOf(false) }
    // Selected files are held as a set of uris, so selecting the same file twice keeps one entry.
    val selected = remember { mutableStateOf(emptySet<String>()) }
    // A non-null item opens the single-file dialog drawn after the column.
    val confirmDelete = remember { mutableStateOf<HistoryItem?>(null) }
    // Set only by the bulk button; it opens the bulk dialog.
    val deleting = remember { mutableStateOf(false) }
    // Entries whose file is gone from Downloads are dropped when the list opens; it is read again
    // once they are.
    val pruned = remember { mutableStateOf(0) }
    // Keyed on Unit, the prune runs once per entry into composition; pruneLauncher gets the pruned
    // holder.
    LaunchedEffect(Unit) { pruneLauncher(context, pruned) }
    // This reload also runs on first composition, so the list is loaded twice at start, and again
    // each time pruned changes.
    LaunchedEffect(pruned.value) { files.value = HistoryRepository.load(context) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 22.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Мои файлы", color = ThemeColors.primary, fontSize = 19.sp, fontWeight = FontWeight.Bold,
                fontFamily = ThemeColors.typography, letterSpacing = (-0.5).sp)
            Spacer(Modifier.weight(1f))
            // The select toggle is hidden for an empty list, so selection mode cannot start with
            // nothing to select.
            if (files.value.isNotEmpty()) {
                Text(if (readFlagState(expanded)) "Отмена" else "Выбрать",
                    modifier = Modifier.clickable {
                        // Leaving selection mode clears the set, so old uris do not remain
                        // selected the next time the mode is entered.
                        expanded.value = !expanded.value
                        if (!expanded.value) selected.value = emptySet()
                    },
                    color = ThemeColors.successGreen, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(Modifier.height(3.dp))
        // The hint text follows the mode: a selection hint in selection mode and a swipe hint
        // otherwise.
        Text(
            if (readFlagState(expanded)) "Отметьте файлы и удалите одним разом"
            else "Всё скачанное лежит в папке «Загрузки»; смахните влево и подтвердите удаление",
            color = ThemeColors.onSurfaceVariant, fontSize = 13.sp)
        Spacer(Modifier.height(12.dp))
        // An empty list shows only the empty text; the LazyColumn and the bulk button are not
        // drawn.
        if (files.value.isEmpty()) {
            Text("Пока пусто. Скачайте первое видео.", modifier = Modifier.padding(vertical = 18.dp),
                color = ThemeColors.onSurfaceVariant, fontSize = 14.5.sp)
        } else {
            // Rows are keyed and selected by uri; a swipe or "Удалить" puts the row's file into
            // confirmDelete.
            LazyColumn(
                modifier = Modifier.heightIn(max = 460.dp),
                content = DownloadListBuilder(files, confirmDelete, expanded, selected, format, context),
            )
            // The bulk button needs both selection mode and at least one selected uri; its label
            // shows the count.
            if (expanded.value && selected.value.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                // The tap only opens the confirmation; nothing is deleted until it is confirmed.
                Box(
                    Modifier.fillMaxWidth().clip(CircleShape).background(ThemeColors.warnOrange)
                        .clickable { deleting.value = true }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center) {
                    Text("Удалить выбранное (${selected.value.size})", color = Color.White, fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold)
                }
            }
        }
        Spacer(Modifier.height(18.dp))
    }
    // The value is copied into a local val so the null check can smart-cast it; the lambdas below
    // capture this copy.
    val fileToDelete = confirmDelete.value
    if (fileToDelete != null) {
        // Order on confirm: ConfirmFileDelete deletes the file first, then this callback reloads
        // the list, drops the uri from the selection, closes the dialog and tells the caller.
        ConfirmFileDelete(
            context,
            fileToDelete,
            {
                files.value = HistoryRepository.load(context)
                // Removing the uri keeps the bulk count right when a file that was also selected
                // is deleted on its own.
                selected.value = selected.value - fileToDelete.uri
                confirmDelete.value = null
                onFilesChange()
            },
            { confirmDelete.value = null }
        )
    }
    // The count is taken from the selection when the dialog is drawn.
    if (deleting.value) {
        val count = selected.value.size
        // Russian plural form of "файл" for the count
        val lastDigit = count % 10
        val word = if (lastDigit == 1 && count % 100 != 11) {
            "файл"
        } else if (lastDigit in 2..4) {
            // For last digits 2 to 4, endings 12 to 14 take файлов: 3 and 22 give файла, while 13
            // and 112 give файлов.
            val lastTwo = count % 100
            if (lastTwo < 12 || lastTwo >= 15) "файла" else "файлов"
        } else {
            "файлов"
        }
        ConfirmDialog(
            "Удалить $count $word?",
            "Выбранные файлы будут удалены с устройства. Отменить это нельзя.",
            {
                // The files are deleted one at a time through HistoryRepository, matched by uri
                // against the current selection, and the list is reloaded only after all of them.
                files.value.filter { it.uri in selected.value }.forEach { HistoryRepository.delete(context, it) }
                files.value = HistoryRepository.load(context)
                // After a bulk delete, the selection, the mode and the dialog flag are all reset,
                // so the screen goes back to the normal list.
                selected.value = emptySet()
                expanded.value = false
                deleting.value = false
                onFilesChange()
            },
            { deleting.value = false }
        )
    }
}

/**
 * A plain read of the state's value. Called during composition, it subscribes the caller to that
 * state in the same way as reading value directly.
 */
fun readFlagState(state: MutableState<Boolean>): Boolean = state.value

// ─── RING ICON ───────────────────────────────────────────────────────────────
@Composable
fun RingIcon() {
    Canvas(Modifier.size(18.dp)) {
        // The stroke is centred on the circle's edge, so half its 2 dp width lies outside the
        // default radius.
        drawCircle(color = ThemeColors.onSurfaceVariant, style = Stroke(width = 2.dp.toPx()))
    }
}

// ─── DOWNLOAD SCREEN ─────────────────────────────────────────────────────────
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadScreen(vm: DownloadViewModel) {
    // As in BoostScreen, only reads of uiState.value subscribe this composable; each
    // LaunchedEffect below keys on one field.
    val uiState = vm.state.collectAsState()
    // The input text and the prompt sheet flag use rememberSaveable, so they survive recreation;
    // the file list and refresh counter do not.
    val urlInput = rememberSaveable { mutableStateOf("") }
    val showPromptSheet = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(uiState.value.payFailed) {
        // A true value only opens the sheet and nothing here closes it again, so it stays open
        // until dismissed even if payFailed turns false.
        if (uiState.value.payFailed) showPromptSheet.value = true
    }
    val showFilesSheet = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // The first load runs in composition; the effects below load it again.
    val files = remember { mutableStateOf(HistoryRepository.load(context)) }
    // A counter used only as an effect key: each increment reloads the file list.
    val refreshKey = remember { mutableStateOf(0) }
    // A non-null item opens the delete confirmation drawn after the main content.
    val fileToDelete = remember { mutableStateOf<HistoryItem?>(null) }

    // Runs once after the first composition, turning the counter from 0 to 1. That restarts the
    // reload effect, so the files are read again after the first frame.
    LaunchedEffect(Unit) { refreshKey.value++ }
    LaunchedEffect(uiState.value.chooserUrl) {
        // An empty chooserUrl leaves the input as it is, so clearing the field in the state does
        // not clear what the user typed.
        if (uiState.value.chooserUrl.isNotEmpty()) urlInput.value = uiState.value.chooserUrl
    }
    // A link shared to the app is moved from the state into the input field.
    LaunchedEffect(uiState.value.prefillUrl) { takePrefillUrl(uiState, vm, urlInput) }
    // Reload the file list when the status changes, the files sheet toggles or a refresh is requested
    LaunchedEffect(uiState.value.noteKind, showFilesSheet.value, refreshKey.value) {
        // The keys are the note kind, the files sheet flag and refreshKey, so a finished download,
        // opening or closing the sheet, or a delete each reloads the list.
        files.value = HistoryRepository.load(context)
    }

    // The launcher must be registered during composition, before it is launched. The grant result
    // is passed to a new DownloadLambda of kind 1 on each callback.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        DownloadLambda(1, vm)(granted)
    }

    // The list state is owned here and passed to DownloadContent, so this composable can scroll
    // the list the content draws.
    val listState = rememberLazyListState()
    // The scroll target index; it starts at 0 and is passed to DownloadContent.
    val scrollIndex = remember { mutableStateOf(0) }
    // The scroll restarts when busy or cardVisible changes, or when noteKind moves into or out of
    // error. A change between two other note kinds keeps the same boolean key and does not scroll.
    LaunchedEffect(uiState.value.busy, uiState.value.cardVisible, uiState.value.noteKind == "error") {
        listState.animateScrollToItem(scrollIndex.value)
    }

    // The background fills the whole screen; the sheets and dialogs below are drawn over it.
    Box(Modifier.fillMaxSize().background(ThemeColors.surfaceTint, RectangleShape)) {
        // DownloadContent receives every holder and the permission launcher, so it can write
        // urlInput, the sheet flags, scrollIndex and fileToDelete.
        DownloadContent(
            listState, vm, urlInput, showPromptSheet, showFilesSheet, uiState,
            context, scrollIndex, permissionLauncher, files, fileToDelete
        )
    }

    // The thanks sheet shows while paySuccess is true. Dismissing it tells the view model to clear
    // the flag and also closes the prompt sheet.
    if (uiState.value.paySuccess) {
        ModalBottomSheet(
            onDismissRequest = { vm.clearPaySuccess(); showPromptSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = ThemeColors.white,
        ) {
            // ThanksSheetContent gets the view model and the prompt sheet flag, and is invoked
            // inside the sheet's content scope.
            with(ThanksSheetContent(vm, showPromptSheet)) { invoke() }
        }
    }

    // Copied into a local val for the smart cast; the callbacks then clear the holder, not this
    // copy.
    val pendingDelete = fileToDelete.value
    if (pendingDelete != null) {
        ConfirmFileDelete(
            context,
            pendingDelete,
            {
                // The file is already deleted; refreshKey is bumped so the reload effect lists
                // the files without it. Clearing fileToDelete closes the dialog.
                refreshKey.value++
                fileToDelete.value = null
            },
            { fileToDelete.value = null },
        )
    }

    // The prompt sheet is opened by DownloadContent or by a payment failure, and is closed only by
    // its own dismiss or by the thanks sheet's dismiss.
    if (showPromptSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showPromptSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = ThemeColors.white,
        ) {
            // BoostSheetContent gets the same flag, so its content can close the sheet itself.
            with(BoostSheetContent(vm, showPromptSheet)) { invoke() }
        }
    }
    // The files sheet flag is also a reload key, so the list is read again whenever the sheet
    // opens or closes.
    if (showFilesSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showFilesSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = ThemeColors.white,
        ) {
            // SelectorSheetContent gets refreshKey, so changes it makes can trigger the same
            // reload effect.
            with(SelectorSheetContent(showFilesSheet, refreshKey)) { invoke() }
        }
    }
}

/**
 * A plain write to the holder; every composable that reads it recomposes.
 */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// ─── STATUS BANNER ───────────────────────────────────────────────────────────
@Composable
fun StatusBanner(text: String, status: String) {
    // Only done and error get their own colours; any other status, including an empty one, uses
    // grey with muted text.
    val (background, content) = when (status) {
        "done" -> ThemeColors.primary.copy(alpha = 0.12f) to ThemeColors.primary
        "error" -> ThemeColors.errorRed.copy(alpha = 0.08f) to ThemeColors.errorRed
        else -> ThemeColors.secondaryGray to ThemeColors.onSurfaceVariant
    }
    // The banner fills the width with 14 dp corners; the text is centred with a 19 sp line height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(background, RoundedCornerShape(14.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = content,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )
    }
}

// ─── COLOR DOT ───────────────────────────────────────────────────────────────
@JvmName("ColorDot")
@Composable
fun ColorDot(color: Color) {
    Canvas(Modifier.size(16.dp)) {
        // With no radius given, the circle is half of the 16 dp side across, filling the square.
        drawCircle(color)
    }
}

// ─── QUALITY CHIP ────────────────────────────────────────────────────────────
@JvmName("ActionButton")
@Composable
fun ActionButton(label: String, enabled: Boolean, color: Color, onClick: () -> Unit) {
    // The two accent colors are drawn with the shared gradient instead of a flat fill
    val useGradient = color == ThemeColors.primary || color == ThemeColors.primaryDark
    // Colours are compared by value, so only the two exact accent colours get the gradient; any
    // other colour is a flat fill.
    val fill = if (useGradient) {
        Modifier.background(Brush.linearGradient(ThemeColors.gradientColors))
    } else {
        Modifier.background(color, RectangleShape)
    }
    // Clip comes before the fill, so both the gradient and the disabled overlay take the pill
    // shape. When disabled, surfaceTint at 0.45 alpha is drawn over the fill and clicks are turned
    // off; the label stays white.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .then(fill)
            .then(if (!enabled) Modifier.background(ThemeColors.surfaceTint.copy(alpha = 0.45f), RectangleShape) else Modifier)
            .clickable(enabled = enabled) { onClick() }
            .padding(vertical = 17.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.2.sp
        )
    }
}

// ─── GAUGE ───────────────────────────────────────────────────────────────────
/** The speedometer mark: an open dial of [size] dp with its needle turned by [angle] degrees. */
@Composable
fun Gauge(color: Color, size: Float, angle: Float) {
    // The float size is used both as the canvas size in dp and, unchanged, as a parameter of
    // WaveCanvasDrawer, with the angle and colour.
    Canvas(Modifier.size(size.dp), onDraw = WaveCanvasDrawer(size, angle, color))
}

/** The large speedometer mark behind the "Ускорение включено" text. */
@Composable
fun LargeGauge(color: Color, size: Dp) {
    // size.value is the plain number of dp, so 104 dp becomes 104f. The angle is fixed at 0, so
    // this gauge never animates.
    Gauge(color, size.value, 0f)
}

// ─── TICK ────────────────────────────────────────────────────────────────────
/** A tick in [color] on a square of [size]. */
@JvmName("TickMark")
@Composable
fun TickMark(color: Color, size: Dp) {
    // ShapeCanvasDrawer kind 0 draws the tick; MediaThumbnailCard uses kind 1 of the same drawer
    // for its placeholder.
    Canvas(Modifier.size(size), onDraw = ShapeCanvasDrawer(0, color))
}

// ─── CABINET ROW ─────────────────────────────────────────────────────────────
/** A label and its value on the dark cabinet card; [emphasis] sets the value in semibold. */
@Composable
fun InfoRow(label: String, value: String, emphasis: Boolean) {
    // The label takes weight 1, so the value is pushed against the right edge of the card.
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        Text(label, Modifier.weight(1f), color = Color(2583691263L), fontSize = 14.sp)
        Text(value, color = Color.White, fontSize = 14.sp, fontWeight = if (emphasis) FontWeight.SemiBold else FontWeight.Normal)
    }
}

// ─── THUMBNAIL ───────────────────────────────────────────────────────────────
/** The thumbnail of a saved file: its cached or loaded video frame, or a note for MP3. */
@JvmName("MediaThumbnailCard")
@Composable
fun MediaThumbnailCard(uri: String, format: String, width: Dp = 52.dp, height: Dp = 38.dp) {
    // The context is passed to MediaLoader for reading the file.
    val context = LocalContext.current
    // The first value is the cached bitmap for this uri, so a cached thumbnail shows on the first
    // frame. A new uri or format restarts the loader. A null stored in the cache looks the same as
    // a missing entry.
    val thumb = produceState(cache[uri], uri, format) { MediaLoader(format, context, uri).load(this) }
    Box(
        Modifier.size(width, height).clip(RoundedCornerShape(8.dp)).background(ThemeColors.secondaryGray),
        contentAlignment = Alignment.Center,
    ) {
        // Null means no frame is available yet or none was loaded; the placeholder is shown in
        // that case.
        val image = thumb.value
        if (image != null) {
            // Crop fills the whole 52 by 38 dp box and cuts off what does not fit, keeping the
            // frame's proportions.
            Image(image, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            // The placeholder is 60 percent of the height: 38 dp gives a 22.8 dp square.
            Canvas(Modifier.size(height * 0.6f), onDraw = ShapeCanvasDrawer(1, ThemeColors.onSurfaceVariant))
        }
    }
}

// ─── TURBO STRIP ─────────────────────────────────────────────────────────────
/** The turbo offer on the main screen, over the animated wave; a tap opens the turbo sheet. */
@Composable
fun DownloadSpeedBanner(onClick: () -> Unit) {
    // One transition drives three values: amplitude goes back and forth over 4000 ms, glare
    // restarts every 2600 ms, and phase runs linearly over 3000 ms.
    val transition = rememberInfiniteTransition("wave")
    val amplitude = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(4000), RepeatMode.Reverse), "amplitude")
    val glare = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(2600)), "glare")
    val phase = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(3000, easing = LinearEasing)), "sparks")
    // Clipping before clickable makes the ripple follow the 20 dp corners.
    Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).clickable(onClick = onClick)) {
        // The State objects, not their values, are passed to WaveCanvas; matchParentSize makes the
        // canvas take the size the text column gives the box.
        Canvas(Modifier.matchParentSize(), onDraw = WaveCanvas(amplitude, glare, phase))
        // The column's padding decides the banner height, so longer text makes the wave area
        // taller.
        Column(Modifier.padding(horizontal = 18.dp, vertical = 14.dp)) {
            Text("Ускорить загрузку", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text("увеличенная скорость до 20 МБ/с", color = Color.White.copy(alpha = 0.9f), fontSize = 13.sp)
        }
    }
}

// ─── CONFIRM DIALOG ──────────────────────────────────────────────────────────
/** DeleteDialogContent in a dialog; dismissing the dialog cancels. */
@Composable
fun ConfirmDialog(title: String, text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // DeleteDialogContent takes onDismiss before onConfirm, the reverse of this function's order.
    // The returned content is invoked at once inside the dialog.
    Dialog(onDismissRequest = onDismiss) { DeleteDialogContent(title, text, onDismiss, onConfirm)() }
}

/** ConfirmDialog for one saved file; confirming deletes it from the device, then runs [onDeleted]. */
@Composable
fun ConfirmFileDelete(context: Context, file: HistoryItem, onDeleted: () -> Unit, onDismiss: () -> Unit) {
    // The file name is quoted in the dialog text, so the user sees which file will go.
    ConfirmDialog(
        "Удалить файл?",
        "«${file.fileName}» будет удалён с устройства. Отменить это нельзя.",
        {
            // The delete comes before onDeleted, so callers that reload in onDeleted read a list
            // without this file.
            HistoryRepository.delete(context, file)
            onDeleted()
        },
        onDismiss,
    )
}

/** The icons of the two download stats: a double chevron for the bytes and a stopwatch for the speed. */
object StatIcons {
    /**
     * Both icons are 15 dp canvases in the primary colour; IconPainter kind 2 is the bytes icon
     * and kind 1 the speed icon.
     */
    val downloaded: @Composable () -> Unit = { Canvas(Modifier.size(15.dp), onDraw = IconPainter(15.dp, 2, ThemeColors.primary)) }
    val speed: @Composable () -> Unit = { Canvas(Modifier.size(15.dp), onDraw = IconPainter(15.dp, 1, ThemeColors.primary)) }
}
