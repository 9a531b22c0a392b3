package app.download;

public final class SparkState {
    public final float len;
    public final float p;
    public final float s;
    public final float ty;
    public final boolean warm;

    public SparkState(float p, float s, float ty, float len, boolean warm) {
        this.p = p;
        this.s = s;
        this.ty = ty;
        this.len = len;
        this.warm = warm;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparkState)) {
            return false;
        }
        SparkState sparkState = (SparkState) obj;
        // Float.compare makes NaN equal NaN and 0.0f differ from -0.0f. hashCode starts from
        // Float.hashCode, which keeps to the same rule, so keep both covering the same five
        // fields.
        return Float.compare(this.p, sparkState.p) == 0 && Float.compare(this.s, sparkState.s) == 0 && Float.compare(this.ty, sparkState.ty) == 0 && Float.compare(this.len, sparkState.len) == 0 && this.warm == sparkState.warm;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.warm) + (((Float.hashCode(this.p) * 31 + Float.hashCode(this.s)) * 31 + Float.hashCode(this.ty)) * 31 + Float.hashCode(this.len)) * 31;
    }

    public final String toString() {
        return "Spark(phase=" + this.p + ", speed=" + this.s + ", y=" + this.ty + ", len=" + this.len + ", warm=" + this.warm + ")";
    }
}
