package app.download;

public final class MultiLambda implements z3.e_2 {
    public final int classId;
    public final Object first;
    public final Object second;

    public MultiLambda(int i, int i2, Object obj, Object obj2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Pair-of-states form; classId 4 reaches the default branch.
     */
    public MultiLambda(I.a0_2 first, I.a0_2 second) {
        this.classId = 4;
        this.first = first;
        this.second = second;
    }

    /**
     * The order is swapped: the action goes to first and obj to second, matching the casts in
     * cases 2 and 3.
     */
    public MultiLambda(Object obj, z3.a_2 actionCallback, int i, int i2) {
        this.classId = i2;
        this.second = obj;
        this.first = actionCallback;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.first;
        switch (this.classId) {
            case 0:
                I.o_2 composer = (I.o_2) obj;
                BoostScreenKt.FilesScreen((z3.a_2) obj3, (z3.a_2) this.second, composer, I.b_2.x(7));
                return n3.o_2.a;
            case 1:
                I.o_2 composer2 = (I.o_2) obj;
                BoostScreenKt.StatusBadge((String) obj3, (String) this.second, composer2, I.b_2.x(1));
                return n3.o_2.a;
            case 2:
                I.o_2 composer3 = (I.o_2) obj;
                BoostScreenKt.BoostScreen((DownloadViewModel) this.second, (z3.a_2) obj3, composer3, I.b_2.x(1));
                return n3.o_2.a;
            case 3:
                I.o_2 composer4 = (I.o_2) obj;
                BoostScreenKt.linkText((String) this.second, (z3.a_2) obj3, composer4, I.b_2.x(7));
                return n3.o_2.a;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = (String) obj2;
                // true increments the Integer in second, which must already hold a Number; false
                // stores the string into first.
                if (booleanValue) {
                    I.a0_2 mutableSetState = (I.a0_2) this.second;
                    mutableSetState.setValue(Integer.valueOf(((Number) mutableSetState.getValue()).intValue() + 1));
                } else {
                    ((I.a0_2) obj3).setValue(str);
                }
                return n3.o_2.a;
        }
    }
}
