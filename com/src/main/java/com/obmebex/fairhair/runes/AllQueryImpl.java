/*
 * Holds an "all" query's children and boost, and renders them as text for display.
 */
package com.obmebex.fairhair.runes;

import java.util.List;

class AllQueryImpl extends AbstractQuery implements AllQuery {

    private final List<Query> all;

    AllQueryImpl(List<Query> all, float boost) {
        super(boost);
        this.all = all;
    }

    @Override
    public List<Query> getAllQueries() {
        return all;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ALL");
        sb.append("(");
        for (Query q : getAllQueries()) {
            sb.append(q.toString()).append(" ");
        }
        // Drops the space after the last child. With no children the last char is '(', so nothing
        // is removed. Example: children a and b with boost 1 give "ALL(a b) boost:1.0".
        if (sb.charAt(sb.length() - 1) == ' ') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(")");
        sb.append(" boost:").append(getBoost());

        return sb.toString();
    }
}
