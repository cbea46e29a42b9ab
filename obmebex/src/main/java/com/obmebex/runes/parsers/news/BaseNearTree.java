/*
 * Builds proximity queries. For each field chosen by actualFields it builds one near query, whose
 * members are the subtrees' queries pinned to that single field. A field under a nested base gets
 * a nested query around its near query. The per-field results are joined in an any-query.
 * Subclasses supply only nearBuilder, which sets the slop and ordering.
 */
package com.obmebex.runes.parsers.news;

import com.google.common.collect.Sets;
import com.obmebex.fairhair.runes.AnyQueryBuilder;
import com.obmebex.fairhair.runes.NearQueryBuilder;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

import java.util.Arrays;
import java.util.Set;

public abstract class BaseNearTree implements NonLeaf {

    public BaseNearTree(Iterable<Tree> subTrees) {
        this.subTrees = subTrees;
    }

    private Iterable<Tree> subTrees;

    public QueryBuilder<? extends Query> queryBuilder(Parameters parameters) {
        AnyQueryBuilder any = QueryBuilders.anyQueryBuilder();
        for (String field : actualFields(parameters)) {
            any.any(queryForField(field, parameters));
        }
        return any;
    }

    /**
     * Three cases. With no field-qualified leaves the configured fields are used. With one field
     * name, its mapping is used, or the name itself when no mapping exists. With two or more names
     * it throws. Example: "title:a NEAR title:b" collects {"title"}, which maps to
     * ["body.title.text"].
     */
    private Iterable<String> actualFields(Parameters parameters) {
        Set<String> leafFields = leafFields(subTrees);
        if (leafFields.isEmpty()) {
            return parameters.getFields();
        } else if (leafFields.size() == 1) {
            String one = leafFields.iterator().next();
            if (parameters.getMappings().containsKey(one)) {
                return parameters.getMappings().get(one);
            } else {
                return Arrays.asList(one);
            }
        }
        throw new IllegalArgumentException("Near queries can not reference two different fields");
    }

    public Set<String> leafFields(Iterable<Tree> subTrees) {
        Set<String> ret = Sets.newHashSet();
        for (Tree sub : subTrees) {
            if (sub instanceof NonLeaf) {
                ret.addAll(leafFields(((NonLeaf) sub).getSubTrees()));
            } else if (sub instanceof FieldValueTree) {
                ret.add(((FieldValueTree) sub).getField());
            }
        }
        return ret;
    }

    public QueryBuilder queryForField(String field, Parameters params) {
        // The first matching base wins. Example: "enrichments.sentences.text" under base
        // "enrichments.sentences" becomes a nested query on that base, wrapping a near query over
        // "text".
        for (String nested : params.getNestedBase()) {
            if (isNested(field, nested)) {
                return QueryBuilders.nestedQueryBuilder(nested, nearForField(fieldInNested(field, nested), params));
            }
        }
        return nearForField(field, params);
    }

    private String fieldInNested(String field, String nested) {
        return field.substring(nested.length() + 1);
    }

    private boolean isNested(String field, String nested) {
        // The appended dot stops a field such as "enrichments.sentencesX" from counting as nested.
        return field.startsWith(nested + ".");
    }

    public QueryBuilder nearForField(String field, Parameters parameters) {
        NearQueryBuilder ret = nearBuilder(parameters);
        for (Tree sub : subTrees) {
            // withFields also sets forceField, so FieldValueTree leaves search this one field
            // instead of their own. Every member then targets the same field.
            ret.queries(sub.queryBuilder(parameters.withFields(Arrays.asList(field))));
        }
        return ret;
    }

    public abstract NearQueryBuilder nearBuilder(Parameters parameters);

    @Override
    public Iterable<Tree> getSubTrees() {
        return subTrees;
    }
}
