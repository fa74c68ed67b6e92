/*
 * Changes the playback speed, pitch and sample rate of audio in an ExoPlayer AudioProcessor chain
 * by passing samples through a SonicStretcher. configure records the requested formats and
 * setSpeed and setPitch record parameters, then flush copies these into the active formats and
 * builds or flushes the stretcher, so new settings take effect only at the next flush. Between
 * flushes, queueInput passes input bytes to the stretcher and getOutput drains what it has
 * produced into a reused direct buffer. Byte counters on both sides let getMediaDuration convert
 * played-out time back to media time, and reset returns every field to its initial value.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedPitchProcessor implements AudioProcessor {

    /**
     * Speed or pitch within this distance of 1 counts as unchanged, so a speed of 1.00005 alone
     * leaves the processor inactive.
     */
    private static final float FLOAT_TOLERANCE = 0.0001f;
    public static final int UNSET_VALUE = -1;
    /**
     * getMediaDuration compares this with outputBytes, and below it the measured ratio is not
     * used.
     */
    private static final int MIN_SAMPLES_FOR_SCALING = 1024;
    /**
     * Only flush creates the stretcher and reset drops it, and queueInput requires it to exist.
     */
    @Nullable private SonicStretcher stretcher;

    private boolean inputEnded;
    private float speed = 1.0f;
    private float pitch = 1.0f;
    private AudioFormat inputFormat = AudioFormat.NOT_SET;
    private AudioFormat outputFormat = AudioFormat.NOT_SET;
    /**
     * These are the formats in use by the current stretcher, copied from inputFormat and
     * outputFormat at flush, while that pair may already hold a newer configure result.
     */
    private AudioFormat activeInputFormat = AudioFormat.NOT_SET;
    private AudioFormat activeOutputFormat = AudioFormat.NOT_SET;
    private ByteBuffer outputByteBuffer = EMPTY_BUFFER;
    private ShortBuffer outputShortBuffer = outputByteBuffer.asShortBuffer();
    private ByteBuffer pendingOutput = EMPTY_BUFFER;
    /**
     * Byte counts since the last flush, which give the measured speed ratio.
     */
    private long outputBytes;
    private long inputBytes;
    private int outputSampleRateOverride = UNSET_VALUE;
    private boolean pendingReconfigure;
    
    public void setSpeed(float speedRate) {
        if (speed != speedRate) {
            this.speed = speedRate;
            // Only an actual change marks the stretcher for rebuilding, which happens at the next
            // flush.
            this.pendingReconfigure = true;
        }
    }

    public void setPitch(float pitchShift) {
        if (pitch != pitchShift) {
            this.pitch = pitchShift;
            this.pendingReconfigure = true;
        }
    }

    /**
     * Applies at the next configure and does not mark pendingReconfigure on its own.
     */
    public void setOutputSampleRate(int sampleRate) {
        this.outputSampleRateOverride = sampleRate;
    }

    // Falls back to scaling by speed until enough output has been produced to use the measured ratio.
    public long getMediaDuration(long playoutDuration) {
        if (outputBytes >= MIN_SAMPLES_FOR_SCALING) {
            // Bytes still held inside the stretcher have not become output yet, so they are
            // subtracted to compare matching amounts; for example, 3000 input bytes with 1000
            // pending and 1000 output bytes gives 2000 processed, and 500 of playout maps to 1000
            // of media.
            long processedInputBytes =
                    inputBytes - Preconditions.checkNotNull(stretcher).getPendingInputBytes();
            int outputSampleRate = activeOutputFormat.sampleRate;
            int inputSampleRate = activeInputFormat.sampleRate;
            // When the rates differ, each byte count is weighted by the other side's rate to
            // convert bytes into time, so with output at twice the input rate the same byte counts
            // give twice the media duration.
            return outputSampleRate == inputSampleRate
                    ? TimestampUtil.scaleLargeTimestamp(playoutDuration, processedInputBytes, outputBytes)
                    : TimestampUtil.scaleLargeTimestamp(
                            playoutDuration,
                            processedInputBytes * outputSampleRate,
                            outputBytes * inputSampleRate);
        }
        // For example, speed 1.5 and a playout of 1000 give 1500.
        return (long) ((double) speed * playoutDuration);
    }

    @Override
    public AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        // Only encoding value 2 is accepted and reused for the output, since samples are read and
        // written as shorts.
        if (inputAudioFormat.encoding != 2) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        }
        // UNSET_VALUE keeps the input sample rate.
        int outputSampleRate =
                this.outputSampleRateOverride == UNSET_VALUE
                        ? inputAudioFormat.sampleRate
                        : this.outputSampleRateOverride;

        inputFormat = inputAudioFormat;
        outputFormat = new AudioFormat(outputSampleRate, inputAudioFormat.channelCount, 2);
        
        // Every configure call marks a rebuild, even when the formats are unchanged.
        pendingReconfigure = true;
        return outputFormat;
    }

    @Override
    public boolean isActive() {
        // An output sample rate of -1 makes the processor inactive, and otherwise it is active
        // when speed, pitch or sample rate differ from pass-through.
        return outputFormat.sampleRate != -1
                && (Math.abs(speed - 1) >= FLOAT_TOLERANCE
                || Math.abs(pitch - 1) >= FLOAT_TOLERANCE
                || outputFormat.sampleRate != inputFormat.sampleRate);
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (!inputBuffer.hasRemaining()) {
            return;
        }
        SonicStretcher stretcher = Preconditions.checkNotNull(this.stretcher);
        ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
        // remaining() is in bytes while the stretcher reads the short view, so inputBytes counts
        // bytes, which matches outputBytes.
        int inputSize = inputBuffer.remaining();
        inputBytes += inputSize;
        stretcher.queueInput(shortBuffer);
        
        // The short view keeps its own position, so the byte buffer is advanced by hand to mark
        // all input as consumed.
        inputBuffer.position(inputBuffer.position() + inputSize);
    }

    @Override
    public void queueEndOfStream() {
        if (stretcher != null) {
            stretcher.queueEndOfStream();
        }
        // The flag is set even without a stretcher, so isEnded can still report the end.
        inputEnded = true;
    }

    @Override
    public ByteBuffer getOutput() {
        if (stretcher != null) {
            int outputSize = stretcher.getOutputSize();
            if (outputSize > 0) {
                // The direct buffer is reused when big enough and reallocated only to grow, in
                // native byte order as the short view needs.
                if (outputByteBuffer.capacity() < outputSize) {
                    outputByteBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    outputShortBuffer = outputByteBuffer.asShortBuffer();
                } else {
                    outputByteBuffer.clear();
                    outputShortBuffer.clear();
                }
                this.stretcher.getOutput(outputShortBuffer);
                outputBytes += outputSize;
                // After clear the position is zero, so the limit exposes exactly outputSize bytes
                // of the samples just written.
                outputByteBuffer.limit(outputSize);
                pendingOutput = outputByteBuffer;
            }
        }
        // The buffer is handed out once, and the next call returns EMPTY_BUFFER unless new output
        // arrived; because the buffer is reused, the caller must finish with it before calling
        // again.
        ByteBuffer outputBuffer = pendingOutput;
        pendingOutput = EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean isEnded() {
        // The processor is ended only after queueEndOfStream and once no produced output is left
        // waiting.
        return inputEnded && (stretcher == null || stretcher.getOutputSize() == 0);
    }

    @Override
    public void flush() {
        if (isActive()) {
            activeInputFormat = inputFormat;
            activeOutputFormat = outputFormat;
            // pendingReconfigure decides between building a new stretcher from the current speed,
            // pitch and rates and flushing the existing one, and when inactive the stretcher is
            // left as it is.
            if (pendingReconfigure) {
                stretcher =
                        new SonicStretcher(
                                activeInputFormat.sampleRate,
                                activeInputFormat.channelCount,
                                speed,
                                pitch,
                                activeOutputFormat.sampleRate);
            } else if (stretcher != null) {
                stretcher.flush();
            }
        }
        pendingOutput = EMPTY_BUFFER;
        
        // The counters restart so that getMediaDuration measures from this flush.
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public void reset() {
        // Restores the initial field values and drops the stretcher, so configure and then flush
        // are needed again before queueInput.
        speed = 1.0f;
        pitch = 1.0f;
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        activeInputFormat = AudioFormat.NOT_SET;
        activeOutputFormat = AudioFormat.NOT_SET;
        outputByteBuffer = EMPTY_BUFFER;
        outputShortBuffer = outputByteBuffer.asShortBuffer();
        pendingOutput = EMPTY_BUFFER;
        outputSampleRateOverride = UNSET_VALUE;
        pendingReconfigure = false;
        stretcher = null;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }
}
