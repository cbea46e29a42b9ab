/*
 * Builds a query Tree from an ANTLR walk of the Boolean grammar using a stack of child lists.
 * Entering the query or any composite rule pushes an empty list. Leaf rules append value or
 * field-value trees to the top list. Exiting a composite pops its list, wraps the children in the
 * matching tree node and appends that node to the list below. After the walk, getTop pops the root
 * list and returns its first tree.
 */
package com.obmebex.runes.parsers.news.antlr4;

import com.google.common.collect.Lists;
import com.obmebex.runes.parsers.ParseException;
import com.obmebex.runes.parsers.news.AndTree;
import com.obmebex.runes.parsers.news.BoostedTree;
import com.obmebex.runes.parsers.news.DistNearTree;
import com.obmebex.runes.parsers.news.NearTree;
import com.obmebex.runes.parsers.news.ODistNearTree;
import com.obmebex.runes.parsers.news.ONearTree;
import com.obmebex.runes.parsers.news.OrTree;
import com.obmebex.runes.parsers.news.Tree;
import com.obmebex.runes.parsers.news.Trees;
import com.obmebex.runes.parsers.news.XNotTree;

import java.util.Deque;
import java.util.List;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.Interval;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BooleanQueryListener extends BooleanBaseListener implements TreeParser{
    protected Logger log = LoggerFactory.getLogger(BooleanQueryListener.class);

    private final CharStream input;
    /**
     * The frame pushed by enterQuery is never popped during the walk, which is what leaves the
     * root frame for getTop.
     */
    private Deque<List<Tree>> subTrees = Lists.newLinkedList();

    /**
     * Must be the stream the lexer read, because getText slices it by the tokens' character
     * offsets.
     */
    public BooleanQueryListener(CharStream input) {
        this.input = input;
    }

    /**
     * Call once, after the walk. It removes the root frame, so a second call throws on the empty
     * deque. Any top-level trees after the first are ignored.
     */
    @Override
    public Tree getTop(){
        return subTrees.removeFirst().get(0);
    }

    private void enterTreeQuery() {
        subTrees.addFirst(Lists.<Tree>newLinkedList());
    }

    @Override
    public void enterQuery(BooleanParser.QueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void enterOrQuery(BooleanParser.OrQueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void exitOrQuery(BooleanParser.OrQueryContext ctx) {
        // Children exit before their parent, so every operand is already in this rule's frame.
        // Popping the frame and adding the OrTree to the one below keeps the nesting, and the
        // other exit methods follow the same pattern.
        List<Tree> sub = subTrees.removeFirst();
        subTrees.getFirst().add(new OrTree(sub));
    }

    @Override
    public void enterAndQuery(BooleanParser.AndQueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void exitAndQuery(BooleanParser.AndQueryContext ctx) {
        List<Tree> sub = subTrees.removeFirst();
        subTrees.getFirst().add(new AndTree(sub));
    }

    @Override
    public void enterNotQuery(BooleanParser.NotQueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void exitNotQuery(BooleanParser.NotQueryContext ctx) {
        List<Tree> sub = subTrees.removeFirst();
        // The frame's first two subtrees, in source order, become the arguments of Trees.not. Any
        // further subtrees are dropped, and exitXnotQuery takes its operands the same way.
        subTrees.getFirst().add(Trees.not(sub.get(0), sub.get(1)));
    }

    // leafFieldValue : id '=' leafValue ;
    @Override
    public void exitLeafFieldValue(BooleanParser.LeafFieldValueContext ctx) {
        // Child 2 is the leafValue context, read as a raw input span so the spacing inside it is
        // kept.
        subTrees.getFirst().add(Trees.fieldValue(ctx.getChild(0).getText(), getText((ParserRuleContext) ctx.getChild(2))));
    }
    //quotedFieldLeafValue : id '=' '"' leafValue '"';
    @Override
    public void exitQuotedFieldLeafValue(BooleanParser.QuotedFieldLeafValueContext ctx) {
        // Child 3 is the leafValue that follows the id, '=' and the opening quote.
        subTrees.getFirst().add(Trees.fieldValue(ctx.getChild(0).getText(), getText((ParserRuleContext) ctx.getChild(3))));
    }

    // Disallow the parsing of "~<NUMBER>" terms.
    @Override
    public void enterSingleWord(BooleanParser.SingleWordContext ctx) {
        String text = getText(ctx);
        // The whole text must end in a tilde followed by digits: "fox~2" throws, while "fox~" and
        // "fox~2a" pass.
        if (text.matches(".*\\~\\d+$")) {
            throw new ParseException("Cannot parse \"" + text + "\" as \"~<NUMBER>\" is not supported for " +
                "phrase slop. Use NEAR instead.");
        }
    }

    /**
     * Slices the input from the start token's first offset to the stop token's last offset,
     * inclusive. Whitespace and hidden-channel text between tokens therefore survive, unlike
     * ctx.getText(), which joins child texts. The context needs non-null start and stop tokens.
     */
    public String getText(ParserRuleContext textNode){
        return input.getText(new Interval(textNode.start.getStartIndex(), textNode.stop.getStopIndex()));
    }

    @Override
    public void exitLeafValue(BooleanParser.LeafValueContext ctx) {
        subTrees.getFirst().add(Trees.value(getText(ctx)));
    }

    @Override
    public void exitQuotedLeafValue(BooleanParser.QuotedLeafValueContext ctx) {
        subTrees.getFirst().add(Trees.value(getText((ParserRuleContext)ctx.getChild(1))));
    }

    @Override
    public void enterNearQuery(BooleanParser.NearQueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void exitNearQuery(BooleanParser.NearQueryContext ctx) {
        List<Tree> sub = subTrees.removeFirst();
        subTrees.getFirst().add(new NearTree(sub));
    }

    @Override
    public void enterNearWithDistanceQuery(BooleanParser.NearWithDistanceQueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void exitNearWithDistanceQuery(BooleanParser.NearWithDistanceQueryContext ctx) {
        List<Tree> sub = subTrees.removeFirst();
        subTrees.getFirst().add(new DistNearTree(getDistance(ctx.getChild(1).getText()), sub));
    }
    /**
     * Receives child 1 of a near context, the operator text. "NEAR/3" splits to ["NEAR", "3"] and
     * gives 3. Text without a slash throws ArrayIndexOutOfBoundsException, and a non-numeric part
     * throws NumberFormatException.
     */
    private int getDistance(String nearWithDistance) {
        //NEAR/4,NEAR/3,NEAR/2
        return Integer.parseInt(nearWithDistance.split("/")[1]);
    }

    @Override
    public void enterOnearQuery(BooleanParser.OnearQueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void exitOnearQuery(BooleanParser.OnearQueryContext ctx) {
        List<Tree> sub = subTrees.removeFirst();
        subTrees.getFirst().add(new ONearTree(sub));
    }

    @Override
    public void enterOnearWithDistanceQuery(BooleanParser.OnearWithDistanceQueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void exitOnearWithDistanceQuery(BooleanParser.OnearWithDistanceQueryContext ctx) {
        List<Tree> sub = subTrees.removeFirst();
        subTrees.getFirst().add(new ODistNearTree(getDistance(ctx.getChild(1).getText()), sub));
    }

    @Override
    public void enterXnotQuery(BooleanParser.XnotQueryContext ctx) {
       enterTreeQuery();
    }

    @Override
    public void exitXnotQuery(BooleanParser.XnotQueryContext ctx) {
        List<Tree> sub = subTrees.removeFirst();
        subTrees.getFirst().add(new XNotTree(sub.get(0), sub.get(1)));
    }

    @Override
    public void enterBoostedQuery(BooleanParser.BoostedQueryContext ctx) {
        enterTreeQuery();
    }

    @Override
    public void exitBoostedQuery(BooleanParser.BoostedQueryContext ctx) {
        List<Tree> sub = subTrees.removeFirst();
        // Only the frame's first subtree is wrapped; the boost is read from the context, not from
        // the frame.
        subTrees.getFirst().add(new BoostedTree(getBoostValue(ctx), sub.get(0)));
    }

    private float getBoostValue(BooleanParser.BoostedQueryContext ctx) {
        // Parses the third child's text as a float, so "2.5" gives 2.5f; non-numeric text throws
        // NumberFormatException.
        return Float.parseFloat(ctx.getChild(2).getText());
    }
}
