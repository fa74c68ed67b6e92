/*
 * Groups abstract holders for reading a stream. StreamReader carries flag, version, size,
 * position, timing and audio-format fields. Its three abstract read methods return header, block
 * and segment records that subclasses fill in.
 */
package unnamed;

import java.io.IOException;

public interface StreamProtocol {

    /**
     * Classes nested in an interface are implicitly public and static, so each can be extended
     * without an enclosing instance.
     */
    abstract class StreamReader {
        public static final int FLAG_A = 1;

        public static final int FLAG_B = 2;

        /**
         * FLAG_C shares the value 2 with FLAG_B, so a bit test against either one matches both.
         */
        public static final int FLAG_C = 2;

        public int flags;
        public int version;

        public int maxSize;
        public boolean complete;
        public long position;
        public long timestamp;
        public int channelCount;
        public int sampleRate;
        public int chunkSize;

        /**
         * Implementations report read failures by throwing IOException to the caller.
         */
        public abstract HeaderInfo readHeader (int chunkSize) throws IOException;

        public abstract BlockInfo readBlock (long readOffset) throws IOException;

        public abstract SegmentInfo readSegment (long startOffset, int kind) throws IOException;
    }

    abstract class HeaderInfo {
        public long size;
    }

    abstract class BlockInfo {
        public static final int KIND_ONE = 1;
        public static final int KIND_TWO = 2;

        public long startTime;
        public long endTime;
        public long duration;
        public long position;
    }

    abstract class SegmentInfo {
        public final static int KIND_ZERO = 0;
        public final static int KIND_ONE = 1;
        public final static int KIND_FIVE = 5;


        public long startOffset;
        public long endOffset;
    }
}
