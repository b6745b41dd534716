/*
 * Builds a dot-separated string key from a prefix, an index and a sequence, optionally extended by
 * a suffix and an extra number. The index and sequence stay mutable while the other parts are
 * final, so one key object can render different strings over time.
 */
package unnamed;

import android.text.TextUtils;

public final class CompositeKey {
    public final String prefix;
    public final String suffix;
    public int index;
    public long sequence;
    public final Integer extra;

    public CompositeKey(String prefix, String suffix, int index, long sequence, Integer extra) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.index = index;
        this.sequence = sequence;
        this.extra = extra;
    }

    @Override
    public final String toString() {
        // Reads index and sequence once so the string is built from a single snapshot of the
        // mutable fields.
        int index = this.index;
        long sequence = this.sequence;

        String baseStr = prefix + "." + index + "." + sequence;
        if (!TextUtils.isEmpty(this.suffix)) {
            baseStr = Strings.join(baseStr, ".", this.suffix);
        }

        Flag flag = ConfigKeys.INCLUDE_EXTRA_IN_KEY;

        // The extra is appended only when the config flag is true, extra is non-null and a suffix
        // is present; with an empty suffix the key stays prefix.index.sequence.
        if ((Boolean) ConfigManager.instance.store.get(flag) && this.extra != null && !TextUtils.isEmpty(this.suffix)) {
            baseStr = baseStr + "." + this.extra;
        }

        return baseStr;
    }
}
