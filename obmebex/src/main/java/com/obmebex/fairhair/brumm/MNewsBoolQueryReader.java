/*
 * Reads query rows from standard input as UTF-8, turns each non-blank row into a Query through
 * BooleanParsingBuilder, and writes each result to standard output as JSON on its own line. The -s
 * and -f options set a default case sensitivity and default fields for every row. A row can
 * override the sensitivity with a one-character prefix and a bar. A row that fails to convert is
 * reported on standard error and skipped, and reading goes on with the next row.
 */
package com.obmebex.fairhair.brumm;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.runes.parsers.news.BooleanParsingBuilder;
import com.obmebex.runes.parsers.news.CaseSensitive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

public class MNewsBoolQueryReader {

    /**
     * Serializes each Query into the shared generator, so all output goes through one stream to
     * standard output.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Options OPTIONS = new Options();
    private static CommandLineParser PARSER;
    static {
        OPTIONS.addOption("s", "case-sensitivity", true, "Use the specified case sensitivity.");
        OPTIONS.addOption("f", "default-fields", true, "Use the specified fields for searching.");
        PARSER = new PosixParser();
    }

    public static void main(String[] args) throws IOException, ParseException {
        // The arguments are parsed once for each default. An unknown option throws ParseException
        // out of main before any input is read.
        final Optional<String[]> defaultFields = defaultFields(PARSER.parse(OPTIONS, args));
        // A value such as "yes" is rejected here, before any input is read, because only a single
        // character is accepted.
        final Optional<CaseSensitive> defaultSensitivity = defaultSensitivity(PARSER.parse(OPTIONS, args));

        final JsonGenerator gen = new MappingJsonFactory().createGenerator(System.out);
        final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, "utf-8"));
        String row;
        // Counts only non-blank rows, starting at 0, because blank rows skip the increment. The
        // row number in an error message is therefore the zero-based index among non-blank rows.
        int numLines = 0;
        while (null != (row = reader.readLine())) {
            if (row.trim().length() == 0) continue;
            try {
                final Query query = buildQuery(row, defaultSensitivity, defaultFields);
                MAPPER.writeValue(gen, query);
                // The raw newline separates the JSON values, so each query takes exactly one
                // output line.
                gen.writeRaw('\n');
                // Nothing else flushes the newline, so without this the last line stays unended.
                gen.flush();
            } catch (Exception e) {
                System.err.println("Could not convert query on row " + numLines + ", " + e.getMessage());
            }
            numLines += 1;
        }

    }

    private static Optional<String[]> defaultFields(CommandLine parse) {
        if (parse.hasOption('f')) {
            final String fields = parse.getOptionValue('f');
            // "title,content" gives ["title", "content"], and "title" gives ["title"].
            // String.split drops trailing empty parts, so "title," also gives ["title"].
            return Optional.of(fields.indexOf(',') == -1 ? new String[]{fields} : fields.split(","));
        } else {
            return Optional.absent();
        }
    }

    private static Optional<CaseSensitive> defaultSensitivity(CommandLine args) {
        if (args.hasOption('s')) {
            String value = args.getOptionValue('s');
            // Only single-character values get through. getSensitivity then maps the character and
            // rejects anything other than y, n or h.
            if (value.length() > 1)
                throw new IllegalArgumentException("Case sensitive cannot be \"" + value + "\"");
            return Optional.of(getSensitivity(value.charAt(0)));
        } else {
            return Optional.absent();
        }
    }

    private static Query buildQuery(String row, Optional<CaseSensitive> defaultSensitivity, Optional<String[]> defaultFields) {
        final BooleanParsingBuilder ret;
        // A row of the form "<sensitivity>|<query>" overrides the default case sensitivity
        if (row.length() > 1 && row.charAt(1) == '|') {
            // The fields() call with no arguments adds nothing. The default fields are still added
            // below for this branch too.
            ret = new BooleanParsingBuilder(row.substring(2)).fields().caseSensitive(getSensitivity(row.charAt(0)));
        } else {
            ret = new BooleanParsingBuilder(row);
            if (defaultSensitivity.isPresent()) ret.caseSensitive(defaultSensitivity.get());
        }
        // Runs for both branches. With no -f option the builder's field list stays empty, so
        // build() falls back to DEFAULT_FIELDS.
        if (defaultFields.isPresent()) ret.fields(defaultFields.get());
        return ret.build();
    }

    private static CaseSensitive getSensitivity(char c) {
        switch (c) {
            case 'n': return CaseSensitive.NO;
            case 'y': return CaseSensitive.YES;
            case 'h': return CaseSensitive.HYBRID;
            default: throw new IllegalArgumentException("Case sensitivity can not be '" + c + "'. Choose 'y','n' or 'h'");
        }
    }

}
