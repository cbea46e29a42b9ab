/*
 * Rewrites a query tree so that directly nested "all" queries, and likewise nested "any" queries,
 * are flattened into one level. normalize dispatches on getType(). Not, near and nested queries
 * are rebuilt with their boost and settings while each child is normalized recursively, and any
 * other type is returned as it is. When an all or any query is flattened, its boost is pushed down
 * onto the grandchildren through a proxy whose getBoost returns the product of the boosts. The
 * class keeps no state between calls.
 */
package com.obmebex.runes.parsers.news;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.obmebex.fairhair.runes.AllQuery;
import com.obmebex.fairhair.runes.AllQueryBuilder;
import com.obmebex.fairhair.runes.AnyQuery;
import com.obmebex.fairhair.runes.AnyQueryBuilder;
import com.obmebex.fairhair.runes.NearQuery;
import com.obmebex.fairhair.runes.NearQueryBuilder;
import com.obmebex.fairhair.runes.NestedQuery;
import com.obmebex.fairhair.runes.NotQuery;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilders;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;

public class QueryNormalizer {

    /**
     * The casts below depend on each type string belonging to the matching query interface.
     */
    public Query normalize(Query original) {
        if (original.getType().equals("any")) {
            return normalizeAny((AnyQuery) original);
        }
        else if (original.getType().equals("all")){
            return normalizeAll((AllQuery) original);
        } else if (original.getType().equals("not")) {
            return normalizeNot((NotQuery) original);
        } else if (original.getType().equals("near")) {
            return normalizeNear((NearQuery) original);
        } else if (original.getType().equals("nested")) {
            return normalizeNested((NestedQuery) original);
        }
        
        // Leaf types, and any type not listed above, are returned as the same object, which may be
        // a boost proxy made during flattening.
        return original;
    }

    private Query normalizeNested(NestedQuery original) {
        // The field and boost are copied, and only the inner query is normalized.
        return QueryBuilders.nestedQueryBuilder(original.getField(), QueryBuilders.queryQueryBuilder(normalize(original.getQuery()))).boost(original.getBoost()).build();
    }

    /**
     * Boost, order flag and slop are copied unchanged; only the child queries are rewritten.
     */
    private Query normalizeNear(NearQuery original) {
        NearQueryBuilder ret = QueryBuilders.nearQueryBuilder()
                .boost(original.getBoost())
                .inOrder(original.isInOrder())
                .slop(original.getSlop());
        
        // Children are added in their original order, so an in-order near query keeps its meaning.
        for (Query sub : original.getQueries()) {
            ret.queries(QueryBuilders.queryQueryBuilder(normalize(sub)));
        }
        return ret.build();
    }

    private Query normalizeNot(NotQuery original) {
        return QueryBuilders
                .notQueryBuilder(
                    QueryBuilders.queryQueryBuilder(normalize(original.getMatchQuery())), 
                    QueryBuilders.queryQueryBuilder(normalize(original.getNotMatchQuery())))
                .boost(original.getBoost())
                .build();
    }

    /**
     * The outer boost is not set on the rebuilt query; it has already been multiplied into every
     * flattened child.
     */
    private Query normalizeAll(AllQuery all) {

        // collapseAll returns lazy Guava views that would make fresh proxies on each pass, so they
        // are copied once into a list before size() and iteration.
        Collection<Query> sub = Lists.newLinkedList(collapseAll(all));
        
        // A single leftover child replaces the wrapper. For example, all(boost 2)[near(boost 3)]
        // becomes that near query normalized with boost 6. An empty all falls through and builds
        // an all query with no children.
        if (sub.size() == 1) {
            return normalize(sub.iterator().next());
        } else {
            AllQueryBuilder allQueryBuilder = QueryBuilders.allQueryBuilder();
            for (Query q : sub) {
                allQueryBuilder.all(QueryBuilders.queryQueryBuilder(normalize(q)));
            }

            return allQueryBuilder.build();
        }
    }

    /**
     * Works recursively, multiplying boosts along the way. For all(2)[a(1), all(3)[c(1), d(1)]] it
     * yields a with boost 2, then c and d with boost 6, because the inner all is first proxied to
     * boost 6 and then multiplies its own children by 6.
     */
    private Iterable<Query> collapseAll(final Query q) {
        if (q.getType().equals("all")) {
            return Iterables.concat(Iterables.transform(((AllQuery) q).getAllQueries(), new Function<Query, Iterable<Query>>() {
                @Override
                public Iterable<Query> apply(Query input) {
                    // q.getBoost() is already the product of every enclosing all, since q may
                    // itself be a proxy.
                    return collapseAll(multiplyBoost(input, q.getBoost()));
                }}));
        } else {
            return Collections.singletonList(q);
        }
    }

    /**
     * Mirrors normalizeAll, but for disjunctions.
     */
    private Query normalizeAny(AnyQuery any) {
        AnyQueryBuilder anyQueryBuilder = QueryBuilders.anyQueryBuilder();

        // Copied into a list for the same reason as in normalizeAll.
        Collection<Query> sub = Lists.newLinkedList(collapseAny(any));
        
        if (sub.size() == 1) {
            return normalize(sub.iterator().next());
        } else {
            for (Query q : sub) {
                anyQueryBuilder.any(QueryBuilders.queryQueryBuilder(normalize(q)));
            }
            
            return anyQueryBuilder.build();
        }
    }

    private Iterable<Query> collapseAny(final Query q) {
        if (q.getType().equals("any")) {
            return Iterables.concat(Iterables.transform(((AnyQuery) q).getAnyQueries(), new Function<Query, Iterable<Query>>() {
                @Override
                public Iterable<Query> apply(Query input) {
                    return collapseAny(multiplyBoost(input, q.getBoost()));
                }}));
        } else {
            return Collections.singletonList(q);
        }
    }

    /**
     * The proxy implements only the interfaces that the wrapped object's class declares directly.
     */
    private Query multiplyBoost(final Query query, final float multiplier) {
        return (Query) Proxy.newProxyInstance(query.getClass().getClassLoader(), query.getClass().getInterfaces(), new InvocationHandler() {
            @Override public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // The method is matched by name only, and getBoost is called on the wrapped query
                // without arguments.
                if( method.getName().equals(GET_BOOST_METHOD) ) {
                    return multiplier * (Float) method.invoke(query);
                } else {
                    // Every other call goes through unchanged, so getType and the child getters
                    // still report the wrapped query.
                    return method.invoke(query, args);
                }
            }
        });
    }
    
    /**
     * Name of the method that the boost proxy intercepts.
     */
    public static final String GET_BOOST_METHOD = "getBoost";

}
