/*
 * Adapts an ExoPlayer DataSource to java.io.InputStream. The source opens lazily on the first read
 * or on an explicit open(), and only once. Every read goes to DataSource.read, and the byte count
 * is added to bytesRead. After close(), any read fails with an IllegalStateException from
 * checkState.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {

    private final DataSource dataSource;
    private final DataSpec dataSpec;
    /**
     * Reused by read() so single-byte reads allocate nothing.
     */
    private final byte[] oneByteBuffer;

    private boolean opened;
    private boolean closed;
    private long bytesRead;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.opened=false;
        this.closed=false;
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.oneByteBuffer = new byte[1];
    }

    private void openSource() throws IOException {
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }
    }

    @Override
    public void close() throws IOException {
        // Closes the source even if it was never opened.
        if (!closed) {
            dataSource.close();
            closed = true;
        }
    }

    @Override
    public int read() throws IOException {
        int result = read(oneByteBuffer);
        // The mask maps the signed byte to 0..255, so a 0xFF byte returns 255 and not the
        // end-of-stream value -1.
        return result == -1 ? -1 : oneByteBuffer[0] & 0xFF;
    }

    public void open() throws IOException {
        openSource();
    }

    public long getBytesRead() {
        return bytesRead;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        Preconditions.checkState(!closed);
        openSource();
        int bytesRead = dataSource.read(buffer, offset, readLength);
        // End of input is passed through and not added to the count.
        if (bytesRead == -1) {
            return -1;
        }
        this.bytesRead += bytesRead;
        return bytesRead;
    }

}
