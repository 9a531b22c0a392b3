/*
 * Converts between playback time and byte position using a 100-entry table of contents, where
 * toc[i] is the position, on a 0 to 256 scale, reached at i percent of durationUs. getTimeUs and
 * getSeekPoints map in opposite directions, each by linear interpolation inside one toc segment.
 * Without a toc the stream is unseekable: time lookups return 0, and every seek goes to the first
 * byte after the padding.
 */
package seek;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

public final class XingSeekMap implements SeekMap {
    public final long dataSize;
    public final long dataStart;
    public final long endPosition;
    public final long[] toc;
    public final int skipBytes;
    public final long durationUs;
    public final int bitrate;

    public XingSeekMap(long dataStart, int xingFramePadding, long durationUs, int bitrate, long dataSize, long[] toc) {
        this.dataStart = dataStart;
        this.skipBytes = xingFramePadding;
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.dataSize = dataSize;
        this.toc = toc;
        // A size of -1 marks an unknown size and is carried through, not added to dataStart.
        this.endPosition = dataSize != -1 ? dataStart + dataSize : -1L;
    }

    @Override // seek.SeekMap
    public long getEndPosition() {
        return this.endPosition;
    }

    @Override // seek.SeekMap
    public boolean isSeekable() {
        return this.toc != null;
    }

    @Override // seek.SeekMap
    public long getTimeUs(long position) {
        long positionOffset = position - this.dataStart;
        // Positions inside the padding, or before dataStart, give 0.
        if (!isSeekable() || positionOffset <= this.skipBytes) {
            return 0L;
        }
        long[] toc = this.toc;
        Assertions.checkStateNotNull(toc);
        long dataSize = this.dataSize;
        // For example, with dataStart 0 and dataSize 25600, position 12800 gives 12800 * 256 /
        // 25600 = 128 on the toc scale.
        double percent = (positionOffset * 256.0d) / dataSize;
        int prevTocIndex = Util.binarySearchFloor(toc, (long) percent, true, true);
        long prevTimeUs = (this.durationUs * prevTocIndex) / 100;
        long prevPercent = toc[prevTocIndex];
        // The segment after entry 99 ends at 256, the end of the data.
        long nextPercent = prevTocIndex == 99 ? 256L : toc[prevTocIndex + 1];
        long nextTimeUs = (this.durationUs * (prevTocIndex + 1)) / 100;
        // Equal neighbouring entries would divide by zero, so the fraction is 0 and the segment's
        // start time is used. With durationUs 100000000, toc[50] = 128 and toc[51] = 130, a value
        // of 128 yields 50000000.
        double scaledSegmentFraction = prevPercent == nextPercent ? 0.0d : (percent - prevPercent) / (nextPercent - prevPercent);
        return Math.round((nextTimeUs - prevTimeUs) * scaledSegmentFraction) + prevTimeUs;
    }

    @Override // seek.SeekMap
    public SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPoint startPoint = new SeekPoint(0L, this.dataStart + this.skipBytes);
            return new SeekPoints(startPoint, startPoint);
        }
        // Times outside 0..durationUs are clamped first, so a negative time seeks like 0.
        long clampedTimeUs = Util.constrainValue(timeUs, 0L, this.durationUs);
        double percent = (clampedTimeUs * 100.0d) / this.durationUs;
        double offsetPercent = 0.0d;
        if (!(percent <= 0.0d)) {
            if (percent >= 100.0d) {
                offsetPercent = 256.0d;
            } else {
                int prevTocIndex = (int) percent;
                long[] toc = this.toc;
                Assertions.checkStateNotNull(toc);
                long prevPercent = toc[prevTocIndex];
                long nextPercent = prevTocIndex == 99 ? 256L : toc[prevTocIndex + 1];
                // For example, with durationUs 100000000 and timeUs 50500000, percent is 50.5.
                // With toc[50] = 128 and toc[51] = 130, offsetPercent becomes 129, and with
                // dataSize 25600 the byte position is 12900.
                double scaledSegmentFraction = percent - prevTocIndex;
                offsetPercent = prevPercent + ((nextPercent - prevPercent) * scaledSegmentFraction);
            }
        }
        double dataSize = this.dataSize;
        // Clamping keeps the target between the end of the padding and the last byte of the data,
        // so an offsetPercent of 256 maps to dataSize - 1 rather than dataSize.
        long bytePosition = Util.constrainValue(Math.round((offsetPercent / 256.0d) * dataSize), this.skipBytes, this.dataSize - 1L);
        SeekPoint seekPoint = new SeekPoint(clampedTimeUs, this.dataStart + bytePosition);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override // seek.SeekMap
    public int getBitrate() {
        return this.bitrate;
    }

    @Override // seek.SeekMap
    public long getDurationUs() {
        return this.durationUs;
    }
}
