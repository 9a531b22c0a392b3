package app.download;

public abstract class StateStore {
    /**
     * Starts null, and resetState keeps publishing null until a Delivery is set.
     */
    public static final M3.E_2 state = M3.u_2.b(null);

    /** Publishes a fresh copy of the current delivery state, or null if there is none. */
    public static void resetState() {
        M3.E_2 flow = state;
        Delivery delivery = (Delivery) flow.getValue();
        flow.g(delivery != null ? Delivery.copy(delivery, null, null, null, null, 0L, null, 0L, null, null, null, 8191) : null);
    }
}
