/*
 * Plain value record of flags and text fields; every field has a default, so TurboStatus() is
 * valid.
 */
package app.download

data class TurboStatus(
    val checked: Boolean = false,
    val active: Boolean = false,
    val expired: Boolean = false,
    val frozen: Boolean = false,
    val until: String = "",
    val email: String = "",
    val renew: Boolean = false,
    val hasRebill: Boolean = false
)
