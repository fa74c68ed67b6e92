package unnamed;

import com.google.common.hash.PrimitiveSink;

import com.google.common.annotations.Beta;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Each put method comes in two forms: one returning this interface for chaining,
 * and the inherited one returning {@link PrimitiveSink}.
 */
@ElementTypesAreNonnullByDefault
@Beta
@CanIgnoreReturnValue
public interface Hasher extends PrimitiveSink {

    @Override
    @Deprecated
    int hashCode();

    Hasher putShortTyped(short value);

    @Override
    PrimitiveSink putShort(short value);

    Hasher putLongTyped(long value);

    @Override
    PrimitiveSink putLong(long value);

    Hasher putBytesRangeTyped(byte[] bytes, int offset, int length);

    @Override
    PrimitiveSink putBytesRange(byte[] bytes, int offset, int length);

    Hasher putFloatTyped(float value);

    @Override
    PrimitiveSink putFloat(float value);

    Hasher putBufferTyped(ByteBuffer bytes);

    @Override
    PrimitiveSink putBuffer(ByteBuffer bytes);

    <T> Hasher putObject(@ParametricNullness T instance, Funnel<? super T> funnel);

    Hasher putCharTyped(char value);

    @Override
    PrimitiveSink putChar(char value);

    HashCode hash();

    Hasher putDoubleTyped(double value);

    @Override
    PrimitiveSink putDouble(double value);

    Hasher putCharsTyped(CharSequence chars);

    @Override
    PrimitiveSink putChars(CharSequence chars);

    Hasher putBytesTyped(byte[] bytes);

    @Override
    PrimitiveSink putBytes(byte[] bytes);

    Hasher putIntTyped(int value);

    @Override
    PrimitiveSink putInt(int value);

    Hasher putStringTyped(CharSequence chars, Charset charset);

    @Override
    PrimitiveSink putString(CharSequence chars, Charset charset);

    Hasher putBooleanTyped(boolean value);

    @Override
    PrimitiveSink putBoolean(boolean value);

    Hasher putByteTyped(byte value);

    @Override
    PrimitiveSink putByte(byte value);

}
