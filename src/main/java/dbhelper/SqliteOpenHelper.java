package dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.UiUtils;

/**
 * Opens a database that ships in the app's assets under the same name. prepareDatabase copies it
 * into the databases folder once; the shipped file holds the tables, so nothing is created here.
 */
public class SqliteOpenHelper extends SQLiteOpenHelper {
	private final Context context;
	private final String name;

	public SqliteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
		this.name = name;
	}

	public void prepareDatabase() {
		File target = context.getDatabasePath(name);
		if (target.exists()) {
			return;
		}
		target.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(name);
			 OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			target.delete();
			UiUtils.logException(e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
