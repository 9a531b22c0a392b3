package app.download;

public final class IntParamLambda implements z3.e_2 {
    public final int classId;
    public final z3.a_2 action;

    /**
     * The first int is not stored; only i2 selects the composable.
     */
    public IntParamLambda(int i, int i2, z3.a_2 actionCallback) {
        this.classId = i2;
        this.action = actionCallback;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        I.o_2 composer = (I.o_2) obj;
        int i = this.classId;
        z3.a_2 actionCallback = this.action;
        // 0 shows the acceleration section; any other id shows the download speed banner.
        switch (i) {
            case 0:
                BoostScreenKt.showAccelerationSection(actionCallback, composer, I.b_2.x(1));
                break;
            default:
                BoostScreenKt.DownloadSpeedBanner(actionCallback, composer, I.b_2.x(1));
                break;
        }
        return n3.o_2.a;
    }
}
