/*
 * Static numeric helpers: one-decimal rounding via BigDecimal HALF_UP, String.format wrappers
 * whose patterns come from StringDecoder, a byte-size formatter that divides by 1024 per unit
 * step, a digits check and an array maximum. None of them keep state.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {
    //保留1位小数
    public static double roundToTenth(double v) {
        long currentTimeMillis = System.currentTimeMillis();

        // new BigDecimal(double) uses the exact binary value, so 0.15, stored as 0.14999…, rounds
        // to 0.1 rather than 0.2; NaN or infinity throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(v);
        BigDecimal roundedBigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP); // 四舍五入
        double roundedV = roundedBigDecimal.doubleValue();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109269l) System.out.println(l + "");
        return roundedV;
    }

    public static String formatValue(double v) {
        long currentTimeMillis = System.currentTimeMillis();

        String value = String.format(StringDecoder.decode(""), v);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109269l) System.out.println(l + "");
        return value;
    }

    public static String formatAmount(double amount) {

        long currentTimeMillis = System.currentTimeMillis();

        String amountStr = String.format(StringDecoder.decode(""), amount);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109269l) System.out.println(l + "");
        return amountStr;
    }

    //格式化字节为带单位的友好显示
    public static String formatSize(double size, int numbers) {

        long currentTimeMillis = System.currentTimeMillis();

        // Example: size 1536 and numbers 1 give kb 1.5 and mb about 0.0015, so the second branch
        // returns "1.5" followed by its unit text.
        double kb = size / 1024;

        if (kb < 1) {
            // Below 1024 the raw double is concatenated without rounding, e.g. 512.0.
            String size1 = size + StringDecoder.decode("");

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109269l) System.out.println(l + "");
            return size1;
        }

        double mb = kb / 1024;

        if (mb < 1) {
            // Double.toString feeds the shortest decimal form to BigDecimal, so rounding acts on
            // what the double prints as, not its exact binary value.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
            BigDecimal setScale = bigDecimal.setScale(numbers, BigDecimal.ROUND_HALF_UP);
            String size1 = setScale.toPlainString() + StringDecoder.decode("");

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109269l) System.out.println(l + "");
            return size1;
        }

        double gb = mb / 1024;

        if (gb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
            BigDecimal setScale = bigDecimal.setScale(numbers, BigDecimal.ROUND_HALF_UP);
            String size1 = setScale.toPlainString() + StringDecoder.decode("");

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109269l) System.out.println(l + "");
            return size1;
        }

        double tb = gb / 1024;

        if (tb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
            BigDecimal setScale = bigDecimal.setScale(numbers, BigDecimal.ROUND_HALF_UP);
            String size1 = setScale.toPlainString() + StringDecoder.decode("");

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109269l) System.out.println(l + "");
            return size1;
        }

        // Values of 1024 TB and above stay in the TB unit; unlike the branches above, this one
        // builds the BigDecimal from the exact binary value.
        BigDecimal bigDecimal = new BigDecimal(tb);
        BigDecimal setScale = bigDecimal.setScale(numbers, BigDecimal.ROUND_HALF_UP);
        String size1 = setScale.toPlainString() + StringDecoder.decode("");

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109269l) System.out.println(l + "");
        return size1;
    }


    public static boolean isDigits(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109269l) System.out.println(l + "");
            return false;
        }
        // An empty string passes because the loop never runs; Character.isDigit also accepts
        // non-ASCII Unicode digits.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1734664109269l) System.out.println(l + "");
                return false;
            }
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109269l) System.out.println(l + "");
        return true;
    }

    public static int maxOf(int[] arr) {
        long currentTimeMillis = System.currentTimeMillis();
        // Seeds the maximum with the first element, so an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
        int maxVal = arr[0];
        for (int a : arr) {
            if (a > maxVal) {
                maxVal = a;
            }
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109269l) System.out.println(l + "");
        return maxVal;
    }

    public static String formatDouble(double d) {
        long currentTimeMillis = System.currentTimeMillis();

        String formatDouble = String.format(StringDecoder.decode(""), d);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109269l) System.out.println(l + "");
        return formatDouble;
    }
}
