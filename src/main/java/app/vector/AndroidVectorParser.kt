/*
 * Reads float and color attributes from a vector resource's TypedArray, asking the XML parser
 * whether each named attribute is present, and merges the changing-configuration bits of every
 * TypedArray it reads into one field. Each getter falls back to a default when the XML lacks the
 * named attribute. A color comes from the literal color int when the value has a color type.
 * Otherwise it comes from inflating the referenced resource, or a plain color 0 if that fails.
 * Equality and hashing combine the parser with the accumulated bits.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.TypedValue
import androidx.compose.ui.graphics.vector.PathParser
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils

internal class AndroidVectorParser(private val xmlParser: XmlResourceParser) {
    private val pathParser: PathParser = PathParser()
    private var changingConfigurations: Int = 0

    /**
     * Reads the float only when the XML names attrResId, and merges the TypedArray's changing
     * configurations either way.
     */
    fun getFloatAttr(
        attrs: TypedArray,
        attrResId: String,
        xmlResId: Int,
        defaultValue: Float
    ): Float = (if (TypedArrayUtils.hasAttribute(xmlParser, attrResId)) attrs.getFloat(xmlResId, defaultValue) else defaultValue)
        .also { addChangingConfigurations(attrs.changingConfigurations) }

    fun getComplexColor(attrs: TypedArray, theme: Resources.Theme?, attrResId: String, xmlResId: Int): ComplexColorCompat =
        if (!TypedArrayUtils.hasAttribute(xmlParser, attrResId)) complexColorOf(attrs, theme, xmlResId, 0).also { addChangingConfigurations(attrs.changingConfigurations) }
        else {
            val typedValue = TypedValue()
            attrs.getValue(xmlResId, typedValue)
            typedValue.let {
                val data = it.data
                // 28..31 are the color int value types
                if (it.type in 28..31) complexColorOf(attrs, theme, xmlResId, data).also { addChangingConfigurations(attrs.changingConfigurations) }
                else {
                    val resources = attrs.resources
                    val resourceId = attrs.getResourceId(xmlResId, 0)
                    // Inflation errors are logged and turned into null, so the next step falls
                    // back to a plain color of 0.
                    val fromXml = try { ComplexColorCompat.inflate(resources, resourceId, theme) }
                                  catch (exception: Exception) { Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", exception); null }
                    if (fromXml != null) fromXml.also { addChangingConfigurations(attrs.changingConfigurations) }
                    else complexColorOf(attrs, theme, xmlResId, 0).also { addChangingConfigurations(attrs.changingConfigurations) }
                }
            }
        }

    /** A plain color: getNamedComplexColor answers its default for a name that the XML lacks. */
    private fun complexColorOf(attrs: TypedArray, theme: Resources.Theme?, xmlResId: Int, color: Int): ComplexColorCompat =
        TypedArrayUtils.getNamedComplexColor(attrs, xmlParser, theme, "", xmlResId, color)

    /**
     * Bits are only ORed in, so within this class flags accumulate and are never cleared.
     */
    fun addChangingConfigurations(configurations: Int) {
        changingConfigurations = changingConfigurations or configurations
    }

    /**
     * Identity short-circuits; otherwise both the parser and the accumulated flags must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is AndroidVectorParser && xmlParser == other.xmlParser && changingConfigurations == other.changingConfigurations
        } else {
            return true
        }
    }

    /**
     * Example: flags 4 and a parser hash of 10 give 4 + 310 = 314.
     */
    override fun hashCode(): Int = changingConfigurations + xmlParser.hashCode() * 31

    override fun toString(): String {
        val formattedString = "AndroidVectorParser(xmlParser=" + xmlParser + ", config="
        val reformattedString = changingConfigurations.toString()
        val ch = ')'
        return formattedString + reformattedString + ch
    }
}
