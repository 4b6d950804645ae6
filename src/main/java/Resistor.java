//   Device name  n1  n2  value
//   ... other parameters are allowed.  Only n1, n2, and value are used here.
class Resistor extends Device {
    static final String code = "R";
    
	Resistor() {
        // sysbuild stamps 1/value, so a zero or missing resistance gives infinite conductance.
        super(2);
	}
    String getType() { return "resistor"; }
    String getCode() { return code; }
}
