package sqlite.bind;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * Defines a connection to a SQLite database: transaction control, plain and argument-bound SQL
 * execution, queries built from a SqliteQuery with optional cancellation, compiled statements, and
 * state checks. It is Closeable, so callers release it through close.
 */
public interface SqliteConnection extends Closeable
{
	public List<Pair<String, String>> getAttachedDbs();

	public void beginTransaction();

	public void endTransaction();

	public void setTransactionSuccessful();

	public Cursor rawQuery(String sql);

	public void execSql(String sql) throws SQLException;

	public void execSqlWithArgs(String sql, Object[] bindArgs) throws SQLException;

	public Cursor query(SqliteQuery sqliteQuery);

	public Cursor queryWithSignal(SqliteQuery sqliteQuery, CancellationSignal signal);

	public String getPath();

	public SqliteStatement compileStatement(String sql);

	public boolean isReadOnly();

	public boolean isOpen();
}
