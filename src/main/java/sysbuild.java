/**
 * Builds modified nodal analysis matrices from a circuit whose node list is already built, then
 * solves the DC case.
 */
public class sysbuild {
	Circuit ckt;
    sysbuild(Circuit C) {
    	ckt = C;
    	// nN excludes the reference node, which has no row.
    	int nN = ckt.nodes.size();
    	// count voltage sources, inductors, capacitors
    	int nC = 0, nL = 0, nV = 0;
    	// The C count only decides whether B is printed; capacitors add no rows.
    	for(Device d : ckt.devices) {
    		String c = d.getCode();
    		if( c.equals("V") )
    			nV++;
    		else if( c.equals("C") )
    			nC++;
    		else if( c.equals("L") )
    			nL++;
    	}
    	// One row per non-reference node plus one branch-current row per voltage source and
    	// inductor. For example, 3 nodes, 1 V and 1 L give 5 equations.
    	int nEqn = nN+nV+nL;
    	Matrix J = new Matrix(nEqn,1,0.0);	// Source vector
    	Matrix G = new Matrix(nEqn,nEqn,0.0);	// Conductance matrix
    	Matrix B = new Matrix(nEqn,nEqn,0.0);	// Capacitance / inductance matrix
    	// Stamp in the conductances, current sources and capacitors:
    	for(Device d : ckt.devices) {
    		String c = d.getCode();
    		double v = d.value;
    		if( c.equals("R") ) {
        		// A zero resistance gives an infinite conductance.
        		nmAcc(G,d.ndx[0],d.ndx[1],1/v);
    		} else if( c.equals("I") ) {
        		// n2 is passed as minus and n1 as plus, so v enters J at n1 and leaves at n2.
        		srcAcc(J,d.ndx[1],d.ndx[0],v);
    		} else if( c.equals("C") ) {
        		// Capacitance is stamped into B with the same pattern as a conductance.
        		nmAcc(B,d.ndx[0],d.ndx[1],v);			
    		}
    	}
    	// Stamp in the voltage sources and inductors in G, J and B: 
    	int ibr = nN;
    	for(Device d : ckt.devices) {
    		String c = d.getCode();
    		if( c.equals("V") ) {
    			mnaVSrc(G,ibr,d.ndx[0],d.ndx[1]);
    			J.set(ibr,0,d.value);
    			ibr++;
    		} else if( c.equals("L") ) {
    			mnaVSrc(G,ibr,d.ndx[0],d.ndx[1]);
    			// An inductor uses the same G stamp as a voltage source with 0 in J, plus -L on
    			// B's diagonal.
    			B.set(ibr,ibr,-d.value);
    			ibr++;
    		}
    	}
    	System.out.println("\nG matrix:\n");
    	G.print("%10.3g");
    	if( nC+nL > 0 ) {
	    	System.out.println("\nB matrix:\n");
	    	B.print("%10.3g");
    	}
    	System.out.println("\nJ vector:\n");
    	J.print("%10.3g");
    	// Now solve G * V = J;
    	LUDecomposition sys = new LUDecomposition(G);
    	System.out.println("\nV vector:\n");
    	Matrix V = sys.solve( J );
    	V.print("%10.3g");
    }
    // Add to G the conductance between nodes n1, n2.
    void nmAcc(Matrix G, int n1, int n2, double g) {
    	double [][] gg = G.getArray();
    	// With both ends at the reference node, nothing is stamped.
    	if( n1 < 0 && n2 < 0 ) return;
    	if( n1 >= 0 ) gg[n1][n1] += g;
    	if( n2 >= 0) gg[n2][n2] += g;
    	// If n1 or n2 is the reference node, we are done
    	if( n1 < 0 || n2 < 0 ) return;
    	// Off-diagonal terms exist only when both ends are real nodes.
    	gg[n1][n2] -= g;
    	gg[n2][n1] -= g;
    }
    // Add to J the current from nPlus, and from - nMinus.
    void srcAcc(Matrix J, int nMinus, int nPlus, double I) {
    	double [][] jj = J.getArray();
    	// The reference node has no row, so its share is dropped.
    	if( nPlus >= 0) jj[nPlus][0] += I;
    	if( nMinus >= 0) jj[nMinus][0] -= I;
    }
    // Modify G to stamp in a voltage source
    //                         RowCol   +       -
    void mnaVSrc(Matrix G, int ibr, int n1, int n2) {
        // Entries are assigned rather than added, so each branch row ibr must belong to one source
        // only. Row ibr reads V(n1) - V(n2) = J[ibr].
        double [][] aa = G.getArray();
        // Stamp B (= C^T) in first, then C.
    	if( n1 >= 0 ) {
    		aa[ibr][n1] = 1.0;
    		aa[n1][ibr] = 1.0;
    	}
    	if( n2 >= 0 ) {
    		aa[ibr][n2] = -1.0;
    		aa[n2][ibr] = -1.0;
    	}
    }
    // Add gm to G[o+][i+] and G[o-][i-], and subtract it from G[o+][i-] and G[o-][i+]
    void gmAcc(Matrix G, 
    		int iP, int iM,		// Source control current
    		int oP, int oM,		// Output voltage + and - nodes
    		double gm)	{		// Transconductance
    	// The current gm * (V(iP) - V(iM)) is stamped into the output rows oP and oM.
    	double [][] aa = G.getArray();
        // Stamp output +, -
    	if( oP >= 0 && iP >= 0 ) aa[oP][iP] += gm;
    	if( oM >= 0 && iM >= 0 ) aa[oM][iM] += gm;
    	if( oP >= 0 && iM >= 0 ) aa[oP][iM] -= gm;
    	if( oM >= 0 && iP >= 0 ) aa[oM][iP] -= gm;
    }
    // Add rows/cols to G for voltage-controlled voltage source
    // Allocate row/col for current through voltage rail
    void mnaESrc(Matrix G, int ibr, 
    		int c1, int c2,		// Control nodes
    		int n1, int n2,   	// output nodes
    		double A) {
    	double [][] aa = G.getArray();
        // Stamp B (= C^T) in first, then C.
    	if( n1 >= 0 ) {
    		aa[n1][ibr] = 1.0;
    		aa[ibr][n1] = 1.0;
    	}
    	if( n2 >= 0 ) {
    		aa[n2][ibr] = -1.0;
    		aa[ibr][n2] = -1.0;
    	}
    	// Row ibr reads V(n1) - V(n2) - A * (V(c1) - V(c2)) = J[ibr].
    	if( c1 >= 0 ) aa[ibr][c1] -= A;
    	if( c2 >= 0 ) aa[ibr][c2] += A;
    }
    // Add rows/cols to G for current-controlled current source
    void mnaFSrc(Matrix G, int ibr, 
    		int n1, int n2,		// I source
    		int n3, int n4,   	// control nodes
    		double A) {			// current gain, from n3 to n4
    	double [][] aa = G.getArray();
        // Stamp B (= C^T) in first, then C.
    	if( n1 >= 0 ) {
    		aa[n1][ibr] = 1.0;
    		aa[ibr][n1] = 1.0;
    	}
    	if( n2 >= 0 ) {
    		aa[n2][ibr] = -1.0;
    		aa[ibr][n2] = -1.0;
    	}
    	// Rows n3 and n4 receive plus and minus A times the current of branch ibr.
    	if( n3 >= 0 ) aa[n3][ibr] += A;
    	if( n4 >= 0 ) aa[n4][ibr] -= A;
    }

