/*
 * The three case-sensitivity modes. MNewsBoolQueryReader maps the characters y, n and h to them.
 */
package com.obmebex.runes.parsers.news;

public enum CaseSensitive {
    YES, NO, HYBRID
}
