/*
 * Streams the asset named POI_DATABASE_NAME into the database path of the same name, where the
 * Room database built in MapsApplication looks for it. call() returns true both after a copy and
 * when it skips one.
 */
package prisavel.net.mapsv3_java;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Copies the map data shipped in the assets, the POI database, to where Room opens it. An existing
 * copy is replaced only when overwrite is true; an I/O failure is thrown to the caller.
 */
public class AssetCopyingTask implements Callable<Boolean> {

    private final Context context;
    private final boolean overwrite;

    public AssetCopyingTask(Context context, boolean overwrite) {
        this.context = context;
        this.overwrite = overwrite;
    }

    @Override
    public Boolean call() throws IOException {
        File target = context.getDatabasePath(Constants.POI_DATABASE_NAME);
        if (target.exists() && !overwrite) {
            // An existing file is kept as it is, even an older one, unless a caller passes
            // overwrite true.
            return true;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(Constants.POI_DATABASE_NAME);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1. The output stream truncates any old
            // file before the first write.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return true;
    }
}
