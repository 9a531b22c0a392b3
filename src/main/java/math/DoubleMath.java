/*
 * Static helpers that inspect the raw IEEE 754 bits of a double. isMathematicalInteger and
 * isPowerOfTwo work on the 53-bit significand from getSignificand and the exponent from
 * Math.getExponent. log2 builds on isPowerOfTwo to return the base-2 logarithm rounded up.
 */
package math;

import java.math.RoundingMode;

public abstract class DoubleMath {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0d);
    }

    public static boolean isMathematicalInteger(double x) {
        // This checks that no set significand bit lies below the binary point. For 3.0 (binary
        // 1.1), 52 minus 51 trailing zeros gives 1, which is at most exponent 1, so it is true.
        // For 2.5 (binary 10.1), the result is 2 > 1, so it is false.
        return isFinite(x) && (x == 0.0d || 52 - Long.numberOfTrailingZeros(getSignificand(x)) <= Math.getExponent(x));
    }

    public static boolean isPowerOfTwo(double x) {
        if (x > 0.0d && isFinite(x)) {
            long lx = getSignificand(x);
            // For 8.0 only the leading bit is set, so this is true. For 6.0 (binary 1.1) two bits
            // are set, so it is false.
            return (lx & (lx - 1)) == 0;
        }
        return false;
    }

    public static int log2(double x) {
        // The mode is a fixed local, so only the CEILING branch runs. 5.0 has exponent 2 and is
        // not a power of two, giving 3. 8.0 gives 3. 0.3 has exponent -2 and gives -1.
        RoundingMode mode = RoundingMode.CEILING;
        boolean increment = false;
        // NaN fails x > 0.0, so it also throws here.
        if (!(x > 0.0d && isFinite(x))) {
            throw new IllegalArgumentException("x must be positive and finite");
        }
        int exponent = Math.getExponent(x);
        if (Math.getExponent(x) >= -1022) {
            switch (mode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(x)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    break;
                case FLOOR:
                    break;
                case CEILING:
                    increment = !isPowerOfTwo(x);
                    break;
                case UP:
                    increment = (exponent >= 0) & true & (!isPowerOfTwo(x));
                    break;
                case HALF_EVEN:
                case HALF_UP:
                case HALF_DOWN:
                    double xScaled = Double.longBitsToDouble((Double.doubleToRawLongBits(x) & 0xfffffffffffffL) | 0x3ff0000000000000L);
                    increment = xScaled * xScaled > 2.0d;
                    break;
                case DOWN:
                    increment = (exponent < 0) & true & (!isPowerOfTwo(x));
                    break;
                default:
                    throw new AssertionError();
            }
            return increment ? exponent + 1 : exponent;
        }
        // subnormal values: scale up by 2^52 first
        return log2(x * 4.503599627370496E15d) - 52;
    }

    private static boolean isFinite(double x) {
        // Math.getExponent returns MAX_EXPONENT + 1 only for NaN and the infinities, so this
        // rejects exactly those values.
        return Math.getExponent(x) <= Double.MAX_EXPONENT;
    }

    /** The 53-bit significand of a finite x, with the implicit leading bit of a normal value. */
    private static long getSignificand(double x) {
        long bits = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
        return Math.getExponent(x) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }
}
