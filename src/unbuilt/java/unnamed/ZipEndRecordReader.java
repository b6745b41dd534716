/*
 * Finds the ZIP end-of-central-directory record by scanning backwards from the end of the file,
 * and returns the central directory's size and offset.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

public abstract class ZipEndRecordReader {

    public static CentralDirectory findEndOfCentralDirectory(RandomAccessFile randomAccessFile) throws IOException {
        // 22 bytes is the smallest end record, so a 100-byte file starts the scan at offset 78.
        long length = randomAccessFile.length() - 22;
        if (length < 0) {
            throw new ZipException("File too short to be a zip file: " + randomAccessFile.length());
        }
        // The end record may be followed by a comment of at most 65535 bytes
        long min = Math.max(length - 65536, 0L);
        // RandomAccessFile.readInt is big-endian while ZIP fields are little-endian, hence the
        // reversed signature and values.
        int reverseBytes = Integer.reverseBytes(101010256);
        do {
            randomAccessFile.seek(length);
            if (randomAccessFile.readInt() == reverseBytes) {
                // Skips the four 2-byte disk and entry-count fields to reach the directory size
                // and offset.
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                CentralDirectory centralDirectory = new CentralDirectory();
                // Masking keeps the unsigned 32-bit value, so 0xFFFFFFFF reads as 4294967295, not
                // -1.
                centralDirectory.size = 0xFFFFFFFFL & Integer.reverseBytes(randomAccessFile.readInt());
                centralDirectory.offset = 0xFFFFFFFFL & Integer.reverseBytes(randomAccessFile.readInt());
                return centralDirectory;
            }
            length--;
        } while (length >= min);
        throw new ZipException("End Of Central Directory signature not found");
    }
}
