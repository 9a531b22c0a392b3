/*
 * Pairs an integer height with the text label that goes with it.
 */
package app.download

data class QualityOption(val height: Int, val label: String)
