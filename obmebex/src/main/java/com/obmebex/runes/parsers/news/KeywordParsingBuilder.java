/*
 * Turns plain keywords into boolean query text with SimpleKeywordsToBooleanHelper, using the query
 * mode and ignore words, and then delegates to BooleanParsingBuilder. Settings left unset here
 * keep the boolean builder's defaults.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;

public class KeywordParsingBuilder implements QueryBuilder {

    private String keywords;
    private String[] fields;
    /**
     * Unless changed, keywords combine as ANY.
     */
    private KeywordQueryMode queryMode = KeywordQueryMode.ANY;
    private CaseSensitive caseSensitive;
    private String ignoreWords;
    /**
     * Always passed on in build(). Because of this, the boolean builder's -1 "not set" value is
     * replaced by 1.0 unless boost is called.
     */
    private float boost = 1.0f;

    public KeywordParsingBuilder(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public Query build() {
        BooleanParsingBuilder builder = new BooleanParsingBuilder(SimpleKeywordsToBooleanHelper.buildBooleanQueryFromKeywords(queryMode, keywords, ignoreWords));
        // When this is null the boolean builder keeps its default of NO.
        if (caseSensitive != null) {
            builder.caseSensitive(caseSensitive);
        }
        // When this is null or empty, no fields are added, so the boolean builder falls back to
        // DEFAULT_FIELDS.
        if (fields != null && fields.length > 0) {
            builder.fields(fields);
        }
        return builder.boost(boost).build();
    }

    @Override
    public KeywordParsingBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }

    public KeywordParsingBuilder fields(String... fields) {
        this.fields = fields;
        return this;
    }

    public KeywordParsingBuilder queryMode(KeywordQueryMode queryMode) {
        this.queryMode = queryMode;
        return this;
    }

    public KeywordParsingBuilder caseSensitive(CaseSensitive caseSensitive) {
        this.caseSensitive = caseSensitive;
        return this;
    }

    public KeywordParsingBuilder ignoreWords(String ignoreWords) {
        this.ignoreWords = ignoreWords;
        return this;
    }
}
