//   Device name  n1  n2  value
//   Vx  n1  n2  ac|dc  [acmag [acphase]]
//   ... other parameters are allowed.  Only n1, n2, and value are used here.
class VoltageSource extends Device {
    static final String code = "V";
	VoltageSource() {
        // Only the token after the two nodes is parsed; a word there such as dc gives 0.
        super(2);
	}
    String getType() { return "voltage source"; }
    String getCode() { return code; }
}
