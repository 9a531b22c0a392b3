package app.download

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import ru.rutapp.app.R

@OptIn(ExperimentalTextApi::class)
object ThemeColors {
    val errorRed = Color(4289995544L)
    val warnOrange = Color(4292422944L)
    val successGreen = Color(4283588720L)
    val white = Color(4294967295L)
    val outlineVariant = Color(4279507492L)
    val tertiaryDim = Color(4293389040L)

    val surfaceTint = Color(4294309624L)
    val primaryDark = Color(4279147102L)
    val secondaryGray = Color(4293849589L)
    val primary = Color(4279007819L)
    /**
     * onPrimary is built from the same value as primary, so the two are equal.
     */
    val onPrimary = Color(4279007819L)

    /**
     * These aliases copy values during object init and must stay below their sources, since a
     * forward reference would read them before they are set.
     */
    val accentGray = secondaryGray

    val accentDim = tertiaryDim

    val brandPrimary = primary
    val onSurfaceVariant = Color(4284179570L)

    val scrim = Color(4279112473L)

    /**
     * The gradient runs brandPrimary, then primaryDark, then a third color built inline.
     */
    val gradientColors = listOf(brandPrimary, primaryDark, Color(4279748991L))

    val typography: FontFamily

    init {
        // The values 500, 700 and 800 go with Medium, Bold and ExtraBold, in that order.
        val medium = FontVariation.Settings(FontVariation.weight(500))
        val mediumWeight = FontWeight.Medium
        val bold = FontVariation.Settings(FontVariation.weight(700))
        val boldWeight = FontWeight.Bold
        val extraBold = FontVariation.Settings(FontVariation.weight(800))
        val extraBoldWeight = FontWeight.ExtraBold
        typography = FontFamily(listOf(Font(R.font.title_font, mediumWeight, variationSettings = medium), Font(R.font.title_font, boldWeight, variationSettings = bold), Font(R.font.title_font, extraBoldWeight, variationSettings = extraBold)))
    }
}
