/*
 * Turns a plain keyword string, plus optional words to exclude, into a boolean query string such
 * as (a AND "b c") NOT (x). Words and quoted phrases are read with a Scanner, with
 * QuotedStringScanner picking out the phrases, and they are joined with AND or OR according to the
 * mode. Ignore words are always joined with OR.
 */
package com.obmebex.runes.parsers.news;

import java.io.StringReader;
import java.util.Scanner;

class SimpleKeywordsToBooleanHelper {
    
    /**
     * Blank keywords are rejected, and blank or null ignore words add nothing. With mode ALL,
     * keywords a "b c" and ignore words x y, the result is (a AND "b c") NOT (x OR y).
     */
    public static String buildBooleanQueryFromKeywords(KeywordQueryMode mode, String keywords, String ignorewords) {
        if ((keywords == null) || (keywords.trim().isEmpty())) {
            throw new IllegalArgumentException("Keyword query may not be empty.");
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("(").append(processKeywords(keywords, mode)).append(")");
        if ((ignorewords != null) && (!ignorewords.trim().isEmpty())) {
            sb.append(' ').append("NOT (").append(processKeywords(ignorewords, KeywordQueryMode.ANY)).append(")");
        }
        
        return sb.toString().trim();
    }
    
    private static String processKeywords(String keywords, KeywordQueryMode mode) {
        // Only one pass is made over the input.
        Scanner scanner = new Scanner(replaceNewLineCharacters(keywords));
        QuotedStringScanner qscanner = new QuotedStringScanner(scanner);
        StringBuilder sb = new StringBuilder();
         
        while(true) {
            // Phrases are checked before plain tokens, so a token that begins a quoted phrase is
            // not split into single words.
            if (qscanner.hasNextQuotedString()) { 
              // nextQuotedString drops the closing quote, so it is put back here.
              sb.append(qscanner.nextQuotedString()).append('"');
            } else {
              if (!scanner.hasNext()) 
                  break; 
              sb.append(scanner.next());
            } 
            
            if (mode == KeywordQueryMode.ALL) {
              sb.append(" AND "); 
            } else {
              sb.append(" OR ");
            }
            
        } 
        
        // Drop the trailing operator; the leftover whitespace is trimmed
        sb.delete(sb.length() - 4, sb.length() - 1);
        // The delete removes the characters from length-4 up to the last one. That is "AND" from "
        // AND " or " OR" from " OR ", and trim then strips the spaces that remain.
        return sb.toString().trim();
    }
    
    /**
     * Line breaks are replaced by spaces so that findInLine can match a quoted phrase split across
     * lines, and words on separate lines stay separate.
     */
    private static Readable replaceNewLineCharacters(String keywords) {
        return new StringReader(keywords.replace("\n", " ").replace("\r", " "));
    }
}
