import java.io.BufferedReader;
import java.io.IOException;

/**
 * A matrix of doubles.  The arithmetic and the reading are JAMA's; this class
 * adds printing through a format, column vectors and hypot.
 */
public class Matrix extends Jama.Matrix {

    Matrix(double[][] A) {
        super(A);
    }
    /**
     * A column vector holding the values of v.
     */
    Matrix(double[] v) {
        super(v, v.length);
    }
    /**
     * An m by n matrix with every element s.
     */
    Matrix(int m, int n, double s) {
        super(m, n, s);
    }
    /**
     * Read a matrix, one row a line, as Jama.Matrix.read does.
     */
    public static Matrix read(BufferedReader input) throws IOException {
        return new Matrix(Jama.Matrix.read(input).getArray());
    }
    /**
     * Print each element through the format, one row a line.
     */
    void print(String format) {
        for(double[] row : getArray()) {
            for(double v : row)
                System.out.printf(format, v);
            System.out.println();
        }
    }
    // sqrt(a^2 + b^2) without under/overflow.
    static double hypot(double a, double b) {
        return Jama.util.Maths.hypot(a, b);
    }
}
