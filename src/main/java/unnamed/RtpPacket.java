/*
 * Represents one RTP packet: a 12-byte fixed header, an optional list of contributing-source IDs
 * and a payload, held in final fields that are set through the nested Builder. parseFrom reads a
 * packet from a ParsableByteArray and returns null when the input is too short or is not version
 * 2. writeTo serializes the packet back into a byte array. Equality and hashing use only the
 * payload type, sequence number, marker, timestamp and SSRC, and the sequence helpers step around
 * the 16-bit range.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.nio.ByteBuffer;

public final class RtpPacket {
    public final byte version;
    public final boolean padding;
    public final boolean extension;
    public final byte csrcCount;
    public final boolean marker;
    public final byte payloadType;
    public final int sequenceNumber;
    public final long timestamp;
    public final int ssrc;
    /**
     * Contributing source IDs.
     */
    public final byte[] csrc;
    /**
     * Holds every byte after the CSRC list when parsed, and is the Builder's array itself, not a
     * copy.
     */
    public final byte[] payload;

    public static final int NO_FLAGS = 0x00000000;
    public static final int HEADER_LENGTH = 12;
    public static final int MAX_PAYLOAD_LENGTH = 65507;
    public static final int INT_SIZE = 4;
    public static final int VERSION = 2;
    public static final int MAX_SEQUENCE_NUMBER = 65535;
    /**
     * Zero-length array shared as the Builder's default for both csrc and payload.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];

    @Nullable
    public static RtpPacket parseFrom(ParsableByteArray reader) {
        // The fixed header needs 12 bytes, so shorter input returns null before anything is read.
        if (reader.bytesLeft() < HEADER_LENGTH) return null;
        // In the first byte the top two bits are the version, bit 5 is padding and the low four
        // bits are the CSRC count. For example, 0x80 gives version 2, no padding and a count of 0.
        // Bit 4, the extension flag, is not read.
        int v = reader.readUnsignedByte();
        boolean p = ((v >> 5) & 1) == 1;
        byte cc = (byte) (v & 0xf);
        byte rtpVersion = (byte) (v >> 6);
        if (rtpVersion != VERSION) {
            return null;
        }
        // In the second byte bit 7 is the marker and the low seven bits are the payload type, so
        // 0xE0 gives marker true and type 96.
        v = reader.readUnsignedByte();
        boolean m = ((v >> 7) & 1) == 1;
        byte pt = (byte) (v & 0x7f);
        int sn = reader.readUnsignedShort();
        // Read as unsigned 32 bits into a long so that values at or above 2^31 stay positive,
        // while the SSRC is kept as a signed int.
        long timestamp = reader.readUnsignedInt();
        int ssrc = reader.readInt();
        // Each CSRC takes 4 bytes, so a count of 3 needs 12 more bytes or parsing returns null.
        if (reader.bytesLeft() < INT_SIZE * cc) return null;
        byte[] ccr;
        if (cc > 0) {
            ccr = new byte[INT_SIZE * cc];
            for (int i = 0; i < cc; ++i) {
                reader.readBytes(ccr, i * INT_SIZE, INT_SIZE);
            }
        } else {
            ccr = EMPTY_BYTES;
        }
        // Everything left after the CSRC list becomes the payload, which may be zero bytes long.
        byte[] payloadBytes = new byte[reader.bytesLeft()];
        reader.readBytes(payloadBytes, 0, reader.bytesLeft());
        return new Builder()
                .setPadding(p)
                .setMarker(m)
                .setPayloadType(pt)
                .setSequenceNumber(sn)
                .setTimestamp(timestamp)
                .setSsrc(ssrc)
                .setCsrc(ccr)
                .setPayload(payloadBytes)
                .build();
    }

    public static int previousSequence(int seq) {
        // Steps back one within the 16-bit sequence space by taking seq - 1 modulo 65536 through
        // MathUtil.mod.
        return MathUtil.mod(seq-1, MAX_SEQUENCE_NUMBER+1);
    }

    public static int nextSequence(int seq) {
        // For example, nextSequence(65535) is mod(65536, 65536), which is 0.
        return MathUtil.mod(seq+1, MAX_SEQUENCE_NUMBER+1);
    }

    public static byte[] getEmptyBytes() {
        return EMPTY_BYTES;
    }

    @Nullable
    public static RtpPacket parse(byte[] data, int length) {
        return parseFrom(new ParsableByteArray(data, length));
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || 
                getClass() != o.getClass()) {
            return false;
        }
        RtpPacket rtpPacket = (RtpPacket) o;
        // Compares header identity fields only: csrc, padding and payload bytes are ignored, so
        // two packets that differ only in payload are equal.
        if(payloadType != rtpPacket.payloadType || sequenceNumber != rtpPacket.sequenceNumber || marker != rtpPacket.marker || timestamp != rtpPacket.timestamp || ssrc != rtpPacket.ssrc) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result+payloadType;
        result = 31 * result+sequenceNumber;
        result = 31 * result+(marker?1:0);
        // Folds the 64-bit timestamp into an int by XOR of its halves; hashing the same five
        // fields that equals compares keeps the two consistent.
        result = 31 * result+(int) (timestamp ^ timestamp >>> 32);
        result = 31 * result+ssrc;
        return result;
    }

    @Override
    public String toString() {
        // The SSRC is printed in hex, the other numbers in decimal.
        return Util.formatInvariant("RtpPacket(payloadType=%d, seq=%d, timestamp=%d, ssrc=%x, marker=%b)", payloadType, sequenceNumber, timestamp, ssrc, marker);
    }

    public int writeTo(byte[] data, int offset, int limit) {
        // For example, one CSRC and a 100-byte payload need 12 + 4 + 100 = 116 bytes, and -1 is
        // returned if limit or the room after offset is smaller.
        int requiredLength = HEADER_LENGTH + csrcCount * INT_SIZE + payload.length;
        if (limit < requiredLength || data.length - offset < requiredLength) {
            return -1;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, limit);
        // Rebuilds the first byte from version 2 in the top bits, then padding, extension (always
        // false) and the CSRC count masked to four bits.
        byte v = (byte) ((VERSION << 6) | ((padding ? 1 : 0) << 5) | ((extension ? 1 : 0) << 4)
                | (csrcCount & 0xf));
        byte m = (byte) ((marker ? 1 : 0) << 7 | (payloadType & 0x7f));
        // The sequence number and timestamp are narrowed to their low 16 and 32 bits, and every
        // field is written big-endian, which is ByteBuffer's default order.
        buffer.put(v)
                .put(m)
                .putShort((short) sequenceNumber)
                .putInt((int) timestamp)
                .putInt(ssrc)
                .put(csrc)
                .put(payload);
        // Returns the number of bytes written from offset onward.
        return requiredLength;
    }

    private RtpPacket(Builder builder) {
        version = VERSION;
        padding = Builder.paddingOf(builder);
        extension = false;
        marker = Builder.markerOf(builder);
        payloadType = Builder.payloadTypeOf(builder);
        sequenceNumber = Builder.sequenceNumberOf(builder);
        timestamp = Builder.timestampOf(builder);
        ssrc = Builder.ssrcOf(builder);
        csrc = Builder.csrcOf(builder);
        // Derived from the CSRC bytes rather than stored separately, so an 8-byte array gives a
        // count of 2.
        csrcCount = (byte) (csrc.length / INT_SIZE);
        payload = Builder.payloadOf(builder);
    }

    public static final class Builder {
        private byte[] csrc = RtpPacket.getEmptyBytes();
        private int sequenceNumber;
        private byte[] payload = RtpPacket.getEmptyBytes();
        private byte payloadType;
        private boolean marker;
        private int ssrc;
        private boolean padding;
        private long timestamp;

        /**
         * Static readers that the private RtpPacket constructor uses to take each value from the
         * builder.
         */
        public static byte[] payloadOf(Builder builder) {
            return builder.payload;
        }

        public static byte[] csrcOf(Builder builder) {
            return builder.csrc;
        }

        public static int sequenceNumberOf(Builder builder) {
            return builder.sequenceNumber;
        }

        public static byte payloadTypeOf(Builder builder) {
            return builder.payloadType;
        }

        public static boolean markerOf(Builder builder) {
            return builder.marker;
        }

        public static int ssrcOf(Builder builder) {
            return builder.ssrc;
        }

        public static boolean paddingOf(Builder builder) {
            return builder.padding;
        }

        public static long timestampOf(Builder builder) {
            return builder.timestamp;
        }

        public Builder setPayload(byte[] payload) {
            // The array is stored as given and later shared with the built packet, so changes to
            // it after build show through.
            Assertions.checkNotNull(payload);
            this.payload = payload;
            return this;
        }

        public Builder setCsrc(byte[] data) {
            Assertions.checkNotNull(data);
            csrc = data;
            return this;
        }

        public Builder setPayloadType(byte type) {
            payloadType = type;
            return this;
        }

        public Builder setSequenceNumber(int seq) {
            // Rejects values outside 0..65535 through checkArgument; for values that pass, the
            // mask below leaves them unchanged.
            Assertions.checkArgument(seq >= 0 && seq <= MAX_SEQUENCE_NUMBER);
            sequenceNumber = seq & 0xFFFF;
            return this;
        }

        public Builder setTimestamp(long ts) {
            timestamp = ts;
            return this;
        }

        public Builder setMarker(boolean m) {
            marker = m;
            return this;
        }

        public Builder setPadding(boolean p) {
            padding = p;
            return this;
        }

        public RtpPacket build() {
            return new RtpPacket(this);
        }

        public Builder setSsrc(int s) {
            ssrc = s;
            return this;
        }
    }
}
