/*
 * Serves the bytes of a data: URI as a readable source. open decodes the whole payload into
 * memory, places a read cursor from the spec's position and length, and calls attach. read then
 * copies slices and reports each count through notifyEvent until nothing remains. close drops the
 * bytes and calls detach only while a payload is held.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class DataUriDataSource extends ListenerList {

    public DataSpec dataSpec;
    public byte[] data;
    public int readOffset;
    public int bytesRemaining;

    public DataUriDataSource() {
        super(false);
    }

    @Override
    public final void close() {
        if (data != null) {
            data = null;
            detach();
        }
        dataSpec = null;
    }

    @Override
    public final Uri getUri() {
        Uri uri = null;
        DataSpec baseSpec = dataSpec;
        if (baseSpec != null) {
            uri = baseSpec.uri;
        }
        return uri;
    }

    @Override
    public final int read(byte[] arr, int off, int len) {
        // A zero-length request returns 0 even at the end of data; -1 comes only for a non-empty
        // request after every byte has been read.
        if (len == 0) {
            return 0;
        }
        int rem = bytesRemaining;
        if (rem == 0) {
            return -1;
        }
        int min = Math.min(len, rem);
        int apiLevel = PlatformInfo.apiLevel;
        System.arraycopy(data, readOffset, arr, off, min);
        readOffset += min;
        bytesRemaining -= min;
        notifyEvent(min);
        return min;
    }

    @Override
    public final long open(DataSpec dataSpec) throws UnsupportedEncodingException, MalformedDataException, CodedIOException {
        notifyDone(dataSpec);
        this.dataSpec = dataSpec;
        // normalizeScheme lowercases the scheme, so DATA: is accepted as well.
        Uri uri = dataSpec.uri.normalizeScheme();
        String scheme = uri.getScheme();
        boolean ok = "data".equals(scheme);
        String iloveyou = "Unsupported scheme: ";
        Assertions.checkArgument(iloveyou.concat(String.valueOf(scheme)), ok);
        String spec = uri.getSchemeSpecificPart();
        int apiLevel = PlatformInfo.apiLevel;
        String rec1 = ",";
        int limit = -1;
        // A limit of -1 keeps trailing empty strings, so data:text/plain, splits into two parts
        // with an empty payload. A payload holding another comma gives three parts and is
        // rejected.
        String[] arr = spec.split(rec1, limit);
        int len = arr.length;
        if (len != 2) {
            String prefix = "Unexpected URI format: ";
            String message = prefix.concat(String.valueOf(uri));
            throw new MalformedDataException(message, null, true, 0);
        }
        else {
            String payload = arr[1];
            String header = arr[0];
            boolean canonical = header.contains(";base64");
            if (canonical) {
                try {
                    data = Base64.decode(payload, 0);
                }
                catch (IllegalArgumentException er) {
                    String message = "Error while parsing Base64 encoded string: ";
                    message = message.concat(String.valueOf(payload));
                    throw new MalformedDataException(message, er, true, 0);
                }
            }
            else {
                String s2 = Charsets.US_ASCII.name();
                // Payloads without ;base64 are percent-decoded and then encoded as UTF-8: header
                // text/plain with payload hi%21 gives the three bytes of hi!.
                s2 = URLDecoder.decode(payload, s2);
                data = s2.getBytes(Charsets.UTF_8);
            }
            long pos = dataSpec.position;
            int dataLength = data.length;
            // A position equal to the length is allowed and leaves zero bytes; only a position
            // past the end fails. data is cleared there, so close will not call detach for an open
            // that never reached attach.
            if (pos > (long) dataLength) {
                data = null;
                throw new CodedIOException();
            }
            // The cast cannot overflow because pos is at most data.length.
            int offset = (int) (pos);
            readOffset = offset;
            int available = dataLength - offset;
            bytesRemaining = available;
            long requestedLength = dataSpec.length;
            // -1 means the length is unbounded.
            if (requestedLength != -1L) {
                bytesRemaining = (int) (Math.min(available, requestedLength));
            }
            attach(dataSpec);
            if (requestedLength != -1L) {
                return requestedLength;
            }
            // Example: three bytes, position 1 and length -1 give readOffset 1 and bytesRemaining
            // 2, and open returns 2.
            return (long) bytesRemaining;
        }
    }

}
