import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/* Reads in a netlist, parses it to find the type and connectivity
 * of devices, and separates out the list of network nodes.  It creates
 * device objects for elements derived from the Device class,
 * such as Voltage Source, Resistor, etc.
 */

public class netlist4 {

    public static void main(String[] args) {
        if( args.length < 1 ) {
            System.err.println("usage: java netlist4 source");
            System.exit(0);
        }
        try {
            String file = args[0];
            FileInputStream fs = new FileInputStream( file );
            InputStreamReader r = new InputStreamReader(fs);
            BufferedReader brd = new BufferedReader(r);
            Circuit ckt = new Circuit();
            ckt.read( brd );
            // The whole netlist is already parsed here, so the reader can be closed.
            brd.close();
            System.out.println("\nDevice list:\n");
            // This list comes before build_node_list, so ndx is not yet filled in.
            ckt.list_devices();
            // Must run before sysbuild, which indexes matrices through each device's ndx.
            ckt.build_node_list();
            System.out.println("\nNode list:\n");
            ckt.list_nodes();
            // The constructor does all the work: it builds, prints and solves the system.
            new sysbuild(ckt);
        } catch ( IOException e ) {
            System.out.println(e);
        }
	}
}
