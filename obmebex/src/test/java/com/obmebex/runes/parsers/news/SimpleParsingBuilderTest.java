/*
 * Checks that SimpleParsingBuilder, with default field f, turns search-box syntax into the
 * expected query tree, compared through Shapes.of. Plain terms become OR, plus terms AND, minus
 * terms the second argument of NOT, and title: maps to body.title.text.
 */
package com.obmebex.runes.parsers.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obmebex.runes.parsers.ParseException;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class SimpleParsingBuilderTest {

    /**
     * f is the only default field, so every unprefixed term gets field f.
     */
    private static String shape(String query) {
        return Shapes.of(new SimpleParsingBuilder(query).fields("f").build());
    }

    @Test
    public void termsAreAlternatives() {
        assertEquals("f:apple", shape("apple"));
        assertEquals("OR(f:apple, f:pear pie, body.title.text:e-mail, x.y:new york)",
                shape("apple \"pear pie\" title:e-mail x.y:\"new york\""));
    }

    @Test
    public void plusTermsMustMatch() {
        assertEquals("AND(f:apple, f:pear)", shape("+apple +pear"));
        assertEquals("AND(f:apple, f:pear)", shape("+apple pear"));
        // Mandatory terms come first in the AND, and the optional ones join it as a single OR
        // after them.
        assertEquals("AND(f:apple, body.title.text:red pie, OR(f:pear, f:plum))",
                shape("pear +apple plum +title:\"red pie\""));
    }

    @Test
    public void minusTermsMustNotMatch() {
        assertEquals("NOT(f:apple, f:worm)", shape("apple -worm"));
        assertEquals("NOT(AND(f:apple, OR(f:pear, f:plum)), OR(f:worm, body.title.text:worm hole))",
                shape("+apple pear -worm plum -title:\"worm hole\""));
    }

    @Test
    public void caseSensitivityAndBoost() {
        // HYBRID makes only the capitalized word exact-case, and the builder's boost reaches each
        // leaf while the OR itself keeps boost 1.
        assertEquals("OR(f:Apple!^2.0, f:pie^2.0)", Shapes.of(new SimpleParsingBuilder("Apple pie")
                .fields("f").caseSensitive(CaseSensitive.HYBRID).boost(2).build()));
    }

    @Test
    public void errors() {
        // Each input must throw ParseException; a query made only of a minus term counts as an
        // error too.
        for (String bad : new String[]{"+", "title:", "\"open", "a:b:c", "-worm"}) {
            try {
                shape(bad);
                fail(bad);
            } catch (ParseException e) {
                // expected
            }
        }
    }
}
