/*
 * Holds the pipeline it was created for; paused is final and set false, so it stays false.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
	public final AdRenderPipeline source;
	public final boolean paused;

	public ListenerRegistry(final AdRenderPipeline source) {
		this.source = source;
		new CopyOnWriteArrayList<>();
		this.paused = false;

	}
}
