package app.download;

import android.content.Context;
import android.view.Surface;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/** Disposal callback; {@code kind} selects which listener or resource is released. */
public final class CleanupAction implements I.G_2 {
    public final int kind;

    public final Object target;

    public final Object argument;

    /**
     * The types of target and argument are fixed by kind. A mismatched pair throws
     * ClassCastException only when a() runs, not here.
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
    public final void a() {
        switch (this.kind) {
            case 0:
                A1.J_2 player = (A1.J_2) ((ExoPlayer) this.target);
                player.G((PlayerErrorListener) this.argument);
                A1.J_2 impl = (A1.J_2) ((ExoPlayer) this.target);
                StringBuilder sb = new StringBuilder("Release ");
                sb.append(Integer.toHexString(System.identityHashCode(impl)));
                sb.append(" [AndroidXMedia3/1.6.1] [");
                sb.append(w1.w_2.b);
                sb.append("] [");
                HashSet hashSet = t1.y_2.a;
                String modules;
                synchronized (t1.y_2.class) {
                    modules = t1.y_2.b;
                }
                sb.append(modules);
                sb.append("]");
                w1.a_2.q("ExoPlayerImpl", sb.toString());
                impl.R();
                impl.B.c();
                impl.C.c(false);
                impl.D.c(false);
                A1.S_2 internalPlayer = impl.l;
                boolean released;
                synchronized (internalPlayer) {
                    // When D is already set or j's thread is no longer alive, nothing is sent and
                    // the release counts as done.
                    if (!internalPlayer.D && internalPlayer.j.getThread().isAlive()) {
                        internalPlayer.h.e(7);
                        internalPlayer.t0(new A1.K_2(0, internalPlayer), internalPlayer.u);
                        released = internalPlayer.D;
                    } else {
                        released = true;
                    }
                }
                // Event 10 is queued on m only when the locked step above left D unset.
                if (!released) {
                    impl.m.e(10, new A1.s_2(1));
                }
                impl.m.d();
                impl.j.a.removeCallbacksAndMessages(null);
                K1.h_2 bandwidthMeter = (K1.h_2) impl.u;
                B1.f analyticsCollector = impl.s;
                CopyOnWriteArrayList listeners = bandwidthMeter.c.a;
                // A CopyOnWriteArrayList iterator walks a snapshot, so removing inside the loop is
                // allowed and every entry whose b is the collector is still visited.
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    K1.c_2 listener = (K1.c_2) it.next();
                    if (listener.b == analyticsCollector) {
                        listener.c = true;
                        listeners.remove(listener);
                    }
                }
                A1.l0_2 playbackInfo = impl.g0;
                if (playbackInfo.p) {
                    impl.g0 = playbackInfo.a();
                }
                // Each step stores its result in g0 before the next step reads it. q and r are
                // then written on the object g0 finally holds.
                A1.l0_2 endedInfo = A1.J_2.B(impl.g0, 1);
                impl.g0 = endedInfo;
                A1.l0_2 resetInfo = endedInfo.c(endedInfo.b);
                impl.g0 = resetInfo;
                resetInfo.q = resetInfo.s;
                impl.g0.r = 0L;
                B1.f collector = impl.s;
                w1.t_2 handler = collector.h;
                w1.a_2.i(handler);
                handler.c(new A1.a_2(3, collector));
                impl.H();
                Surface surface = impl.R;
                // Nulling R after release makes a repeated call skip the release.
                if (surface != null) {
                    surface.release();
                    impl.R = null;
                }
                impl.a0 = v1.c_2.b;
                return;
            case 1:
                ((m.G_2) this.target).a.j((m.D_2) this.argument);
                return;
            case 2:
                ((m.d0_2) this.target).g.remove((m.Z_2) this.argument);
                return;
            case 3:
                s.f0_2 owner = (s.f0_2) this.target;
                // The view is detached only when this call brings t to exactly zero. Calls past
                // zero drive t negative and never detach again.
                int remaining = owner.t - 1;
                owner.t = remaining;
                if (remaining == 0) {
                    View view = (View) this.argument;
                    Field field = e1.x_2.a;
                    e1.o_2.u(view, null);
                    e1.x_2.c(view, null);
                    view.removeOnAttachStateChangeListener(owner.u);
                    return;
                }
                return;
            case 4:
                ((Context) this.target).getApplicationContext().unregisterComponentCallbacks((u0.Q_2) this.argument);
                return;
            case 5:
                ((Context) this.target).getApplicationContext().unregisterComponentCallbacks((u0.T_2) this.argument);
                return;
            case 6:
                ((v.I_2) this.target).c.k(this.argument);
                return;
            // Kind 7 and any other unlisted value, including negatives, end up here.
            default:
                ((z.D0_2) this.target).c.remove((z3.c_2) this.argument);
                return;
        }
    }
}
