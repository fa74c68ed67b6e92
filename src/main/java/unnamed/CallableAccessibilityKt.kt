/*
 * Gives every Kotlin callable a readable and writable isAccessible flag by mapping it onto the
 * Java reflection members behind it: fields, getters, setters, methods and constructors. The
 * getter reports true only when each underlying member it finds is accessible. The setter pushes
 * the new value onto those same members. Both sides branch on the callable's kind and throw
 * UnsupportedOperationException for kinds they do not know.
 */
package unnamed

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter

public var KCallable<*>.isAccessible: Boolean
    /**
     * The JVM name fixes the compiled static getter's name to isAccessible rather than the default
     * derived from the property name.
     */
    @JvmName(name = "isAccessible")
    public get() {
        // Branch order matters: KMutableProperty must precede KProperty, and the Getter and Setter
        // accessors, which are also KFunctions, must precede KFunction, or they would fall into
        // the wider branch.
        when (this) {
            is KMutableProperty<*> -> {
                // Members that resolve to null are skipped. A property with no backing field but
                // an accessible getter still returns true, while an accessible field with an
                // inaccessible setter returns false.
                val field = javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = javaGetter
                if (getter != null && !getter.isAccessible) {
                    return false
                }
                val setter = javaSetter
                if (setter != null && !setter.isAccessible) {
                    return false
                }
            }
            is KProperty<*> -> {
                val field = javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = javaGetter
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            }
            is KProperty.Getter<*> -> {
                val field = property.javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val method = javaMethod
                if (method != null && !method.isAccessible) {
                    return false
                }
            }
            is KMutableProperty.Setter<*> -> {
                val field = property.javaField
                if (field != null && !field.isAccessible) {
                    return false
                }
                val method = javaMethod
                if (method != null && !method.isAccessible) {
                    return false
                }
            }
            is KFunction<*> -> {
                val method = javaMethod
                if (method != null && !method.isAccessible) {
                    return false
                }
                // Besides the plain Java method, the member used by the internal caller is also
                // checked, since it can differ from javaMethod.
                val impl: KCallableImpl<*>? = asKCallableImpl()
                val callerMember = impl?.caller?.member as? AccessibleObject
                if (callerMember != null && !callerMember.isAccessible) {
                    return false
                }
                // A constructor reference has a javaConstructor but no javaMethod, so both are
                // tested and whichever is null is ignored.
                val constructor = javaConstructor
                if (constructor != null && !constructor.isAccessible) {
                    return false
                }
            }
            else -> throw UnsupportedOperationException("Unknown callable: " + this + " (" + this.javaClass + ")")
        }
        // Reached only if no found member was inaccessible, including when no Java member was
        // found at all.
        return true
    }

    /**
     * Uses the same kind checks and order as the getter, so each member the getter inspects is the
     * one written here.
     */
    public set(value) {
        if (this is KMutableProperty<*>) {
            javaField?.isAccessible = value
            javaGetter?.isAccessible = value
            javaSetter?.isAccessible = value
        } else if (this is KProperty<*>) {
            javaField?.isAccessible = value
            javaGetter?.isAccessible = value
        } else if (this is KProperty.Getter<*>) {
            property.javaField?.isAccessible = value
            javaMethod?.isAccessible = value
        } else if (this is KMutableProperty.Setter<*>) {
            property.javaField?.isAccessible = value
            javaMethod?.isAccessible = value
        } else {
            // Any callable that is neither a property nor an accessor must be a KFunction here, or
            // the unknown kind is rejected.
            if (this !is KFunction<*>) {
                throw UnsupportedOperationException("Unknown callable: " + this + " (" + this.javaClass + ")")
            }
            javaMethod?.isAccessible = value
            val impl: KCallableImpl<*>? = asKCallableImpl()
            // The caller's own member is always made accessible, whatever the value.
            (impl?.caller?.member as? AccessibleObject)?.isAccessible = true
            javaConstructor?.isAccessible = value
        }
    }
