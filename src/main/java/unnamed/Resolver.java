/*
 * Maps a ClassId2 to a possibly null T, and exposes through a singleton holder one shared resolver
 * built from NullabilityAnnotationStatesImpl over Defaults.getDefaultStates().
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Resolver<T> {
   @NotNull
   public static final ResolverHolder DEFAULT = ResolverHolder.INSTANCE;
   @Nullable
   T resolve(@NotNull ClassId2 ClassId2);

   final class ResolverHolder{
      /**
       * The shared instance is created once, when the holder class initialises, and getResolver
       * always returns that same object.
       */
      @NotNull
      private static final Resolver resolver = new NullabilityAnnotationStatesImpl<>(Defaults.getDefaultStates());

      public static final ResolverHolder INSTANCE = new ResolverHolder();
      private ResolverHolder() {

      }

      @NotNull
      public final Resolver getResolver() {
         return resolver;
      }
   }

}
