/*
 * Holds named String values in separate nested interfaces, each set at class-initialization time
 * by passing a literal to StringDecoder.decode, and one nested group of small int values. No
 * methods are declared, so the only control flow is the JVM's lazy type initialization. Each
 * nested interface is its own type, so reading a field of one group initializes that group alone
 * and runs its decode calls from top to bottom. The other groups and the outer interface's own
 * field are left untouched. The int group never needs initializing, because its values are
 * compile-time constants.
 */
package unnamed;

/**
 * Every member is a static final field or a nested interface, so all are implicitly public and
 * static. A class that implements this interface sees the names unqualified. Other code qualifies
 * them, for example StringConstants3.StringGroupA.value0.
 */
public interface StringConstants3 {
	
	/**
	 * Four values, value0 through value3. As in every String group here, the initializers are
	 * method calls, not constant expressions, so javac cannot inline them into users. Each read
	 * goes to the field at run time, and the first read triggers initialization of this interface
	 * only.
	 */
	public interface StringGroupA {
		/**
		 * Interface fields initialize in declaration order, so decode runs for value0 before
		 * value1 and so on. If any call throws, initialization fails with
		 * ExceptionInInitializerError, and every later read from the same group fails with
		 * NoClassDefFoundError instead.
		 */
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
	}
	
	/**
	 * Eight values, value0 to value7, initialized as a unit separately from StringGroupA. Touching
	 * any one field here runs all eight decode calls once. The results are then kept for the life
	 * of the class loader.
	 */
	public interface StringGroupB {
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
		public static final String value4 = StringDecoder.decode("");
		public static final String value5 = StringDecoder.decode("");
		public static final String value6 = StringDecoder.decode("");
		public static final String value7 = StringDecoder.decode("");
	}
	
	/**
	 * Three values, value0 to value2, the smallest String group in this interface.
	 */
	public interface StringGroupC {
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
	}
	
	/**
	 * Five values, value0 to value4. The names restart at value0 in every group, so the same field
	 * name means a different value depending on which group qualifies it.
	 */
	public interface StringGroupD {
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
		public static final String value4 = StringDecoder.decode("");
	}
	
	/**
	 * Four values, value0 to value3, the same size as StringGroupA and StringGroupF but a distinct
	 * type with its own initialization.
	 */
	public interface StringGroupE {
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
	}
	
	/**
	 * Four values, value0 to value3. Reading StringGroupE.value1 and StringGroupF.value1 runs two
	 * different decode calls in two different types.
	 */
	public interface StringGroupF {
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
	}
	
	/**
	 * Unlike the String groups, these seven int fields are compile-time constants, so javac copies
	 * their numbers into any class that uses them. Changing a value here has no effect on already
	 * compiled users until they are recompiled. Reading one never triggers initialization of this
	 * interface.
	 */
	public interface IndexConstants {
		/**
		 * The fields are declared out of numeric order, but together they cover 0 through 6
		 * exactly once. Each name states its own number, for example third is 3 and fourth is 4.
		 */
		public static final int sixth = 6;
		public static final int third = 3;
		public static final int second = 2;
		public static final int first = 1;
		public static final int fifth = 5;
		/**
		 * zero is the only name that is not an ordinal word. It still follows the same rule of
		 * name matching value, so first is 1 rather than 0.
		 */
		public static final int zero = 0;
		public static final int fourth = 4;
	}
	
	/**
	 * Sixteen values, value0 to value15. The first read of any of them triggers sixteen decode
	 * calls in declaration order.
	 */
	public interface StringGroupG {
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
		public static final String value4 = StringDecoder.decode("");
		public static final String value5 = StringDecoder.decode("");
		public static final String value6 = StringDecoder.decode("");
		public static final String value7 = StringDecoder.decode("");
		public static final String value8 = StringDecoder.decode("");
		public static final String value9 = StringDecoder.decode("");
		public static final String value10 = StringDecoder.decode("");
		public static final String value11 = StringDecoder.decode("");
		public static final String value12 = StringDecoder.decode("");
		public static final String value13 = StringDecoder.decode("");
		public static final String value14 = StringDecoder.decode("");
		public static final String value15 = StringDecoder.decode("");
	}
	
