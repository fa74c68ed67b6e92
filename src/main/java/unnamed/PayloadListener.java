/*
 * Declares a receiver for transport-stream payloads. consumePayload hands it the timestamp
 * adjuster, extractor output and track id generator, and onPayload receives payload bytes.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

public interface PayloadListener {
  void consumePayload(TimestampAdjuster trackOutputFactory, ExtractorOutput outputSink, TsPayloadReader.TrackIdGenerator readerConfig);

  void onPayload(ParsableByteArray data);
}
