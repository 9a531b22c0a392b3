/*
 * SeekMap built from two parallel arrays, offsets and timesUs, that are read at the same index.
 * Lookups use Util.binarySearchFloor with inclusive and stay-in-bounds set, so a search finds the
 * last entry not above the key, or index 0 when every entry is above it. The arrays are stored by
 * reference, not copied. With empty arrays, index 0 is out of range, so every lookup throws
 * ArrayIndexOutOfBoundsException.
 */
package seek;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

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
        return true;
    }

    @Override // seek.SeekMap
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override // seek.SeekMap
    public long getTimeUs(long timeTUs) {
        // Searches timesUs and returns the offsets entry at the same index. For example, times [0,
        // 1000, 2000] with key 1500 give index 1.
        int index = Util.binarySearchFloor(this.timesUs, timeTUs, true, true);
        return this.offsets[index];
    }

    @Override // seek.SeekMap
    public SeekPoints getSeekPoints(long timeUs) {
        long[] offsets = this.offsets;
        int index = Util.binarySearchFloor(offsets, timeUs, true, true);
        long pointOffset = offsets[index];
        long[] timesUs = this.timesUs;
        SeekPoint point = new SeekPoint(pointOffset, timesUs[index]);
        // With offsets [0, 100, 200], a key of 150 lands on index 1, and since 100 < 150 it is
        // paired with index 2. A key of 100 or 250 gives a single point.
        if (pointOffset < timeUs && index != offsets.length - 1) {
            SeekPoint secondPoint = new SeekPoint(offsets[index + 1], timesUs[index + 1]);
            return new SeekPoints(point, secondPoint);
        }
        return new SeekPoints(point, point);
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
