// Stand-in for the Firebase Realtime Database's FirebaseDatabase (not served in a usable version): a read-only database held in a local JSON file.
package com.google.firebase.database;

/**
 * The database is the JSON tree in the file named by the system property
 * {@value #FILE_PROPERTY}; with no property, or no such file, the database is empty. The file is
 * read afresh by every {@link DatabaseReference#get()}, so a later get() sees a changed property
 * or file.
 */
public final class FirebaseDatabase {
    static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
