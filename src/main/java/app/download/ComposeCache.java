package app.download;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeCache {
    /**
     * Each wrapper is built once at class load. The names do not follow the content: buttonLambda
     * wraps lambda1, which draws RingIcon.
     */
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-2101015454, false, ScreenLambda.lambda1);
    public static final ComposableLambda columnLambda = ComposableLambdaKt.composableLambdaInstance(-790572199, false, ScreenLambda.lambda3);
    public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(-356608518, false, ScreenLambda.lambda2);
    public static final ComposableLambda boxLambda = ComposableLambdaKt.composableLambdaInstance(-1224535880, false, ScreenLambda.lambda0);
    public static final ComposableLambda textLambda = ComposableLambdaKt.composableLambdaInstance(77355163, false, ScreenLambda.lambda5);

    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-903522293, false, ScreenLambda.lambda4);
}
