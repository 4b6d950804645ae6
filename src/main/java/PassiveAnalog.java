/**
 *  Construction of passive and active analog circuit devices.
 */
public class PassiveAnalog {  
    static final String devR = "R";
    static final String devI = "I";
    static final String devV = "V";
    static final String devC = "C";
    static final String devL = "L";

    /**
     * Get the type of device
     * @param dev the device code from the netlist line
     * @return a new device of that type, or null if the code is unknown
     */
    static Device getNewDevice( String dev )
    {
        // The codes are compared case-sensitively. An unknown code returns null, and Circuit.read
        // reports and skips that line.
        if( dev.equals(devR) )
            return new Resistor();
        if( dev.equals(devV) )
            return new VoltageSource();
        if( dev.equals(devI) )
            return new CurrentSource();
        if( dev.equals(devC) )
            return new Capacitor();
        if( dev.equals(devL) )
            return new Inductor();
        return null;
    }
}
