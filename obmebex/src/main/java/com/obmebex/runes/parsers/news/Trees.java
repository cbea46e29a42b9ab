/*
 * Static factory methods for the Tree node types, so that parsed query trees can be written as
 * nested calls. Each varargs array is wrapped with Arrays.asList, which gives a fixed-size list
 * backed by that array.
 */
package com.obmebex.runes.parsers.news;

import java.util.Arrays;

public class Trees {

    /**
     * The result is a near tree around a single NotTree of match and notMatch.
     */
    public static XNotTree xnot(Tree match, Tree notMatch) {
        return new XNotTree(match, notMatch);
    }

    public static BoostedTree boosted(float boost, Tree tree) {
        return new BoostedTree(boost, tree);
    }

    public static FieldValueTree fieldValue(String field, String value) {
        return new FieldValueTree(field, value);
    }

    public static NotTree not(Tree match, Tree notMatch) {
        return new NotTree(match, notMatch);
    }

    /**
     * slop is passed as given, with no check on its range.
     */
    public static ODistNearTree oDistNear(int slop, Tree... trees) {
        return new ODistNearTree(slop, Arrays.asList(trees));
    }

    public static ONearTree oNear(Tree... trees) {
        return new ONearTree(Arrays.asList(trees));
    }

    public static DistNearTree distNear(int slop, Tree... trees) {
        return new DistNearTree(slop, Arrays.asList(trees));
    }

    public static NearTree near(Tree... trees) {
        return new NearTree(Arrays.asList(trees));
    }

    public static OrTree or(Tree... trees) {
        return new OrTree(Arrays.asList(trees));
    }

    public static AndTree and(Tree... trees) {
        return new AndTree(Arrays.asList(trees));
    }

    public static ValueTree value(String value) {
        return new ValueTree(value);
    }
}
