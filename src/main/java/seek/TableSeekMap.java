package seek;

import O1.A_2;
import O1.C_2;
import w1.w_2;

/**
 * Seek map over parallel tables. An index found in offsets is also used on timesUs, so timesUs
 * must be at least as long as offsets.
 */
public final class TableSeekMap implements SeekMap {
    public final long[] offsets;
    public final long[] timesUs;
    public final long durationUs;
    public final long dataSize;
    public final int entryCount;

    public TableSeekMap(long[] offsets, long[] timesUs, long durationUs, long dataSize, int entryCount) {
        this.offsets = offsets;
        this.timesUs = timesUs;
        this.durationUs = durationUs;
        this.dataSize = dataSize;
        this.entryCount = entryCount;
    }

    @Override // seek.SeekMap
    public boolean isSeekable() {
        // Always seekable, whatever the tables hold.
        return true;
    }

    @Override // seek.SeekMap
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override // seek.SeekMap
    public long getTimeUs(long timeTUs) {
        int index = w_2.d(this.timesUs, timeTUs, true);
        return this.offsets[index];
    }

    @Override // seek.SeekMap
    public A_2 getSeekPoints(long timeUs) {
        long[] offsets = this.offsets;
        int index = w_2.d(offsets, timeUs, true);
        long pointOffset = offsets[index];
        long[] timesUs = this.timesUs;
        C_2 point = new C_2(pointOffset, timesUs[index]);
        // index + 1 is read only when index is not the last entry; otherwise both seek points are
        // the same entry.
        if (pointOffset < timeUs && index != offsets.length - 1) {
            C_2 secondPoint = new C_2(offsets[index + 1], timesUs[index + 1]);
            return new A_2(point, secondPoint);
        }
        return new A_2(point, point);
    }

    @Override // seek.SeekMap
    public long getEndPosition() {
        return this.dataSize;
    }

    @Override // seek.SeekMap
    public int getBitrate() {
        return this.entryCount;
    }
}
