/*
 * Runs the netlist4, lutest and mtest programs and compares what they print with expected text. It
 * also checks the unit rules of Device.parseValue. run temporarily swaps System.out for an
 * in-memory buffer and returns everything main printed. file writes an input file into a fresh
 * JUnit temporary directory and returns its path for use as an argument.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs netlist4, lutest and mtest through their main methods and checks what they print.
 */
class ProgramsTest {
    @TempDir
    Path dir;

    // What main prints for args.
    static String run(Consumer<String[]> main, String... args) {
        // Keep the real stdout so finally can restore it even if main throws; otherwise later
        // tests would print into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            main.accept(args);
        } finally {
            System.setOut(out);
        }
        return buf.toString();
    }

    /**
     * Writes text to name inside the per-test temporary directory and returns the path string that
     * the programs take as args[0].
     */
    String file(String name, String text) throws IOException {
        return Files.writeString(dir.resolve(name), text).toString();
    }

    @Test
    void lutestSolvesItsExample() {
        String out = run(lutest::main);
        assertTrue(out.endsWith("     2\n    -2\n     3\n"), out);
    }

    @Test
    void mtestPrintsItsMatrixAndHypot() {
        String out = run(mtest::main);
        assertTrue(out.contains("\t1\t2\t3\n\t4\t5\t6\n\t7\t8\t9\n"), out);
        assertTrue(out.contains("Test hypot(3,4): 5.0 5.0\n"), out);
    }

    @Test
    void matrixFileIsPrintedOrItsErrorReported() throws IOException {
        String matrix = file("m.txt", "1 2 3\n4 5 6\n");
        assertTrue(run(lutest::main, matrix).endsWith("\t1.0\t2.0\t3.0\n\t4.0\t5.0\t6.0\n"));
        assertTrue(run(mtest::main, matrix).endsWith("\t1.0\t2.0\t3.0\n\t4.0\t5.0\t6.0\n"));
        String ragged = file("r.txt", "1 2 3\n4 5\n");
        // The short second row makes read fail, and the test expects mtest to print the
        // IOException rather than throw it.
        assertTrue(run(mtest::main, ragged).endsWith("java.io.IOException: Row 2 is too short.\n"));
    }

    @Test
    void netlistListsNodesAndSolvesDC() throws IOException {
        String out = run(netlist4::main, file("t.net", "% divider with a load\n"
                + "V V1 in 0 10\nR R1 in a 1k\nL L1 a out 1m\nR R2 out 0 1k\n"
                + "C C1 out 0 1u\nI I1 0 out 1m\nX X1 out 0 5\n%\nR R3 out\n"));
        assertTrue(out.contains("Unrecognized device: X\n"), out);
        assertTrue(out.contains("3 tokens 4 needed\n"
                + "java.io.IOException: Input error - device has insufficient nodes\n"), out);
        // Each node line lists the devices attached to it, and X1 and R3 are absent because their
        // lines were rejected.
        assertTrue(out.contains("\nNode list:\n\n0\tV1\tR2\tC1\tI1\nin\tV1\tR1\n"
                + "a\tR1\tL1\nout\tL1\tR2\tC1\tI1\n"), out);
        // V(in), V(a), V(out), then the currents of V1 and L1.
        String v = out.substring(out.indexOf("V vector:") + 9).trim();
        // At DC C1 is open and L1 joins a to out. Then (10 − V)/1k − 1m = V/1k gives V = 4.5, and
        // R1 carries (10 − 4.5)/1k = 5.5 mA.
        assertArrayEquals(new double[] {10, 4.5, 4.5, -0.0055, 0.0055},
                Arrays.stream(v.split("\\s+")).mapToDouble(Double::parseDouble).toArray(), 1e-12);
    }

    @Test
    void parseValueRules() {
        assertEquals(10e-12, Device.parseValue("10p"), 1e-24);
        // Case matters: m is milli and M is mega, while k and K both scale by 1e3.
        assertEquals(1e-3, Device.parseValue("1m"));
        assertEquals(1e6, Device.parseValue("1M"));
        assertEquals(1e3, Device.parseValue("1k"));
        assertEquals(1e3, Device.parseValue("1K"));
        assertEquals(2e3, Device.parseValue("2kOhm"));
        assertEquals(10, Device.parseValue("10Ohm"));
        assertEquals(0, Device.parseValue("Ohm"));
    }
}
