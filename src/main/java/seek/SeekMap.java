/*
 * Contract for MP3 seeking: seekability, total duration, byte-to-time lookup, seek points around a
 * time, data end and bitrate.
 */
package seek;

import androidx.media3.extractor.SeekMap.SeekPoints;

/** Maps between playback time and byte position in the data of an MP3 stream. */
public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    long getTimeUs(long position);

    SeekPoints getSeekPoints(long timeUs);

    long getEndPosition();

    int getBitrate();
}
