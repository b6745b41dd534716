/*
 * Converts a response InputStream into a completed future, with the behaviour chosen by mode. Mode
 * 0 wraps the stream in a JsonReader result and attaches the holder's extras as JSON text. Every
 * other mode reads the entire stream, decodes it as UTF-8 into holder.responseText, and returns
 * the holder.
 */
package unnamed;

import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayDeque;

import org.json.JSONException;

public final class InputStreamConverter implements RemoteCallable {
    public final int mode;
    public final ParcelableAppInfo holder;

    public InputStreamConverter(ParcelableAppInfo holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }


    @Override
    public final ListenableFuture call(Object inputStream) throws IOException {
        ParcelableAppInfo holder = this.holder;
        int mode = this.mode;
        InputStream stream = (InputStream) inputStream;
        switch (mode) {
            case 0: {
                InputStreamReader inputstreamreader = new InputStreamReader(stream);
                JsonReader reader = new JsonReader(inputstreamreader);
                JsonResult result = new JsonResult(reader);
                Bundle arguments = holder.extras;
                try {
                    // The extras Bundle is converted to JSON text. If it cannot be converted, "{}"
                    // is used so the result always carries valid JSON.
                    String payload = Json.instance.converter.parseJson(arguments).toString();
                    result.json = payload;
                } catch (JSONException ignored) {
                    result.json = "{}";
                }
                return MediaBoxParser.wrapNullable(result);
            }
            default: {
                int defaultSize = ByteDequeUtil.bufferSize;
                stream.getClass();
                final ArrayDeque arrayDeque = new ArrayDeque(20);

                // highestOneBit(0) is 0, so the first chunk size is max(128, 0) = 128.
                int highestOneBit = Integer.highestOneBit(0);
                int bufferSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
                int totalRead = 0;
                byte[] bytes;

                // Read into a queue of growing chunks until end of stream.
                readLoop:
                while (true) {
                    // Total input is capped at 2147483639 bytes. At the cap, one extra byte is
                    // probed, and any remaining data throws OutOfMemoryError instead of
                    // truncating.
                    if (totalRead >= 2147483639) {
                        if (stream.read() != -1) {
                            throw new OutOfMemoryError("input is too large to fit in a byte array");
                        }
                        bytes = ByteDequeUtil.toByteArray(arrayDeque, 2147483639);
                        break;
                    }
                    // The last chunk is shrunk so the total never passes the cap.
                    int chunkSize = Math.min(bufferSize, 2147483639 - totalRead);
                    byte[] chunk = new byte[chunkSize];
                    arrayDeque.add(chunk);
                    int offset = 0;
                    while (true) {
                        if (offset >= chunkSize) {
                            // Once a chunk is full, the next chunk is larger: four times while
                            // under 4096, then double. The sizes run 128, 512, 2048, 8192, 16384
                            // and so on.
                            bufferSize = Checks.checkedCapacity((long) bufferSize * (bufferSize < 4096 ? 4 : 2));
                            continue readLoop;
                        }
                        int streamRead = stream.read(chunk, offset, chunkSize - offset);
                        if (streamRead == -1) {
                            // At end of stream, the queued chunks are joined into exactly
                            // totalRead bytes.
                            bytes = ByteDequeUtil.toByteArray(arrayDeque, totalRead);
                            break;
                        }
                        offset += streamRead;
                        totalRead += streamRead;
                    }
                    break;
                }
                Charset charset = Charsets.UTF_8;
                holder.responseText = new String(bytes, charset);
                return MediaBoxParser.wrapNullable(holder);
            }
        }
    }
}
