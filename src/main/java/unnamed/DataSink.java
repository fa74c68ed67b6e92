package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * A data sink to which data can be written.
 *
 * <p>Data is written to the sink using {@link #write(byte[], int, int)} calls.
 */
public interface DataSink {

  /**
   * Factory for {@link DataSink} instances.
   */
  interface DataSinkFactory {

    /**
     * Creates a {@link DataSink} instance.
     *
     * @return The created {@link DataSink}.
     */
    DataSink create();

  }

  /**
   * Opens the sink to write the data specified by {@code dataSpec}.
   *
   * @param dataSpec The data to be written.
   * @throws IOException If an error occurs opening the sink for writing.
   */
  void open(DataSpec dataSpec) throws IOException;

  /**
   * Closes the sink.
   *
   * @throws IOException If an error occurs closing the sink.
   */
  void close() throws IOException;

  /**
   * Writes to the sink.
   *
   * @param buffer A buffer from which data should be read.
   * @param offset The offset of the data to read.
   * @param length The length of the data to read.
   * @throws IOException If an error occurs writing to the sink.
   */
  void write(byte[] buffer, int offset, int length) throws IOException;

}
