package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.escape.UnicodeEscaper;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * An escaper that replaces individual UTF-16 {@code char} values using a lookup array, and hands
 * chars outside of a safe range to {@link #escapeSlow(int)}.
 *
 * @see UnicodeEscaper
 */
@Beta
@GwtCompatible
public abstract class ArrayCharEscaper extends UnicodeEscaper {
  private final char[][] replacements;
  private final int replacementsLength;
  private final int safeMinCodePoint;
  private final int safeMaxCodePoint;
  private final char safeMinChar;
  private final char safeMaxChar;

  /**
   * Creates an {@code ArrayCharEscaper} instance with the given replacement map and specified safe
   * range.
   *
   * @param replacementMap a map of characters to their replacement strings.
   * @param safeMin the lowest char value that can be output without escaping.
   * @param safeMax the highest char value that can be output without escaping.
   * @param invalidReplacement passed on to the other constructor.
   */
  public ArrayCharEscaper(
      Map<Character, String> replacementMap,
      int safeMin,
      int safeMax,
      String invalidReplacement) {
    this(
        CharEscaperMap.createReplacementArray(replacementMap),
        safeMin,
        safeMax,
        invalidReplacement);
  }

  /**
   * Creates an {@code ArrayCharEscaper} instance with the given replacement array and specified
   * safe range.
   *
   * @param escaperMap a {@link CharEscaperMap} instance containing the character replacements to be
   *     used.
   * @param safeMin the lowest char value that can be output without escaping.
   * @param safeMax the highest char value that can be output without escaping.
   * @param invalidReplacement not used here.
   */
  public ArrayCharEscaper(
      CharEscaperMap escaperMap, int safeMin, int safeMax, String invalidReplacement) {
    Preconditions.checkNotNull(escaperMap);
    this.replacements = escaperMap.getReplacementArray();
    this.replacementsLength = replacements.length;
    if (safeMax < safeMin) {
      // If the safe range is empty, set the range to empty values
      safeMax = -1;
      safeMin = Integer.MAX_VALUE;
    }
    this.safeMinCodePoint = safeMin;
    this.safeMaxCodePoint = safeMax;
    // If the safe range starts in the surrogate block, no char is treated as safe
    if (safeMin >= Character.MIN_SURROGATE) {
      this.safeMinChar = (char)Character.MAX_VALUE;
      this.safeMaxChar = (char) 0;
    } else {
      this.safeMinChar = (char)safeMin;
      this.safeMaxChar = (char)Math.min(safeMax, Character.MIN_SURROGATE - 1);
    }
  }

  @Override
  public final int nextEscapeIndex(CharSequence csq, int start, int end) {
    int index = start;
    for (; index < end; index++) {
      char c = csq.charAt(index);
      if ((c < replacementsLength && replacements[c] != null)
          || c > safeMaxChar
          || c < safeMinChar) {
        break;
      }
    }
    return index;
  }

  @CheckForNull
  @Override
  public final char[] escape(int c) {
    if (c < replacementsLength) {
      char[] chars = replacements[c];
      if (chars != null) {
        return chars;
      }
    }
    if (c >= safeMinCodePoint && c <= safeMaxCodePoint) {
      return null;
    }
    return escapeSlow(c);
  }

  @Override
  public final String escape(String s) {
    Preconditions.checkNotNull(s);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c < replacementsLength && replacements[c] != null)
          || c > safeMaxChar
          || c < safeMinChar) {
        return escapeSlow(s, i);
      }
    }
    return s;
  }

  /**
   * Escapes a single value that has no replacement in the array and lies outside the safe range.
   *
   * @param c the value to escape
   * @return the replacement characters, or {@code null} if no replacement is required.
   */
  @CheckForNull
  protected abstract char[] escapeSlow(int c);
}
