/*
 * Holds the display state of one download as a data class, so a changed state is made as a copy of
 * the old one.
 */
package app.download

data class Delivery constructor(
    val id: String,
    val format: String,
    val title: String,
    val stage: String,
    val note: String? = null,
    val queuePos: Int? = null,
    val prepPercent: Int? = null,
    val received: Long = 0,
    val total: Long? = null,
    val speedBps: Long = 0,
    val doneUri: String? = null,
    val fileName: String? = null,
    val errorMsg: String? = null,
    val turboLive: Boolean = false
) {
    /**
     * Starts a delivery in the "prep" stage with no progress: received and speed are 0, total and
     * the other optional fields are null, and turboLive is false.
     */
    constructor(id: String = "", format: String, title: String, note: String? = null) : this(id, format, title, "prep", note, null, null, 0L, null, 0L, null, null, null, false)
}
