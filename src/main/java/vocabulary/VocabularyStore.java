package vocabulary;

import android.content.Context;

import dbhelper.SqliteOpenHelper;

/**
 * Wraps the same vocabulary.sqlite file at version 2 through the dbhelper base class, calling
 * prepareDatabase as soon as it is constructed.
 */
public class VocabularyStore extends SqliteOpenHelper
{
	private static final int    DB_VERSION = 2;

	private static final String DB_NAME    = "vocabulary.sqlite";

	public VocabularyStore(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);

		prepareDatabase();
	}

	public void openReadableDatabase()
	{
		// The returned database is discarded, so the call only makes sure a connection is open.
		getReadableDatabase();
	}
}
