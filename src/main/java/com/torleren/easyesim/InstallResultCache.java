/*
 * Persists install results as one JSON file per record number in a subdirectory of the app cache,
 * and reads them back oldest first. saveResult builds the JSON, writes it through writeFile and
 * then calls trimOldFiles, which keeps the directory at 100 files or fewer. clearResult deletes
 * one record's file, and readAllResults parses each file in modification-time order, deleting any
 * whose content is not valid JSON. fileNameFor is the only link between a record number and its
 * file, so saving the same record number again overwrites the earlier file.
 */
package com.torleren.easyesim;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Local cache for install results.
 * Each file is named by recordNo and contains:
 * { installResult, installDuration, recordNo, installType, returnStatusCodeData, timestamp }
 */
public class InstallResultCache {

    private static final String TAG = "InstallResultCache";
    private static final String CACHE_DIR_NAME = "esim_install_cache";
    /**
     * Limit that trimOldFiles enforces after each save by deleting the oldest files beyond it.
     */
    private static final int MAX_CACHE_FILES = 100;

    public final File cacheDir;

    public InstallResultCache(Context context) {
        this.cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public void saveResult(String installResult, long installDuration, String recordNo, int installType,
            boolean returnStatusCodeData) {
        // Null or empty results are dropped without writing anything.
        if (TextUtils.isEmpty(installResult)) return;
        try {
            JSONObject obj = new JSONObject();
            obj.put("installResult", installResult);
            obj.put("installDuration", installDuration);
            // The JSON keeps "" for a null recordNo, and the file name is derived from "" as
            // well.
            obj.put("recordNo", recordNo != null ? recordNo : "");
            obj.put("installType", installType);
            obj.put("returnStatusCodeData", returnStatusCodeData);
            // Save time in epoch milliseconds; ordering in readAllResults and trimOldFiles uses
            // the file's modification time, not this field.
            obj.put("timestamp", System.currentTimeMillis());
            // The same record number always maps to the same file, so a later save replaces the
            // earlier one; e.g. "A/1" and "A:1" both become install_A_1.json.
            String fileName = fileNameFor(recordNo != null ? recordNo : "");
            File file = new File(cacheDir, fileName);
            writeFile(file, obj.toString());
            Logger2.logInfo(TAG, "Saved install result to cache: " + fileName);
            // Trimming runs after the write, so the new file counts toward the limit; with the
            // newest modification time it sorts last and is kept.
            trimOldFiles();
        } catch (Exception e) {
            Logger2.logErrorWithStack(TAG, "Failed to save install result", e);
        }
    }

    public void clearResult(String recordNo) {
        // Empty record numbers are ignored, so a result saved with a null or empty recordNo
        // (install_.json) is removed only by trimming or by a parse failure in readAllResults.
        if (TextUtils.isEmpty(recordNo)) return;
        String fileName = fileNameFor(recordNo);
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            file.delete();
            Logger2.logInfo(TAG, "Cleared install result cache by recordNo: " + recordNo);
        }
    }

    /**
     * Returns the parsed objects oldest first by modification time; it returns an empty list,
     * never null, when the directory is missing or has no files.
     */
    public List<JSONObject> readAllResults() {
        List<JSONObject> results = new ArrayList<>();
        if (!cacheDir.exists() || !cacheDir.isDirectory()) return results;
        File[] files = cacheDir.listFiles();
        if (files == null || files.length == 0) return results;
        List<File> fileList = new ArrayList<>();
        for (File f : files) {
            fileList.add(f);
        }
        // Ascending lastModified, so index 0 is the oldest file.
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : fileList) {
            try {
                String content = readFile(file);
                // Files that are empty or unreadable (readFile returns null) are skipped but kept;
                // only content that fails to parse as JSON reaches the catch and is deleted.
                if (!TextUtils.isEmpty(content)) {
                    JSONObject obj = new JSONObject(content);
                    results.add(obj);
                }
            } catch (Exception e) {
                Logger2.logErrorWithStack(TAG, "Failed to read cache file: " + file.getName(), e);
                // Deleting the unparseable file keeps it from failing again on every later read.
                file.delete();
            }
        }
        return results;
    }

    public boolean hasCachedResults() {
        if (!cacheDir.exists() || !cacheDir.isDirectory()) return false;
        File[] files = cacheDir.listFiles();
        // Any entry in the directory counts, not only install_ files.
        return files != null && files.length > 0;
    }

    /**
     * Does nothing at MAX_CACHE_FILES or fewer; above that it deletes just enough of the oldest
     * files to get back to the limit.
     */
    public final void trimOldFiles() {
        if (!cacheDir.exists() || !cacheDir.isDirectory()) return;
        File[] files = cacheDir.listFiles();
        if (files == null || files.length <= MAX_CACHE_FILES) return;
        List<File> fileList = new ArrayList<>();
        for (File f : files) {
            fileList.add(f);
        }
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Example: 103 files gives deleteCount 3, so indices 0 to 2, the three oldest, are
        // deleted.
        int deleteCount = fileList.size() - MAX_CACHE_FILES;
        for (int i = 0; i < deleteCount; i++) {
            File f = fileList.get(i);
            f.delete();
            Logger2.logInfo(TAG, "Deleted old cache file: " + f.getName());
        }
    }

    public final String fileNameFor(String recordNo) {
        // Every character other than letters, digits, underscore and hyphen becomes an underscore,
        // so the name stays inside cacheDir; e.g. "ab.c/1" gives install_ab_c_1.json. A null
        // recordNo throws here, which saveResult avoids by passing "".
        String safeUuid = recordNo.replaceAll("[^a-zA-Z0-9_-]", "_");
        return "install_" + safeUuid + ".json";
    }

    /**
     * Overwrites the file as UTF-8; failures are logged and not rethrown, so callers cannot tell
     * whether the write succeeded.
     */
    public final void writeFile(File file, String content) {
        FileOutputStream fos = null;
        OutputStreamWriter writer = null;
        try {
            fos = new FileOutputStream(file);
            writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            writer.write(content);
            writer.flush();
        } catch (Exception e) {
            Logger2.logErrorWithStack(TAG, "Failed to write file: " + file.getAbsolutePath(), e);
        } finally {
            try {
                if (writer != null) writer.close();
                if (fos != null) fos.close();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Returns the content with line breaks dropped, or null on any read error; JSONObject.toString
     * output has no literal newlines, so nothing is lost for files from writeFile.
     */
    public final String readFile(File file) {
        BufferedReader reader = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            Logger2.logErrorWithStack(TAG, "Failed to read file: " + file.getAbsolutePath(), e);
            return null;
        } finally {
            try {
                if (reader != null) reader.close();
                if (fis != null) fis.close();
            } catch (Exception ignored) {}
        }
    }
}
