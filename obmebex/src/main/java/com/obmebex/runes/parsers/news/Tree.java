/*
 * A node of a parsed query that produces a query builder for the given parameters.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;

public interface Tree {
  public abstract QueryBuilder<? extends Query> queryBuilder(Parameters parameters);
}
