package sqlite.bind;

/**
 * A compiled statement that its caller binds values onto.
 */
public interface SqliteStatement extends SqliteProgram
{
}
