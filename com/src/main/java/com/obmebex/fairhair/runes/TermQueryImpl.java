package com.obmebex.fairhair.runes;

/**
 * Field and value pair with a boost; the base of WordQueryImpl and WildCardQueryImpl, which
 * replace the type tag "term" with their own.
 */
public class TermQueryImpl<T> extends AbstractQuery implements TermQuery<T> {

    private final String field;
    private final T value;

    /**
     * Package-private, so instances come from TermQueryBuilder (or a subclass's builder); field
     * and value are stored as given, unchecked.
     */
    TermQueryImpl(String field, T value, float boost) {
        super(boost);
        this.field = field;
        this.value = value;
    }

    @Override
    public String getField() {
        return field;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public String getType() {
        return TermQuery.TYPE;
    }

    /**
     * E.g. field title with value apple gives "[title:apple] boost:1.0".
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[").append(getField()).append(":").append(getValue()).append("]");
        sb.append(" boost:").append(getBoost());
        return sb.toString();
    }
}
