package app.download;

public abstract class ComposeCache {
    /**
     * Each wrapper is built once at class load. The names do not follow the content: buttonLambda
     * wraps lambda1, which draws LoadingIndicator.
     */
    public static final Q.d_2 buttonLambda = new Q.d_2(-2101015454, ScreenLambda.lambda1, false);
    public static final Q.d_2 columnLambda = new Q.d_2(-790572199, ScreenLambda.lambda3, false);
    public static final Q.d_2 rowLambda = new Q.d_2(-356608518, ScreenLambda.lambda2, false);
    public static final Q.d_2 boxLambda = new Q.d_2(-1224535880, ScreenLambda.lambda0, false);
    public static final Q.d_2 textLambda = new Q.d_2(77355163, ScreenLambda.lambda5, false);

    public static final Q.d_2 iconLambda = new Q.d_2(-903522293, ScreenLambda.lambda4, false);

    public static final Q.d_2 surfaceLambda = new Q.d_2(1790188932, SurfaceLambda.content, false);
}
