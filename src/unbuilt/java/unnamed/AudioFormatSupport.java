/*
 * Probes which audio formats the device can play directly. supportedEncodings walks the keys of a
 * shared pair table, building and caching the key view on first use. It keeps each encoding within
 * the bytes-per-sample limit that plays directly as stereo at 48 kHz, then appends 16-bit PCM.
 * maxChannelCount finds the largest channel count from 10 down whose mask plays directly for a
 * given encoding and sample rate.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;

import java.util.Iterator;

public abstract class AudioFormatSupport
{

    public AudioFormatSupport()
    {
    }

    public static PackageSets supportedEncodings()
    {
        ImmutableListBuilder immutablelistbuilder = new ImmutableListBuilder();
        PairTable pairtable = lz3.new_;
        PairTableKeys pairtablekeys = pairtable.keySetCache;
        if (pairtablekeys == null)
        {
            // the key view is built once and cached on the table
            Object[] pairs = pairtable.pairs;
            int size = pairtable.size;
            PairTableKeyList pairtablekeylist = new PairTableKeyList(0, size, pairs);
            pairtablekeys = pairtable.keySetCache = new PairTableKeys(pairtable, pairtablekeylist);
        }
        for (Iterator iterator = pairtablekeys.keyIterator(); iterator.hasNext();)
        {
            int i = ((Integer)iterator.next()).intValue();
            // Channel mask 12 is front left plus front right, that is, stereo.
            if (ArrayUtil.bytesPerSample(i) <= ArrayUtil.minBytes
                    && BuilderCompat.isDirectPlaybackSupported((new AudioFormat.Builder()).setChannelMask(12).setEncoding(i).setSampleRate(48000).build()))
            {
                immutablelistbuilder.add(Integer.valueOf(i));
            }
        }

        // Encoding 2 is appended unconditionally, so the result is never empty.
        immutablelistbuilder.add(Integer.valueOf(2));
        return immutablelistbuilder.build();
    }

    public static int maxChannelCount(int i, int j)
    {
        // Tries counts 10 down to 1, skipping any count whose mask is 0, and returns the first
        // that is supported. For example, if 8 and 6 both work it returns 8; it returns 0 when
        // none work.
        for (int k = 10; k > 0; k--)
        {
            int l = ArrayUtil.channelMaskFor(k);
            if (l != 0)
            {
                android.media.AudioFormat audioformat = (new android.media.AudioFormat.Builder()).setEncoding(i).setSampleRate(j).setChannelMask(l).build();
                if (BuilderCompat.isDirectPlaybackSupported(audioformat))
                {
                    return k;
                }
            }
        }

        return 0;
    }

    public static final AudioAttributes playbackAttributes = (new AudioAttributes.Builder()).setUsage(1).setContentType(3).setFlags(0).build();
}
