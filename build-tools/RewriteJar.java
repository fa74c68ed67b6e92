/*
 * Streams every entry of the input jar into a new jar in the same order, passing class files
 * through rewriteClass and copying all other entries byte for byte. main settles the prefix table
 * first, and rewriteClass then applies it only to Utf8 constants. Those constants hold the names,
 * descriptors, signatures and string literals, so every other structure of a class keeps its
 * bytes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Copies a jar, rewriting in each class file's constant pool the compiler-embeddable package prefix
 * org/jetbrains/kotlin/com/intellij/ to com/intellij/, so that a compiler plugin built for the embeddable
 * compiler loads into the plain kotlin-compiler that kotlin-maven-plugin runs; or, given from=to pairs
 * (slash form), those prefixes instead, e.g. a support-library AAR's references to their AndroidX names.
 * Usage: java RewriteJar.java in.jar out.jar [from=to ...]
 */
public class RewriteJar {
    /**
     * Each row is {from, to}. The slash form matches internal names and descriptors, and the dot
     * form matches names written with dots, such as in string literals.
     */
    static String[][] PREFIXES = {
        {"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
        {"org.jetbrains.kotlin.com.intellij.", "com.intellij."},
    };

    public static void main(String[] args) throws IOException {
        if (args.length > 2) {
            // Extra arguments replace the default rows outright, and each from=to pair yields two
            // rows: for example, a/b/=c/ gives {a/b/, c/} and {a.b., c.}.
            PREFIXES = new String[(args.length - 2) * 2][];
            for (int i = 2; i < args.length; i++) {
                String[] p = args[i].split("=", 2);
                PREFIXES[(i - 2) * 2] = p;
                PREFIXES[(i - 2) * 2 + 1] = new String[]{p[0].replace('/', '.'), p[1].replace('/', '.')};
            }
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) data = rewriteClass(data);
                // Only the entry name is carried over, so the new entry gets default time and
                // compression.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    static byte[] rewriteClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length);
        DataOutputStream out = new DataOutputStream(bytes);
        // Copies the magic number and then the minor and major versions unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The count is one more than the number of slots, so indices run from 1. It is written
        // back as read, since no entry is added or dropped.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    byte[] s = new byte[in.readUnsignedShort()];
                    in.readFully(s);
                    // ISO-8859-1 maps each byte to one char and back, so modified UTF-8 bytes
                    // round-trip unchanged. Only ASCII prefixes can match, and the new length is
                    // written in front of the result.
                    String text = new String(s, StandardCharsets.ISO_8859_1);
                    // Rows apply in order, so the output of an earlier row can be matched by a
                    // later one.
                    for (String[] p : PREFIXES) text = text.replace(p[0], p[1]);
                    byte[] r = text.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(r.length);
                    out.write(r);
                }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // Long and double take two slots, so the loop skips the next index.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // An unknown tag has an unknown length, which would leave every later offset
                // wrong, so the copy stops with an IOException.
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the constant pool is copied without parsing.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }
}
