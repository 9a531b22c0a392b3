/*
 * Immutable holder for one spark's phase, speed, y position, length and warm flag, with value
 * equality over all five fields.
 */
package app.download;

public final class SparkState {
    public final float len;
    public final float phase;
    public final float speed;
    public final float y;
    public final boolean warm;

    /**
     * The parameter order (phase, speed, y, len, warm) differs from the field order, so positional
     * calls must follow the parameters.
     */
    public SparkState(float phase, float speed, float y, float len, boolean warm) {
        this.phase = phase;
        this.speed = speed;
        this.y = y;
        this.len = len;
        this.warm = warm;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SparkState)) {
            return false;
        }
        SparkState sparkState = (SparkState) other;
        // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
        // This matches Float.hashCode, so equal objects always hash equally.
        return Float.compare(this.phase, sparkState.phase) == 0 && Float.compare(this.speed, sparkState.speed) == 0 && Float.compare(this.y, sparkState.y) == 0 && Float.compare(this.len, sparkState.len) == 0 && this.warm == sparkState.warm;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines phase, speed, y, len and then warm with factor 31, so swapping two of the float
        // values generally changes the hash.
        return Boolean.hashCode(this.warm) + (((Float.hashCode(this.phase) * 31 + Float.hashCode(this.speed)) * 31 + Float.hashCode(this.y)) * 31 + Float.hashCode(this.len)) * 31;
    }

    public final String toString() {
        return "Spark(phase=" + this.phase + ", speed=" + this.speed + ", y=" + this.y + ", len=" + this.len + ", warm=" + this.warm + ")";
    }
}
