package app.download

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun InfoItemContent(item: InfoItem, selected: Boolean, onSelect: () -> Unit) {
    // Clip comes before background and clickable, so the fill and ripple follow the 14 dp corners.
    // Padding comes last, so the whole row is tappable. The border is drawn inside the bounds, so
    // going from 1 to 2 dp does not change the row's size.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (selected) BgAlt else Color.White)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) Accent else ThinLine,
                shape = RoundedCornerShape(14.dp),
            )
            .clickable(onClick = onSelect)
            .padding(horizontal = 14.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Radio: cerchio vuoto vs cerchio con punto pieno.
        Box(
            Modifier
                .size(18.dp)
                .clip(RoundedCornerShape(99.dp))
                .border(
                    width = 2.dp,
                    color = if (selected) Accent else ThinLine,
                    shape = RoundedCornerShape(99.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A 99 dp corner radius is more than half of 18 dp or 9 dp, so both boxes render as
            // full circles. The dot is centred by contentAlignment.
            if (selected) {
                Box(
                    Modifier
                        .size(9.dp)
                        .clip(RoundedCornerShape(99.dp))
                        .background(Accent)
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // The weight makes this column take the leftover width, so the price column stays at the
        // right edge.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(item.name, color = Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                if (item.hasSavings) {
                    Spacer(Modifier.width(8.dp))
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(99.dp))
                            .background(Ink)
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    ) {
                        Text("выгодно", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            Text(item.description, color = InkDim, fontSize = 12.5.sp, fontWeight = FontWeight.Normal)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(item.price, color = Ink, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            // With a null note, only the price line is shown.
            item.priceNote?.let {
                Text(it, color = Accent, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

@Composable
fun VerticalSpacer(h: Dp = 20.dp) {
    // Without a radius, drawCircle uses half the smaller side, so this fills the h by h square
    // with a circle (20 dp across by default).
    Canvas(Modifier.size(h)) {
        drawCircle(color = Accent)
    }
}

@Composable
fun SolidDivider(color: Color, thickness: Dp) {
    Canvas(Modifier.size(thickness)) {
        // The radius of half the thickness makes the circle touch all four edges of the square.
        drawCircle(color = color, radius = thickness.toPx() / 2f)
    }
}

@Composable
fun SolidDividerSecondary(color: Color, thickness: Dp) {
    Canvas(Modifier.size(thickness)) {
        drawRect(color = color, size = Size(thickness.toPx(), thickness.toPx()))
    }
}

// ── Primitive di layout ─────────────────────────────────────────────────────

// Chip di testo selezionabile: se selezionato ha ombra e sfondo pieno.
@Composable
fun selectableText(
    text: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Shadow comes before clip so it is drawn outside the rounded outline. There is no ripple
    // (indication = null), so only the shadow and fill mark selection. Padding comes after
    // clickable, so the 10 dp band is tappable too.
    Box(
        modifier
            .then(if (selected) Modifier.shadow(3.dp, RoundedCornerShape(11.dp)) else Modifier)
            .clip(RoundedCornerShape(11.dp))
            .background(if (selected) ChipSelected else Color.Transparent)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick() }
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (selected) Ink else InkDim,
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

@Composable
fun OptionalCaption(text: String?) {
    // A null text adds nothing, not even the spacer.
    if (text != null) {
        Spacer(Modifier.height(8.dp))
        Text(text = text, color = InkHint, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}

/**
 * Campo input testuale a riga singola su box arrotondato; il placeholder
 * resta visibile finché il valore è vuoto.
 */
@Composable
fun PlaceholderTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .background(BgAlt, RoundedCornerShape(14.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        // The placeholder sits under the field in the same Box, so the field draws on top of it.
        // It disappears as soon as the value has a character.
        if (value.isEmpty()) {
            Text(placeholder, color = InkDim, fontSize = 15.sp)
        }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = Ink, fontSize = 15.sp),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
        )
    }
}

@Composable
fun paddedDivider(
    color: Color = LineSoft,
    horizontalPadding: Dp = 14.dp,
    verticalPadding: Dp = 0.dp,
) {
    // The line runs across a square of side horizontalPadding, inset by verticalPadding at each
    // end. For example, 14 dp with a 3 dp inset gives a line from 3 to 11 dp, at the vertical
    // centre.
    Canvas(Modifier.size(horizontalPadding)) {
        drawLine(
            color = color,
            start = Offset(verticalPadding.toPx(), center.y),
            end = Offset(horizontalPadding.toPx() - verticalPadding.toPx(), center.y),
            strokeWidth = 1.dp.toPx(),
        )
    }
}

/**
 * Padding comes before clickable, so the 4 dp margin above and below is not tappable.
 */
@Composable
fun LinkText(text: String, onClick: () -> Unit) {
    // Testo link inline (non una pill), dimensione body.
    Text(
        text = text,
        color = LineSoft,
        fontSize = 14.5.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier
            .padding(vertical = 4.dp)
            .clickable { onClick() },
    )
}
