package com.obmebex.runes.parsers.news.antlr4;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * No-op implementation of every SimpleListener callback, so subclasses override only the rules
 * they handle. Error nodes and terminals are ignored unless overridden.
 */
public class SimpleBaseListener implements SimpleListener {
  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterAnyQuery(@NotNull SimpleParser.AnyQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitAnyQuery(@NotNull SimpleParser.AnyQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterAllQuery(@NotNull SimpleParser.AllQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitAllQuery(@NotNull SimpleParser.AllQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterQuotedFieldLeafValue(@NotNull SimpleParser.QuotedFieldLeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitQuotedFieldLeafValue(@NotNull SimpleParser.QuotedFieldLeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterQuery(@NotNull SimpleParser.QueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitQuery(@NotNull SimpleParser.QueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterSingleWord(@NotNull SimpleParser.SingleWordContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitSingleWord(@NotNull SimpleParser.SingleWordContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterNotQuery(@NotNull SimpleParser.NotQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitNotQuery(@NotNull SimpleParser.NotQueryContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterLeafFieldValue(@NotNull SimpleParser.LeafFieldValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitLeafFieldValue(@NotNull SimpleParser.LeafFieldValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterPhraseWord(@NotNull SimpleParser.PhraseWordContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitPhraseWord(@NotNull SimpleParser.PhraseWordContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterQuotedLeafValue(@NotNull SimpleParser.QuotedLeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitQuotedLeafValue(@NotNull SimpleParser.QuotedLeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterLeafValue(@NotNull SimpleParser.LeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitLeafValue(@NotNull SimpleParser.LeafValueContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void enterFieldName(@NotNull SimpleParser.FieldNameContext ctx) { }

  /** {@inheritDoc}
   * <p/>
   * <p>The default implementation does nothing.</p>
   */
  @Override public void exitFieldName(@NotNull SimpleParser.FieldNameContext ctx) { }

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
