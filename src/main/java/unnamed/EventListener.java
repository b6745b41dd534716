/*
 * Receives events that carry an int and a long, with or without a text message.
 */
package unnamed;

public interface EventListener {

    void onEventWithMessage(int i, long j, String str);

    void onEvent(int i, long j);
}