    // Add rows/cols to G for current-controlled voltage source,
    // using a second branch row/col for the control current
    void mnaHSrc(Matrix G, int ibr, 
    		int n1, int n2,		// out V source
    		int n3, int n4,   	// control nodes
    		double A) {			// transresistance, from n3 to n4
    	double [][] aa = G.getArray();
        // Stamp B (= C^T) in first, then C.
    	if( n1 >= 0 ) {
    		aa[n1][ibr] = 1.0;
    		aa[ibr][n1] = 1.0;
    	}
    	if( n2 >= 0 ) {
    		aa[n2][ibr] = -1.0;
    		aa[ibr][n2] = -1.0;
    	}
    	// set up Ic = 0 branch
    	ibr++;
    	if( n3 >= 0) {
    		aa[n3][ibr] = 1.0;
    		aa[ibr][n3] = 1.0;
    	}
    	if( n4 >= 0) {
    		aa[n4][ibr] = -1.0;
    		aa[ibr][n4] = -1.0;
    	}
    	// Row ibr + 1 reads V(n3) - V(n4) - A * I(ibr) = J[ibr + 1].
    	aa[ibr][ibr-1] = -A;
    }

    // Stamp an ideal op-amp: the branch row forces the input voltages
    // equal, and the branch current flows into the output node
    void mnaOA(Matrix G, int ibr,
    		int nPlus, int nMinus,	// input nodes
    		int nOut) {			// output node
    	double [][] aa = G.getArray();
    	// Row ibr forces V(nPlus) - V(nMinus) = J[ibr], so J[ibr] must be 0 for an ideal op-amp.
    	if( nPlus >= 0 ) aa[ibr][nPlus] = 1.0;
    	if( nMinus >= 0 ) aa[ibr][nMinus] = -1.0;
    	if( nOut >= 0 ) aa[nOut][ibr] = 1.0;
    }
}
