package com.obmebex.runes.parsers.news.antlr4;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * No-op implementation of every BooleanListener callback, so a subclass such as
 * BooleanQueryListener overrides only the rules it needs. Any rule it leaves alone is walked
 * silently: its children are still visited, but nothing is recorded for the rule itself.
 * visitErrorNode also does nothing, so error nodes left in the tree are skipped during a walk
 * unless a subclass overrides it.
 */
public class BooleanBaseListener implements BooleanListener {
  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterBoostedQuery(@NotNull BooleanParser.BoostedQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitBoostedQuery(@NotNull BooleanParser.BoostedQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterNotOr(@NotNull BooleanParser.NotOrContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitNotOr(@NotNull BooleanParser.NotOrContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterXnotQuery(@NotNull BooleanParser.XnotQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitXnotQuery(@NotNull BooleanParser.XnotQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterQuotedFieldLeafValue(@NotNull BooleanParser.QuotedFieldLeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitQuotedFieldLeafValue(@NotNull BooleanParser.QuotedFieldLeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterQuery(@NotNull BooleanParser.QueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitQuery(@NotNull BooleanParser.QueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterLeafFieldValue(@NotNull BooleanParser.LeafFieldValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitLeafFieldValue(@NotNull BooleanParser.LeafFieldValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterLeafValue(@NotNull BooleanParser.LeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitLeafValue(@NotNull BooleanParser.LeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterAndQuery(@NotNull BooleanParser.AndQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitAndQuery(@NotNull BooleanParser.AndQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterNearQuery(@NotNull BooleanParser.NearQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitNearQuery(@NotNull BooleanParser.NearQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterOnearWithDistanceQuery(@NotNull BooleanParser.OnearWithDistanceQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitOnearWithDistanceQuery(@NotNull BooleanParser.OnearWithDistanceQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterOnearQuery(@NotNull BooleanParser.OnearQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitOnearQuery(@NotNull BooleanParser.OnearQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterOrQuery(@NotNull BooleanParser.OrQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitOrQuery(@NotNull BooleanParser.OrQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterLeafQuery(@NotNull BooleanParser.LeafQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitLeafQuery(@NotNull BooleanParser.LeafQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterSingleWord(@NotNull BooleanParser.SingleWordContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitSingleWord(@NotNull BooleanParser.SingleWordContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterNotQuery(@NotNull BooleanParser.NotQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitNotQuery(@NotNull BooleanParser.NotQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterPhraseWord(@NotNull BooleanParser.PhraseWordContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitPhraseWord(@NotNull BooleanParser.PhraseWordContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterQuotedLeafValue(@NotNull BooleanParser.QuotedLeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitQuotedLeafValue(@NotNull BooleanParser.QuotedLeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterParenQuery(@NotNull BooleanParser.ParenQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitParenQuery(@NotNull BooleanParser.ParenQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterNearWithDistanceQuery(@NotNull BooleanParser.NearWithDistanceQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitNearWithDistanceQuery(@NotNull BooleanParser.NearWithDistanceQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterEveryRule(@NotNull ParserRuleContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitEveryRule(@NotNull ParserRuleContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void visitTerminal(@NotNull TerminalNode node) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void visitErrorNode(@NotNull ErrorNode node) { }
}
