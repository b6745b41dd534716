/*
 * Listens on a timeline and, for every event, submits 22 to the owner's main queue worker,
 * whatever the event or timeline.
 */
package unnamed;

public final class ReportListener implements TimelineListener {
    public final SequenceManager owner;

    public ReportListener(final SequenceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(final TimelineEvent timelineEvent,
                              final Timeline timeline) {
        owner.mainQueue.worker.submit(22);
    }
}
