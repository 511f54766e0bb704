package sqlite.bind;

import java.io.Closeable;

/**
 * Receives values for a statement's placeholders, one method per SQLite value kind.
 */
public interface SqliteProgram extends Closeable
{
	void bindNull(int index);

	void bindString(int index, String value);

	void bindDouble(int index, double value);

	void bindLong(int index, long value);

	void bindBlob(int index, byte[] value);
}
