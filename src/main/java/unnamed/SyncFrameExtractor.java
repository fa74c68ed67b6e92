/*
 * Confirms that a stream starts, after any ID3 tags, with repeated two-byte sync words. It then
 * feeds the stream in raw chunks of up to 16 KiB into one TsSectionReader2 as a single unseekable
 * track. init attaches the reader to the output, and read starts a section lazily on the first
 * call. seek resets both the flag and the reader, so the next read starts a fresh section.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

import java.io.IOException;

public final class SyncFrameExtractor implements Extractor {
  public static final ExtractorFactory FACTORY = DefaultExtractorsProvider.INSTANCE;

  // 帧头长度
  private static final int FRAME_HEADER_SIZE = 7;
  private static final int MAX_BUFFER_SIZE = 16 * 1024;
  // 嗅探时最多向后搜索的字节数
  private static final int MAX_SNIFF_BYTES = 8192;

  private final TsSectionReader2 payloadReader;
  private final ByteBufferReader buffer;
  private boolean initialized;

  public static Extractor[] createExtractors() {
    return new Extractor[] {new SyncFrameExtractor()};
  }

  public SyncFrameExtractor() {
    payloadReader = new TsSectionReader2();
    buffer = new ByteBufferReader(MAX_BUFFER_SIZE);
  }

  @Override
  public boolean sniff(MediaInput input) throws IOException {
    ByteBufferReader scratch = new ByteBufferReader(10);
    int totalIdLen = 0;

    // 检查是否有 ID3 标签，有就跳过这个开销
    while (true) {
      input.peekFully(scratch.getData(), 0, 10);
      scratch.setPosition(0);
      // "ID3"
      if (scratch.readUnsignedInt24() != 4801587) {
        break;
      }
      scratch.skipBytes(3);
      // Each tag adds its 10-byte header plus body length to totalIdLen, so consecutive tags are
      // skipped in turn.
      int length = scratch.readLength();
      totalIdLen += 10 + length;
      input.advancePeekPosition(length);
    }

    // 跳过 ID3 的内容，然后从起始的位置往后面搜索最多 8K 判断是否有帧同步字
    input.resetPeekPosition();
    input.advancePeekPosition(totalIdLen);
    int searchPos = totalIdLen;
    int validPacketCount = 0;
    while (true) {
      input.peekFully(scratch.getData(), 0, FRAME_HEADER_SIZE);
      scratch.setPosition(0);
      int val = scratch.readUnsignedShort();
      // On a mismatch the candidate start moves forward one byte and the match count resets. The
      // search gives up once 8192 start positions past the tags have been tried.
      if (val != 44096 && val != 44097) {
        validPacketCount = 0;
        input.resetPeekPosition();
        searchPos++;
        if (searchPos - totalIdLen >= MAX_SNIFF_BYTES) {
          return false;
        }
        input.advancePeekPosition(searchPos);
      } else {
        validPacketCount++;
        // Four consecutive sync-word hits are required before the stream is accepted.
        if (validPacketCount >= 4) {
          return true;
        }
        // found possible start byte position. look for next position without reading from stream.
        int bytesToSkip = FrameUtil.findStartCodePosition(scratch.getData(), val);
        if (bytesToSkip == -1) {
          return false;
        }
        // The 7 header bytes have already been peeked, so they are subtracted from the returned
        // offset to land on the next candidate frame. A result of -1 rejects the stream.
        bytesToSkip -= FRAME_HEADER_SIZE;
        input.advancePeekPosition(bytesToSkip);
      }
    }
  }

  @Override
  public void init(MediaOutput output) {
    payloadReader.attach(output, new TsPayloadReader.TrackIdGenerator(0,
            1));
    output.endTracks();
    output.seekMap(new SeekInfo.Unseekable(-9223372036854775807L));
  }

  @Override
  public void seek(long position, long timeUs) {
    // Clearing the flag makes the next read call startSection again.
    initialized = false;
    payloadReader.reset();
  }

  @Override
  public void release() {
    // Do nothing.
  }

  @Override
  public int read(MediaInput input, PositionHolder2 seekPosition) throws IOException {
    // Every call overwrites the same buffer. A return of -1 signals end of input, and 0 asks the
    // caller to keep reading.
    int bytesRead = input.read(buffer.getData(), 0, MAX_BUFFER_SIZE);
    if (bytesRead == -1) {
      return -1;
    }

    buffer.setPosition(0);
    // The limit confines the reader to the bytes read in this call, not the stale bytes left from
    // earlier chunks.
    buffer.setLimit(bytesRead);

    if (!initialized) {
      payloadReader.startSection(0, 4);
      initialized = true;
    }

    payloadReader.consumeData(buffer);
    return 0;
  }
}
