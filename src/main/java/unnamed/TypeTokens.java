/*
 * Holds one GenericTypeToken<Object>, created once as an anonymous subclass, and returns that same
 * instance from its getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TypeTokens {

    @NotNull
    private static final TypeToken2.GenericTypeToken<Object> objectTypeToken = new TypeToken2.GenericTypeToken<Object>() {
    };

    @NotNull
    public static final TypeToken2.GenericTypeToken<Object> getObjectTypeToken() {
        return objectTypeToken;
    }

}
