/*
 * Renders a parsed query tree as one string, so a test can compare a whole structure in a single
 * assertion. of() dispatches on getType(), casts to the matching interface, and recurses into
 * children either directly or through list(). list() joins the children's shapes with commas
 * inside parentheses. exact() scans a leaf's flags by their string form. The boost suffix is added
 * last, so it attaches to the node it belongs to, after that node's children.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.AllQuery;
import com.obmebex.fairhair.runes.AnyQuery;
import com.obmebex.fairhair.runes.NearQuery;
import com.obmebex.fairhair.runes.NestedQuery;
import com.obmebex.fairhair.runes.NotQuery;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.TermQuery;
import com.obmebex.fairhair.runes.WildCardQuery;
import com.obmebex.fairhair.runes.WordQuery;

import java.util.Iterator;

/**
 * Writes a query's whole shape on one line, by the Query interfaces alone (so also for the
 * normalizer's boost proxies): AND(..), OR(..), NOT(match, notMatch), NEAR/slop(..) or
 * ONEAR/slop(..) when in order, field{nested}; leaves are field:word, field=term and
 * field~wildcard, with a trailing ! for EXACT_CASE; a boost other than 1 follows as ^boost.
 */
public final class Shapes {

    private Shapes() {
    }

    /**
     * Each branch casts by the type string, so a query whose getType() disagrees with the
     * interface it implements fails with ClassCastException.
     */
    public static String of(Query q) {
        String type = q.getType();
        String ret;
        if (type.equals("all")) {
            ret = "AND" + list(((AllQuery) q).getAllQueries());
        } else if (type.equals("any")) {
            ret = "OR" + list(((AnyQuery) q).getAnyQueries());
        } else if (type.equals("not")) {
            NotQuery not = (NotQuery) q;
            ret = "NOT(" + of(not.getMatchQuery()) + ", " + of(not.getNotMatchQuery()) + ")";
        } else if (type.equals("near")) {
            NearQuery near = (NearQuery) q;
            ret = (near.isInOrder() ? "ONEAR/" : "NEAR/") + near.getSlop() + list(near.getQueries());
        } else if (type.equals("nested")) {
            NestedQuery nested = (NestedQuery) q;
            ret = nested.getField() + "{" + of(nested.getQuery()) + "}";
        } else if (type.equals("word")) {
            WordQuery<?> word = (WordQuery<?>) q;
            ret = word.getField() + ":" + word.getValue() + (exact(word.getFlags()) ? "!" : "");
        } else if (type.equals("wildcard")) {
            WildCardQuery wild = (WildCardQuery) q;
            ret = wild.getField() + "~" + wild.getValue() + (exact(wild.getFlags()) ? "!" : "");
        } else if (type.equals("term")) {
            TermQuery<?> term = (TermQuery<?>) q;
            ret = term.getField() + "=" + term.getValue();
        } else {
            throw new IllegalArgumentException("No shape for type " + type);
        }
        // The boost is compared exactly with 1f, and the float is concatenated as printed, so a
        // boost of 2 gives f:pie^2.0. Children's boosts appear inside their parent's parentheses.
        return q.getBoost() == 1f ? ret : ret + "^" + q.getBoost();
    }

    private static String list(Iterable<Query> queries) {
        StringBuilder sb = new StringBuilder("(");
        // An explicit iterator lets hasNext() decide the separator, so children a and b give (a,
        // b) with no trailing comma, and no children give ().
        for (Iterator<Query> it = queries.iterator(); it.hasNext(); ) {
            sb.append(of(it.next())).append(it.hasNext() ? ", " : "");
        }
        return sb.append(")").toString();
    }

    private static boolean exact(Iterable<?> flags) {
        for (Object flag : flags) {
            // The match is by toString, so a flag of any type whose string form is EXACT_CASE
            // counts.
            if (flag.toString().equals("EXACT_CASE")) {
                return true;
            }
        }
        return false;
    }
}
