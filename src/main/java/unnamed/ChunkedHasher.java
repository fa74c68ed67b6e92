package unnamed;

import com.google.common.hash.ElementTypesAreNonnullByDefault;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Buffers input in a little-endian {@link ByteBuffer} and processes it in chunks of a fixed size.
 */
@ElementTypesAreNonnullByDefault
@CanIgnoreReturnValue
public abstract class ChunkedHasher extends HasherBase {
  private final ByteBuffer buffer;
  /** The number of bytes that go into each call to {@link #processChunk(ByteBuffer)}. */
  private final int chunkSize;
  private final int bufferCapacity;

  public ChunkedHasher(int chunkSize) {
    this(chunkSize, chunkSize);
  }

  public ChunkedHasher(int chunkSize, int bufferSize) {
    ArgumentChecks.checkArgument(bufferSize % chunkSize == 0);
    buffer = ByteBuffer.allocate(bufferSize + 7).order(ByteOrder.LITTLE_ENDIAN);
    this.bufferCapacity = bufferSize;
    this.chunkSize = chunkSize;
  }

  // Pads the remaining bytes with zeros up to a full chunk and processes it.
  public void processRemaining(ByteBuffer bb) {
    BufferCompat.position(bb, bb.limit());
    BufferCompat.limit(bb, chunkSize + 7);
    while (bb.position() < chunkSize) {
      bb.putLong(0);
    }
    BufferCompat.limit(bb, chunkSize);
    BufferCompat.flip(bb);
    processChunk(bb);
  }

  @Override
  public final HashBuilder writeBytesImpl(byte[] bytes, int off, int len) {
    return putBuffer(ByteBuffer.wrap(bytes, off, len).order(ByteOrder.LITTLE_ENDIAN));
  }

  @Override
  public final HashBuilder writeBufferImpl(ByteBuffer b) {
    ByteOrder order = b.order();
    try {
      b.order(ByteOrder.LITTLE_ENDIAN);
      return putBuffer(b);
    } finally {
      b.order(order);
    }
  }

  @Override
  public final HashBuilder writeCharImpl(char c) {
    buffer.putChar(c);
    flushIfLow();
    return this;
  }

  @Override
  public final HashBuilder writeIntImpl(int i) {
    buffer.putInt(i);
    flushIfLow();
    return this;
  }

  @Override
  public final HashBuilder writeLongImpl(long l) {
    buffer.putLong(l);
    flushIfLow();
    return this;
  }

  @Override
  public final HashBuilder writeShortImpl(short s) {
    buffer.putShort(s);
    flushIfLow();
    return this;
  }

  @Override
  public final HashBuilder writeByteImpl(byte b) {
    buffer.put(b);
    flushIfLow();
    return this;
  }

  @Override
  public final HashCode hash() {
    drainFullChunks();
    BufferCompat.flip(buffer);
    if (buffer.remaining() > 0) {
      processRemaining(buffer);
      BufferCompat.position(buffer, buffer.limit());
    }
    return makeHash();
  }

  public abstract void processChunk(ByteBuffer bb);

  public abstract HashCode makeHash();

  private HashBuilder putBuffer(ByteBuffer input) {
    if (input.remaining() <= buffer.remaining()) {
      buffer.put(input);
      flushIfLow();
      return this;
    }
    // Fill the buffer up to its capacity before processing it.
    int limit = bufferCapacity - buffer.position();
    for (int i = 0; i < limit; ++i) {
      buffer.put(input.get());
    }
    drainFullChunks();
    while (input.remaining() >= chunkSize) {
      processChunk(input);
    }
    buffer.put(input);
    return this;
  }

  private void drainFullChunks() {
    BufferCompat.flip(buffer);
    while (buffer.remaining() >= chunkSize) {
      processChunk(buffer);
    }
    buffer.compact();
  }

  private void flushIfLow() {
    // Drain once fewer than 8 bytes of space are left, so a long always fits.
    if (buffer.remaining() < 8) {
      drainFullChunks();
    }
  }
}
