/**
 * LU decomposition of a Matrix, by JAMA, for solving A * X = B.
 */
public class LUDecomposition extends Jama.LUDecomposition {

    LUDecomposition(Matrix A) {
        super(A);
    }
    /**
     * Solve A * X = B.
     * @return X as a Matrix
     */
    Matrix solve(Matrix B) {
        return new Matrix(super.solve(B).getArray());
    }
}
