/*
 * Tests the MNewsBoolQueryReader command, which reads one query per line of stdin and writes each
 * converted query as one JSON line to stdout. A line may start with a sensitivity letter and a bar
 * to override the -s default for that row; empty lines produce nothing, and a failing row is
 * reported on stderr with its row number while later rows go on. Output is checked by comparing
 * its Shapes with those of the same query built directly with BooleanParsingBuilder.
 */
package com.obmebex.fairhair.brumm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.json.QueryDeserializer;
import com.obmebex.runes.parsers.news.BooleanParsingBuilder;
import com.obmebex.runes.parsers.news.CaseSensitive;
import com.obmebex.runes.parsers.news.Shapes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the command's main as a user would, on the given stdin, and reads stdout back with
 * QueryDeserializer.
 */
public class MNewsBoolQueryReaderTest {

    /**
     * Reads the command's JSON output back into Query objects through QueryDeserializer.
     */
    private static final ObjectMapper READER = new ObjectMapper()
            .registerModule(new SimpleModule().addDeserializer(Query.class, new QueryDeserializer()));

    /**
     * Saved at construction so restore can put the real streams back; JUnit makes a new instance
     * for each test.
     */
    private final InputStream stdin = System.in;
    private final PrintStream stdout = System.out;
    private final PrintStream stderr = System.err;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();

    private String[] run(String input, String... args) throws Exception {
        System.setIn(new ByteArrayInputStream(input.getBytes("utf-8")));
        System.setOut(new PrintStream(out, true, "utf-8"));
        System.setErr(new PrintStream(err, true, "utf-8"));
        MNewsBoolQueryReader.main(args);
        String text = out.toString("utf-8");
        // Every query line must end in a newline, so the split yields exactly one entry per query.
        assertTrue("one line per query, each ended: " + text, text.isEmpty() || text.endsWith("\n"));
        return text.isEmpty() ? new String[0] : text.split("\n");
    }

    @After
    public void restore() {
        System.setIn(stdin);
        System.setOut(stdout);
        System.setErr(stderr);
    }

    private static String expected(String query, CaseSensitive sensitivity) {
        // The reference query: the same text built in-process with the same fields and
        // sensitivity.
        return Shapes.of(new BooleanParsingBuilder(query).fields("title", "content").caseSensitive(sensitivity).build());
    }

    @Test
    public void onePerLineReadBackAsTheSameQuery() throws Exception {
        String[] lines = run("apple AND (pear OR plum)\ny|Apple NEAR/3 pie\n\ntitle=\"new york\" AND mayor^2\n"
                + "foo~2\ncountry=SE\n", "-f", "title,content");
        String[] queries = {"apple AND (pear OR plum)", "Apple NEAR/3 pie", "title=\"new york\" AND mayor^2", "country=SE"};
        // Only the y| row is case sensitive; the others take the default, which without -s is NO.
        CaseSensitive[] cases = {CaseSensitive.NO, CaseSensitive.YES, CaseSensitive.NO, CaseSensitive.NO};
        assertEquals(queries.length, lines.length);
        for (int i = 0; i < lines.length; i++) {
            assertEquals(expected(queries[i], cases[i]), Shapes.of(READER.readValue(lines[i], Query.class)));
        }
        String errors = err.toString("utf-8");
        assertEquals(errors, 1, errors.split("\n").length);
        // Rows are counted from 0 without the empty line: apple 0, Apple 1, title 2, foo~2 3; the
        // empty line adds no error, so there is one error line.
        assertTrue(errors, errors.startsWith("Could not convert query on row 3, Cannot parse \"foo~2\""));
    }

    @Test
    public void defaultSensitivityAndRowOverride() throws Exception {
        // -s y makes YES the default; n| and h| override it per row, and x| fails for its row
        // only.
        String[] lines = run("Apple\nn|Apple\nh|Apple OR pie\nx|pie\nApple pie\n", "-s", "y", "-f", "f");
        assertEquals(3, lines.length);
        assertEquals("f:Apple!", Shapes.of(READER.readValue(lines[0], Query.class)));
        assertEquals("f:Apple", Shapes.of(READER.readValue(lines[1], Query.class)));
        // Under h only the capitalized Apple gets the ! mark, not pie.
        assertEquals("OR(f:Apple!, f:pie)", Shapes.of(READER.readValue(lines[2], Query.class)));
        String errors = err.toString("utf-8");
        assertTrue(errors, errors.contains("row 3, Case sensitivity can not be 'x'"));
        // Apple pie has no operator between the words, so it fails to parse as row 4.
        assertTrue(errors, errors.contains("row 4, Could not parse query."));
    }

    @Test
    public void aBadSensitivityFailsBeforeReading() throws Exception {
        try {
            run("apple\n", "-s", "x");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Case sensitivity can not be 'x'. Choose 'y','n' or 'h'", e.getMessage());
        }
        // All six bytes of input are still unread, so the bad -s value is rejected before stdin is
        // touched.
        assertEquals(6, System.in.available());
        assertEquals(0, out.size());
    }
}
