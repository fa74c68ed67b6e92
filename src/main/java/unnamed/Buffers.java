/*
 * Each helper takes a plain Buffer, so the compiled call targets Buffer's own method; the private
 * constructor blocks instances.
 */
package unnamed;

import java.nio.Buffer;

/** Buffer calls made through Buffer itself, so that code built on a newer JDK runs on an older one. */
final class Buffers {
    private Buffers() {
    }

    static void clear(Buffer b) {
        b.clear();
    }

    static void flip(Buffer b) {
        b.flip();
    }

    static void setLimit(Buffer b, int limit) {
        b.limit(limit);
    }

    static void setPosition(Buffer b, int position) {
        b.position(position);
    }
}
