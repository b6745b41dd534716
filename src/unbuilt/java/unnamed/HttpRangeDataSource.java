/*
 * Reads an HTTP resource through a series of byte-range GET requests. open fetches a first block
 * of at most blockSize bytes and takes the total size from Content-Range. read then opens each
 * following range early, once a read would end within rangeLength bytes of the current range end,
 * and chains its stream onto the previous one so callers see one continuous stream. Connections
 * stay in the connections deque until close or a failed request disconnects them all, and open and
 * close pair the attach and detach calls.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HttpRangeDataSource extends ListenerList implements ByteSource {
    /**
     * Matches a whole header value such as bytes 100-1099/5000, capturing the first byte, the last
     * byte and the total size.
     */
    public static final Pattern CONTENT_RANGE_PATTERN = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");
    public final int connectTimeoutMs;
    public final ArrayDeque connections;
    public final int readTimeoutMs;
    public DataSpec dataSpec;
    /**
     * Set only by open, so getUri and getResponseHeaders describe the first range's connection
     * even after read opens more; disconnectAll clears it.
     */
    public HttpURLConnection connection;
    public long bytesRead;
    public long contentLength;
    public InputStream inputStream;
    public final String userAgent;
    public boolean opened;
    public final UploadTask requestProperties;
    public int responseCode;
    public final long blockSize;
    /**
     * Look-ahead margin: read starts the next range when a read would end within this many bytes
     * of rangeEnd.
     */
    public final long rangeLength;
    public long startPosition;
    /**
     * Absolute offset of the last byte requested so far.
     */
    public long rangeEnd;
    /**
     * Absolute offset of the last byte this open should deliver.
     */
    public long lastPosition;


    public HttpRangeDataSource(String userAgent, CacheListener cacheListener, int connectTimeoutMs, int readTimeoutMs, long blockSize, long rangeLength) {
        super(true);
        if (TextUtils.isEmpty(userAgent)) throw new IllegalArgumentException();
        this.userAgent = userAgent;
        this.requestProperties = new UploadTask(23, (byte)0);
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.connections = new ArrayDeque();
        this.blockSize = blockSize;
        this.rangeLength = rangeLength;
        if (cacheListener != null) {
            addTransferListener(cacheListener);
        }
    }

    @Override
    public final void close() throws NetworkException {
        try {
            if (this.inputStream != null) {
                try {
                    // Closing the chained stream closes every range stream in it; on failure the
                    // finally block still disconnects and detaches before the exception
                    // propagates.
                    this.inputStream.close();
                } catch (IOException e) {
                    throw new NetworkException(e, 2000, 3);
                }
            }
        } finally {
            this.inputStream = null;
            disconnectAll();
            // Guarded by opened so that detach pairs with the attach of a successful open, and a
            // second close does not detach again.
            if (this.opened) {
                this.opened = false;
                detach();
            }
        }
    }

    // Returns the URI of the current connection
    @Override
    public final Uri getUri() {
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection == null) {
            return null;
        }
        return Uri.parse(httpURLConnection.getURL().toString());
    }

    // Returns the response headers
    @Override
    public final Map getResponseHeaders() {
        HttpURLConnection httpURLConnection = this.connection;
        if (httpURLConnection == null) {
            return null;
        }
        return httpURLConnection.getHeaderFields();
    }

    // Opens a connection for the given byte range and appends its stream to the current one
    public final HttpURLConnection openConnection(int i, long from, long to) throws NetworkException {
        String uri = this.dataSpec.uri.toString();
        HttpURLConnection httpURLConnection;
        try {
            httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
            httpURLConnection.setConnectTimeout(this.connectTimeoutMs);
            httpURLConnection.setReadTimeout(this.readTimeoutMs);
            Iterator it = this.requestProperties.getSnapshot().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                httpURLConnection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }
            httpURLConnection.setRequestProperty("Range", "bytes=" + from + "-" + to);
            httpURLConnection.setRequestProperty("User-Agent", this.userAgent);
            // Identity encoding keeps the body uncompressed, so Range offsets match the bytes
            // actually read.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            // Queued before the status is checked so that disconnectAll also closes this
            // connection on the failure paths below.
            connections.add(httpURLConnection);
        } catch (IOException e) {
            throw new NetworkException("Unable to connect to ".concat(String.valueOf(uri)), e, 2000, i);
        }
        uri = this.dataSpec.uri.toString();
        try {
            this.responseCode = httpURLConnection.getResponseCode();
        } catch (IOException e) {
            disconnectAll();
            throw new NetworkException("Unable to connect to ".concat(String.valueOf(uri)), e, 2000, i);
        }
        if (this.responseCode < 200 || this.responseCode > 299) {
            httpURLConnection.getHeaderFields();
            disconnectAll();
            throw new InvalidResponseException(this.responseCode, i);
        }
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            if (this.inputStream != null) {
                inputStream = new SequenceInputStream(this.inputStream, inputStream);
            }
            this.inputStream = inputStream;
            return httpURLConnection;
        } catch (IOException e) {
            disconnectAll();
            throw new NetworkException(e, 2000, i);
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws NetworkException {
        this.dataSpec = dataSpec;
        this.bytesRead = 0L;
        long position = dataSpec.position;
        long blockLength = this.blockSize;
        long length = dataSpec.length;
        if (length != -1L) {
            blockLength = Math.min(blockLength, length);
        }
        // Example: position 100, blockSize 1000 and an unknown length request bytes 100-1099; a
        // length of 500 requests 100-599.
        long end = position + blockLength + -1L;
        this.startPosition = position;
        String s = (this.connection = this.openConnection(1, position, end)).getHeaderField("Content-Range");
        if (!TextUtils.isEmpty(s)) {
            Matcher matcher = CONTENT_RANGE_PATTERN.matcher(s);
            if (matcher.find()) {
                long l;
                long l2;
                long l3;
                try {
                    l = Long.parseLong(matcher.group(1));
                    l2 = Long.parseLong(matcher.group(2));
                    l3 = Long.parseLong(matcher.group(3));
                } catch (NumberFormatException e) {
                    Log2.logWarning("Unexpected Content-Range [" + s + "]");
                    throw new InvalidResponseException(s);
                }
                // Continuing the example, bytes 100-1099/5000 with an unknown length gives
                // contentLength 4900 and lastPosition 4999; with length 500 the reply bytes
                // 100-599/5000 gives contentLength 500 and lastPosition 599.
                if (length != -1L) {
                    this.contentLength = length;
                    this.lastPosition = Math.max(l2, (this.startPosition + length) - 1L);
                } else {
                    this.contentLength = l3 - this.startPosition;
                    this.lastPosition = l3 - 1L;
                }
                this.rangeEnd = l2;
                this.opened = true;
                attach(dataSpec);
                return this.contentLength;
            }
        }
        // A missing header, or one not matching the pattern, fails the open.
        throw new InvalidResponseException(s);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws NetworkException {
        try {
            if (length == 0) {
                return 0;
            }
            if (this.contentLength - this.bytesRead == 0) {
                return -1;
            }
            long requestEnd = (this.startPosition + this.bytesRead) + length + this.rangeLength;
            long currentEnd = this.rangeEnd;
            // Fetch the next range once the read would pass the end of the current one
            if (requestEnd > currentEnd + 1 && currentEnd < this.lastPosition) {
                // Trace: start 100, rangeEnd 1099, lastPosition 4999, blockSize 1000, rangeLength
                // 200, 900 bytes read and length 100 give requestEnd 1300, which is above 1100. So
                // bytes 1100 to min(4999, max(1899, 1199)) = 1899 are requested. Up to
                // lastPosition, later ranges span blockSize minus rangeLength bytes, or more if
                // this read needs it.
                long min = Math.min(this.lastPosition, Math.max((currentEnd + 1 + this.blockSize) - this.rangeLength + -1L, (currentEnd + 1) + length + -1L));
                openConnection(2, currentEnd + 1, min);
                this.rangeEnd = min;
            }
            // Capped at the bytes inside ranges already requested: 1900 - 100 - 900 = 900 in the
            // trace.
            int read = this.inputStream.read(buffer, offset, (int)Math.min(length, (this.rangeEnd + 1L - this.startPosition) - this.bytesRead));
            // Running out before contentLength bytes means the server sent fewer bytes than
            // promised, so this is an error rather than -1.
            if (read == -1) {
                throw new EOFException();
            }
            this.bytesRead += read;
            notifyEvent(read);
            return read;
        } catch (IOException e) {
            throw new NetworkException(e, 2000, 2);
        }
    }

    /**
     * Disconnects all open connections.
     */
    public final void disconnectAll() {
        ArrayDeque arrayDeque;
        while (true) {
            arrayDeque = this.connections;
            if (arrayDeque.isEmpty()) {
                break;
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) arrayDeque.remove();
            // A failed disconnect is only logged, so the remaining connections still drain.
            try {
                httpURLConnection.disconnect();
            } catch (Exception e) {
                Log2.logError("Unexpected error while disconnecting", e);
            }
        }
        this.connection = null;
    }
}
