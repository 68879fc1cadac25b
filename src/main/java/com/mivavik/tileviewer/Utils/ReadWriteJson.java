/*
 * Reads and writes JSON text files and merges markup lists. Both merge methods parse an old file
 * and a new JSON string shaped as {"file":{"name","fileName","markups":{"markup":[...]}}}. They
 * append the old markups after the new ones and rebuild the object, taking name and fileName from
 * the old file. createUpdatedJsonForListVw runs the same steps as createUpdatedJson, and if
 * parsing or any key lookup fails, either one returns the new JSON unchanged.
 */
package com.mivavik.tileviewer.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadWriteJson {

    /**
     * Replaces any existing file. The result is false when the file could not be written.
     */
    public boolean saveJsonAsFile(String filePath, String jsonObj) {
        try {
            File jsonFile = new File(filePath);
            // The old file is deleted and recreated, so its content is replaced, not appended to.
            if (jsonFile.exists()) {
                jsonFile.delete();
            }
            jsonFile.createNewFile();
            try (FileOutputStream fOut = new FileOutputStream(jsonFile);
                 OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fOut)) {
                // The writer uses the platform default charset, and the try-with-resources closes
                // both streams even when the append throws.
                myOutWriter.append(jsonObj);
                myOutWriter.close();
                fOut.close();
            }
        } catch (Exception e) {
            // Any exception gives false, including createNewFile failing when the parent folder
            // does not exist.
            return false;
        }
        return true;
    }

    /**
     * Joins lines with "\n", so every line, the last one included, ends in a newline, and "\r\n"
     * endings become "\n". A missing or unreadable file prints a stack trace and returns "".
     */
    public String readJsonFromFile(String filePath) {
        String jString = "";
        try {
            File myFile = new File(filePath);
            FileInputStream fIn = new FileInputStream(myFile);
            BufferedReader myReader = new BufferedReader(
                    new InputStreamReader(fIn, StandardCharsets.UTF_8));
            String aDataRow = "";
            String aBuffer = "";
            while ((aDataRow = myReader.readLine()) != null) {
                aBuffer += aDataRow + "\n";
            }
            jString = aBuffer;

            myReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jString;
    }

    // Appends the markups stored in the old file to the new markup list; returns the new json unchanged on failure.
    public String createUpdatedJson(String oldFilePath, String newFileJson) {
        String jString = newFileJson;
        try {
            String oldFerJson = readJsonFromFile(oldFilePath);
            // An unreadable old file gives "", which JSONObject rejects, so the new JSON is
            // returned as is.
            JSONObject jObjOldFile = new JSONObject(oldFerJson);
            JSONObject jObjOldFileOld = jObjOldFile.getJSONObject("file");
            JSONArray jObjOldFileOldMark = jObjOldFileOld.getJSONObject("markups").getJSONArray("markup");

            JSONObject jObjNewFile = new JSONObject(newFileJson);
            JSONObject jObjNewFileOld = jObjNewFile.getJSONObject("file");
            JSONArray jObjNewFileOldMark = jObjNewFileOld.getJSONObject("markups").getJSONArray("markup");
            // Example: new markups [a, b] and old [c] give [a, b, c]; entries found in both lists
            // are kept twice.
            for (int i = 0; i < jObjOldFileOldMark.length(); i++)
                jObjNewFileOldMark.put(jObjOldFileOldMark.get(i));

            JSONObject jObjFinalMain1 = new JSONObject();
            JSONObject jObjFinalMain2 = new JSONObject();
            // Only name, fileName and the merged markups are kept; any other keys, in "file" or at
            // the top level, are dropped. If the old file lacks name or fileName, getString throws
            // and the new JSON is returned unchanged.
            jObjFinalMain2.put("name", jObjOldFileOld.getString("name"));
            jObjFinalMain2.put("fileName", jObjOldFileOld.getString("fileName"));
            JSONObject jObjMarkupsFinal = new JSONObject();
            jObjMarkupsFinal.put("markup", jObjNewFileOldMark);
            jObjFinalMain2.put("markups", jObjMarkupsFinal);
            jObjFinalMain1.put("file", jObjFinalMain2);
            jString = jObjFinalMain1.toString();
        } catch (Exception e) {
        }
        return jString;
    }

    /**
     * Gives the same result as createUpdatedJson for the same inputs.
     */
    public String createUpdatedJsonForListVw(String oldFilePath, String newFileJson) {
        String jString = newFileJson;
        try {
            String oldFerJson = readJsonFromFile(oldFilePath);
            JSONObject jObjOldFile = new JSONObject(oldFerJson);
            JSONObject jObjOldFileOld = jObjOldFile.getJSONObject("file");
            JSONArray jObjOldFileOldMark = jObjOldFileOld.getJSONObject("markups").getJSONArray("markup");

            JSONObject jObjNewFile = new JSONObject(newFileJson);
            JSONObject jObjNewFileOld = jObjNewFile.getJSONObject("file");
            JSONArray jObjNewFileOldMark = jObjNewFileOld.getJSONObject("markups").getJSONArray("markup");
            // Old markups are put into the array parsed from newFileJson; the caller's string
            // itself is not changed.
            for (int i = 0; i < jObjOldFileOldMark.length(); i++)
                jObjNewFileOldMark.put(jObjOldFileOldMark.get(i));

            JSONObject jObjFinalMain1 = new JSONObject();
            JSONObject jObjFinalMain2 = new JSONObject();
            jObjFinalMain2.put("name", jObjOldFileOld.getString("name"));
            jObjFinalMain2.put("fileName", jObjOldFileOld.getString("fileName"));
            JSONObject jObjMarkupsFinal = new JSONObject();
            jObjMarkupsFinal.put("markup", jObjNewFileOldMark);
            jObjFinalMain2.put("markups", jObjMarkupsFinal);
            jObjFinalMain1.put("file", jObjFinalMain2);
            jString = jObjFinalMain1.toString();
        } catch (Exception e) {
        }
        return jString;
    }

}
