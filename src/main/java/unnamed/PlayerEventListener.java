/*
 * Declares one callback surface for an ExoPlayer-based player, combining a Player listener,
 * AnalyticsSink, a progress listener and DecoderListener. An implementation receives a Player and
 * application Looper through setPlayer, can have AnalyticsListener instances added and removed,
 * and is torn down by release. The remaining methods report decoder, audio and video events:
 * enabling, disabling, initialization, input format changes, processed and dropped frames, errors,
 * underruns, first rendered frame and media period queue changes.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import java.util.List;

/**
 * @brief 播放器事件及解码统计的回调接口
 */
public interface PlayerEventListener extends Player.u7656u7656u89dau760cu7656u7656u9e39u89dau760cu89da,
        AnalyticsSink,
        ProgressSource.ProgressListener,
        DecoderListener{

    public void onDecoderDisabled();

    public void onDroppedFrames(long eventTimeMs, int droppedFrames);

    public void setPlayer(Player player,Looper applicationLooper);

    public void release() ;

    public void addListener(AnalyticsListener listener);

    public void removeListener(AnalyticsListener listener);


    /**
     * These decoder-level callbacks parallel the separate video and audio ones below. Both
     * initialization variants report the decoder name together with an initialized timestamp and a
     * duration in milliseconds.
     */
    void onDecoderEnabled(DecoderCounters decoderCounters);

    void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoInputFormatChanged(DecoderInput input, @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioInputFormatChanged(DecoderInput input, @Nullable DecoderReuseEvaluation decoderReuseEvaluation);

    void onVideoEnabled(DecoderCounters decoderCounters);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoFrameProcessed(int videoFrameProcessed, long presentationTimeUs);

    void onVideoDecoderReleased(String s);

    void onVideoDisabled(long videoFrameProcessed);

    void onAudioEnabled(DecoderCounters decoderCounters);

    void onAudioDisabled(DecoderCounters decoderCounters);

    void onAudioSinkError(Exception error);

    void onAudioCodecError(String string);

    void onAudioSinkUnderrun(int i, long l, long curDuration);

    void onVideoCodecError(Exception error);

    void onVideoDecoderError(Exception error);

    void onMediaPeriodQueueChanged(List<MediaSource.PeriodId> queue, @Nullable MediaSource.PeriodId periodId);

    void onRenderedFirstFrame(Object o, long renderTimeMs);

}
