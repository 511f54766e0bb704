// Stand-in for the Firebase Realtime Database's DatabaseReference (not served in a usable version): a path whose get() reads the JSON file named by -Dfirebase.database.file.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DatabaseReference {
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /** The reference at a slash-separated path below this one. */
    public DatabaseReference child(String pathString) {
        List<String> segments = new ArrayList<>(Arrays.asList(path));
        segments.addAll(DataSnapshot.split(pathString));
        return new DatabaseReference(segments.toArray(new String[0]));
    }

    /**
     * Reads the database file now and gives a completed task holding the snapshot at this path
     * (whose value is null when the path is missing). A file that cannot be read or parsed gives
     * a failed task.
     */
    public Task<DataSnapshot> get() {
        Object root;
        try {
            root = readTree();
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        String key = path.length == 0 ? null : path[path.length - 1];
        return Tasks.forResult(new DataSnapshot(key, DataSnapshot.descend(root, Arrays.asList(path))));
    }

    private static Object readTree() throws IOException, JSONException {
        String fileName = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        File file = new File(fileName);
        if (!file.isFile()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return null;
        }
        return new JSONTokener(text).nextValue();
    }
}
