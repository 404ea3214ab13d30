/*
 * A polynomial over a GaloisField. Coefficients are stored from the highest degree to the lowest,
 * with leading zeros stripped, so the first entry is nonzero unless the polynomial is zero.
 * Addition is coefficient-wise XOR. Multiplication by a monomial scales each coefficient through
 * the field and shifts the result. toString writes each coefficient as a power of a using the
 * field's log table.
 */
package reedsolomon;

public final class GenericPoly {
    public final int[] coefficients;
    public final GaloisField field;

    public GenericPoly(GaloisField gF, int[] values) {
        // An empty array is rejected, so coefficients always has at least one entry.
        if (values.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = gF;
        int length = values.length;
        // Leading zero coefficients are stripped
        if (length <= 1 || values[0] != 0) {
            this.coefficients = values;
            return;
        }
        int i = 1;
        while (i < length && values[i] == 0) {
            i++;
        }
        if (i == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[length - i];
        this.coefficients = trimmed;
        System.arraycopy(values, i, trimmed, 0, trimmed.length);
    }

    /**
     * Adds two polynomials from the same field by XOR-ing coefficients aligned at the low-degree
     * end. E.g. {1, 2, 3} + {4, 5} gives {1, 2^4, 3^5} = {1, 6, 6}. A zero operand returns the
     * other object unchanged.
     */
    public GenericPoly add(GenericPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = this.coefficients;
        int[] smaller = other.coefficients;
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // Higher-degree terms present only in the longer polynomial are copied unchanged.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // The constructor strips any new leading zeros, e.g. {3, 5} + {3, 7} gives {0, 2}, which
        // is stored as {2}.
        return new GenericPoly(this.field, sum);
    }

    /**
     * Degree counts from the end of the array: for {5, 3}, degree 0 is 3 and degree 1 is 5. A
     * negative degree, or one above getDegree, throws ArrayIndexOutOfBoundsException.
     */
    public int getCoefficient(int degree) {
        int[] values = this.coefficients;
        return values[(values.length - 1) - degree];
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    /**
     * This relies on leading-zero stripping: a zero first entry only occurs for the single-entry
     * zero polynomial.
     */
    public boolean isZero() {
        return this.coefficients[0] == 0;
    }

    /**
     * Multiplies by coefficient·x^degree: each coefficient is field-multiplied and degree zeros
     * fill the low end. E.g. {a, b} times 3x² gives {a·3, b·3, 0, 0}; a zero coefficient returns
     * the field's zero polynomial.
     */
    public GenericPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.field.zero;
        }
        int length = this.coefficients.length;
        int[] product = new int[degree + length];
        for (int i = 0; i < length; i++) {
            product[i] = this.field.multiply(this.coefficients[i], coefficient);
        }
        return new GenericPoly(this.field, product);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (galoisField != null) {
                        if (coefficient == 0) {
                            throw new IllegalArgumentException();
                        }
                        // The log table maps the coefficient to its exponent of a: exponent 0
                        // prints 1, exponent 1 prints a, and any other exponent prints a^exponent.
                        // A coefficient of 1 is skipped except in the constant term.
                        int exponent = galoisField.logTable[coefficient];
                        if (exponent == 0) {
                            sb.append('1');
                        } else if (exponent != 1) {
                            sb.append("a^");
                            sb.append(exponent);
                        } else {
                            sb.append('a');
                        }
                    } else {
                        throw null;
                    }
                }
                // Degree 0 adds no x, degree 1 adds x, and higher degrees add x^degree, e.g.
                // "a^3x^2 + x + 1".
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
