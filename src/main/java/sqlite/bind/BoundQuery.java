/*
 * Pairs an SQL string with an optional array of positional arguments and, when bind is called,
 * pushes each argument onto a SqliteProgram through the bind method that matches its Java type.
 * bindAll is public and static, so other code can bind an argument array without building a
 * BoundQuery.
 */
package sqlite.bind;

public final class BoundQuery implements SqliteQuery {

    private final String                 sql;
    private final Object[]               bindArgs;

    /**
     * Checks null first, then picks a method by runtime type: Float and Double go to bindDouble,
     * every whole-number box is widened to long, and Boolean becomes 1 or 0. Any other type, such
     * as a Character, throws IllegalArgumentException.
     */
    private static void bindValue(SqliteProgram program, int i, Object value) {
        if (value == null) {
            program.bindNull(i);
        }
        else if (value instanceof byte[]) {
            program.bindBlob(i, (byte[])value);
        }
        else if (value instanceof Float) {
            program.bindDouble(i, (Float)value);
        }
        else if (value instanceof Double) {
            program.bindDouble(i, (Double)value);
        }
        else if (value instanceof Long) {
            program.bindLong(i, (Long)value);
        }
        else if (value instanceof Integer) {
            program.bindLong(i, (Integer)value);
        }
        else if (value instanceof Short) {
            program.bindLong(i, (Short)value);
        }
        else if (value instanceof Byte) {
            program.bindLong(i, (Byte)value);
        }
        else if (value instanceof String) {
            program.bindString(i, (String)value);
        }
        else if (value instanceof Boolean) {
            Boolean bool = (Boolean)value;
            program.bindLong(i, bool ? 1 : 0);
        }
        else {
            throw new IllegalArgumentException("Cannot bind " + value + " at index " + i
                            + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
    }

    public static void bindAll(SqliteProgram program, Object[] bindArgs) {
        // A null array binds nothing, which is what the one-argument constructor relies on.
        if (bindArgs == null) { return; }

        // bind indices are 1-based
        int i = 0;
        for (Object value : bindArgs) {
            // For example, with {"cat", 7, true} this calls bindString(1, "cat"), bindLong(2, 7)
            // and bindLong(3, 1).
            bindValue(program, i + 1, value);
            i++;
        }
    }

    public BoundQuery(String sql) {
        this(sql, null);
    }

    /**
     * The array is stored as passed, and its values are read only when bind runs.
     */
    public BoundQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public void bind(SqliteProgram program) {
        bindAll(program, bindArgs);
    }

    @Override
    public String getSql() {
        return sql;
    }
}
