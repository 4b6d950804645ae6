//    Lx  n1  n2 [Value]   [IC]
//   ... other parameters are allowed.  Only n1, n2, and value are used here.
class Inductor extends Device {
    static final String code = "L";
	Inductor() {
        // Two terminals, so parse reads n1 and n2, then the value.
        super(2);
	}
    String getType() { return "inductor"; }
    String getCode() { return code; }
}
