/*
 * Modifier constants are distinct powers of two from 2 to 512, so they combine with bitwise OR and
 * test with AND; modifierNone is zero, meaning no bit set.
 */
package unnamed;

public class ModifierFlags {
    public static final int modifierPrivate = 2;
    public static final int modifierProtected = 4;
    public static final int modifierStatic = 8;
    public static final int modifierFinal = 16;
    public static final int modifierSynchronized = 32;
    public static final int modifierVolatile = 64;
    public static final int modifierTransient = 128;
    public static final int modifierNative = 256;
    public static final int modifierInterface = 512;
    public static final int modifierNone = 0;
}
