/*
 * Values arrive one put at a time and each put returns a writer, so feeds chain as
 * putInt(1).putLong(2L).putString(s, charset). putBytesRange takes length bytes starting at
 * offset, and putString is the only put that names a charset for its text.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/** A sink of primitive values that Hasher feeds; each put returns the sink. */
public interface HashWriter {
    HashWriter putByte(byte value);

    HashWriter putBytes(byte[] bytes);

    HashWriter putBytesRange(byte[] bytes, int offset, int length);

    HashWriter putBuffer(ByteBuffer bytes);

    HashWriter putShort(short value);

    HashWriter putInt(int value);

    HashWriter putLong(long value);

    HashWriter putFloat(float value);

    HashWriter putDouble(double value);

    HashWriter putBoolean(boolean value);

    HashWriter putChar(char value);

    HashWriter putChars(CharSequence chars);

    HashWriter putString(CharSequence chars, Charset charset);
}
