/*
 * Declares a chainable hash sink on top of HashWriter. For each kind of input (primitives, byte
 * arrays, buffers and strings) it pairs a Typed method that returns Hasher with the inherited
 * override that returns HashWriter. putObject feeds an object through a Guava Funnel, and hash
 * produces the HashCode of everything written.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Each put method comes in two forms: one returning this interface for chaining,
 * and the inherited one returning {@link HashWriter}.
 */
@Beta
@CanIgnoreReturnValue
public interface Hasher extends HashWriter {

    /**
     * Deprecated because this is Object.hashCode and does not reflect the bytes written; hash()
     * returns the digest of the input.
     */
    @Override
    @Deprecated
    int hashCode();

    Hasher putShortTyped(short value);

    @Override
    HashWriter putShort(short value);

    Hasher putLongTyped(long value);

    @Override
    HashWriter putLong(long value);

    /**
     * offset and length pick a slice of the array: offset 2 with length 3 covers indexes 2, 3 and
     * 4.
     */
    Hasher putBytesRangeTyped(byte[] bytes, int offset, int length);

    @Override
    HashWriter putBytesRange(byte[] bytes, int offset, int length);

    Hasher putFloatTyped(float value);

    @Override
    HashWriter putFloat(float value);

    Hasher putBufferTyped(ByteBuffer bytes);

    @Override
    HashWriter putBuffer(ByteBuffer bytes);

    <T> Hasher putObject(T instance, Funnel<? super T> funnel);

    Hasher putCharTyped(char value);

    @Override
    HashWriter putChar(char value);

    /**
     * Returns the HashCode computed from all values put so far.
     */
    HashCode hash();

    Hasher putDoubleTyped(double value);

    @Override
    HashWriter putDouble(double value);

    Hasher putCharsTyped(CharSequence chars);

    @Override
    HashWriter putChars(CharSequence chars);

    Hasher putBytesTyped(byte[] bytes);

    @Override
    HashWriter putBytes(byte[] bytes);

    Hasher putIntTyped(int value);

    @Override
    HashWriter putInt(int value);

    Hasher putStringTyped(CharSequence chars, Charset charset);

    @Override
    HashWriter putString(CharSequence chars, Charset charset);

    Hasher putBooleanTyped(boolean value);

    @Override
    HashWriter putBoolean(boolean value);

    Hasher putByteTyped(byte value);

    @Override
    HashWriter putByte(byte value);

}
