/*
 * Exposes a Reader as an InputStream by encoding its characters with a CharsetEncoder. Characters
 * go from reader into charBuffer via fillBuffer, the encoder writes bytes into byteBuffer, and
 * drainBytes copies them out. read(byte[], int, int) loops over this pipeline: drain when
 * endOfOutput is set, otherwise encode or flush, growing or switching buffers on overflow,
 * refilling on underflow, and flushing once the reader is exhausted. charBuffer stays in read
 * mode, with pending characters between position and limit and free space after limit.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.primitives.UnsignedBytes;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

/**
 * 一个 {@link InputStream} 实现类，从 {@code Reader} 中读取字符，
 * 并用 {@link CharsetEncoder} 编码为字节。
 *
 * <p>如需控制编码过程，可通过 {@link #ReaderInputStream(Reader, CharsetEncoder,
 * int)} 构造函数自定义 {@link CharsetEncoder}。
 */
@ElementTypesAreNonnullByDefault
@GwtIncompatible
public final class ReaderInputStream extends InputStream {
    private final Reader reader;
    private final CharsetEncoder encoder;

    /**
     * 此缓冲区用于从 {@link #reader} 中读取数据，然后通过 {@link #encoder} 进行编码。
     */
    private CharBuffer charBuffer;

    /**
     * 此缓冲区包含 {@link #reader} 字符编码后的字节，准备读取成为这个 {@link
     * InputStream} 的输入。
     */
    private ByteBuffer byteBuffer;

    /**
     * 用于处理单个字节读取的缓冲区。
     */
    private final byte[] singleByte = new byte[1];

    /**
     * {@link #reader} 已读到末尾时为 {@code true}。
     */
    private boolean endOfInput;

    /**
     * {@link #byteBuffer} 处于可读出状态时为 {@code true}。
     */
    private boolean endOfOutput;

    /**
     * 表示 {@link CharsetEncoder#flush flush()} 方法已返回 {@link CoderResult#UNDERFLOW}，
     * 即编码已完成。
     */
    private boolean doneFlushing;

    /**
     * 通过给定的 {@link Charset} 构造 {@link ReaderInputStream}。
     * 编码过程中，格式错误的输入和无法映射的字符将被编码器的替代字节替代。
     *
     * @param reader 要编码的 {@link Reader}
     * @param charset 使用的 {@link Charset}
     * @param bufferSize 内部字符缓冲区的大小
     */
    public ReaderInputStream(Reader reader, Charset charset, int bufferSize) {
        // REPLACE actions mean malformed or unmappable input yields replacement bytes instead of
        // an error result from encode.
        this(
                reader,
                charset
                        .newEncoder()
                        .onMalformedInput(CodingErrorAction.REPLACE)
                        .onUnmappableCharacter(CodingErrorAction.REPLACE),
                bufferSize);
    }

    /**
     * 通过给定的 {@link CharsetEncoder} 构造 {@link ReaderInputStream}。
     *
     * @param reader 要编码的 {@link Reader}
     * @param encoder 使用的 {@link CharsetEncoder}
     * @param bufferSize 内部字符缓冲区的大小
     */
    public ReaderInputStream(Reader reader, CharsetEncoder encoder, int bufferSize) {
        this.reader = Preconditions.checkNotNull(reader);
        this.encoder = Preconditions.checkNotNull(encoder);

        Preconditions.checkArgument(bufferSize > 0, "bufferSize must be positive: %s", bufferSize);

        // Resets the encoder so one passed in after earlier use starts from a clean state.
        encoder.reset();

        charBuffer = CharBuffer.allocate(bufferSize);
        // Flipping an empty buffer leaves position and limit at 0: no pending characters, full
        // capacity free after limit.
        Buffers.flip(charBuffer);
        byteBuffer = ByteBuffer.allocate(bufferSize);
    }



    private void fillBuffer() throws IOException {
        // No free space after limit: if some characters were consumed, compact shifts unread ones
        // to the front; otherwise every slot holds unread input and capacity doubles, e.g. 4 to 8.
        if (remaining(charBuffer) == 0) {
            if (charBuffer.position() > 0) {
                // 工作缓冲区已满，压缩后切回读取模式。
                Buffers.flip(charBuffer.compact());
            } else {
                // 缓冲区太小。
                charBuffer = expandBuffer(charBuffer);
            }
        }
        // 将新字符复制到缓冲区。
        int limit = charBuffer.limit();
        // Reads straight into the backing array after limit; limit then grows by the count read,
        // and a read of 0 leaves it unchanged.
        int numChars = reader.read(charBuffer.array(), limit, remaining(charBuffer));
        if (numChars == -1) {
            endOfInput = true;
        } else {
            Buffers.setLimit(charBuffer, limit + numChars);
        }
    }

