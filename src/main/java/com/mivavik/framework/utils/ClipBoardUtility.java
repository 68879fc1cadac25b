/*
 * Wraps the system ClipboardManager in one shared instance for reading, setting and clearing
 * plain-text clips. getInstance must be called first, since it stores the clipboard service in a
 * static field and refreshes it from the given context on every call.
 */
package com.mivavik.framework.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

// a singleton class
// to get and set system clipboard data
public class ClipBoardUtility {

    private static ClipBoardUtility ourInstance;
    private static android.content.ClipboardManager clipboard;

    public static ClipBoardUtility getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new ClipBoardUtility();
        }
        clipboard = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return ourInstance;
    }

    private ClipBoardUtility() {
    }

    public String readFromClipboard() {
        // Gets the clipboard data from the clipboard
        if (clipboard.hasPrimaryClip()) {
            android.content.ClipDescription description =  clipboard.getPrimaryClipDescription();
            android.content.ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && description != null && description.hasMimeType(android.content.ClipDescription.MIMETYPE_TEXT_PLAIN)){
                // Only the first item is read; String.valueOf turns a null text into the string
                // "null".
                return String.valueOf( clip.getItemAt(0).getText());

            }
        }
        return "";
    }

    public void setClipData(String text){
        ClipData clip = ClipData.newPlainText("simple text", text);
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
    }

    public void clearClipData(){
        // Clearing installs an empty plain-text clip rather than removing the clip, so a later
        // readFromClipboard returns an empty string.
        ClipData clip = ClipData.newPlainText("", "");
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
    }
}
