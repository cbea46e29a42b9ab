/*
 * A tree with children. BaseNearTree.leafFields recurses through getSubTrees to collect the field
 * names used in leaves.
 */
package com.obmebex.runes.parsers.news;

public interface NonLeaf extends Tree {
    public Iterable<Tree> getSubTrees();
}
