package com.obmebex.runes.parsers.news;

import java.util.InputMismatchException;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class QuotedStringScanner {
    
    private Scanner scanner;
    
    public QuotedStringScanner(Scanner scanner) {
        this.scanner = scanner;  
    }
    
    public boolean hasNextQuotedString() {
        // Looks for a quoted sub-string in the form of text that is either surrounded by quotes " " or prepended with a field name, colon and quotes. Example: tags:"hello newman"
        return scanner.hasNext("\\\".*") || scanner.hasNext(".*?:\\\".*");
    }
    
    /**
     * findInLine does not cross a line separator, so the closing quote must be on the same line as
     * the opening one.
     */
    public String nextQuotedString() {
        if (!scanner.hasNext()) {
            throw new NoSuchElementException();
        }
        
        if (!hasNextQuotedString()) {
            throw new InputMismatchException("Unmatched  '\"' in phrase");
        }
        
        // The field form is tried first when the next token has it, so tags:"hello newman" keeps
        // its field prefix and a plain phrase before it is not joined to it. The non-greedy match
        // stops at the next quote.
        String s = scanner.hasNext(".*?:\\\".*") ? scanner.findInLine(".*?:\\\".*?\\\"") : null;
        
        if (s == null) {
            s = scanner.findInLine("\\\".*?\\\"");
        }
        
        if (s == null) {
            throw new InputMismatchException("Unmatched  '\"' in phrase");
        }
        
        // Drops the closing quote and trims, so tags:"hello newman" is returned without its final
        // quote. Callers append the quote again.
        return s.substring(0, s.length() - 1).trim();
    }
}
