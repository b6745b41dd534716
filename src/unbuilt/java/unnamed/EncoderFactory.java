/*
 * Builds SenderImpl instances for a route after checking the requested encoding against a fixed
 * set. Every sender shares this factory's settings and pipeline objects.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements SenderFactory {
    public final Set supportedEncodings;
    public final SendContext settings;
    public final SendPipeline encoderConfig;

    public EncoderFactory(Set supportedEncodings, SendContext settings, SendPipeline encoderConfig) {
        this.supportedEncodings = supportedEncodings;
        this.settings = settings;
        this.encoderConfig = encoderConfig;
    }

    public final SenderImpl createEncoder(String route, PayloadEncoding encoding, PayloadTransformer ft) {
        // An unsupported encoding throws IllegalArgumentException whose message lists the accepted
        // set, and no sender is built.
        if (!this.supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
        }
        return new SenderImpl(this.settings, route, encoding, ft, this.encoderConfig);
    }
}
