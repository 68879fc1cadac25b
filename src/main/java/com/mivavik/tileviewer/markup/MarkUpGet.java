/*
 * Loads markup JSON from files: each file's text is read through ReadWriteJson and parsed with
 * org.json. One method turns a list of files into a list of JSON objects, the other turns one file
 * into a JSON array of markups. Both catch any Exception, print it and return whatever they hold
 * at that point.
 */
package com.mivavik.tileviewer.markup;

import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.ReadWriteJson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads markup JSON from markup files.
 */
public class MarkUpGet {
    String mUrl;


    public MarkUpGet() {
    }

    public MarkUpGet(String url) {
        mUrl = url;
    }
    /**
     * <p>
     * Reads each given markup file and returns the non-empty contents parsed as JSONObjects.
     * </p>
     */
    public ArrayList<JSONObject> getMarkUpJsonFromServer(ArrayList<MarkUpFile> markupFileArrayList) {
        ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();

        ReadWriteJson writeJson;
        String markupJSonContentData;
        JSONObject markupJson;

        // The try surrounds the whole loop, so one failure ends it. With three files where the
        // second is malformed, the list holds only the first.
        try {
            for (int i = 0; i < markupFileArrayList.size(); i++) {

                writeJson = new ReadWriteJson();
                markupJSonContentData = writeJson.readJsonFromFile(markupFileArrayList.get(i).getMarkUpPath());

                // Null, empty and whitespace-only files are skipped, so the result can be shorter
                // than the input and its indices need not match.
                if (markupJSonContentData != null && markupJSonContentData.trim().length() > 0) {

                    markupJson = new JSONObject(markupJSonContentData);
                    jsonObjectArrayList.add(markupJson);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectArrayList;
    }


    /**
     * Returns null when the file is empty, when its text starts with neither '[' nor '{', or when
     * reading or parsing fails.
     */
    public JSONArray readMarkUpJsonFile(MarkUpFile markupFileArrayList) {

        JSONArray  markupJson = null;
        ReadWriteJson writeJson ;
        String markupJSonContentData;

        try
        {
            writeJson = new ReadWriteJson();
            markupJSonContentData = writeJson.readJsonFromFile(markupFileArrayList.getMarkUpPath());

            if (markupJSonContentData != null && markupJSonContentData.trim().length() > 0)
            {
                // The first character is taken from the untrimmed text, so content such as " [ ...
                // ]" with a leading space matches neither branch and yields null.
                char type = markupJSonContentData.charAt(0);
                if (type == '[') {
                    markupJson = new JSONArray(markupJSonContentData);

                } else if (type == '{') {
                    // Object form keeps the markup list under "annotations"
                    JSONObject object = new JSONObject(markupJSonContentData);
                    // getJSONArray throws if the key is missing or does not hold an array; the
                    // catch below then leaves the result null.
                    markupJson = object.getJSONArray("annotations");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return markupJson;
    }
}
