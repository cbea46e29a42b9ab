package com.obmebex.runes.parsers.news.antlr4;

import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * Callbacks for walking a BooleanParser tree. For each rule node, the enter method runs before any
 * of its children are visited and the exit method runs after all of them. Listeners that build
 * results on a stack depend on that order. A direct implementer must supply every method;
 * extending BooleanBaseListener avoids that.
 */
public interface BooleanListener extends ParseTreeListener {
  /**
   * Enter a parse tree produced by {@link BooleanParser#boostedQuery}.
   *
   * @param ctx the parse tree
   */
  void enterBoostedQuery(@NotNull BooleanParser.BoostedQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#boostedQuery}.
   *
   * @param ctx the parse tree
   */
  void exitBoostedQuery(@NotNull BooleanParser.BoostedQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#notOr}.
   *
   * @param ctx the parse tree
   */
  void enterNotOr(@NotNull BooleanParser.NotOrContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#notOr}.
   *
   * @param ctx the parse tree
   */
  void exitNotOr(@NotNull BooleanParser.NotOrContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#xnotQuery}.
   *
   * @param ctx the parse tree
   */
  void enterXnotQuery(@NotNull BooleanParser.XnotQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#xnotQuery}.
   *
   * @param ctx the parse tree
   */
  void exitXnotQuery(@NotNull BooleanParser.XnotQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#quotedFieldLeafValue}.
   *
   * @param ctx the parse tree
   */
  void enterQuotedFieldLeafValue(@NotNull BooleanParser.QuotedFieldLeafValueContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#quotedFieldLeafValue}.
   *
   * @param ctx the parse tree
   */
  void exitQuotedFieldLeafValue(@NotNull BooleanParser.QuotedFieldLeafValueContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#query}.
   *
   * @param ctx the parse tree
   */
  void enterQuery(@NotNull BooleanParser.QueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#query}.
   *
   * @param ctx the parse tree
   */
  void exitQuery(@NotNull BooleanParser.QueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#leafFieldValue}.
   *
   * @param ctx the parse tree
   */
  void enterLeafFieldValue(@NotNull BooleanParser.LeafFieldValueContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#leafFieldValue}.
   *
   * @param ctx the parse tree
   */
  void exitLeafFieldValue(@NotNull BooleanParser.LeafFieldValueContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#leafValue}.
   *
   * @param ctx the parse tree
   */
  void enterLeafValue(@NotNull BooleanParser.LeafValueContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#leafValue}.
   *
   * @param ctx the parse tree
   */
  void exitLeafValue(@NotNull BooleanParser.LeafValueContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#andQuery}.
   *
   * @param ctx the parse tree
   */
  void enterAndQuery(@NotNull BooleanParser.AndQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#andQuery}.
   *
   * @param ctx the parse tree
   */
  void exitAndQuery(@NotNull BooleanParser.AndQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#nearQuery}.
   *
   * @param ctx the parse tree
   */
  void enterNearQuery(@NotNull BooleanParser.NearQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#nearQuery}.
   *
   * @param ctx the parse tree
   */
  void exitNearQuery(@NotNull BooleanParser.NearQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#onearWithDistanceQuery}.
   *
   * @param ctx the parse tree
   */
  void enterOnearWithDistanceQuery(@NotNull BooleanParser.OnearWithDistanceQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#onearWithDistanceQuery}.
   *
   * @param ctx the parse tree
   */
  void exitOnearWithDistanceQuery(@NotNull BooleanParser.OnearWithDistanceQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#onearQuery}.
   *
   * @param ctx the parse tree
   */
  void enterOnearQuery(@NotNull BooleanParser.OnearQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#onearQuery}.
   *
   * @param ctx the parse tree
   */
  void exitOnearQuery(@NotNull BooleanParser.OnearQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#orQuery}.
   *
   * @param ctx the parse tree
   */
  void enterOrQuery(@NotNull BooleanParser.OrQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#orQuery}.
   *
   * @param ctx the parse tree
   */
  void exitOrQuery(@NotNull BooleanParser.OrQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#leafQuery}.
   *
   * @param ctx the parse tree
   */
  void enterLeafQuery(@NotNull BooleanParser.LeafQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#leafQuery}.
   *
   * @param ctx the parse tree
   */
  void exitLeafQuery(@NotNull BooleanParser.LeafQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#singleWord}.
   *
   * @param ctx the parse tree
   */
  void enterSingleWord(@NotNull BooleanParser.SingleWordContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#singleWord}.
   *
   * @param ctx the parse tree
   */
  void exitSingleWord(@NotNull BooleanParser.SingleWordContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#notQuery}.
   *
   * @param ctx the parse tree
   */
  void enterNotQuery(@NotNull BooleanParser.NotQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#notQuery}.
   *
   * @param ctx the parse tree
   */
  void exitNotQuery(@NotNull BooleanParser.NotQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#phraseWord}.
   *
   * @param ctx the parse tree
   */
  void enterPhraseWord(@NotNull BooleanParser.PhraseWordContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#phraseWord}.
   *
   * @param ctx the parse tree
   */
  void exitPhraseWord(@NotNull BooleanParser.PhraseWordContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#quotedLeafValue}.
   *
   * @param ctx the parse tree
   */
  void enterQuotedLeafValue(@NotNull BooleanParser.QuotedLeafValueContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#quotedLeafValue}.
   *
   * @param ctx the parse tree
   */
  void exitQuotedLeafValue(@NotNull BooleanParser.QuotedLeafValueContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#parenQuery}.
   *
   * @param ctx the parse tree
   */
  void enterParenQuery(@NotNull BooleanParser.ParenQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#parenQuery}.
   *
   * @param ctx the parse tree
   */
  void exitParenQuery(@NotNull BooleanParser.ParenQueryContext ctx);

  /**
   * Enter a parse tree produced by {@link BooleanParser#nearWithDistanceQuery}.
   *
   * @param ctx the parse tree
   */
  void enterNearWithDistanceQuery(@NotNull BooleanParser.NearWithDistanceQueryContext ctx);

  /**
   * Exit a parse tree produced by {@link BooleanParser#nearWithDistanceQuery}.
   *
   * @param ctx the parse tree
   */
  void exitNearWithDistanceQuery(@NotNull BooleanParser.NearWithDistanceQueryContext ctx);
}
