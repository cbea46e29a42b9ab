/*
 * Builder for boolean query syntax. It uses the generated BooleanLexer and BooleanParser for the
 * parse tree and BooleanQueryListener to build the tree, and its setters return this for chaining.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.runes.parsers.news.antlr4.BooleanLexer;
import com.obmebex.runes.parsers.news.antlr4.BooleanParser;
import com.obmebex.runes.parsers.news.antlr4.BooleanQueryListener;
import com.obmebex.runes.parsers.news.antlr4.TreeParser;

import java.util.Arrays;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.atn.PredictionMode;
import org.antlr.v4.runtime.tree.ParseTree;

public class BooleanParsingBuilder extends BaseNewsParsingBuilder implements QueryBuilder {

    public BooleanParsingBuilder(String queryText) {
        super(queryText);
    }

    public BooleanParsingBuilder fields(String... fields) {
        // Appends to the inherited list, so repeated calls add up. A call with no arguments
        // changes nothing.
        this.fields.addAll(Arrays.asList(fields));
        return this;
    }

    public BooleanParsingBuilder caseSensitive(CaseSensitive caseSensitive) {
        this.caseSensitive = caseSensitive;
        return this;
    }

    protected TreeParser getListener() {
        // The listener gets its own input stream over the same text that getParseTree parses.
        return new BooleanQueryListener(new ANTLRInputStream(queryText));
    }

    protected ParseTree getParseTree(String queryString) {
        BooleanParser parser = new BooleanParser(new CommonTokenStream(new BooleanLexer(new ANTLRInputStream(queryString))));
        // Stops at the first syntax error instead of recovering. The resulting
        // ParseCancellationException is then turned into ParseException by buildQuery.
        parser.setErrorHandler(new BailErrorStrategy());
        // Uses ANTLR's faster but less general SLL prediction. With the bail strategy, a decision
        // SLL cannot make ends the parse with an error.
        parser.getInterpreter().setPredictionMode(PredictionMode.SLL);
        return parser.query();
    }

    public BooleanParsingBuilder nearMaxDistance(int nearMaxDistance) {
        this.nearMaxDistance = nearMaxDistance;
        return this;
    }

    @Override
    public BooleanParsingBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }
}
