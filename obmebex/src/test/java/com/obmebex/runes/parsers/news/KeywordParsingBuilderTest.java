/*
 * Tests KeywordParsingBuilder, which turns words and quoted phrases into a query over the field f:
 * ANY mode ORs them, ALL mode ANDs them, and ignore words become the excluded side of a NOT. Empty
 * or blank keywords are rejected with IllegalArgumentException.
 */
package com.obmebex.runes.parsers.news;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeywordParsingBuilderTest {

    private static String shape(KeywordParsingBuilder builder) {
        return Shapes.of(builder.fields("f").build());
    }

    @Test
    public void anyModeIsTheDefault() {
        assertEquals("OR(f:apple, f:red fruit, f:pie)", shape(new KeywordParsingBuilder("apple \"red fruit\" pie")));
    }

    @Test
    public void allModeWithIgnoreWords() {
        // Ignore words, phrases included, are ORed and excluded from the AND of the keywords.
        assertEquals("NOT(AND(f:apple, f:red fruit), OR(f:worm, f:bad apple))",
                shape(new KeywordParsingBuilder("apple \"red fruit\"").queryMode(KeywordQueryMode.ALL)
                        .ignoreWords("worm \"bad apple\"")));
    }

    @Test
    public void fieldPhrasesCaseAndBoost() {
        // Case sensitivity and boost reach every term, the field phrase and the wildcard included.
        assertEquals("OR(tags:hello newman!^2.0, f:Apple!^2.0, f~app*!^2.0)",
                shape(new KeywordParsingBuilder("tags:\"hello newman\" Apple app*")
                        .caseSensitive(CaseSensitive.YES).boost(2)));
    }

    @Test
    public void wordsOnSeparateLinesAndAPhraseBeforeAFieldPhraseStaySeparate() {
        assertEquals("OR(f:apple, f:pear)", shape(new KeywordParsingBuilder("apple\npear")));
        // A phrase followed by a fielded phrase stays two separate terms.
        assertEquals("OR(f:red fruit, tags:hello newman)",
                shape(new KeywordParsingBuilder("\"red fruit\" tags:\"hello newman\"")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyKeywordsAreRejected() {
        new KeywordParsingBuilder("").build();
    }

    @Test(expected = IllegalArgumentException.class)
    public void blankIgnoreWordsAreLeftOutAndBlankKeywordsRejected() {
        // Blank ignore words add no NOT; only the blank keyword text on the next line throws the
        // expected exception.
        assertEquals("f:apple", shape(new KeywordParsingBuilder("apple").ignoreWords("  ")));
        new KeywordParsingBuilder(" ").build();
    }
}
