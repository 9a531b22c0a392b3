package app.download;

public final class LongArgLambda implements z3.e_2 {
    public final String label;
    public final boolean selected;
    public final long color;
    public final z3.a_2 onClick;
    public final int changed;

    public LongArgLambda(String str, boolean z, long j, z3.a_2 actionCallback, int i) {
        this.label = str;
        this.selected = z;
        this.color = j;
        this.onClick = actionCallback;
        this.changed = i;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Forwards the captured chip arguments. changed gets its low bit set before I.b_2.x, and
        // obj2 is ignored.
        BoostScreenKt.SelectableChip(this.label, this.selected, this.color, this.onClick, (I.o_2) obj, I.b_2.x(this.changed | 1));
        return n3.o_2.a;
    }
}
