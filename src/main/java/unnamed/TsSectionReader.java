/*
 * Reassembles MPEG transport-stream sections from packet payloads and hands each complete section
 * to a PayloadListener. The caller must call init first, which sets up the listener and arms
 * waitingForStart. After that, consume is called once per packet payload. Bytes are copied into
 * one growable buffer: first the 3-byte header, then the rest of the declared length. seek,
 * stuffing bytes and CRC failures all clear the partial state, so reading only resumes at the next
 * packet whose payload-unit-start flag is set.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

public final class TsSectionReader implements TsPayloadReader {

    /**
     * Starting capacity of sectionBuffer. Sections whose declared length exceeds it make the
     * buffer grow once their header has been read.
     */
    private static final int BUFFER_SIZE = 32;
    /**
     * Upper bound for buffer growth. The 12-bit length field plus the 3 header bytes gives at most
     * 4095 + 3 = 4098, so the cap never cuts off a declared section.
     */
    private static final int MAX_SECTION_SIZE = 4098;
    private static final int HEADER_SIZE = 3;

    private final PayloadListener sectionSink;
    private final ParsableByteArray sectionBuffer;

    /**
     * Total section size including the 3 header bytes. It is valid only once bytesRead has reached
     * HEADER_SIZE.
     */
    private int sectionLength;
    /**
     * Bytes of the current section already copied into sectionBuffer, counted from its start. It
     * returns to 0 after each delivered section and on resync.
     */
    private int bytesRead;
    private boolean sectionSyntaxIndicator;
    /**
     * True while the reader is discarding input until a payload-unit-start packet arrives. init,
     * seek, a 0xFF table id and a CRC failure all set it.
     */
    private boolean waitingForStart;

    public TsSectionReader(PayloadListener sectionPayloadSink) {
        sectionSink = sectionPayloadSink;
        sectionBuffer = new ParsableByteArray(BUFFER_SIZE);
    }

    @Override
    public void seek() {
        waitingForStart = true;
    }

    @Override
    public void consume(ParsableByteArray sectionData, int flags) {
        // Bit 0 of flags is the payload unit start indicator. Only when it is set does the payload
        // begin with a pointer byte giving the offset to the first new section.
        boolean payloadUnitStartIndicator = (flags & 1) != 0;

        int nextObligatoryFieldPosition = -1;
        if (payloadUnitStartIndicator) {
            int pointerFieldSize = sectionData.readUnsignedByte();
            // Absolute position where the next section starts: the byte after the pointer field
            // plus its value. It is used only when resynchronising. Otherwise reading continues
            // straight after the pointer byte, finishing the previous section's tail.
            nextObligatoryFieldPosition = sectionData.getPosition() + pointerFieldSize;
        }

        if (waitingForStart) {
            if (!payloadUnitStartIndicator) {
                return;
            }
            waitingForStart = false;
            // Skips the tail of whatever section was in progress, since its start was never seen,
            // and begins a fresh section at the pointer target.
            sectionData.setPosition(nextObligatoryFieldPosition);
            bytesRead = 0;
        }

        // A single payload can finish one section and start the next, so the loop keeps switching
        // between header and body phases until the payload is used up.
        while (sectionData.bytesLeft() > 0) {
            if (bytesRead < HEADER_SIZE) {
                if (bytesRead == 0) {
                    // Peeks at the table id and rewinds one byte, so that the header copy below
                    // still includes it.
                    int tableId = sectionData.readUnsignedByte();
                    sectionData.setPosition(sectionData.getPosition() - 1);
                    // 0xFF marks stuffing. Nothing after it in this payload is a section, so the
                    // reader waits for the next start packet.
                    if (tableId == 0xFF) {
                        waitingForStart = true;
                        return;
                    }
                }
                // The header may be split across packets, so only the missing part, capped by what
                // is left, is copied at the offset already reached.
                int headerBytesToRead = Math.min(sectionData.bytesLeft(), HEADER_SIZE - bytesRead);
                sectionData.readBytes(sectionBuffer.getData(), bytesRead, headerBytesToRead);
                bytesRead += headerBytesToRead;
                if (bytesRead == HEADER_SIZE) {

                    sectionBuffer.setPosition(0);
                    sectionBuffer.setLimit(HEADER_SIZE);

                    // Skips the table id; only the syntax flag and length are needed here.
                    sectionBuffer.skipBytes(1);

                    int secondHeaderByte = sectionBuffer.readUnsignedByte();
                    int thirdHeaderByte = sectionBuffer.readUnsignedByte();
                    sectionSyntaxIndicator = ((secondHeaderByte & 0x80) != 0);
                    // The low 4 bits of byte 2 and all of byte 3 form the 12-bit length counted
                    // after the header. For example, 0xB0 0x0D gives syntax flag 1 and length 13 +
                    // 3 = 16. That fits the 32-byte buffer, so there is no growth.
                    sectionLength = ((secondHeaderByte & 0xF) << 8 | thirdHeaderByte) + HEADER_SIZE;

                    if (sectionBuffer.capacity() < sectionLength) {
                        // Grows to at least the section size and at least double the current size,
                        // capped at MAX_SECTION_SIZE. For example, with 0x01 0x00 the length is
                        // 256 + 3 = 259, giving max(259, 64) = 259.
                        int newCapacity = Math.min(MAX_SECTION_SIZE, Math.max(sectionLength, sectionBuffer.capacity() * 2));
                        sectionBuffer.ensureCapacity(newCapacity);
                    }
                }
            } else {

                // Copies only up to the end of the current section, so bytes of the following
                // section stay in sectionData for the next loop pass.
                int bytesToRead = Math.min(sectionData.bytesLeft(), sectionLength - bytesRead);
                sectionData.readBytes(sectionBuffer.getData(), bytesRead, bytesToRead);
                bytesRead += bytesToRead;
                if (bytesRead == sectionLength) {
                    if (sectionSyntaxIndicator) {
                        // The CRC-32 is run over the whole section, including its trailing 4 CRC
                        // bytes. An intact section then gives 0, and any other value drops the
                        // section and the rest of this payload.
                        int crc = Util.crc32(sectionBuffer.getData(), 0, sectionLength, 0xFFFFFFFF);
                        if (crc != 0) {
                            waitingForStart = true;
                            return;
                        }
                        // The limit hides the 4 CRC bytes, so the listener reads only the section
                        // body and header.
                        sectionBuffer.setLimit(sectionLength - 4);
                    } else {
                        sectionBuffer.setLimit(sectionLength);
                    }

                    sectionBuffer.setPosition(0);
                    sectionSink.onPayload(sectionBuffer);
                    // Resetting here lets the loop read the next section's header from the same
                    // payload.
                    bytesRead = 0;
                }
            }
        }

    }

    @Override
    public void init(TimestampAdjuster tOutputFactory, ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        // Forwards the three init arguments to the listener.
        sectionSink.consumePayload(tOutputFactory, extractorOutput, idGenerator);
        waitingForStart = true;
    }

}
