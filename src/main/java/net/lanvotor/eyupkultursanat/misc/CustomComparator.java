package net.lanvotor.eyupkultursanat.misc;

import java.util.Comparator;

/**
 * Orders models by a public field: the first object's field named firstField against the second
 * object's field named secondField. Numbers compare as numbers, anything else as text.
 */
public class CustomComparator implements Comparator<Object> {
    private final String firstField;
    private final String secondField;

    public CustomComparator(String firstField, String secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Object v1 = value(o1, firstField);
        Object v2 = value(o2, secondField);
        if (v1 instanceof Number && v2 instanceof Number) {
            return Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue());
        }
        return String.valueOf(v1).compareTo(String.valueOf(v2));
    }

    private static Object value(Object o, String field) {
        try {
            return o.getClass().getField(field).get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No public field " + field + " in " + o.getClass(), e);
        }
    }
}
