/*
 * Exposes a position plus readable and replaceable playback parameters.
 */
package unnamed;

public interface BufferedOutput {

    long getPosition();

    PlaybackParameters getOutput();

    void setOutput(final PlaybackParameters parameters);
}