	/**
	 * The largest group, with 143 values from value0 to value142. Initializing it makes 143 decode
	 * calls in a row, so the first access to any field here pays the cost of all of them. Any
	 * exception along the way leaves the whole group unusable.
	 */
	public interface StringGroupH {
		/**
		 * Numbering starts at zero and rises by one per line with no gaps, so each field's suffix
		 * equals its position in this group.
		 */
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
		public static final String value4 = StringDecoder.decode("");
		public static final String value5 = StringDecoder.decode("");
		public static final String value6 = StringDecoder.decode("");
		public static final String value7 = StringDecoder.decode("");
		public static final String value8 = StringDecoder.decode("");
		public static final String value9 = StringDecoder.decode("");
		public static final String value10 = StringDecoder.decode("");
		public static final String value11 = StringDecoder.decode("");
		public static final String value12 = StringDecoder.decode("");
		public static final String value13 = StringDecoder.decode("");
		public static final String value14 = StringDecoder.decode("");
		public static final String value15 = StringDecoder.decode("");
		public static final String value16 = StringDecoder.decode("");
		public static final String value17 = StringDecoder.decode("");
		public static final String value18 = StringDecoder.decode("");
		public static final String value19 = StringDecoder.decode("");
		public static final String value20 = StringDecoder.decode("");
		public static final String value21 = StringDecoder.decode("");
		public static final String value22 = StringDecoder.decode("");
		public static final String value23 = StringDecoder.decode("");
		public static final String value24 = StringDecoder.decode("");
		public static final String value25 = StringDecoder.decode("");
		public static final String value26 = StringDecoder.decode("");
		public static final String value27 = StringDecoder.decode("");
		public static final String value28 = StringDecoder.decode("");
		public static final String value29 = StringDecoder.decode("");
		public static final String value30 = StringDecoder.decode("");
		public static final String value31 = StringDecoder.decode("");
		public static final String value32 = StringDecoder.decode("");
		public static final String value33 = StringDecoder.decode("");
		public static final String value34 = StringDecoder.decode("");
		public static final String value35 = StringDecoder.decode("");
		public static final String value36 = StringDecoder.decode("");
		public static final String value37 = StringDecoder.decode("");
		public static final String value38 = StringDecoder.decode("");
		public static final String value39 = StringDecoder.decode("");
		public static final String value40 = StringDecoder.decode("");
		public static final String value41 = StringDecoder.decode("");
		public static final String value42 = StringDecoder.decode("");
		public static final String value43 = StringDecoder.decode("");
		public static final String value44 = StringDecoder.decode("");
		public static final String value45 = StringDecoder.decode("");
		public static final String value46 = StringDecoder.decode("");
		public static final String value47 = StringDecoder.decode("");
		public static final String value48 = StringDecoder.decode("");
		public static final String value49 = StringDecoder.decode("");
		public static final String value50 = StringDecoder.decode("");
		public static final String value51 = StringDecoder.decode("");
		public static final String value52 = StringDecoder.decode("");
		public static final String value53 = StringDecoder.decode("");
		public static final String value54 = StringDecoder.decode("");
		public static final String value55 = StringDecoder.decode("");
		public static final String value56 = StringDecoder.decode("");
		public static final String value57 = StringDecoder.decode("");
		public static final String value58 = StringDecoder.decode("");
		public static final String value59 = StringDecoder.decode("");
		public static final String value60 = StringDecoder.decode("");
		public static final String value61 = StringDecoder.decode("");
		public static final String value62 = StringDecoder.decode("");
		public static final String value63 = StringDecoder.decode("");
		public static final String value64 = StringDecoder.decode("");
		public static final String value65 = StringDecoder.decode("");
		public static final String value66 = StringDecoder.decode("");
		public static final String value67 = StringDecoder.decode("");
		public static final String value68 = StringDecoder.decode("");
		public static final String value69 = StringDecoder.decode("");
		public static final String value70 = StringDecoder.decode("");
		public static final String value71 = StringDecoder.decode("");
		public static final String value72 = StringDecoder.decode("");
		public static final String value73 = StringDecoder.decode("");
		public static final String value74 = StringDecoder.decode("");
		public static final String value75 = StringDecoder.decode("");
		public static final String value76 = StringDecoder.decode("");
		public static final String value77 = StringDecoder.decode("");
		public static final String value78 = StringDecoder.decode("");
		public static final String value79 = StringDecoder.decode("");
		public static final String value80 = StringDecoder.decode("");
		public static final String value81 = StringDecoder.decode("");
		public static final String value82 = StringDecoder.decode("");
		public static final String value83 = StringDecoder.decode("");
		public static final String value84 = StringDecoder.decode("");
		public static final String value85 = StringDecoder.decode("");
		public static final String value86 = StringDecoder.decode("");
		public static final String value87 = StringDecoder.decode("");
		public static final String value88 = StringDecoder.decode("");
		public static final String value89 = StringDecoder.decode("");
		public static final String value90 = StringDecoder.decode("");
		public static final String value91 = StringDecoder.decode("");
		public static final String value92 = StringDecoder.decode("");
		public static final String value93 = StringDecoder.decode("");
		public static final String value94 = StringDecoder.decode("");
		public static final String value95 = StringDecoder.decode("");
		public static final String value96 = StringDecoder.decode("");
		public static final String value97 = StringDecoder.decode("");
		public static final String value98 = StringDecoder.decode("");
		public static final String value99 = StringDecoder.decode("");
		public static final String value100 = StringDecoder.decode("");
		public static final String value101 = StringDecoder.decode("");
		public static final String value102 = StringDecoder.decode("");
		public static final String value103 = StringDecoder.decode("");
		public static final String value104 = StringDecoder.decode("");
		public static final String value105 = StringDecoder.decode("");
		public static final String value106 = StringDecoder.decode("");
		public static final String value107 = StringDecoder.decode("");
		public static final String value108 = StringDecoder.decode("");
		public static final String value109 = StringDecoder.decode("");
		public static final String value110 = StringDecoder.decode("");
		public static final String value111 = StringDecoder.decode("");
		public static final String value112 = StringDecoder.decode("");
		public static final String value113 = StringDecoder.decode("");
		public static final String value114 = StringDecoder.decode("");
		public static final String value115 = StringDecoder.decode("");
		public static final String value116 = StringDecoder.decode("");
		public static final String value117 = StringDecoder.decode("");
		public static final String value118 = StringDecoder.decode("");
		public static final String value119 = StringDecoder.decode("");
		public static final String value120 = StringDecoder.decode("");
		public static final String value121 = StringDecoder.decode("");
		public static final String value122 = StringDecoder.decode("");
		public static final String value123 = StringDecoder.decode("");
		public static final String value124 = StringDecoder.decode("");
		public static final String value125 = StringDecoder.decode("");
		public static final String value126 = StringDecoder.decode("");
		public static final String value127 = StringDecoder.decode("");
		public static final String value128 = StringDecoder.decode("");
		public static final String value129 = StringDecoder.decode("");
		public static final String value130 = StringDecoder.decode("");
		public static final String value131 = StringDecoder.decode("");
		public static final String value132 = StringDecoder.decode("");
		public static final String value133 = StringDecoder.decode("");
		public static final String value134 = StringDecoder.decode("");
		public static final String value135 = StringDecoder.decode("");
		public static final String value136 = StringDecoder.decode("");
		public static final String value137 = StringDecoder.decode("");
		public static final String value138 = StringDecoder.decode("");
		public static final String value139 = StringDecoder.decode("");
		public static final String value140 = StringDecoder.decode("");
		public static final String value141 = StringDecoder.decode("");
		/**
		 * value142 is the last entry. Since suffixes match positions, the group holds 143 fields.
		 */
		public static final String value142 = StringDecoder.decode("");
	}
	
