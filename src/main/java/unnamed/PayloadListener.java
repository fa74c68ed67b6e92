package unnamed;

import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

public interface PayloadListener {
  void consumePayload(TrackOutputFactory trackOutputFactory, OutputSink outputSink, TsPayloadReader.u7656u7656u89dau760cu7656u7656u9e39u89dau760cu89da readerConfig);

  void onPayload(ByteBufferReader data);
}
