package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.download.ThemeColors

/** A white card with rounded corners and a hairline border. */
fun Modifier.cardSurface(radius: Dp): Modifier =
    clip(RoundedCornerShape(radius)).background(ThemeColors.white).border(1.dp, ThemeColors.tertiaryDim, RoundedCornerShape(radius))
