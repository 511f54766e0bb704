package sqlite.bind;

/**
 * Couples SQL text with the step that binds its placeholder values.
 */
public interface SqliteQuery {
    void bind(SqliteProgram program);

    String getSql();
}
