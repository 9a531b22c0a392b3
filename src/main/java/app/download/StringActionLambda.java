package app.download;

public final class StringActionLambda implements z3.e_2 {
    public final String text;
    public final b0.o_2 options;
    public final boolean enabled;
    public final z3.a_2 action;
    public final int changed;

    public StringActionLambda(String str, b0.o_2 options, boolean z, z3.a_2 actionCallback, int i) {
        this.text = str;
        this.options = options;
        this.enabled = z;
        this.action = actionCallback;
        this.changed = i;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Forwards the captured arguments. changed is passed with its low bit set, via I.b_2.x,
        // and obj2 is not used.
        BoostScreenKt.ProgressChipButton(this.text, this.options, this.enabled, this.action, (I.o_2) obj, I.b_2.x(this.changed | 1));
        return n3.o_2.a;
    }
}
