package com.ralvonex.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Text file read / write (the offline redeem records of VouncherDetailBiz).
 */
public class FileUtils {

    /**
     * Writes content to the file (UTF-8), creating the file and its folders when missing.
     *
     * @param append add to the end instead of replacing the file's content
     * @return false when content or the path is null
     * @throws RuntimeException when the folder cannot be made or the file cannot be written
     */
    public static boolean writeFile(String filePath, String content, boolean append) {
        if (content == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new RuntimeException("Cannot make folder " + parent);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8")) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        }
    }

    /**
     * The file's lines, joined by line breaks; null when the file does not exist.
     *
     * @throws RuntimeException when the file exists but cannot be read
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(line);
            }
            return content;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        }
    }
}