    private static CharBuffer expandBuffer(CharBuffer buffer) {
        // The copy keeps the contents plus position and limit, so pending characters survive the
        // resize.
        CharBuffer bigger = CharBuffer.wrap(Arrays.copyOf(buffer.array(), buffer.capacity() * 2));
        Buffers.setPosition(bigger, buffer.position());
        Buffers.setLimit(bigger, buffer.limit());
        return bigger;
    }

    /**
     * 将字节从 {@code byteBuffer} 复制到 {@code b}。返回复制的字节数。
     */
    private int drainBytes(byte[] b, int off, int len) {
        int remaining = Math.min(len, byteBuffer.remaining());
        byteBuffer.get(b, off, remaining);
        return remaining;
    }

    /**
     * 返回缓冲区中的可用空间。
     */
    private static int remaining(Buffer buffer) {
        // Unlike Buffer.remaining, this measures free space after limit, the room fillBuffer can
        // write into.
        return buffer.capacity() - buffer.limit();
    }

    /**
     * 将 {@code byteBuffer} 切换到读取模式；若编码溢出且其中没有字节，
     * 则换成容量加倍的新缓冲区，否则标记为可读出。
     */
    private void expandOrFinish(boolean overflow) {
        Buffers.flip(byteBuffer);
        // Overflow with nothing written means one encoded unit does not fit, so capacity doubles;
        // the new buffer is in write mode and endOfOutput stays false so the loop retries
        // encoding.
        if (overflow && byteBuffer.remaining() == 0) {
            // 需要更多的输出空间。
            byteBuffer = ByteBuffer.allocate(byteBuffer.capacity() * 2);
        } else {
            endOfOutput = true;
        }
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public int read() throws IOException {
        // The inherited read(byte[]) delegates to read(b, 0, 1); UnsignedBytes.toInt maps the byte
        // to 0..255 so -1 only signals end of stream.
        return read(singleByte) == 1 ? UnsignedBytes.toInt(singleByte[0]) : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // 检查参数并处理零长度情况
        Preconditions.checkPositionIndexes(off, off + len, b.length);
        if (len == 0) {
            return 0;
        }

        // Starts already in flush mode if an earlier call hit the end of the reader.
        boolean flushed = endOfInput;
        int c = 0;
        while (true) {
            if (endOfOutput) {
                // 将已编码的字节复制到 b。
                c += drainBytes(b, off + c, len - c);
                // Once len bytes are copied, the call returns and any bytes still in byteBuffer
                // remain readable for the next call.
                if (c == len) {
                    return c;
                }
                if (doneFlushing) {
                    // 编码已结束，没有读到字节时返回 -1。
                    return c > 0 ? c : -1;
                }
                // 字节已读完，切回写入模式。
                endOfOutput = false;
                // Only reached when drainBytes emptied byteBuffer, so clearing discards no bytes.
                Buffers.clear(byteBuffer);
            }
            CoderResult result;
            if (doneFlushing) {
                result = CoderResult.UNDERFLOW;
            } else if (flushed) {
                result = encoder.flush(byteBuffer);
            } else {
                // Passing endOfInput tells the encoder the leftover characters are final once the
                // reader is exhausted.
                result = encoder.encode(charBuffer, byteBuffer, endOfInput);
            }
            if (result.isOverflow()) {
                // 没有剩余的输出空间。
                expandOrFinish(true);
            } else if (result.isUnderflow()) {
                // 没有更多的输入可编码。
                if (flushed) {
                    // 刷新完成。
                    doneFlushing = true;
                    expandOrFinish(false);
                } else if (endOfInput) {
                    // 开始刷新。
                    flushed = true;
                } else {
                    // 无法编码，因为缓冲区中没有足够的输入。
                    fillBuffer(); // 可能设置 endOfInput
                }
            } else if (result.isError()) {
                // Only an encoder built with REPORT actions reaches this, surfacing as a
                // CharacterCodingException.
                result.throwException();
            }
        }
    }

}
