/*
 * The deprecated simple syntax: terms separated by spaces, e.g.  +apple pear -title:"worm hole"
 * A term is a word, a "phrase", field:word or field:"phrase". +term must match (allQuery),
 * -term must not match (notQuery), the other terms are alternatives (anyQuery).
 *
 * The rule names are exactly the callbacks of the hand-kept SimpleBaseListener; SimpleQueryListener
 * builds the tree.
 */
grammar Simple;

query
    : (allQuery | notQuery | anyQuery)+ EOF
    ;

allQuery
    : PLUS (leafFieldValue | quotedFieldLeafValue | leafValue | quotedLeafValue)
    ;

notQuery
    : MINUS (leafFieldValue | quotedFieldLeafValue | leafValue | quotedLeafValue)
    ;

anyQuery
    : leafFieldValue | quotedFieldLeafValue | leafValue | quotedLeafValue
    ;

leafFieldValue
    : fieldName COLON singleWord
    ;

quotedFieldLeafValue
    : fieldName COLON QUOTE phraseWord QUOTE
    ;

leafValue
    : singleWord
    ;

quotedLeafValue
    : QUOTE phraseWord QUOTE
    ;

singleWord
    : WORD
    ;

phraseWord
    : (~QUOTE)+
    ;

fieldName
    : WORD
    ;

PLUS  : '+' ;
MINUS : '-' ;
QUOTE : '"' ;
COLON : ':' ;
// A word may hold + and - but not start with them; every other character is part of some token.
WORD  : ~[+\- \t\r\n\f":] ~[ \t\r\n\f":]* ;
WS    : [ \t\r\n\f]+ -> skip ;
