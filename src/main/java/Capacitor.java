//   Device name  n1  n2  value
//   Cx  n1  n2 [Value]   [IC]
//   ... other parameters are allowed.  Only n1, n2, and value are used here.
class Capacitor extends Device {
    static final String code = "C";
	Capacitor() {
        // Two terminals, so parse reads n1 and n2, then the value.
        super(2);
	}
    String getType() { return "capacitor"; }
    String getCode() { return code; }
}