	/**
	 * Twenty-seven values, value0 to value26. Initialized independently of StringGroupH and
	 * StringGroupJ, even though all three are declared in the same outer interface.
	 */
	public interface StringGroupI {
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
		public static final String value4 = StringDecoder.decode("");
		public static final String value5 = StringDecoder.decode("");
		public static final String value6 = StringDecoder.decode("");
		public static final String value7 = StringDecoder.decode("");
		public static final String value8 = StringDecoder.decode("");
		public static final String value9 = StringDecoder.decode("");
		public static final String value10 = StringDecoder.decode("");
		public static final String value11 = StringDecoder.decode("");
		public static final String value12 = StringDecoder.decode("");
		public static final String value13 = StringDecoder.decode("");
		public static final String value14 = StringDecoder.decode("");
		public static final String value15 = StringDecoder.decode("");
		public static final String value16 = StringDecoder.decode("");
		public static final String value17 = StringDecoder.decode("");
		public static final String value18 = StringDecoder.decode("");
		public static final String value19 = StringDecoder.decode("");
		public static final String value20 = StringDecoder.decode("");
		public static final String value21 = StringDecoder.decode("");
		public static final String value22 = StringDecoder.decode("");
		public static final String value23 = StringDecoder.decode("");
		public static final String value24 = StringDecoder.decode("");
		public static final String value25 = StringDecoder.decode("");
		public static final String value26 = StringDecoder.decode("");
	}
	
