/*
 * Holds string values, each computed once by a call to StringDecoder.decode and grouped into
 * nested interfaces, most with top-level fields plus an inner items interface. Every field is
 * implicitly public, static and final. Because decode is a method call, no field is a compile-time
 * constant: values aren't inlined into callers, and they can't be used as switch case labels or
 * annotation values.
 */
package unnamed;

/**
 * Reading a field here initializes only Strings itself. Each nested interface initializes on the
 * first read of one of its own fields, so decode never runs for groups that no code reads.
 */
public interface Strings {
    /**
     * Initializers run in textual order. If decode throws here, the JVM raises
     * ExceptionInInitializerError, and any later access to Strings fails with
     * NoClassDefFoundError.
     */
    String text1 = StringDecoder.decode("");
    String text2 = StringDecoder.decode("");
    String text3 = StringDecoder.decode("");

    /**
     * Reading GroupOne.text1 does not initialize GroupOneItems, and reading an items field does
     * not initialize GroupOne, since a nested interface does not depend on its enclosing one for
     * initialization.
     */
    interface GroupOne {
        String text1 = StringDecoder.decode("");
        interface GroupOneItems {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
        }

    }

    interface GroupTwo {
        String text1 = StringDecoder.decode("");
        interface GroupTwoItems {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
        }
    }

    interface GroupThree {
        String text1 = StringDecoder.decode("");
        interface GroupThreeExtra {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
        }
    }

    /**
     * Names such as text1 repeat across Strings and every group, and each is a separate field.
     * Inside a nested interface the simple name resolves to that interface's own field and hides
     * the outer ones, so outer values need a qualified reference.
     */
    interface GroupFour {
        String text1 = StringDecoder.decode("");
        interface GroupFourItems {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
            String text4 = StringDecoder.decode("");
            String text5 = StringDecoder.decode("");
            String text6 = StringDecoder.decode("");
            String text7 = StringDecoder.decode("");
            String text8 = StringDecoder.decode("");
        }
    }


    interface GroupFive {
        String text1 = StringDecoder.decode("");
        interface GroupFiveItems {
            String text1 = StringDecoder.decode("");
        }

    }

    /**
     * GroupSixItems declares text1 through text54, and the first read of any one of them runs
     * decode for all 54 in order.
     */
    interface GroupSix {
        String text1 = StringDecoder.decode("");
        interface GroupSixItems {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
            String text4 = StringDecoder.decode("");
            String text5 = StringDecoder.decode("");
            String text6 = StringDecoder.decode("");
            String text7 = StringDecoder.decode("");
            String text8 = StringDecoder.decode("");
            String text9 = StringDecoder.decode("");
            String text10 = StringDecoder.decode("");
            String text11 = StringDecoder.decode("");
            String text12 = StringDecoder.decode("");
            String text13 = StringDecoder.decode("");
            String text14 = StringDecoder.decode("");
            String text15 = StringDecoder.decode("");
            String text16 = StringDecoder.decode("");
            String text17 = StringDecoder.decode("");
            String text18 = StringDecoder.decode("");
            String text19 = StringDecoder.decode("");
            String text20 = StringDecoder.decode("");
            String text21= StringDecoder.decode("");
            String text22 = StringDecoder.decode("");
            String text23 = StringDecoder.decode("");
            String text24 = StringDecoder.decode("");
            String text25 = StringDecoder.decode("");
            String text26 = StringDecoder.decode("");
            String text27 = StringDecoder.decode("");
            String text28 = StringDecoder.decode("");
            String text29 = StringDecoder.decode("");
            String text30 = StringDecoder.decode("");
            String text31 = StringDecoder.decode("");
            String text32 = StringDecoder.decode("");
            String text33 = StringDecoder.decode("");
            String text34 = StringDecoder.decode("");
            String text35 = StringDecoder.decode("");
            String text36 = StringDecoder.decode("");
            String text37 = StringDecoder.decode("");
            String text38 = StringDecoder.decode("");
            String text39 = StringDecoder.decode("");
            String text40 = StringDecoder.decode("");
            String text41 = StringDecoder.decode("");
            String text42 = StringDecoder.decode("");
            String text43 = StringDecoder.decode("");
            String text44 = StringDecoder.decode("");
            String text45 = StringDecoder.decode("");
            String text46 = StringDecoder.decode("");
            String text47 = StringDecoder.decode("");
            String text48 = StringDecoder.decode("");
            String text49 = StringDecoder.decode("");
            String text50 = StringDecoder.decode("");
            String text51 = StringDecoder.decode("");
            String text52 = StringDecoder.decode("");
            String text53 = StringDecoder.decode("");
            String text54 = StringDecoder.decode("");
        }
    }

    /**
     * Changing a value means editing its decode argument and recompiling only this file, because
     * callers read the field at run time rather than holding a copy.
     */
    interface GroupSeven {
        String text1 = StringDecoder.decode("");
        interface GroupSevenItems {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
            String text4 = StringDecoder.decode("");
        }
    }

    /**
     * GroupEight has no nested items interface, so its three values are all decoded when any one
     * of them is first read.
     */
    interface GroupEight {
        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
    }

}
