/*
 * Declares a callback that receives one of seven file and folder options, each carrying a fixed
 * integer code.
 */
package com.mivavik.businessobject.models;

public interface FileFolderOptionListener {
    public void onFileFolderOptionsItemClick(FileFolderOptionEnum optionEnum);

    enum FileFolderOptionEnum {
        CREATE_FOLDER (1),
        SELECT_FILES (2),
        UPLOAD_FILES (3),
        SHARE (4),
        SYNC_OFFLINE (5),
        DELETE (6),
        MOVE (7);

        /**
         * Codes run from 1 to 7 in declaration order, so getCode() equals ordinal() + 1.
         */
        int code;

        private FileFolderOptionEnum (int code) {
            this.code = code;
        }

        public int getCode () {
            return code;
        }
    }
    }
