import java.util.ArrayList;

/**
 * A Node is a Circuit node.
 */
public class Node {
    String name;
    int index;
    ArrayList<Device> devices;

    Node(String name) {
        this.name = name;
        index = 0;
        devices = new ArrayList<Device>();  // the list of devices connected to the node
    }

    /**
     * Gives the node name followed by the tab-separated names of its connected devices.
     */
    public String toString() {
        String t = this.name;
        for(Device d : devices)
            t += "\t" + d.name;
        return t;
    }
};
