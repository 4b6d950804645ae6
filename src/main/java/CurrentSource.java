//   Device name  n1  n2  value
//   ... other parameters are allowed.  Only n1, n2, and value are used here.
class CurrentSource extends Device {
    static final String code = "I";
	CurrentSource() {
        // sysbuild adds the value to J at n1 and subtracts it at n2.
        super(2);
	}
    String getType() { return "current source"; }
    String getCode() { return code; }
}
