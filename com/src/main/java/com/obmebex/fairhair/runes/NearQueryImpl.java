/*
 * Holds a "near" query's children, order flag, slop and boost, and renders them as text, with each
 * child followed by one space before the settings.
 */
package com.obmebex.fairhair.runes;

import java.util.List;

class NearQueryImpl extends AbstractQuery implements NearQuery {

    private final List<Query> queries;
    private final boolean inOrder;
    private final int slop;

    NearQueryImpl(List<Query> queries, boolean inOrder, int slop,float boost) {
        super(boost);
        this.queries = queries;
        this.inOrder = inOrder;
        this.slop = slop;
    }

    @Override
    public List<Query> getQueries() {
        return queries;
    }

    @Override
    public boolean isInOrder() {
        return inOrder;
    }

    @Override
    public int getSlop() {
        return slop;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();

        // With no children the result is the empty string, without even the boost.
        if (queries.size() > 0) {
            sb.append("NEAR(");
            for (Query q : getQueries()) {
                if (sb.length() > 0) {
                    sb.append(q.toString());
                    sb.append(" ");
                } else {
                    sb.append(q.toString());
                    sb.append(" ");
                }
            }
            // Removes the space left after the last child before the settings are appended.
            sb.deleteCharAt(sb.length() - 1);

            // Example: children a and b with default settings and boost 1 give "NEAR(a b
            // inOrder:false slop:4) boost:1.0".
            sb.append(" inOrder:").append(isInOrder()).append(" slop:").append(getSlop());
            sb.append(")");
            sb.append(" boost:").append(getBoost());
        }
        return sb.toString();
    }


}
