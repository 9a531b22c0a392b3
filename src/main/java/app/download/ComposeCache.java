/*
 * Holds six ComposableLambda wrappers, each created once during static initialization. Each pairs
 * one shared ScreenLambda instance with a fixed integer key, with tracking turned off. Reading any
 * field first loads ScreenLambda, whose static block builds the instances these wrappers hold.
 */
package app.download;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeCache {
    /**
     * Each wrapper is built once at class load and is named for what its ScreenLambda draws.
     */
    public static final ComposableLambda ringIconLambda = ComposableLambdaKt.composableLambdaInstance(-2101015454, false, ScreenLambda.lambda1);
    public static final ComposableLambda squareMarkLambda = ComposableLambdaKt.composableLambdaInstance(-790572199, false, ScreenLambda.lambda3);
    public static final ComposableLambda lineMarkLambda = ComposableLambdaKt.composableLambdaInstance(-356608518, false, ScreenLambda.lambda2);
    /**
     * Wraps kind 0, which draws nothing.
     */
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1224535880, false, ScreenLambda.lambda0);
    public static final ComposableLambda circleMarkLambda = ComposableLambdaKt.composableLambdaInstance(77355163, false, ScreenLambda.lambda5);

    /**
     * Wraps kind 4, which calls LineMark with zeros.
     */
    public static final ComposableLambda defaultLineMarkLambda = ComposableLambdaKt.composableLambdaInstance(-903522293, false, ScreenLambda.lambda4);
}
