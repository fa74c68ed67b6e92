package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

/** Provides information about supported decoders. */
public interface DecoderInfoProvider {
  /**
   * Returns the {@code DecoderInfo}s for the given {@code mimeType}.
   *
   * @param mimeType The MIME type.
   * @param requiresSecureDecoder Whether a secure decoder is required.
   * @param requiresTunnelingDecoder Whether a tunneling decoder is required.
   * @throws MediaCodecUtil.DecoderQueryException If there was an error querying decoders.
   */
  List<MediaCodecInfo> getDecoderInfos(
      String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder)
      throws MediaCodecUtil.DecoderQueryException;

  /** Default provider backed by {@link MediaCodecUtil}. */
  DecoderInfoProvider DEFAULT = MediaCodecUtil::getDecoderInfos;
}
