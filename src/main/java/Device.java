import java.io.IOException;

/**
 * Abstract class for passive and active analog circuit devices.
 */
public abstract class Device {
    String name;
    String[] nodes;
    int[] ndx;
    double value;

    /**
     * n is the terminal count; nodes and ndx both hold n entries.
     */
    Device(int n) {
        nodes = new String[n];
        ndx = new int[n];
        value = 0;
    }
    String getType() { return "device"; }
    String getCode() { return "device_code"; }

    /**
     * This parses device lines:
     *   Device name  n1  n2  value
     *   ... other parameters are allowed.  Only n1, n2, and value are used here.
     * @param t - the input tokens on the line
     * @throws IOException if the line has fewer nodes than the device
     */
    public void parse(String[] t) throws IOException {
        name = t[1];
        int nt = t.length;
        int nn = nodes.length;
        // A short line is reported and the device left out of the circuit.
        if( nt < nn+2 ) {
            System.out.printf("%d tokens %d needed\n", nt, nn+2);
            throw new IOException("Input error - device has insufficient nodes");
        }
        for(int i = 0; i < nn; i++)
            nodes[i] = t[2+i];
        nn += 2;
        // The value token is optional; without it value stays 0.
        if(nt <= nn) return;
        value = parseValue( t[nn] );
    }
    /**
     * Describe the device: type, code, name, nodes and value.
     */
    public String toString() {
        String s = this.getType() +" " + this.getCode() +" "+name;
        for(String n : nodes)
            s += " " + n;
        s += " "+ value;
        return s;
    }
    /**
     * Convert the number/parameter to a double value
     * 10p, 100n, 1.5u are converted to floating point number
     * Prefixes:  atto - tera
     *            a, f, p, n, u, m, k, K, M, G, T
     * @param s the value text, possibly with a prefix and unit
     * @return the numeric value, or 0 if it cannot be parsed
     */
    public static double parseValue(String s)
    {
        // Indices match the letters in "afpnumkKMGT", so k and K both mean 1e3.
        final double prefix[] = {1e-18, 1e-15, 1e-12, 1e-9, 1e-6, 1e-3, 1e3, 1e3,
                                1e6, 1e9, 1e12};
        double  dv = 0;
        char[] A = s.toCharArray();
        int n, k = A.length;
        //  first remove any trailing letters, like Ohms, or seconds
        for(n = k;  (n > 0) && Character.isLetter( A[n-1] ); n--);
        try {
            if(n < k) {
                dv = Double.parseDouble(s.substring(0,n) );
                n = ("afpnumkKMGT").indexOf(A[n]);
                // An unknown first letter, as in "10Ohm", returns 10 unscaled.
                if( n < 0) return dv;
                dv *= prefix[n];
            } else
                dv = Double.parseDouble( s );
        }
        catch ( NumberFormatException e ) {
            // Unparseable text, including all-letter text, yields 0.
            System.out.println(e);
        }
        return dv;
    }
};
