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
        assertEquals("NOT(AND(f:apple, f:red fruit), OR(f:worm, f:bad apple))",
                shape(new KeywordParsingBuilder("apple \"red fruit\"").queryMode(KeywordQueryMode.ALL)
                        .ignoreWords("worm \"bad apple\"")));
    }

    @Test
    public void fieldPhrasesCaseAndBoost() {
        assertEquals("OR(tags:hello newman!^2.0, f:Apple!^2.0, f~app*!^2.0)",
                shape(new KeywordParsingBuilder("tags:\"hello newman\" Apple app*")
                        .caseSensitive(CaseSensitive.YES).boost(2)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyKeywordsAreRejected() {
        new KeywordParsingBuilder("").build();
    }
}
