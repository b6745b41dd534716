/*
 * Abstract type joining DecoderSupport with DecoderContract, adding no members of its own.
 */
package unnamed;

public abstract class BaseDecoder extends DecoderSupport implements DecoderContract {
}
