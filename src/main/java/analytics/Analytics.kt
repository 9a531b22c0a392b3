package analytics

/**
 * The one switch for AppMetrica events. No AppMetrica key ships with the app, so the SDK is never
 * activated and the flag stays off: every event is skipped.
 */
object Analytics {
    @JvmField
    val enabled: Boolean = false
}
