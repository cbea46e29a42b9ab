/*
 * A leaf of a parsed query that holds one search value and turns it into an any-query over every
 * configured field. A field with an entry in the mappings expands recursively into a further
 * any-query. A field under a nested base is wrapped in a nested query that uses the relative field
 * name. Each final field becomes an entity, term, word or wildcard query, depending on the field
 * and on whether the value contains * or ?. The case-sensitivity setting decides whether the word
 * and wildcard queries get exact-case flags.
 */
package com.obmebex.runes.parsers.news;

import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.obmebex.fairhair.runes.AnyQueryBuilder;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;
import com.obmebex.fairhair.runes.WildCardQuery;
import com.obmebex.fairhair.runes.WordQuery;
import com.obmebex.runes.parsers.news.antlr4.EntitySearchUtil;

import java.util.Set;

public class ValueTree implements Tree {
  private String value;
  /**
   * A single instance is shared by every ValueTree. It decides which fields are entity fields and
   * builds their queries.
   */
  public static final EntitySearchUtil entitySearchUtil = new EntitySearchUtil("en.","any");
  /**
   * Term values for these fields are lowercased before matching.
   */
  private static final Set<String> lowercaseTermFields = Sets.newHashSet("metaData.source.location.countryCode");
  
  public ValueTree(String value) {
      this.value = value;
  }
  
  @Override
  public QueryBuilder<? extends Query> queryBuilder(Parameters params) {
      AnyQueryBuilder ret = QueryBuilders.anyQueryBuilder();
      
      // One clause is added per field, and an empty field list gives an any builder with no
      // clauses.
      for(String field : params.getFields()) {
          ret.any(queryForField(field, params));   
      }
      
      return ret;
  }

  protected QueryBuilder queryForField(String field, Parameters params) {
      // Mapped fields go back through queryForField, so a mapping may point to other mapped or
      // nested fields.
      if (params.getMappings().containsKey(field)) {
          return anyForFields(field, params);
      }
      
      return queryForSingleField(field, params);
  }
  
  private QueryBuilder queryForSingleField(String field, Parameters params) {
      // The first matching base in getNestedBase order wins. For field a.b.c and base a.b, the
      // result is a nested query on a.b whose leaf uses field c.
      for(String nested : params.getNestedBase()) {
          if (isNested(field, nested)) {
              return QueryBuilders.nestedQueryBuilder(nested, leafQuery(fieldInNested(field, nested), value, params.getTermFields(), params.getCaseSensitive()));
          }
      }
      return leafQuery(field, value, params.getTermFields(), params.getCaseSensitive());
  }
  
  private String fieldInNested(String field, String nested) {
      // Skips the base name and its dot.
      return field.substring(nested.length() + 1);
  }

  private boolean isNested(String field, String nested) {
      // The dot is required, so the base a does not match the field ab.c.
      return field.startsWith(nested + ".");
  }

  private QueryBuilder anyForFields(String field, Parameters params) {
      AnyQueryBuilder any = QueryBuilders.anyQueryBuilder();
      
      for(String mappedField : params.getMappings().get(field)) {
          any.any(queryForField(mappedField, params));
      }
      
      return any;
  }

    private QueryBuilder leafQuery(String field, String value, Iterable<String> termFields,
            CaseSensitive caseSensitive) {
        // The entity check comes first, so entity fields ignore wildcards and the term-field list.
        if (entitySearchUtil.isEntityField(field)) {
            return entitySearchUtil.getEntityQueryBuilder(field, value);
        } else if ((value.indexOf('*') < 0) && (value.indexOf('?') < 0)) {
            // Term fields get a term query with no case flags. Case is handled only through
            // lowercaseTermFields.
            if (Iterables.contains(termFields, field)) {
                return term(field, value);
            } else {
                return word(field, value, caseSensitive);
            }
        } else {
            return wildCard(field, value, caseSensitive);
        }
    }

    private QueryBuilder term(String field, String value) {
        if (lowercaseTermFields.contains(field)) {
            return QueryBuilders.termQueryBuilder(field, value.toLowerCase());
        } else {
            return QueryBuilders.termQueryBuilder(field, value);
        }
    }

  private QueryBuilder word(String field, String value, CaseSensitive caseSensitive) {
      return exactCase(value, caseSensitive)
                ? QueryBuilders.wordQueryBuilder(field, value).matchFlags(WordQuery.MatchFlag.EXACT_CASE)
                : QueryBuilders.wordQueryBuilder(field, value);
  }

  private QueryBuilder wildCard(String field, String value, CaseSensitive caseSensitive) {
      return exactCase(value, caseSensitive)
                ? QueryBuilders.wildCardQueryBuilder(field, value).matchFlags(WildCardQuery.MatchFlag.EXACT_CASE)
                : QueryBuilders.wildCardQueryBuilder(field, value);
  }

    private boolean exactCase(String value, CaseSensitive caseSensitive) {
        // With HYBRID, exact case is used only when the value has an uppercase letter: Paris
        // matches exactly, paris does not.
        switch (caseSensitive) {
        case NO:
            return false;
        case YES:
            return true;
        case HYBRID:
            return hasUpper(value);
        default:
            throw new IllegalArgumentException("Unrecognized case sensitivity");
        }
    }

  private boolean hasUpper(String value) {
      // Any character that toLowerCase changes counts as uppercase.
      return !value.toLowerCase().equals(value);
  }
}
