/*
 * Pairs a check of whether a channel and its parameters are accepted with handling them into a
 * DescriptorResult.
 */
package unnamed;

public interface RequestHandler2 {
    boolean canHandle(NetworkTransport channel, AdParams params);
    DescriptorResult handle(NetworkTransport channel, AdParams params);
}
