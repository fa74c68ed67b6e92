/*
 * Reads a fixed-layout binary header once, in the constructor, pulling shorts and ints from
 * absolute offsets with a 4-byte buffer ordered by the bigEndian flag, and keeps them as fields of
 * the StreamProtocol.StreamReader base. The same DataReader2 and this header object are then
 * handed to every section, program and segment reader it creates.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 二进制头读取器，用于读取二进制文件的头部信息。
 */
public class BinaryHeaderReader extends StreamProtocol.StreamReader {
    private final DataReader2 reader;

    /**
     * 二进制头读取器构造函数
     *
     * @param bigEndian  是否为大端
     * @param dataReader 数据读取器
     * @throws IOException IO异常
     */
    public BinaryHeaderReader(boolean bigEndian, DataReader2 dataReader) throws IOException {
        this.complete = bigEndian;
        this.reader = dataReader;


        // One 4-byte buffer, wide enough for the largest field read (an int), is ordered once and
        // passed to every read below.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Offsets are absolute. The five shorts from 42 to 50 sit two bytes apart, so they are
        // contiguous.
        this.maxSize = dataReader.readShort(buffer, 16L);
        this.totalLength = dataReader.readInt(buffer, 28L);
        this.timestamp = dataReader.readInt(buffer, 32L);
        this.version = dataReader.readShort(buffer, 42L);
        this.chunkSize = dataReader.readShort(buffer, 44L);
        this.channelCount = dataReader.readShort(buffer, 46L);
        this.sampleRate = dataReader.readShort(buffer, 48L);
        this.flags = dataReader.readShort(buffer, 50L);
    }

    @Override
    public StreamProtocol.HeaderInfo readHeader(int i) throws IOException {
        // A new reader is built on each call and nothing is cached, so repeated calls with the
        // same index give separate objects.
        return new SectionReader(reader, this, i);
    }

    @Override
    public StreamProtocol.BlockInfo readBlock(long  j) throws IOException {
        return new ProgramReader(reader, this, j);
    }

    @Override
    public StreamProtocol.SegmentInfo readSegment(long j, int i) throws IOException {
        return new SegmentReader(reader, this, j, i);
    }
}
