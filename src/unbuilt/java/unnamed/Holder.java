/*
 * Holds one AdLoadState, created together with the holder.
 */
package unnamed;

public final class Holder {
    public final AdLoadState state = new AdLoadState();
}
