package com.obmebex.runes.parsers.news.antlr4;

import com.obmebex.runes.parsers.news.Tree;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * A listener that collects a Tree while a parse tree is walked; BaseNewsParsingBuilder walks it
 * and then reads the result.
 */
public interface TreeParser extends ParseTreeListener {

    /**
     * The tree built by the finished walk; call it once, after the walk.
     */
    Tree getTop();
}
