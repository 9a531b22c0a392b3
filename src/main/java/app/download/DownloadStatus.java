/*
 * Three download states, with ordinals 0, 1 and 2 in declaration order.
 */
package app.download;

public enum DownloadStatus {
    DONE,
    WAIT,
    RETRY
}
