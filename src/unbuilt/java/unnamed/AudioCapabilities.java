/*
 * Describes which audio encodings an output supports and picks an encoding and channel count for a
 * media record. The constructor copies and sorts the encoding array, so selectEncoding can
 * binary-search it and equals and hashCode compare contents. selectEncoding maps the record's mime
 * type and codecs to an encoding, swaps in fallback encodings when the chosen one is unsupported,
 * then takes a channel count from the record, the platform or ENCODING_MAP. It adjusts that count
 * for older SDK levels and returns the pair, or null at any failed step.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;

public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT_CAPABILITIES = new AudioCapabilities(new int[]{2});
    public static final ImmutableMapping ENCODING_MAP;
    static {
        Object[] objs = {2, 5, 6};
        AssetsHelper.registerEncodings(3, objs);
        ConstantsHelper.registerEncodingAliases(3, objs);
        // Maximum channel count for each encoding.
        ImmutableMapBuilder builder = new ImmutableMapBuilder(4);
        builder.put(5, 6);
        builder.put(17, 6);
        builder.put(7, 6);
        builder.put(30, 10);
        builder.put(18, 6);
        builder.put(6, 8);
        builder.put(8, 8);
        builder.put(14, 8);
        ENCODING_MAP = builder.build();
    }
    
	public final int[] supportedEncodings;
	
    public AudioCapabilities(int[] encodings) {
        // The copy keeps later changes to the caller's array from unsorting this one, and the sort
        // is what the binarySearch calls in selectEncoding depend on.
        this.supportedEncodings = Arrays.copyOf(encodings, encodings.length);
        Arrays.sort(this.supportedEncodings);
    }
	
	@Override
	public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AudioCapabilities)) {
            return false;
        } else {
            AudioCapabilities audioCapabilities = (AudioCapabilities)other;
            return Arrays.equals(this.supportedEncodings, audioCapabilities.supportedEncodings);
        }
    }
	
	 @Override
	 public final int hashCode() {
        // The added constant 10 matches the fixed maximum channel count that toString prints.
        int result = Arrays.hashCode(this.supportedEncodings);
        result *= 31;
        result += 10;
        return result;
     }

	public final Pair selectEncoding(EventRecordHolder record) {
        String mimeType = record.mimeType;
        mimeType.getClass();
        int intValue = EncodingLookup.encodingFor(mimeType, record.codecs);
        Integer encoding = intValue;
        // Encodings without an ENCODING_MAP entry are rejected before any support check.
        if(!ENCODING_MAP.containsKey(encoding)) {
            return null;
        } else {
            int[] encodings = supportedEncodings;
            // Fall back to a supported variant of the encoding.
            if(intValue == 18) {
                // Example: 18 on an output lacking 18 becomes 6, and an unsupported 8 or 30
                // becomes 7; the substitute must still be in supportedEncodings or the result is
                // null.
                if(java.util.Arrays.binarySearch(encodings, 18) < 0) { intValue = 6; } else { intValue = 18; }
            }
            if(intValue == 8 && java.util.Arrays.binarySearch(encodings, 8) < 0) {
                intValue = 7;
            }
            if(intValue == 30 && java.util.Arrays.binarySearch(encodings, 30) < 0) {
                intValue = 7;
            }
            if(java.util.Arrays.binarySearch(encodings, intValue) < 0) {
                return null;
            } else {
                // The record's sampleRate field is read as the channel count here and its exited
                // field as the sample rate; -1 marks either one as unknown.
                int channelCount = record.sampleRate;
                // An unknown count, and any count for encoding 18, is derived: from the platform
                // on SDK 29 and up, else from ENCODING_MAP, with 0 when there is no entry.
                if(channelCount == -1 || intValue == 18) {
                    int sampleRate = record.exited;
                    if(sampleRate == -1) {
                        sampleRate = 48000;
                    }

                    if(ArrayUtil.sdkInt >= 29) {
                        channelCount = ChannelSupport.maxChannelCount(intValue, sampleRate);
                    } else {
                        Object maxChannels = ENCODING_MAP.get(intValue);
                        channelCount = (Integer) (maxChannels != null ? maxChannels : 0);
                    }
                } else if(record.mimeType.equals("") ? channelCount > 10 : channelCount > 10) {
                    return null;
                }

                int sdkInt = ArrayUtil.sdkInt;
                int outputChannels = 8;
                // On SDK 28 or lower, counts 3 to 5 become 6 and 7 becomes 8; for example 5 yields
                // 6, while 2 stays 2.
                if(sdkInt <= 28) {
                    if(channelCount != 7) {
                        switch(channelCount) {
                        case 3:
                        case 4:
                        case 5:
                            outputChannels = 6;
                            break;
                        default:
                            outputChannels = channelCount;
                            break;
                        }
                    }
                } else {
                    outputChannels = channelCount;
                }

                // On SDK 26 or lower, on the device named fugu, a mono count is raised to 2.
                if(sdkInt <= 26 && "fugu".equals(ArrayUtil.device) && outputChannels == 1) {
                    channelCount = 2;
                } else {
                    channelCount = outputChannels;
                }

                // A zero from fixEncoding makes the selection fail with null; any other value
                // becomes the channel half of the returned pair.
                channelCount = ArrayUtil.fixEncoding(channelCount);
                if(channelCount == 0) {
                    return null;
                } else {
                    return Pair.create(intValue, channelCount);
                }
            }
        }
    }
	
	@Override
	public final String toString() {
        return TextUtil.comparebySpot("AudioCapabilities[maxChannelCount=10, supportedEncodings=", Arrays.toString(this.supportedEncodings), "]");
    }
}
