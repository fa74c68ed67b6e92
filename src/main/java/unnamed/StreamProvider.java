/*
 * Maps a Kotlin ClassId to an InputStream; implementations may return null, as the annotation
 * allows.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StreamProvider {

    @Nullable
    InputStream open(@NotNull ClassId id);
}
