/*
 * Bundles a URI with its file name and size in bytes.
 */
package app.download

import android.net.Uri

class UriFileInfo(val uri: Uri, val fileName: String, val sizeBytes: Long)
