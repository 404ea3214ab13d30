/*
 * Fills expTable with successive powers of 2 reduced by primitive, and inverts it into logTable.
 * multiply then adds logs modulo size - 1. equals and hashCode use only primitive, size and
 * generatorBase.
 */
package reedsolomon;

/**
 * The Galois field GF(size) built from a primitive polynomial, with exp and log tables for
 * multiplication; generatorBase is the first power of the generator used by codes over it.
 */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final GenericPoly zero;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                // For example, with size 8 and primitive 0x0B, doubling 4 gives 8, which is at
                // least 8, so the next entry is (8 ^ 11) & 7 = 3.
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            // The loop stops before size - 1 because, for a primitive polynomial, expTable[size -
            // 1] is 1 again and would overwrite logTable[1]. logTable[0] is never read, since
            // multiply returns early on zero.
            logTable[expTable[i]] = i;
        }
        zero = new GenericPoly(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GaloisField)) {
            return false;
        }
        GaloisField other = (GaloisField) o;
        return primitive == other.primitive && size == other.size && generatorBase == other.generatorBase;
    }

    @Override
    public int hashCode() {
        return (primitive * 31 + size) * 31 + generatorBase;
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
