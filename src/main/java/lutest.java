/*
 * With a file name argument, reads a matrix from that file and prints it; with no argument, builds
 * a fixed 3x3 system, prints it, factors it with LUDecomposition and prints the solution of A x =
 * b.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class lutest {

    public static void main(String[] args) {
        if(args.length > 0) {
            try {
                String file = args[0];
                System.out.println("Filename: "+ file);
                FileInputStream fs = new FileInputStream( file );
                InputStreamReader r = new InputStreamReader(fs);
                BufferedReader brd = new BufferedReader(r);
                Matrix m = Matrix.read( brd );
                m.print("\t%.2g");
            } catch ( IOException e ) {
                System.out.println(e);
            }
        } else {
            double[][] aa = {{4,-2,1},{-3,-1,4},{1,-1,3}};
            double[] bb = {15, 8, 13 };
            Matrix A = new Matrix(aa);
            Matrix B = new Matrix(bb);
            A.print("\t%.0f");
            B.print("%6.0f");
            LUDecomposition x = new LUDecomposition(A);
            // The exact solution of this system is x = (2, -2, 3), so the whole-number format
            // shows it fully.
            Matrix C = x.solve(B);
            C.print("%6.0f");
        }
    }
}
