/*
 * Boolean news queries, e.g.  apple AND (pear OR "green plum") NOT title=worm*^2
 *
 * BooleanQueryListener walks the parse tree; the rule names and alternative labels below are
 * exactly the callbacks of the hand-kept BooleanListener, so none may be added or renamed.
 * (expr has only labelled alternatives, so it adds no callback of its own.)
 *
 * Precedence, tightest first: term^boost, the NEAR family (NEAR, NEAR/n, ONEAR, ONEAR/n), AND,
 * OR, then NOT and XNOT; every operator is binary and left-associative.
 */
grammar Boolean;

@parser::members {
    /*
     * ANTLR gives each binary alternative of a left-recursive rule a precedence level of its own:
     * in expr below, boostedQuery 11, nearQuery 10, nearWithDistanceQuery 9, onearQuery 8,
     * onearWithDistanceQuery 7, andQuery 6, orQuery 5, notQuery 4, xnotQuery 3 (see the
     * precpred calls of the generated expr_sempred). The operators of one family share a level,
     * so each family member's level is read as the family's lowest: an operand to the right of
     * any member then takes none of them, and  a ONEAR b NEAR c  reads (a ONEAR b) NEAR c, as
     * a XNOT b NOT c  reads (a XNOT b) NOT c. Reordering or adding alternatives of expr changes
     * the levels; BooleanGrammarTest checks the mixed cases.
     */
    private static final int NEAR_QUERY_LEVEL = 10;
    private static final int NEAR_FAMILY_LEVEL = 7;
    private static final int NOT_QUERY_LEVEL = 4;
    private static final int NOT_FAMILY_LEVEL = 3;

    @Override
    public boolean precpred(RuleContext localctx, int precedence) {
        if (precedence <= NEAR_QUERY_LEVEL && precedence >= NEAR_FAMILY_LEVEL) {
            precedence = NEAR_FAMILY_LEVEL;
        } else if (precedence <= NOT_QUERY_LEVEL && precedence >= NOT_FAMILY_LEVEL) {
            precedence = NOT_FAMILY_LEVEL;
        }
        return super.precpred(localctx, precedence);
    }
}

// The whole input is one expression; it leaves exactly one tree.
query
    : expr EOF
    ;

// The NOT keyword, as notQuery uses it; it makes no tree of its own.
notOr
    : NOT
    ;

expr
    : expr CARET NUMBER                                                    # boostedQuery
    | expr NEAR expr                                                       # nearQuery
    | expr NEAR_DISTANCE expr                                              # nearWithDistanceQuery
    | expr ONEAR expr                                                      # onearQuery
    | expr ONEAR_DISTANCE expr                                             # onearWithDistanceQuery
    | expr AND expr                                                        # andQuery
    | expr OR expr                                                         # orQuery
    | expr notOr expr                                                      # notQuery
    | expr XNOT expr                                                       # xnotQuery
    | LPAREN expr RPAREN                                                   # parenQuery
    | (leafFieldValue | quotedFieldLeafValue | leafValue | quotedLeafValue) # leafQuery
    ;

// field=value or field:value; the value is a singleWord, not a leafValue, so that it makes no
// tree beside the field's own.
leafFieldValue
    : WORD (EQUALS | COLON) singleWord
    ;

// field="some phrase" or field:"some phrase"
quotedFieldLeafValue
    : WORD (EQUALS | COLON) QUOTE phraseWord QUOTE
    ;

leafValue
    : singleWord
    ;

quotedLeafValue
    : QUOTE phraseWord QUOTE
    ;

// One token; a number is a word too. Wildcards * and ? and a ~ stay inside the token.
singleWord
    : WORD
    | NUMBER
    ;

// Everything between two quotes; the listener slices it from the input, spaces included.
phraseWord
    : (~QUOTE)+
    ;

// Keywords come before WORD so that, at equal length, they win; NUMBER before WORD likewise.
AND            : 'AND' ;
OR             : 'OR' ;
NOT            : 'NOT' ;
XNOT           : 'XNOT' ;
NEAR           : 'NEAR' ;
ONEAR          : 'ONEAR' ;
NEAR_DISTANCE  : 'NEAR/' DIGIT+ ;
ONEAR_DISTANCE : 'ONEAR/' DIGIT+ ;
NUMBER         : DIGIT+ ('.' DIGIT*)? | '.' DIGIT+ ;
LPAREN         : '(' ;
RPAREN         : ')' ;
QUOTE          : '"' ;
CARET          : '^' ;
EQUALS         : '=' ;
COLON          : ':' ;
// Any other run of characters; every character of the input is thus part of some token.
WORD           : ~[ \t\r\n\f"()^=:]+ ;
WS             : [ \t\r\n\f]+ -> skip ;

fragment DIGIT : [0-9] ;
