/*
 * Holds shared settings as constants: two top-level strings and the platform file separator, then
 * many nested interfaces that each group a few int codes or strings. The int fields are
 * compile-time constants that javac copies into every class that reads them, so changing one means
 * recompiling those readers too. The string fields instead call StringDecoder.decode when their
 * interface is first initialized, so they are read at run time and are not inlined. There are no
 * methods and nothing changes after initialization.
 */
package unnamed;

import java.io.File;

public interface Settings2 {

    /**
     * Set by a method call rather than a literal, so this is not a constant expression: it cannot
     * be a switch case label, and it is assigned when Settings2 initializes, before SEPARATOR in
     * declaration order.
     */
    String EMPTY_1 = StringDecoder.decode("");
    String EMPTY_2 = StringDecoder.decode("");
    /**
     * Comes from java.io.File, so it is the host's name separator, "/" on Unix-like systems and
     * "\" on Windows.
     */
    String SEPARATOR = File.separator;

    /**
     * Nested interfaces are implicitly static and their fields implicitly public static final, so
     * this group is read as Settings2.TextLabelsA.TEXT_1 and initializes its strings apart from
     * the outer interface.
     */
    interface TextLabelsA {

        String TEXT_1 = StringDecoder.decode("");
        String TEXT_2 = StringDecoder.decode("");

    }

    interface TextLabelsB {

        String TEXT_1 = StringDecoder.decode("");
        String TEXT_2 = StringDecoder.decode("");

    }

    /**
     * Within each int group the values are distinct, with one exception noted on Group35. The same
     * numbers recur across groups, so a bare int does not show which group it came from.
     */
    interface LevelCodesA {

        int VALUE_1 = 2;
        int VALUE_2 = 1;

    }

    /**
     * Holds the same three values as LevelCodesC; a value from either compares equal, so code must
     * name the intended group.
     */
    interface LevelCodesB {

        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 1;

    }

    interface FlagSetA {

        int VALUE_1 = 1;

    }

    interface LevelCodesC {

        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 1;

    }

    /**
     * Seven codes covering 1 to 6 plus 9, skipping 7 and 8; an array indexed by these values needs
     * length 10, not 7.
     */
    interface SizeCodesA {

        int VALUE_1 = 9;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 2;
        int VALUE_5 = 6;
        int VALUE_6 = 1;
        int VALUE_7 = 5;

    }

    interface SizeCodesB {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 12;
        int VALUE_5 = 1;
        int VALUE_6 = 8;

    }

    interface LevelCodesD {

        int VALUE_1 = 12;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 2;
        int VALUE_5 = 6;
        int VALUE_6 = 1;
        int VALUE_7 = 5;

    }

    interface Group10 {

        int VALUE_1 = 8;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 2;
        int VALUE_5 = 10;
        int VALUE_6 = 1;
        int VALUE_7 = 9;

    }

    interface LevelCodesE {

        int VALUE_1 = 4;
        int VALUE_2 = 2;
        int VALUE_3 = 1;

    }

    /**
     * Holds 1, 2, 4 and 8 alongside 9 and 12, so OR-ing codes is ambiguous: 8|1 = 9 equals VALUE_6
     * and 8|4 = 12 equals VALUE_4.
     */
    interface SizeCodesD {

        int VALUE_1 = 8;
        int VALUE_2 = 4;
        int VALUE_3 = 2;
        int VALUE_4 = 12;
        int VALUE_5 = 1;
        int VALUE_6 = 9;

    }

    /**
     * The only negative value among all the int groups is the deprecated VALUE_4, -1; the other
     * six fill 1 through 6.
     */
    interface DelayCodesA {

        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 5;
        @Deprecated
        int VALUE_4 = -1;
        int VALUE_5 = 6;
        int VALUE_6 = 1;
        int VALUE_7 = 4;

    }

    interface SizeCodesC {

        int VALUE_1 = 12;
        int VALUE_2 = 5;
        int VALUE_3 = 4;
        int VALUE_4 = 2;
        int VALUE_5 = 9;
        int VALUE_6 = 1;
        int VALUE_7 = 8;

    }

    interface FlagSetC {

        int VALUE_1 = 8;
        int VALUE_2 = 6;
        int VALUE_3 = 1;

    }

    /**
     * Each value is a distinct single bit, so any OR of them is unique, e.g. 4|1 = 5 matches no
     * member.
     */
    interface FlagSetD {

        int VALUE_1 = 4;
        int VALUE_2 = 2;
        int VALUE_3 = 1;

    }

    /**
     * Same seven values as SizeCodesG, 1 through 7.
     */
    interface SizeCodesE {

