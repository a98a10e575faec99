package app.mobile.callbacks;

import android.util.Base64;
import android.util.JsonReader;

import com.draratix.mobile.ui.common.MainActivity;
import app.CrashTraceAdapter;
import payload.ReportFile;

import java.io.IOException;

public final class FileContentsAdapter implements activity.ResultCallback, parsing.ReportJsonParser.ObjectParser {
    /**
     * Returns the whole builder contents, including anything appended before this call.
     */
    public static String appendAndBuild(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    @Override
    public final void ignoreResult(Object obj) {
        // The result itself is not used.
        Boolean granted = (Boolean) obj;
        int requestCode = MainActivity.permissionRequestCode;
    }

    @Override
    public final Object readFile(JsonReader reader) throws IOException {
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            name.getClass();
            if (name.equals("filename")) {
                filename = reader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (name.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP; malformed input makes decode throw
                // IllegalArgumentException.
                contents = Base64.decode(reader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: an object with only "filename" fails with "Missing required properties:
        // contents".
        if (filename != null && contents != null) {
            return new ReportFile(filename, contents);
        }
        StringBuilder sb = new StringBuilder();
        if (filename == null) {
            sb.append(" filename");
        }
        if (contents == null) {
            sb.append(" contents");
        }
        throw new IllegalStateException(CrashTraceAdapter.concatBuilder("Missing required properties:", sb));
    }
}
