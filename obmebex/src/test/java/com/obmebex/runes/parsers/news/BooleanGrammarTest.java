/*
 * Checks how query text is parsed by comparing the Shapes strings of built queries: an operator
 * prints as NAME(args), a term as field:value, field~value for wildcards, field=value for
 * metaData.url, and a nested query as path{...}. The cases cover precedence and left grouping,
 * field syntax, phrases, wildcards and numbers, entity fields, and the failures that must surface
 * as ParseException or IllegalArgumentException.
 */
package com.obmebex.runes.parsers.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obmebex.runes.parsers.ParseException;

import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.junit.Test;

/**
 * The rules of Boolean.g4, seen through BooleanParsingBuilder with the one default field f.
 */
public class BooleanGrammarTest {

    /**
     * Every unfielded term goes to f, which keeps the shapes short.
     */
    private static String shape(String query) {
        return Shapes.of(new BooleanParsingBuilder(query).fields("f").build());
    }

    @Test
    public void precedenceIsBoostNearAndOrNot() {
        // AND binds tighter than OR, so b AND c is grouped before the OR.
        assertEquals("OR(f:a, AND(f:b, f:c))", shape("a OR b AND c"));
        assertEquals("OR(AND(f:a, f:b), f:c)", shape("a AND b OR c"));
        // A NEAR without a distance gets 4, and a boost stays on the term it follows.
        assertEquals("AND(f:a, NEAR/4(f:b, f:c^2.5))", shape("a AND b NEAR c^2.5"));
        // NOT binds loosest: everything on its left is matched against everything on its right, an
        // OR here.
        assertEquals("NOT(f:a, OR(f:b, f:c))", shape("a NOT b OR c"));
        assertEquals("NOT(AND(f:a, f:b), AND(f:c, f:d))", shape("a AND b NOT c AND d"));
        // XNOT builds the same NOT, wrapped in a NEAR/0.
        assertEquals("NEAR/0(NOT(f:a, OR(f:b, f:c)))", shape("a XNOT b OR c"));
        assertEquals("AND(OR(f:a, f:b), f:c)", shape("(a OR b) AND c"));
        // A boost on a group is pushed down to each of its terms and printed with one decimal.
        assertEquals("OR(f:a^3.0, f:b^3.0)", shape("(a OR b)^3"));
    }

    @Test
    public void operatorsOfOneLevelAssociateToTheLeft() {
        // Operators of one level group from the left: the first pair is built first and becomes
        // the left operand of the next.
        assertEquals("NOT(NEAR/0(NOT(f:a, f:b)), f:c)", shape("a XNOT b NOT c"));
        assertEquals("NEAR/4(NEAR/4(f:a, f:b), f:c)", shape("a NEAR b NEAR c"));
        assertEquals("NEAR/4(ONEAR/4(f:a, f:b), f:c)", shape("a ONEAR b NEAR c"));
        // An explicit /n replaces the default 4 for that operator only.
        assertEquals("NEAR/2(ONEAR/3(f:a, f:b), f:c)", shape("a ONEAR/3 b NEAR/2 c"));
    }

    @Test
    public void fieldsTakeEqualsOrColon() {
        // Short field names map to document paths, here title to body.title.text; a dotted name
        // such as x.y is kept as written.
        assertEquals("body.title.text:apple", shape("title=apple"));
        assertEquals("body.title.text:apple", shape("title:apple"));
        assertEquals("AND(x.y:a, OR(z:b, f:c))", shape("x.y:a AND (z=b OR c)"));
        // metaData.url prints with = unlike text fields, and a quoted value may itself hold : and
        // =.
        assertEquals("metaData.url=http", shape("metaData.url:http"));
        assertEquals("metaData.url=http://x.com/a=b", shape("metaData.url=\"http://x.com/a=b\""));
    }

    @Test
    public void phrasesKeepTheirSpacesAndKeywords() {
        assertEquals("f:new york", shape("\"new york\""));
        // Phrase text is kept as typed, so the double space survives.
        assertEquals("f:new  york^2.0", shape("\"new  york\"^2"));
        assertEquals("body.title.text:new york", shape("title=\"new york\""));
        assertEquals("body.title.text:new york", shape("title:\"new york\""));
        // Keywords and parentheses inside quotes are plain words, not syntax.
        assertEquals("OR(f:rock AND (roll), f:x)", shape("\"rock AND (roll)\" OR x"));
    }

    @Test
    public void wildcardsAndNumbersAreWords() {
        // A * or ? makes a wildcard term, shown with ~, while numbers with or without a point stay
        // plain terms.
        assertEquals("OR(f~app*, f~a?c, f:2020, f:3.5)", shape("app* OR a?c OR 2020 OR 3.5"));
        assertEquals("body.title.text~new*", shape("title=new*"));
        // A trailing ~ with no number stays part of the word.
        assertEquals("f:foo~", shape("foo~"));
    }

    @Test
    public void entityFieldsBecomeNestedQueries() {
        // en.person.title becomes a nested query on enrichments.namedEntities matching name, type
        // and a title occurrence; en.any matches the name only.
        assertEquals("enrichments.namedEntities{AND(name=Obama, type=person, occurrences{section=title})}",
                shape("en.person.title=Obama"));
        assertEquals("enrichments.namedEntities{name=Obama}", shape("en.any:Obama"));
    }

    @Test
    public void phraseSlopIsRejected() {
        try {
            // A ~ followed by a number is rejected with a message naming the term, even inside a
            // larger query.
            shape("apple AND foo~2");
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("\"foo~2\" as \"~<NUMBER>\" is not supported"));
        }
    }

    @Test
    public void syntaxErrorsAreParseExceptions() {
        // Each of these fails in the grammar itself, so the cause is ANTLR's
        // ParseCancellationException and the message the generic one: words with no operator, a
        // dangling operator, unbalanced parentheses or quotes, a bad boost, an empty phrase, a bad
        // NEAR distance, a missing value and a leading NOT.
        for (String bad : new String[]{"a b", "a AND", "(a", "a)", "a^x", "\"\"", "a=", "a NEAR/3x b",
                "\"open", "NOT a"}) {
            try {
                shape(bad);
                fail(bad);
            } catch (ParseException e) {
                assertEquals(bad, "Could not parse query.", e.getMessage());
                assertTrue(bad, e.getCause() instanceof ParseCancellationException);
            }
        }
    }

    @Test
    public void aNearKeepsToOneField() {
        // Both sides name the same field through different separators, so the NEAR is allowed.
        assertEquals("NEAR/4(body.title.text:a, body.title.text:b)", shape("title=a NEAR title:b"));
        // content is searched both as its own field and as sentences in a nested query, with the
        // NEAR kept within each.
        assertEquals("OR(NEAR/4(body.content.text:a, body.content.text:b), "
                + "enrichments.sentences{NEAR/4(text:a, text:b)})", shape("content=a NEAR b"));
        try {
            // Two different fields throw IllegalArgumentException, not ParseException.
            shape("title=a NEAR content=b");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Near queries can not reference two different fields", e.getMessage());
        }
    }
}
