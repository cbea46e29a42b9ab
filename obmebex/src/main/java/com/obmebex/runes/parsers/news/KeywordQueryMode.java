/*
 * Whether keywords must all match or any may match. It is passed to SimpleKeywordsToBooleanHelper
 * and defaults to ANY in KeywordParsingBuilder.
 */
package com.obmebex.runes.parsers.news;

public enum KeywordQueryMode {
    ALL, ANY
}
