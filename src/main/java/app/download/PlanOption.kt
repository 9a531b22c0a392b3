/*
 * Holds one plan choice's display fields; toString prints them all under the label PlanOpt.
 */
package app.download

data class PlanOption(
    val days: Int,
    val name: String,
    val perMonth: String,
    val price: String,
    val off: String?,
    val best: Boolean
) {
    override fun toString(): String =
        "PlanOpt(days=$days, name=$name, perMonth=$perMonth, price=$price, off=$off, best=$best)"
}
