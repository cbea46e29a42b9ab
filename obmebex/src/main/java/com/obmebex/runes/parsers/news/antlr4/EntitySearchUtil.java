/*
 * Turns a dotted entity field and a value into a nested query on enrichments.namedEntities. The
 * field splits on dots into prefix, type and an optional section. A name term on the value is
 * included in every case. A type term is added unless the second component is the multitype
 * indicator, and a nested occurrences section term is added when a third component exists.
 */
package com.obmebex.runes.parsers.news.antlr4;

import com.obmebex.fairhair.runes.AllQueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

public class EntitySearchUtil {
    private final String entityOperatorPrefix;
    private final String entityMultitypeIndicator;

    public EntitySearchUtil(String entityOperatorPrefix, String entityMultitypeIndicator) {
        this.entityOperatorPrefix = entityOperatorPrefix;
        this.entityMultitypeIndicator = entityMultitypeIndicator;
    }

    public boolean isEntityField(String field){
        // split drops trailing empty strings, so "prefix." yields one component and is rejected.
        // Requiring two or more components also guarantees that index 1 exists for getTypeQuery.
        return field != null && field.startsWith(entityOperatorPrefix) && field.split("\\.").length >= 2;
    }

    public QueryBuilder getEntityQueryBuilder(String queryField, String queryValue) {
        String[] fieldComponents = queryField.split("\\.");
        QueryBuilder query;
        // With prefix "entity", the field "entity.person.body" and value "foo" give all(name=foo,
        // type=person, nested occurrences section=body). If the second part is the indicator and
        // there is no third part, the result is just the name term.
        if(hasTypeForEntityValue(fieldComponents) || hasSection(fieldComponents)){
            query = getAllQueryBuilder(fieldComponents, queryValue);
        }else {
            query = getNameQuery(queryValue);
        }

        return QueryBuilders.nestedQueryBuilder("enrichments.namedEntities", query);
    }

    private QueryBuilder getAllQueryBuilder(String[] fieldComponents, String queryValue) {
        AllQueryBuilder allQueryBuilder = QueryBuilders.allQueryBuilder().all(getNameQuery(queryValue));
        if(hasTypeForEntityValue(fieldComponents)) allQueryBuilder.all(getTypeQuery(fieldComponents));
        if(hasSection(fieldComponents)) allQueryBuilder.all(getSectionQueryBuilder(fieldComponents));
        return allQueryBuilder;
    }

    private boolean hasSection(String[] fieldComponents) {
        return fieldComponents.length > 2;
    }

    private QueryBuilder getSectionQueryBuilder(String[] fieldComponents) {
        if(fieldComponents.length > 2) return QueryBuilders.nestedQueryBuilder("occurrences",
            QueryBuilders.termQueryBuilder("section", fieldComponents[2]));
        return null;
    }

    private QueryBuilder getNameQuery(String queryValue) {
        return QueryBuilders.termQueryBuilder("name", queryValue);
    }
    private QueryBuilder getTypeQuery(String[] fieldComponents) {
        // Only the component is lowercased, so a field's type in any case matches an indicator
        // that is held in lower case.
        if(!fieldComponents[1].toLowerCase().equals(entityMultitypeIndicator)){
            return QueryBuilders.termQueryBuilder("type", fieldComponents[1]);
        }
        return null;
    }

    private boolean hasTypeForEntityValue(String[] fieldComponents) {
        return getTypeQuery(fieldComponents) != null;
    }
}
