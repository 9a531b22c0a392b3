package app.download;

import components.ResultChecks;

public final class ValueLambda implements z3.e_2 {
    public final int classId;
    public final String text;
    public final boolean selected;
    public final Object extra;
    public final z3.a_2 action;

    /**
     * Modifier form, always classId 0. The first int is not stored, and extra holds a U.p_2.
     */
    public ValueLambda(int i, U.p_2 modifier, String str, z3.a_2 actionCallback, boolean z) {
        this.classId = 0;
        this.text = str;
        this.selected = z;
        this.extra = modifier;
        this.action = actionCallback;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        I.o_2 composer = (I.o_2) obj;
        // extra's type must match the branch, or the cast throws ClassCastException.
        switch (this.classId) {
            case 0:
                BoostScreenKt.selectableText(this.text, this.selected, (U.p_2) this.extra, this.action, composer, I.b_2.x(7));
                return n3.o_2.a;
            default:
                int updateChangedFlags = I.b_2.x(1);
                ResultChecks.actionTextRow(this.text, (String) this.extra, this.selected, this.action, composer, updateChangedFlags);
                return n3.o_2.a;
        }
    }

    /**
     * String form, always classId 1. extra holds the second string, which is cast back to String
     * in invoke.
     */
    public ValueLambda(String str, String str2, boolean z, z3.a_2 actionCallback, int i) {
        this.classId = 1;
        this.text = str;
        this.extra = str2;
        this.selected = z;
        this.action = actionCallback;
    }
}
