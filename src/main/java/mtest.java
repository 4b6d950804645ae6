/*
 * With a file name argument, reads a matrix from that file and prints it; with no argument, prints
 * a fixed 3x3 matrix and calls hypot with its arguments in both orders.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class mtest {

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
                // A missing file raises FileNotFoundException, a kind of IOException, so it is
                // printed here and main returns normally.
                System.out.println(e);
            }
        } else {
            double[][] avals = {{1,2,3},{4,5,6},{7,8,9}};
            Matrix A = new Matrix(avals);
            A.print("\t%.1g");
            System.out.println("Test hypot(3,4): " + Matrix.hypot(3,4) +" "+ Matrix.hypot(4,3) );
        }
    }
}
