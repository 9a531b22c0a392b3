package app.download;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

/** Disposal callback; {@code kind} selects which listener or resource is released. */
public final class CleanupAction implements DisposableEffectResult {
    public final int kind;

    public final Object target;

    public final Object argument;

    /**
     * The types of target and argument are fixed by kind. A mismatched pair throws
     * ClassCastException only when dispose() runs, not here.
     */
    public CleanupAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs the teardown for one kind and keeps no state, so a second call repeats the work.
     */
    @Override
    public final void dispose() {
        // Kind 0 removes the error listener and releases the player through its public API.
        ExoPlayer player = (ExoPlayer) this.target;
        player.removeListener((PlayerErrorListener) this.argument);
        player.release();
    }
}
