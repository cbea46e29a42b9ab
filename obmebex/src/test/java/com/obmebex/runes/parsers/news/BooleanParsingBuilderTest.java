/*
 * Tests BooleanParsingBuilder's options through the Shapes of what it builds: the field list and
 * its default, case sensitivity, the distance of a NEAR given none, and boosts.
 */
package com.obmebex.runes.parsers.news;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BooleanParsingBuilderTest {

    @Test
    public void buildsANormalizedQueryOverTheGivenFields() {
        // Each unfielded term expands to an OR over the fields; content also adds a nested search
        // over enrichment sentences.
        assertEquals("AND(OR(body.title.text:apple, body.content.text:apple, enrichments.sentences{text:apple}), "
                        + "OR(body.title.text:pear, body.content.text:pear, enrichments.sentences{text:pear}))",
                Shapes.of(new BooleanParsingBuilder("apple AND pear").fields("title", "content").build()));
        // Nested ORs are flattened into one.
        assertEquals("OR(f:a, f:b, f:c, f:d)",
                Shapes.of(new BooleanParsingBuilder("(a OR b) OR (c OR d)").fields("f").build()));
    }

    @Test
    public void withoutFieldsUsesTheDefaultOnes() {
        // With no fields given, title, ingress and content are searched, plus sentences.
        assertEquals("OR(body.title.text:apple, body.ingress.text:apple, body.content.text:apple, "
                + "enrichments.sentences{text:apple})", Shapes.of(new BooleanParsingBuilder("apple").build()));
    }

    @Test
    public void caseSensitivity() {
        String query = "Apple OR pie*";
        assertEquals("OR(f:Apple, f~pie*)", Shapes.of(new BooleanParsingBuilder(query).fields("f").build()));
        // YES marks every term with !, wildcard included; HYBRID marks Apple but not the lowercase
        // pie*.
        assertEquals("OR(f:Apple!, f~pie*!)", Shapes.of(new BooleanParsingBuilder(query).fields("f")
                .caseSensitive(CaseSensitive.YES).build()));
        assertEquals("OR(f:Apple!, f~pie*)", Shapes.of(new BooleanParsingBuilder(query).fields("f")
                .caseSensitive(CaseSensitive.HYBRID).build()));
    }

    @Test
    public void nearMaxDistanceIsTheSlopOfAPlainNear() {
        // nearMaxDistance replaces the default 4 for NEAR and ONEAR alike, while an explicit /2
        // keeps its own value.
        assertEquals("AND(NEAR/7(f:a, f:b), ONEAR/7(f:c, f:d), NEAR/2(f:e, f:g))",
                Shapes.of(new BooleanParsingBuilder("a NEAR b AND c ONEAR d AND e NEAR/2 g").fields("f")
                        .nearMaxDistance(7).build()));
    }

    @Test
    public void boostOfTheBuilderAndOfTheText() {
        // Builder and text boosts multiply: b gets 2 times 3, so 6.0, and a gets the builder's 2.0
        // alone.
        assertEquals("OR(f:a^2.0, f:b^6.0)",
                Shapes.of(new BooleanParsingBuilder("a OR b^3").fields("f").boost(2).build()));
        assertEquals("f:a^2.5", Shapes.of(new BooleanParsingBuilder("a^2.5").fields("f").build()));
        // A sentence field given by path becomes the same nested query, boosted as a whole.
        assertEquals("OR(f:a^2.0, enrichments.sentences{text:a}^2.0)",
                Shapes.of(new BooleanParsingBuilder("a^2").fields("f", "enrichments.sentences.text").build()));
    }
}
