/*
 * Holds the four coefficients of a cubic and evaluates it at a point.
 */
package app.table;

final class CubicPolynomial {
    float constantTerm;
    float linearTerm;
    float quadraticTerm;
    float cubicTerm;

    public CubicPolynomial(float constantTerm, float linearTerm, float quadraticTerm, float cubicTerm) {
        this.constantTerm = constantTerm;
        this.linearTerm = linearTerm;
        this.quadraticTerm = quadraticTerm;
        this.cubicTerm = cubicTerm;
    }

    /**
     * Uses Horner's form with three multiplications: coefficients 1, 2, 3, 4 at x = 2 give
     * ((4*2+3)*2+2)*2+1 = 49.
     */
    public float evaluate(float x) {
        return ((cubicTerm * x + quadraticTerm) * x + linearTerm) * x + constantTerm;
    }
}