	/**
	 * Twenty-five values, value0 to value24. Like the other String groups, none of these can serve
	 * as a switch case label or annotation element, because they are not constant expressions.
	 */
	public interface StringGroupJ {
		public static final String value0 = StringDecoder.decode("");
		public static final String value1 = StringDecoder.decode("");
		public static final String value2 = StringDecoder.decode("");
		public static final String value3 = StringDecoder.decode("");
		public static final String value4 = StringDecoder.decode("");
		public static final String value5 = StringDecoder.decode("");
		public static final String value6 = StringDecoder.decode("");
		public static final String value7 = StringDecoder.decode("");
		public static final String value8 = StringDecoder.decode("");
		public static final String value9 = StringDecoder.decode("");
		public static final String value10 = StringDecoder.decode("");
		public static final String value11 = StringDecoder.decode("");
		public static final String value12 = StringDecoder.decode("");
		public static final String value13 = StringDecoder.decode("");
		public static final String value14 = StringDecoder.decode("");
		public static final String value15 = StringDecoder.decode("");
		public static final String value16 = StringDecoder.decode("");
		public static final String value17 = StringDecoder.decode("");
		public static final String value18 = StringDecoder.decode("");
		public static final String value19 = StringDecoder.decode("");
		public static final String value20 = StringDecoder.decode("");
		public static final String value21 = StringDecoder.decode("");
		public static final String value22 = StringDecoder.decode("");
		public static final String value23 = StringDecoder.decode("");
		/**
		 * value24 ends this group, so its suffix numbering runs continuously from value0.
		 */
		public static final String value24 = StringDecoder.decode("");
	}
	
	
	/**
	 * This field belongs to the outer interface itself. Reading it initializes StringConstants3
	 * but none of the nested groups, and reading a nested group's field never runs this call. It
	 * is the result of a method call rather than a literal, so it is set at run time like the
	 * group fields and is not a compile-time constant.
	 */
	public static final String empty = StringDecoder.decode("");
	
}
