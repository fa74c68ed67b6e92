package unnamed;

import android.annotation.SuppressLint;
import android.media.MediaParser;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * A {@link MediaParser.SeekableInputReader} that reads from a {@link DataSource3}.
 */
@SuppressLint("Override")
@RequiresApi(30)
public final class MediaParserSeekableReader implements MediaParser.SeekableInputReader {
    @Nullable
    private DataSource3 source;
    private long position;
    private long length;
    /**
     * A value of -1 means no seek is waiting. seekToPosition only records the target; the owner
     * moves the reader with takePendingSeek and setPosition.
     */
    private long pendingSeek;

    /**
     * Returns the total length of the input in bytes.
     */
    @Override
    public long getLength() {
        return length;
    }

    /**
     * Returns the current read position (byte offset) in the stream.
     */
    @Override
    public long getPosition() {
        return position;
    }

    /**
     * Attempts to read up to size bytes from the data source.
     */
    @Override
    public int read(byte[] buffer, int offset, int size) throws IOException {
        int bytesRead = VersionUtil.toInputStream(source).read(buffer, offset, size);
        // Tracks how far the reader has consumed, so getPosition matches the bytes handed to the
        // parser.
        position += bytesRead;
        return bytesRead;
    }

    /**
     * Sets the read position (byte offset) in the stream.
     */
    @Override
    public void seekToPosition(long position) {
        pendingSeek = position;
    }

    public void setSource(DataSource3 source, long length) {
        this.source = source;
        this.length = length;
        // A new source drops any seek that was requested for the previous one.
        pendingSeek = -1;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * Returns the requested offset, or -1 if there is none, and clears it so each request is taken
     * once.
     */
    public long takePendingSeek() {
        long seek = pendingSeek;
        pendingSeek = -1;
        return seek;
    }
}
