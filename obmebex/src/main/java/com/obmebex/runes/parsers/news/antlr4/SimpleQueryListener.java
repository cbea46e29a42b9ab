package com.obmebex.runes.parsers.news.antlr4;

import com.google.common.collect.Lists;
import com.obmebex.runes.parsers.ParseException;
import com.obmebex.runes.parsers.news.AndTree;
import com.obmebex.runes.parsers.news.OrTree;
import com.obmebex.runes.parsers.news.Tree;
import com.obmebex.runes.parsers.news.Trees;

import java.util.List;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.Interval;

/**
 * Builds a Tree from a walk over a SimpleParser tree. Each term lands in one of three lists, by
 * the rule it sits in: +term (allQuery) must match, -term (notQuery) must not, and any other term
 * (anyQuery) is an alternative. getTop combines them: an AndTree of the must terms and one OrTree
 * of the alternatives, an empty part left out and a lone operand standing alone; when there are
 * excluded terms, a NotTree of that against an OrTree of them.
 */
public class SimpleQueryListener extends SimpleBaseListener implements TreeParser {

    private final CharStream input;

    private final List<Tree> must = Lists.newArrayList();
    private final List<Tree> should = Lists.newArrayList();
    private final List<Tree> mustNot = Lists.newArrayList();

    /**
     * The list the next leaf goes to; set when a term's rule is entered.
     */
    private List<Tree> current = should;

    public SimpleQueryListener(CharStream input) {
        this.input = input;
    }

    /**
     * Throws ParseException when every term is excluded, as there is then nothing to match.
     */
    @Override
    public Tree getTop() {
        List<Tree> positive = Lists.newArrayList(must);
        if (!should.isEmpty()) {
            positive.add(should.size() == 1 ? should.get(0) : new OrTree(Lists.newArrayList(should)));
        }
        if (positive.isEmpty()) {
            throw new ParseException("Could not parse query: it has no term that is not excluded.");
        }
        Tree match = positive.size() == 1 ? positive.get(0) : new AndTree(positive);
        if (mustNot.isEmpty()) {
            return match;
        }
        return Trees.not(match, new OrTree(Lists.newArrayList(mustNot)));
    }

    @Override
    public void enterAllQuery(SimpleParser.AllQueryContext ctx) {
        current = must;
    }

    @Override
    public void enterNotQuery(SimpleParser.NotQueryContext ctx) {
        current = mustNot;
    }

    @Override
    public void enterAnyQuery(SimpleParser.AnyQueryContext ctx) {
        current = should;
    }

    // leafFieldValue : fieldName ':' singleWord ;
    @Override
    public void exitLeafFieldValue(SimpleParser.LeafFieldValueContext ctx) {
        current.add(Trees.fieldValue(getText(ctx.fieldName()), getText(ctx.singleWord())));
    }

    // quotedFieldLeafValue : fieldName ':' '"' phraseWord '"' ;
    @Override
    public void exitQuotedFieldLeafValue(SimpleParser.QuotedFieldLeafValueContext ctx) {
        current.add(Trees.fieldValue(getText(ctx.fieldName()), getText(ctx.phraseWord())));
    }

    @Override
    public void exitLeafValue(SimpleParser.LeafValueContext ctx) {
        current.add(Trees.value(getText(ctx)));
    }

    @Override
    public void exitQuotedLeafValue(SimpleParser.QuotedLeafValueContext ctx) {
        current.add(Trees.value(getText(ctx.phraseWord())));
    }

    /**
     * The input from the rule's first token to its last, spaces between them included.
     */
    private String getText(ParserRuleContext textNode) {
        return input.getText(new Interval(textNode.start.getStartIndex(), textNode.stop.getStopIndex()));
    }
}