        int VALUE_1 = 7;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 2;
        int VALUE_5 = 6;
        int VALUE_6 = 1;
        int VALUE_7 = 5;

    }

    interface TextLabelsE {

        String TEXT_1 = StringDecoder.decode("");
        String TEXT_2 = StringDecoder.decode("");
        String TEXT_3 = StringDecoder.decode("");
        String TEXT_4 = StringDecoder.decode("");

    }

    interface Group15 {

        String TEXT_1 = StringDecoder.decode("");
        String TEXT_2 = StringDecoder.decode("");
        String TEXT_3 = StringDecoder.decode("");

    }

    interface Group16 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 1;

    }

    /**
     * The only group with a 0, so an int field left at Java's default of 0 compares equal to
     * VALUE_2 here.
     */
    interface FlagSetE {

        int VALUE_1 = 1;
        int VALUE_2 = 0;

    }

    interface Group18 {

        int VALUE_1 = 5;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 8;
        int VALUE_5 = 1;
        int VALUE_6 = 6;

    }

    interface FlagSetB {

        int VALUE_1 = 1;

    }

    /**
     * Holds one int, 1, the same as FlagSetA and FlagSetB.
     */
    interface LoadCallbackWrapper {

        int VALUE_1 = 1;

    }

    interface Group21 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 1;

    }

    interface SizeCodesG {

        int VALUE_1 = 7;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 2;
        int VALUE_5 = 6;
        int VALUE_6 = 1;
        int VALUE_7 = 5;

    }

    interface Group23 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 1;

    }

    interface Group24 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 6;
        int VALUE_5 = 1;
        int VALUE_6 = 5;

    }

    interface Group25 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 1;

    }

    /**
     * Twelve codes covering 1 through 13 except 8.
     */
    interface Group26 {

        int VALUE_1 = 9;
        int VALUE_2 = 7;
        int VALUE_3 = 4;
        int VALUE_4 = 11;
        int VALUE_5 = 3;
        int VALUE_6 = 2;
        int VALUE_7 = 6;
        int VALUE_8 = 1;
        int VALUE_9 = 12;
        int VALUE_10 = 13;
        int VALUE_11 = 10;
        int VALUE_12 = 5;

    }

    interface Group27 {

        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 1;

    }

    interface Group28 {

        int VALUE_1 = 6;
        int VALUE_2 = 4;
        int VALUE_3 = 3;
        int VALUE_4 = 2;
        int VALUE_5 = 7;
        int VALUE_6 = 1;
        int VALUE_7 = 5;

    }

    /**
     * Same six values, 1 through 6, as Group24, Group30 and Group31.
     */
    interface Group29 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 6;
        int VALUE_5 = 1;
        int VALUE_6 = 5;

    }

    interface Group30 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 6;
        int VALUE_5 = 1;
        int VALUE_6 = 5;

    }

    interface Group31 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 6;
        int VALUE_5 = 1;
        int VALUE_6 = 5;

    }

    interface Group32 {

        int VALUE_1 = 3;
        int VALUE_2 = 2;
        int VALUE_3 = 1;

    }

    interface Group33 {

        int VALUE_1 = 2;
        int VALUE_2 = 1;

    }

    interface Group34 {

        int VALUE_1 = 4;
        int VALUE_2 = 3;
        int VALUE_3 = 2;
        int VALUE_4 = 1;
        int VALUE_5 = 5;

    }

    /**
     * VALUE_7 and the deprecated VALUE_12 are both 5, so a switch listing both as case labels
     * fails to compile with a duplicate label, and a value of 5 cannot tell them apart.
     */
    interface Group35 {

        @Deprecated
        int VALUE_1 = 7;
        int VALUE_2 = 6;
        int VALUE_3 = 4;
        int VALUE_4 = 9;
        @Deprecated
        int VALUE_5 = 3;
        int VALUE_6 = 2;
        int VALUE_7 = 5;
        int VALUE_8 = 1;
        int VALUE_9 = 10;
        int VALUE_10 = 11;
        int VALUE_11 = 8;
        @Deprecated
        int VALUE_12 = 5;

    }

    /**
     * Fifteen codes from 2 to 18, with 1, 16 and 17 absent; the deprecated VALUE_3 and VALUE_7
     * still hold 7 and 9.
     */
    interface Group36 {

        int VALUE_1 = 8;
        int VALUE_2 = 14;
        @Deprecated
        int VALUE_3 = 7;
        int VALUE_4 = 4;
        int VALUE_5 = 11;
        int VALUE_6 = 15;
        @Deprecated
        int VALUE_7 = 9;
        int VALUE_8 = 18;
        int VALUE_9 = 3;
        int VALUE_10 = 6;
        int VALUE_11 = 2;
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_14 = 10;
        int VALUE_15 = 5;

    }

    /**
     * Nineteen codes between 1 and 29 with many gaps, so an array indexed by value would need
     * length 30 for these 19 entries.
     */
    interface Group37 {

        int VALUE_1 = 8;
        int VALUE_2 = 20;
        int VALUE_3 = 22;
        int VALUE_4 = 5;
        int VALUE_5 = 15;
        int VALUE_6 = 21;
        int VALUE_7 = 4;
        int VALUE_8 = 23;
        int VALUE_9 = 2;
        int VALUE_10 = 7;
        int VALUE_11 = 25;
        int VALUE_12 = 1;
        int VALUE_13 = 27;
        int VALUE_14 = 16;
        int VALUE_15 = 17;
        int VALUE_16 = 29;
        int VALUE_17 = 12;
        int VALUE_18 = 6;
        int VALUE_19 = 26;

    }

    /**
     * Twelve codes from 3 to 23; none is below 3.
     */
    interface Group38 {

        int VALUE_1 = 10;
        int VALUE_2 = 9;
        int VALUE_3 = 7;
        int VALUE_4 = 12;
        int VALUE_5 = 6;
        int VALUE_6 = 5;
        int VALUE_7 = 22;
        int VALUE_8 = 3;
        int VALUE_9 = 13;
        int VALUE_10 = 23;
        int VALUE_11 = 11;
        int VALUE_12 = 8;

    }

    /**
     * The strings here are built through StringDecoder.decode on first use of this interface; if
     * that call throws, initialization fails with ExceptionInInitializerError and later reads get
     * NoClassDefFoundError.
     */
    interface TextLabelsC {

        String TEXT_1 = StringDecoder.decode("");
        String TEXT_2 = StringDecoder.decode("");
        /**
         * Deprecation affects only compiler warnings; the value is still decoded with the rest
         * when the interface initializes.
         */
        @Deprecated
        String TEXT_3 = StringDecoder.decode("");
        String TEXT_4 = StringDecoder.decode("");
        String TEXT_5 = StringDecoder.decode("");
        String TEXT_6 = StringDecoder.decode("");
        String TEXT_7 = StringDecoder.decode("");
        String TEXT_8 = StringDecoder.decode("");
        String TEXT_9 = StringDecoder.decode("");
        String TEXT_10 = StringDecoder.decode("");
        String TEXT_11 = StringDecoder.decode("");
        String TEXT_12 = StringDecoder.decode("");
        String TEXT_13 = StringDecoder.decode("");
        String TEXT_14 = StringDecoder.decode("");
        String TEXT_15 = StringDecoder.decode("");
        String TEXT_16 = StringDecoder.decode("");
        String TEXT_17 = StringDecoder.decode("");
        String TEXT_18 = StringDecoder.decode("");
        String TEXT_19 = StringDecoder.decode("");
        String TEXT_20 = StringDecoder.decode("");
        String TEXT_21 = StringDecoder.decode("");
        String TEXT_22 = StringDecoder.decode("");
        String TEXT_23 = StringDecoder.decode("");
        String TEXT_24 = StringDecoder.decode("");
        String TEXT_25 = StringDecoder.decode("");
        String TEXT_26 = StringDecoder.decode("");

    }

    interface Group40 {

        String TEXT_1 = StringDecoder.decode("");
        String TEXT_2 = StringDecoder.decode("");

    }

    interface Group41 {

        String TEXT_1 = StringDecoder.decode("");
        String TEXT_2 = StringDecoder.decode("");

    }

    /**
     * Eighteen strings, all decoded together in declaration order the first time Group42 is
     * initialized, so a read of any one of them runs all eighteen decodes.
     */
    interface Group42 {

        String TEXT_1 = StringDecoder.decode("");
        String TEXT_2 = StringDecoder.decode("");
        String TEXT_3 = StringDecoder.decode("");
        String TEXT_4 = StringDecoder.decode("");
        String TEXT_5 = StringDecoder.decode("");
        String TEXT_6 = StringDecoder.decode("");
        String TEXT_7 = StringDecoder.decode("");
        String TEXT_8 = StringDecoder.decode("");
        String TEXT_9 = StringDecoder.decode("");
        String TEXT_10 = StringDecoder.decode("");
        String TEXT_11 = StringDecoder.decode("");
        String TEXT_12 = StringDecoder.decode("");
        String TEXT_13 = StringDecoder.decode("");
        String TEXT_14 = StringDecoder.decode("");
        String TEXT_15 = StringDecoder.decode("");
        String TEXT_16 = StringDecoder.decode("");
        String TEXT_17 = StringDecoder.decode("");
        String TEXT_18 = StringDecoder.decode("");

    }

}
