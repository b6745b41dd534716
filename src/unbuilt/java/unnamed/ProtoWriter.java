/*
 * Callback that reports an ad load result to a RemoteSettings. On success it writes the LoadedAd
 * with the stored category and label. On failure it writes the name read from the response info,
 * with the label only.
 */
package unnamed;

public final class ProtoWriter extends BaseDelegate
{
    public final String category;
    public final RemoteSettings writer;
    public final String label;

    public ProtoWriter(final RemoteSettings writer, final String category, final String label) {
        this.writer = writer;
        this.category = category;
        this.label = label;
    }

    @Override
    public final void onFailure(final LegacyResponseInfo legacyResponseInfo) {
        this.writer.writeName(RemoteSettings.readName(legacyResponseInfo), this.label);
    }

    @Override
    public final void onSuccess(final Object o) {
        // The success value must be a LoadedAd, or this cast throws ClassCastException.
        this.writer.writeResult((LoadedAd)o, this.category, this.label);
    }
}
