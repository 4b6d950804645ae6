import java.io.BufferedReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;

/*  Sample program to read and list a netlist.
 */

public class Circuit {
    String name;
    Node ref;
    ArrayList<Node> nodes;
    ArrayList<Device> devices;

    Circuit() {
        // The reference node is kept out of nodes, so it never gets a matrix row.
        ref = new Node("0");        // ground or reference node
        nodes = new ArrayList<Node>();
        devices = new ArrayList<Device>();
    }
    /**
     * Read the input circuit netlist file
     * @param rd    the BufferedReader which reads in the lines of text
     */
    public void read(BufferedReader rd) {
        Device D;                           // Device - base class
        LineNumberReader rdLines;           // reads lines, gets line number
        String s;                           // the instantiation string for the object to create
        String item;                        // the item in the line for the switch statement
        String tokens[];                    // parsing an input line

        rdLines = new LineNumberReader(rd);
        boolean done = false;
        while(!done) {
            // Read before readLine, so this is the zero-based number of the line about to be read.
            int iLine = rdLines.getLineNumber();
            try {
                s = rdLines.readLine();
                if(s == null)
                    break;
                System.out.println("Line "+ iLine + ":  "+ s);
                // Split by whitespace.  Comments always start with %
                tokens = s.split("%", -1)[0].trim().split("\\s+");
                // Blank and comment-only lines give one token and are skipped.
                if(tokens.length > 1) {
                    item = tokens[0];
                    // The first token must be a bare code such as R; the device name comes second.
                    D = PassiveAnalog.getNewDevice(item);
                    if(D != null) {
                        D.parse(tokens);
                        devices.add(D);
                    } else
                        System.out.println("Unrecognized device: " + item);
                }
            } catch ( IOException e ) {
                // The error is printed and reading continues with the next line.
                System.out.println(e);
            }
        }
        System.out.println();
    }
    /**
     * Add a device node to the circuit node list
     * Create the node if it does not exist.
     * @param s the node name
     * @return the array index, or -1 for the reference node
     */
    int add_node(String s)
    {
        int i = 0;
        // The reference node gets -1 so that callers skip its row and column.
        if( ref.name.equals(s) ) { return -1; }
        int n = nodes.size();
        while( i < n )
        {
            if( nodes.get(i).name.equals(s) )
                return i;
            i++;
        }
        nodes.add(new Node(s));         // create it.
        // n is the size before the add, so it is the new node's index.
        return n;
    }
    /**
     * Build the unique list of circuit nodes from
     * the device node lists.
     */
    void build_node_list() {
        Device d;
        int n = devices.size();
        for( int i = 0; i < n; i++ ) {
            d = devices.get(i);
            int nd = d.nodes.length;
            for(int j = 0; j < nd; j++) {
                int x = add_node( d.nodes[j] );
                d.ndx[j] = x;
                // Hand the device to its node, the reference node for index -1.
                (x < 0 ? ref : nodes.get(x)).devices.add(d);
            }
        }
    }

    /**
     * Print the circuit nodes and connected devices.
     */
    void list_nodes() {
        System.out.println(ref);
        for(Node n : nodes)
            System.out.println(n);
    }

    /**
     * Print the circuit devices.
     */
    void list_devices() {
        for(Device d : devices) 
            System.out.println(d);
    }
}
