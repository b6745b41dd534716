/*
 * Subclass of x92 that keeps an integer event id given at construction and overrides onEvent for
 * response objects.
 */
package unnamed;

public final class ProtoEventHandler extends x92 {
    public final int eventId;

    public ProtoEventHandler(int n) {
        // The id is final, so each handler is fixed to one event id for its whole life.
        this.eventId = n;
    }

    private final void handleFirst(AdResponseInfoParcelable response) {
    }

    private final void handleSecond(AdResponseInfoParcelable response) {
    }

    @Override
    public final void onEvent(AdResponseInfoParcelable response) {
        int eventId = this.eventId;
    }
}
