/*
 * Holds an "any" query's children and boost, and renders them as text for display.
 */
package com.obmebex.fairhair.runes;

import java.util.List;

class AnyQueryImpl extends AbstractQuery implements AnyQuery {

    private final List<Query> any;

    AnyQueryImpl(List<Query> any,float boost) {
        super(boost);
        this.any = any;
    }

    @Override
    public List<Query> getAnyQueries() {
        return any;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // The text uses the label SHOULD, not the type name.
        sb.append("SHOULD");
        sb.append("(");
        for (Query q : getAnyQueries()) {
            sb.append(q.toString()).append(" ");
        }
        // Drops the space after the last child; an empty list leaves '(' last. Example: children a
        // and b with boost 2 give "SHOULD(a b) boost:2.0", and no children give "SHOULD()
        // boost:1.0".
        if (sb.charAt(sb.length() - 1) == ' ') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(")");
        sb.append(" boost:").append(getBoost());

        return sb.toString();
    }
}
