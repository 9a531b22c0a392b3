/*
 * Unsynchronized, mutable progress record in which only length can be null.
 */
package app.download;

public final class TransferState {
    public long offset;
    public Long length;
    public boolean started;
    public int attempts;
    public long lastUpdate;
}
