/*
 * Reads an eight-byte buffer at a position computed from headerHelper and index i, keeping read's
 * result in size.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetLongReader extends StreamProtocol.HeaderInfo {
  public OffsetLongReader(DataReader2 dataReader, StreamProtocol.StreamReader headerHelper, int i) throws IOException {
    ByteBuffer buffer = ByteBuffer.allocate(8);
    buffer.order(headerHelper.complete ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // E.g. timestamp 100, i 2, channelCount 8: offset 100 + 16 + 44 = 160.
    this.size = dataReader.read(buffer, headerHelper.timestamp + i * headerHelper.channelCount + 44L);
  }
}
