package sqlite.bind;

/**
 * A compiled statement: its caller binds values onto it, then runs it with one of these.
 */
public interface SqliteStatement extends SqliteProgram
{
	void execute();

	/** Returns the number of rows changed. */
	int executeUpdateDelete();

	/** Returns the new row id, or -1 when nothing was inserted. */
	long executeInsert();

	long simpleQueryForLong();

	String simpleQueryForString();
}
