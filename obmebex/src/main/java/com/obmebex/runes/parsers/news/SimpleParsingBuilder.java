/*
 * A deprecated parsing builder that parses the query text with the ANTLR-generated SimpleLexer and
 * SimpleParser and supplies SimpleQueryListener as the tree listener, while the rest of the flow
 * comes from BaseNewsParsingBuilder. Each setter stores into inherited fields and returns this for
 * chaining.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.runes.parsers.news.antlr4.SimpleLexer;
import com.obmebex.runes.parsers.news.antlr4.SimpleParser;
import com.obmebex.runes.parsers.news.antlr4.SimpleQueryListener;
import com.obmebex.runes.parsers.news.antlr4.TreeParser;

import java.util.Arrays;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.atn.PredictionMode;
import org.antlr.v4.runtime.tree.ParseTree;

/**
 *  DEPRECATED 
 * 
 */
@Deprecated
public class SimpleParsingBuilder extends BaseNewsParsingBuilder {
    
    public SimpleParsingBuilder(String queryString) {
        super(queryString);
    }

    @Override
    public SimpleParsingBuilder fields(String... fields) {
        // Appends rather than replaces, so repeated calls add more fields.
        this.fields.addAll(Arrays.asList(fields));
        return this;
    }

    @Override
    public SimpleParsingBuilder caseSensitive(CaseSensitive caseSensitive) {
        this.caseSensitive = caseSensitive;
        return this;
    }

    @Override
    protected TreeParser getListener() {
        // The listener reads the inherited queryText, not the string passed to getParseTree.
        return new SimpleQueryListener(new ANTLRInputStream(queryText));
    }

    @Override
    protected ParseTree getParseTree(String queryString) {
       SimpleParser parser = new SimpleParser(new CommonTokenStream(new SimpleLexer(new ANTLRInputStream(queryString))));
       // On the first syntax error the parser stops by throwing, instead of recovering and
       // returning a partial tree.
       parser.setErrorHandler(new BailErrorStrategy());
       // SLL is ANTLR's faster and less thorough prediction mode. Together with the bail strategy,
       // input it cannot handle fails with an exception.
       parser.getInterpreter().setPredictionMode(PredictionMode.SLL);
       
       return parser.query();
    }

    @Override
    public QueryBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }
}
