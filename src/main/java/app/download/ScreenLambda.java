/*
 * Provides six shared, stateless composable bodies, one per kind from 0 to 5, built in the static
 * block and wrapped by ComposeCache. invoke casts the composer and reads the changed bits. It then
 * either draws the mark or icon for its kind or tells the composer to skip the group. Every path
 * returns Unit.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2<Object, Object, Unit> {

    public static final ScreenLambda lambda0;

    public static final ScreenLambda lambda1;

    public static final ScreenLambda lambda2;

    public static final ScreenLambda lambda3;

    public static final ScreenLambda lambda4;

    public static final ScreenLambda lambda5;

    /**
     * kind alone selects the drawing, and instances hold no other state, so the six shared
     * instances can be handed out repeatedly.
     */
    public final int kind;

    static {
        lambda0 = new ScreenLambda(0);
        lambda1 = new ScreenLambda(1);
        lambda2 = new ScreenLambda(2);
        lambda3 = new ScreenLambda(3);
        lambda4 = new ScreenLambda(4);
        lambda5 = new ScreenLambda(5);
    }

    /**
     * The constructor is public, so kinds beyond 5 can be made, and invoke sends them to the
     * CircleMark branch.
     */
    public ScreenLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // changedArg is read through Number, so any numeric box is accepted. A null throws before
        // the switch, even for kind 0.
        int changed = ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
                // Kind 0 draws nothing; the others draw unless the low two bits of changed equal 2 and
                // composer.getSkipping() returns true, in which case composer.skipToGroupEnd() runs
                // instead. For example, changed 2 with getSkipping() true skips, while changed 3
                // always draws.
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    BoostScreenKt.RingIcon(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Color(0xFFFFFFFF) is opaque white in ARGB. Cases 2 and 3 and the default
                    // case all draw white at 17 with flags 54.
                    BoostScreenKt.LineMark(ColorKt.Color(0xFFFFFFFFL), 17, 0.0f, composer, 54, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    BoostScreenKt.SquareMark(ColorKt.Color(0xFFFFFFFFL), 17, composer, 54);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Case 2 passes white, 17, flags 54 and mask 4. This case passes zeros, flags
                    // 0 and mask 7, and ComposeCache wraps it as defaultLineMarkLambda.
                    BoostScreenKt.LineMark(0L, 0.0f, 0.0f, composer, 0, 7);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Kind 5 and any value outside 0 to 4 draw CircleMark.
            default: {
                Composer composer = (Composer) composerArg;
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    BoostScreenKt.CircleMark(ColorKt.Color(0xFFFFFFFFL), 17, composer, 54);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return unit;
    }
}
