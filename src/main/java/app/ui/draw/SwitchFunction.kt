package app.ui.draw

import androidx.lifecycle.B_2
import app.download.Cache
import app.download.HistoryItem
import app.download.ScreenOptions
import app.download.ScreenState
import app.download.ThemeColors
import b0.D_2

// Lambda bodies for canvas drawing, layer setup and state mapping, chosen by kind.
class SwitchFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * kind is fixed at construction. Any kind other than 0 to 10 takes the else branch. Each
     * branch casts value to its own type, so a mismatched input throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // If nextInt returns 0 up to bound minus 1, the result lies in 65536..2147483647.
                // It stays at or above 65536 and never overflows Int, because 2147418112 + 65536
                // is exactly 2^31.
                return C3.e_2.b.a().nextInt(2147418112) + 65536
            }
            1 -> return value == null
            2 -> {
                val value = value as r3.f
                // An r3.f that is not a J3.q_2 maps to null rather than throwing.
                return if (value is J3.q_2) value else null
            }
            3 -> {
                val value = value as d0.d_2
                val path = b0.i_2.a()
                // The high 32 bits of c() hold one float and the low 32 bits another. Every point
                // is a fraction of those two. With 100 and 80 the points are (35,20), (78,40),
                // (35,60).
                path.d(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.35f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.25f
                )
                path.c(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.78f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.5f
                )
                path.c(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.35f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.75f
                )
                path.a.close()
                d0.d_2.n(value, path, b0.o_2.c, null, 60)
                return Unit
            }
            4 -> {
                val value = value as D_2
                value.e(-12.0f)
                return Unit
            }
            5 -> {
                val value = value as d0.d_2
                val path = b0.i_2.a()
                // With halves of 100 and 80 the three points are (14,12.8), (86,12.8), (50,72).
                path.d(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.14f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.16f
                )
                path.c(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.86f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.16f
                )
                path.c(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.5f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.9f
                )
                path.a.close()
                val color = b0.o_2.c
                d0.d_2.n(value, path, color, null, 60)
                val strokeWidth = value.y(3)
                // The same path and color are drawn a second time, with a d0.g_2 built from y(3).
                // Because this call comes last, it lands on top of the first.
                d0.d_2.n(value, path, color, d0.g_2(strokeWidth, 0.0f, 1, 1, 18), 52)
                return Unit
            }
            6 -> {
                val value = value as d0.d_2
                val divisor = 2f
                // The same divisor feeds y() and the midpoint of the high half below. Changing it
                // moves both.
                val strokeWidth = value.y(divisor)
                val stroke = d0.g_2(strokeWidth, 0.0f, 1, 1, 18)
                val color = ThemeColors.successGreen
                val stemX = Float.fromBits((value.c() shr 32).toInt()) / divisor
                val stemTop = Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.1f
                // The mask stops a negative float's sign bits from extending over the high half.
                // Without it, a y of -1f would overwrite x with all ones.
                val stemStart = (stemX.toRawBits().toLong() shl 32) or (stemTop.toRawBits().toLong() and 0xffffffffL)
                val stemEndX = Float.fromBits((value.c() shr 32).toInt()) / divisor
                val stemBottom = Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.6f
                d0.d_2.i(
                    value, color, stemStart,
                    (stemEndX.toRawBits().toLong() shl 32) or (stemBottom.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth, 480
                )
                val path = b0.i_2.a()
                path.d(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.25f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.42f
                )
                path.c(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.5f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.64f
                )
                path.c(
                    Float.fromBits((value.c() shr 32).toInt()) * 0.75f,
                    Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.42f
                )
                d0.d_2.n(value, path, color, stroke, 52)
                val baseStartX = Float.fromBits((value.c() shr 32).toInt()) * 0.15f
                val baseStartY = Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.88f
                val baseStart = (baseStartX.toRawBits().toLong() shl 32) or (baseStartY.toRawBits().toLong() and 0xffffffffL)
                val baseEndX = Float.fromBits((value.c() shr 32).toInt()) * 0.85f
                val baseEndY = Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.88f
                d0.d_2.i(
                    value, color, baseStart,
                    (baseEndX.toRawBits().toLong() shl 32) or (baseEndY.toRawBits().toLong() and 0xffffffffL),
                    strokeWidth, 480
                )
                return Unit
            }
            7 -> {
                val value = value as d0.d_2
                val stroke = d0.g_2(value.y(1.8f), 0.0f, 0, 0, 30)
                val color = ThemeColors.successGreen
                val center = value.R()
                val drawContext = value.E()
                // beSlot is taken before the rotation below and handed back in finally. The
                // rotation then does not carry over to later drawing, even if a draw call throws.
                val beSlot = drawContext.D()
                drawContext.x().o()
                try {
                    // rotated by -45 degrees around the center
                    (drawContext.b as B_2).G(center, -45.0f)
                    // The radius is half the height, so the ends are fully round. With a low half
                    // of 100: height 44, radius 22, top 28, spanning 28..72 around the middle.
                    val height = Float.fromBits((value.c() and 0xffffffffL).toInt()) * 0.44f
                    val radius = height / 2.0f
                    val top = Float.fromBits((value.c() and 0xffffffffL).toInt()) / 2.0f - radius
                    val width = Float.fromBits((value.c() shr 32).toInt()) * 0.62f
                    d0.d_2.D(
                        value, color,
                        ((Float.fromBits((value.c() shr 32).toInt()) * 0.0f).toRawBits().toLong() shl 32)
                            or (top.toRawBits().toLong() and 0xffffffffL),
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                        stroke, 224
                    )
                    // The two shapes start at 0 and 0.38 of the high half, each 0.62 wide. With
                    // 100 they cover 0..62 and 38..100, overlapping by 24 and ending exactly at
                    // the edge.
                    d0.d_2.D(
                        value, color,
                        ((Float.fromBits((value.c() shr 32).toInt()) * 0.38f).toRawBits().toLong() shl 32)
                            or (top.toRawBits().toLong() and 0xffffffffL),
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                        stroke, 224
                    )
                } finally {
                    C.j_2.w(drawContext, beSlot)
                }
                return Unit
            }
            8 -> {
                value as Boolean
                val store = Cache.store
                return Unit
            }
            9 -> {
                val value = value as HistoryItem
                return value.id
            }
            10 -> {
                val value = value as ScreenState
                return ScreenState.copyWithDefaults(
                    value, null, null, false, null, null, null, null, null, null, false, null, false, null,
                    null, false, false, false, null, null, false, false, null, null, null, false, false,
                    ScreenOptions(254), 134152191
                )
            }
            else -> {
                val value = value as d0.d_2
                val size = value.c()
                // Masking with 0x7fffffff clears each float's sign bit, so negative halves count
                // by magnitude. With 100 and 80 the result is 58.
                val max = Math.max(
                    Float.fromBits(((size shr 32) and 0x7fffffffL).toInt()),
                    Float.fromBits((size and 0x7fffffffL).toInt())
                ) * 0.58f
                val yellowDark = ThemeColors.primaryDark
                val colors = listOf(
                    b0.o_2(b0.o_2.c(yellowDark, 0.2f)),
                    b0.o_2(b0.o_2.c(yellowDark, 0.0f))
                )
                val center = value.R()
                value.M(b0.B_2(colors, center, max), max, value.R(), d0.f.b)
                return Unit
            }
        }
    }
}
