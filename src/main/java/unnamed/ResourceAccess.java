/*
 * Gives the app one static, non-instantiable entry point for reading resources, assets, raw files
 * and content URIs. Every method passes its arguments unchanged to ResourceProvider and returns
 * that result as-is, adding no checks, caching or fallback, so null results and runtime exceptions
 * come straight from the provider. Most methods fetch the provider through
 * ResourceProvider.getInstance() on each call, so this class holds no reference and no state of
 * its own. The eleven methods that take a Context or Resources, or return the theme or default
 * resolver, call static ResourceProvider methods and never touch that instance. No method declares
 * a checked exception, so the provider methods called here cannot throw checked ones either.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.animation.Animation;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.AnyRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 资源访问统一接口类
 */
public final class ResourceAccess {

    /**
     * The private constructor and the final class together keep this a pure static facade: it can
     * be neither instantiated nor subclassed, so every call site goes through the static methods
     * below.
     */
    private ResourceAccess(){}
    /**
     * Of the descriptor-opening overloads, only this one takes a caller-supplied ContentResolver;
     * openFileDescriptorForMode further down takes just the Uri and mode, so which resolver it
     * uses is left to the provider.
     */
    public static ParcelFileDescriptor openFileDescriptor(final Uri uri,
                                                          final String mode,
                                                          final ContentResolver resolver) {
        // getInstance() is called again on every invocation rather than read from a field here, so
        // whatever instance the provider returns at that moment handles the call.
        return ResourceProvider.getInstance().openFileDescriptor(uri, mode, resolver);
    }
    public static DisplayMetrics getDisplayMetrics() {
        return ResourceProvider.getInstance().getDisplayMetrics();
    }
    /**
     * The String-named lookups such as this one pair with id-based twins like getTextArrayById.
     * The name form needs the provider to resolve a resource name at runtime, while the id form
     * takes a compile-time R constant that lint can check.
     */
    public static CharSequence[] getTextArray(final String resName) {
        return ResourceProvider.getInstance().getTextArray(resName);
    }
    public static int[] getIntArray(final String resName) {
        return ResourceProvider.getInstance().getIntArray(resName);
    }
    /**
     * Unlike createColorDrawable, which takes a packed ARGB int, this variant takes the color as a
     * String, and the provider alone decides how that string is turned into a color.
     */
    public static ColorDrawable getColorDrawable(final String color) {
        return ResourceProvider.getInstance().getColorDrawable(color);
    }
    public static float getFloat(final String resName) {
        return ResourceProvider.getInstance().getFloat(resName);
    }
    /**
     * The varargs array is forwarded as is: a call with no format arguments passes an empty array,
     * not null, while an explicit null argument reaches the provider as a null array.
     */
    public static String getString(@StringRes final int id, final Object... args) {
        return ResourceProvider.getInstance().getString(id, args);
    }
    public static Resources getResources() {
        return ResourceProvider.getInstance().getResources();
    }
    public static XmlResourceParser getAnimationXml(@AnimRes @AnimatorRes final int id) {
        return ResourceProvider.getInstance().getAnimationXml(id);
    }
    public static CharSequence[] getTextArrayById(@ArrayRes final int id) {
        return ResourceProvider.getInstance().getTextArrayById(id);
    }
    public static int getIntegerById(@IntegerRes final int id) {
        return ResourceProvider.getInstance().getIntegerById(id);
    }
    /**
     * This is the first of the static delegations, and it works from the given Context instead of
     * the provider instance. getAssetsDefault further down is the instance-based counterpart that
     * takes no Context.
     */
    public static AssetManager getAssets(final Context context) {
        return ResourceProvider.getAssets(context);
    }
    /**
     * There are three openOutputStream overloads, taking (uri, mode, resolver), (uri, mode) and
     * (uri). Java picks one by argument count, so passing a null resolver still selects this
     * three-argument form.
     */
    public static OutputStream openOutputStream(final Uri uri, final String mode, final ContentResolver resolver) {
        return ResourceProvider.getInstance().openOutputStream(uri, mode, resolver);
    }
    public static Bitmap decodeBitmap(final String resName, final BitmapFactory.Options options) {
        return ResourceProvider.getInstance().decodeBitmap(resName, options);
    }
    public static int getIdentifier(final String resName) {
        return ResourceProvider.getInstance().getIdentifier(resName);
    }
    public static String[] getStringArrayById(@ArrayRes final int id) {
        return ResourceProvider.getInstance().getStringArrayById(id);
    }
    /**
     * This by-name variant takes the Context explicitly, yet it still goes through the provider
     * instance rather than a static method.
     */
    public static Animation loadAnimation(final String resName, final Context context) {
        return ResourceProvider.getInstance().loadAnimation(resName, context);
    }
    public static AssetFileDescriptor openAssetFileDescriptor(final String fileName) {
        return ResourceProvider.getInstance().openAssetFileDescriptor(fileName);
    }
    public static ColorStateList getColorStateList(final String resName) {
        return ResourceProvider.getInstance().getColorStateList(resName);
    }
    public static int getColor(final String resName) {
        return ResourceProvider.getInstance().getColor(resName);
    }
    /**
     * This form has no resolver parameter, so the resolver used for the stream is chosen inside
     * the provider.
     */
    public static OutputStream openOutputStream(final Uri uri, final String mode) {
        return ResourceProvider.getInstance().openOutputStream(uri, mode);
    }
    public static String getStringByName(final String resName) {
        return ResourceProvider.getInstance().getStringByName(resName);
    }
    public static InputStream openAssetStream(final String fileName) {
        return ResourceProvider.getInstance().openAssetStream(fileName);
    }
    public static int getResourceId(final String resName) {
        return ResourceProvider.getInstance().getResourceId(resName);
    }
    public static int getDrawableId(final String resName) {
        return ResourceProvider.getInstance().getDrawableId(resName);
    }
    public static ColorDrawable createColorDrawable(@ColorInt final int color) {
        return ResourceProvider.getInstance().createColorDrawable(color);
    }
    public static AssetFileDescriptor openAssetFileDescriptorFromUri(final Uri uri,
                                                                     final String mode,
                                                                     final ContentResolver resolver) {
        return ResourceProvider.getInstance().openAssetFileDescriptorFromUri(uri, mode, resolver);
    }
    /**
     * There is no Context parameter here, unlike loadAnimation and loadAnimationByIdWithContext,
     * so any Context needed to inflate the animation comes from the provider.
     */
    public static Animation loadAnimationById(@AnimRes @AnimatorRes final int id) {
        return ResourceProvider.getInstance().loadAnimationById(id);
    }
    public static int getColorById(@ColorRes final int id) {
        return ResourceProvider.getInstance().getColorById(id);
    }
    /**
     * This is the shortest openOutputStream overload: both the mode and the resolver are left to
     * the provider.
     */
    public static OutputStream openOutputStream(final Uri uri) {
        return ResourceProvider.getInstance().openOutputStream(uri);
    }
    public static int getLayoutId(final String resName) {
        return ResourceProvider.getInstance().getLayoutId(resName);
    }
    public static int getAnimatorId(final String resName) {
        return ResourceProvider.getInstance().getAnimatorId(resName);
    }
    public static int getStyleId(final String resName) {
        return ResourceProvider.getInstance().getStyleId(resName);
    }
    public static String readTextFile(final String fileName) {
        return ResourceProvider.getInstance().readTextFile(fileName);
    }
    /**
     * This is static and Context-scoped, so the Resources returned belong to the caller's Context
     * rather than to whatever the provider instance holds for getResources().
     */
    public static Resources getResourcesFor(final Context context) {
        return ResourceProvider.getResourcesFor(context);
    }
    /**
     * The call goes straight to a static provider method without getInstance().
     * getContentResolverDefault is the no-argument sibling of this method.
     */
    public static ContentResolver getContentResolver(final Context context) {
        return ResourceProvider.getContentResolver(context);
    }
    public static InputStream openRawResource(@RawRes final int id) {
        return ResourceProvider.getInstance().openRawResource(id);
    }
    public static int getDimensionId(final String resName) {
        return ResourceProvider.getInstance().getDimensionId(resName);
    }
    public static int getMenuId(final String resName) {
        return ResourceProvider.getInstance().getMenuId(resName);
    }
    public static NinePatchDrawable getNinePatchDrawable(final String resName) {
        return ResourceProvider.getInstance().getNinePatchDrawable(resName);
    }
    public static AssetManager getAssetsFrom(final Resources res) {
        return ResourceProvider.getAssetsFrom(res);
    }
    public static ColorStateList getColorStateListById(@ColorRes final int id) {
        return ResourceProvider.getInstance().getColorStateListById(id);
    }
    /**
     * The "WithResolver" name marks the overload that takes an explicit resolver but no mode,
     * unlike the openOutputStream forms above.
     */
    public static OutputStream openOutputStreamWithResolver(final Uri uri, final ContentResolver resolver) {
        return ResourceProvider.getInstance().openOutputStreamWithResolver(uri, resolver);
    }
    public static InputStream openInputStreamWithResolver(final Uri uri, final ContentResolver resolver) {
        return ResourceProvider.getInstance().openInputStreamWithResolver(uri, resolver);
    }
    public static NinePatchDrawable getNinePatchDrawableById(@DrawableRes final int id) {
        return ResourceProvider.getInstance().getNinePatchDrawableById(id);
    }
    public static int getPluralsId(final String resName) {
        return ResourceProvider.getInstance().getPluralsId(resName);
    }
    /**
     * This returns the raw float dimension, while getDimensionPixelSize below returns an int for
     * the same kind of id, so callers that need whole pixels should use that method instead.
     */
    public static float getDimension(@DimenRes final int id) {
        return ResourceProvider.getInstance().getDimension(id);
    }
    public static String getResourceEntryName(@AnyRes final int id) {
        return ResourceProvider.getInstance().getResourceEntryName(id);
    }
    /**
     * This takes no arguments yet is still static on ResourceProvider. Unlike
     * getInstance().getResources(), it never obtains the provider instance.
     */
    public static Resources.Theme getTheme() {
        return ResourceProvider.getTheme();
    }
    /**
     * The name lookup's result comes back only as a boolean, which lets callers test for a
     * resource before using the by-name getters that would otherwise resolve the same name.
     */
    public static boolean hasResource(final String resName) {
        return ResourceProvider.getInstance().hasResource(resName);
    }
    public static AssetFileDescriptor openRawAssetFileDescriptor(@RawRes final int id) {
        return ResourceProvider.getInstance().openRawAssetFileDescriptor(id);
    }
    public static String getStringById(@StringRes final int id) {
        return ResourceProvider.getInstance().getStringById(id);
    }
    public static byte[] readRawBytes(@RawRes final int id) {
        return ResourceProvider.getInstance().readRawBytes(id);
    }
    public static int getFontId(final String resName) {
        return ResourceProvider.getInstance().getFontId(resName);
    }
    public static DisplayMetrics getDisplayMetricsFrom(final Resources res) {
        return ResourceProvider.getDisplayMetricsFrom(res);
    }
    /**
     * This is the file-name counterpart of readRawBytes, taking a String fileName instead of a raw
     * id. Where that name is resolved is up to the provider.
     */
    public static byte[] readFileBytes(final String fileName) {
        return ResourceProvider.getInstance().readFileBytes(fileName);
    }
    public static int getRawId(final String resName) {
        return ResourceProvider.getInstance().getRawId(resName);
    }
    public static int getMipmapId(final String resName) {
        return ResourceProvider.getInstance().getMipmapId(resName);
    }
    /**
     * This is static, so it does not depend on getInstance(), unlike getAssetsDefault and
     * getConfigurationDefault, which are also context-free but go through the instance.
     */
    public static ContentResolver getContentResolverDefault() {
        return ResourceProvider.getContentResolverDefault();
    }
    public static Drawable getDrawable(final String resName) {
        return ResourceProvider.getInstance().getDrawable(resName);
    }
    public static int getIdByName(final String resName) {
        return ResourceProvider.getInstance().getIdByName(resName);
    }
    /**
     * This is Context-scoped and static, in contrast to getTheme(), which takes no Context.
     */
    public static Resources.Theme getThemeFor(final Context context) {
        return ResourceProvider.getThemeFor(context);
    }
    public static int getXmlId(final String resName) {
        return ResourceProvider.getInstance().getXmlId(resName);
    }
    public static int getFractionId(final String resName) {
        return ResourceProvider.getInstance().getFractionId(resName);
    }
    public static List<String> readRawLines(@RawRes final int id) {
        return ResourceProvider.getInstance().readRawLines(id);
    }
    /**
     * There are two mode-only overloads, this one and openAssetFileDescriptorForMode. Neither
     * accepts a resolver, unlike openFileDescriptor and openAssetFileDescriptorFromUri above.
     */
    public static ParcelFileDescriptor openFileDescriptorForMode(final Uri uri, final String mode) {
        return ResourceProvider.getInstance().openFileDescriptorForMode(uri, mode);
    }
    public static Animation getAnimationByName(final String resName) {
        return ResourceProvider.getInstance().getAnimationByName(resName);
    }
    public static int[] getIntArrayById(@ArrayRes final int id) {
        return ResourceProvider.getInstance().getIntArrayById(id);
    }
    /**
     * This by-name formatting variant forwards its varargs the same way as getString(int,
     * Object...): calling it with no extra arguments sends an empty array.
     */
    public static String getFormattedString(final String resName, final Object... args) {
        return ResourceProvider.getInstance().getFormattedString(resName, args);
    }
    public static Drawable getDrawableById(@DrawableRes final int id) {
        return ResourceProvider.getInstance().getDrawableById(id);
    }
    /**
     * This is the int counterpart of getDimension, with the conversion to whole pixels done by the
     * provider.
     */
    public static int getDimensionPixelSize(@DimenRes final int id) {
        return ResourceProvider.getInstance().getDimensionPixelSize(id);
    }
    public static DisplayMetrics getDisplayMetricsFromContext(final Context context) {
        return ResourceProvider.getDisplayMetricsFromContext(context);
    }
    public static Bitmap decodeResource(final int resId, final BitmapFactory.Options options) {
        return ResourceProvider.getInstance().decodeResource(resId, options);
    }
    public static boolean getBooleanById(@BoolRes final int id) {
        return ResourceProvider.getInstance().getBooleanById(id);
    }
    public static List<String> readFileLines(final String fileName) {
        return ResourceProvider.getInstance().readFileLines(fileName);
    }
    public static int getColorIdByName(final String resName) {
        return ResourceProvider.getInstance().getColorIdByName(resName);
    }
    /**
     * This is static and reads from the Resources it is given. getConfigurationFromContext and
     * getConfigurationDefault differ only in where the Resources or Context comes from.
     */
    public static Configuration getConfiguration(final Resources res) {
        return ResourceProvider.getConfiguration(res);
    }
    public static Bitmap decodeBitmapFromName(final String resName) {
        return ResourceProvider.getInstance().decodeBitmapFromName(resName);
    }
    public static int getFlagId(final String resName) {
        return ResourceProvider.getInstance().getFlagId(resName);
    }
    public static int getIntegerIdByName(final String resName) {
        return ResourceProvider.getInstance().getIntegerIdByName(resName);
    }
    public static String[] getStringArray(final String resName) {
        return ResourceProvider.getInstance().getStringArray(resName);
    }
    public static AssetFileDescriptor openAssetFileDescriptorForMode(final Uri uri, final String mode) {
        return ResourceProvider.getInstance().openAssetFileDescriptorForMode(uri, mode);
    }
    public static int getQuantityId(final String resName) {
        return ResourceProvider.getInstance().getQuantityId(resName);
    }
    /**
     * This is context-free but instance-based, unlike the static getAssets(Context) and
     * getAssetsFrom(Resources).
     */
    public static AssetManager getAssetsDefault() {
        return ResourceProvider.getInstance().getAssetsDefault();
    }
    public static Bitmap getBitmapByName(final String resName) {
        return ResourceProvider.getInstance().getBitmapByName(resName);
    }
    public static Configuration getConfigurationFromContext(final Context context) {
        return ResourceProvider.getConfigurationFromContext(context);
    }
    /**
     * A boolean is returned instead of an exception being thrown, so callers have to check it to
     * learn whether the write succeeded.
     */
    public static boolean writeFile(final String fileName, final File file) {
        return ResourceProvider.getInstance().writeFile(fileName, file);
    }
    public static Bitmap decodeBitmapFile(final String resName, final BitmapFactory.Options options) {
        return ResourceProvider.getInstance().decodeBitmapFile(resName, options);
    }
    /**
     * This is the only by-name lookup that takes an explicit type string. The other by-name id
     * getters carry no type argument, so any resource type they use is set inside the provider.
     */
    public static int getIdentifierOfType(final String resName, final String type) {
        return ResourceProvider.getInstance().getIdentifierOfType(resName, type);
    }
    public static XmlResourceParser getXmlParser(final String resName) {
        return ResourceProvider.getInstance().getXmlParser(resName);
    }
    /**
     * Both the id and the Context are explicit here, which makes this the fully parameterised form
     * next to loadAnimationById and loadAnimation.
     */
    public static Animation loadAnimationByIdWithContext(@AnimRes @AnimatorRes final int id, final Context context) {
        return ResourceProvider.getInstance().loadAnimationByIdWithContext(id, context);
    }
    public static Configuration getConfigurationDefault() {
        return ResourceProvider.getInstance().getConfigurationDefault();
    }
    /**
     * This form takes only the Uri. openInputStreamWithResolver is the variant for a caller-chosen
     * resolver.
     */
    public static InputStream openInputStream(final Uri uri) {
        return ResourceProvider.getInstance().openInputStream(uri);
    }
    public static int getIdForName(final String resName) {
        return ResourceProvider.getInstance().getIdForName(resName);
    }
    public static String getRawString(@RawRes final int id) {
        return ResourceProvider.getInstance().getRawString(id);
    }
    public static AssetFileDescriptor openAssetFileDescriptorByName(final String fileName) {
        return ResourceProvider.getInstance().openAssetFileDescriptorByName(fileName);
    }
    public static Drawable getDrawableByName(final String resName) {
        return ResourceProvider.getInstance().getDrawableByName(resName);
    }
    public static int getLayoutIdByName(final String resName) {
        return ResourceProvider.getInstance().getLayoutIdByName(resName);
    }
    public static Bitmap getBitmapById(final int id) {
        return ResourceProvider.getInstance().getBitmapById(id);
    }
    /**
     * This mirrors writeFile: the result is a boolean success flag, and the source here is a raw
     * resource id rather than a file name.
     */
    public static boolean writeRawFile(@RawRes final int id, final File file) {
        return ResourceProvider.getInstance().writeRawFile(id, file);
    }
    public static int getArrayId(final String resName) {
        return ResourceProvider.getInstance().getArrayId(resName);
    }
    /**
     * This is the by-name sibling of getNinePatchDrawable and getNinePatchDrawableById, forwarding
     * just as directly as the rest of this facade.
     */
    public static NinePatchDrawable getNinePatchByName(final String resName) {
        return ResourceProvider.getInstance().getNinePatchByName(resName);
    }
}
