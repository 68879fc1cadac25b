/*
 * Groups the enums used across the framework, most of which pair each member with a fixed code
 * returned by getCode(); two are plain enums with no code. Codes are assigned explicitly and do
 * not always follow declaration order, so stored or sent values should go through getCode() rather
 * than ordinal(). Only VCStatus and RotationRequestStatus map a code back to a member, through
 * fromCode, and each falls back to a default member when nothing matches.
 */
package com.mivavik.framework.utils;

public interface InfolinkEnums {
     enum OrderBy {
        PROJECT_NAME(0), PROJECT_NAME_DESC(1), PROJECT_NUMBER(2), PROJECT_NUMBER_DESC(3);

        int code;

         OrderBy(int mCode) {
            this.code = mCode;
        }

        public int getCode() {
            return code;
        }
    }

     enum Operation {
        /**
         * Codes here run opposite to declaration order: SHARE_LINK has code 1 but ordinal 0. For
         * this enum, ordinal() cannot stand in for getCode().
         */
        SHARE_LINK(1), SHARE_LINK_FILE(0);

        int code;

         Operation(int mCode) {
            this.code = mCode;
        }

        public int getCode() {
            return code;
        }
    }

     enum EnableViewer {
        SHARE_LINK(0);

        int code;

         EnableViewer(int mCode) {
            this.code = mCode;
        }

        public int getCode() {

            return code;
        }
    }

     enum AutoUpdate {
        SHARE_LINK(0);

        int code;

         AutoUpdate(int mCode) {
            this.code = mCode;
        }

        public int getCode() {

            return code;
        }
    }

     enum SearchFilterCondition {
        /**
         * The codes are distinct powers of two, so the codes of several conditions can be summed
         * into one int and each tested with a bitwise AND. For example, EqualTo plus Between gives
         * 17, and 17 & 4 is 0, so GreaterThan is absent.
         */
        EqualTo(1), Containing(2), GreaterThan(4), LessThan(8), Between(16);

        int code;
         /**
          * The field initializer runs before the constructor body, so name starts as "" and stays
          * "" for any code the switch does not list.
          */
         String name = "";

         SearchFilterCondition(int mCode) {
            this.code = mCode;
            // Picks the display name from the code. For example, GreaterThan(4) reaches case 4 and
            // gets "Greater than".
            switch (code) {
                case 1:
                    name = "Equal to";
                  break;

                case 2:
                    name = "Containing";
                  break;

                case 4:
                    name = "Greater than";
                  break;

                case 8:
                    name = "Less than";
                  break;

                case 16:
                    name = "Between";
                  break;


            }
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

     enum SearchFilterDataType {
        /**
         * Code 4 is unused, so the codes are not contiguous: BOOLEAN has ordinal 4 but code 5.
         */
        EMPTY(0), STRING(1), NUMERIC(2), DATE_TIME(3), BOOLEAN(5), CURRENCY(6);

        int code;

         SearchFilterDataType(int mCode) {
            this.code = mCode;
        }

        public int getCode() {
            return code;
        }
    }

     enum SearchFilterPropertyType {
        KEYBOARD_TRUE(3), KEYBOARD_FALSE(2);

        /**
         * This is the only enum here that stores its code as a long, so its getCode() returns
         * long.
         */
        long code;

         SearchFilterPropertyType(long mCode) {
            this.code = mCode;

        }
        public long getCode() {

            return code;
        }

    }

     enum SystemType {
        DESKTOP(1), DEVICE(2);
        int code;

         SystemType(int mCode) {
            this.code = mCode;
        }

        public int getCode() {
            return code;
        }

    }

     enum TaskType {
        /**
         * The members carry no code; only identity and ordinal() tell them apart, and ordinal()
         * shifts if a member is inserted before others.
         */
        CREATE_ALBUM, FETCH_ALBUM, UPDATE_ALBUM, DELETE_ALBUM, SHARE_ALBUM, RENAME_ALBUM, SHARE_IMAGE, RENAME_IMAGE, DELETE_IMAGE, CREATE_FOLDER, FETCH_FOLDER, RENAME_FOLDER, UPDATE_FOLDER, DELETE_FOLDER, SHARE_FOLDER, REGISTER_DEVICE, FETCH_CHANGESET, FETCH_PERMISSION, DELETE_DOCUMENT, LOGOUT, EXIT_FROM_APP,
        FETCH_CUSTOM_PROPERTY, FETCH_CUSTOM_PROPERTY_ATTRIBUTE, DELETE_CONFIRMATION, FETCH_LOCATION_COUNTRY, FETCH_LOCATION_STATE, UPDATE_PROFILE, FETCH_COMPANY_LIST, FETCH_JOB_TITLE, MOVE_FOLDER, FETCH_PROJECT_ROLE, PROJECT_CREATE, PROJECT_UPDATE
    }

     enum AppId {
        PWC(1);

        int code;

         AppId(int mCode) {
            this.code = mCode;

        }

        public int getCode() {

            return code;
        }
    }

     enum Source {
        /**
         * Each code is a distinct power of two, so several sources can be held in one int. For
         * example, IPHONE plus ANDROID gives 48, and 48 & 32 is nonzero.
         */
        HP_PRINTER(2), IPHONE(16), ANDROID(32), WIN_SYNC(128), MAC_SYNC(256);

        int code;

         Source(int mCode) {
            this.code = mCode;
        }

        public int getCode() {
            return code;
        }
    }

     enum Permission {
        NO(0), YES(1);

        int code;

         Permission(int mCode) {
            this.code = mCode;

        }

        public int getCode() {

            return code;
        }
    }

     enum SyncContextType {

        Markup(1);

        int code;

         SyncContextType(int mCode) {
            this.code = mCode;

        }

        public int getCode() {

            return code;
        }
    }

     enum MetadataDownloadOptions {
        DOWNLOAD_ALL, DOWNLOAD_MARKUP_ONLY, DOWNLOAD_PERMISSIONS_ONLY, DOWNLOAD_CHANGESET_ONLY,DOWNLOAD_METADATA_ONLY,DOWNLOAD_OUTLOOK_ONLY
    }

     enum SecurityMode {

        ISNORMAL(0), ISSTRONG(1), ISTWOSTEP(2), ISTWOFACTOR(3);

        int code;

         SecurityMode(int mCode) {
            this.code = mCode;

        }

        public int getCode() {

            return code;
        }
    }

     enum VCStatus {

        NONE(0), INPROGRESS(1), SUCCESS(2), FAILED(3), PASSWORDPROTECTED(4), FILECORRUPTED(5), FILENOTFOUND(6), APPLICATIONERROR(7), PASSWORD_PROTECTED_INPROGRESS(11), PASSWORDPROTECTEDSUCCESS(12), INVALIDPASSWORD(13), PASSWORDPROTECTEDFAIL(14);
        private int code;

         VCStatus(int mCode) {
            this.code = mCode;

        }

        public int getCode() {

            return code;
        }

        /**
         * Scans values() in declaration order and returns the first member whose code matches;
         * values() returns a new array on every call. Any unmatched code, such as 8, yields NONE,
         * so a caller cannot tell an unknown code from a real NONE (0).
         */
        public static VCStatus fromCode(int code) {

            for (VCStatus vc : VCStatus.values()) {

                if (vc.getCode() == code) {
                    return vc;
                }
            }
            return NONE;

        }
    }

     enum RotationRequestStatus {
        FAILED(0), SUCCESS(1), ROTATION_NOT_REQUIRED(2), DOCUMENT_NOT_READY_FOR_ROTATION(3), PAGES_NOT_READY_FOR_ROTATION(4);
        private int code;

         RotationRequestStatus(int mCode) {
            this.code = mCode;

        }

        public int getCode() {

            return code;
        }

        /**
         * Uses the same linear scan as VCStatus.fromCode, but an unknown code returns FAILED. An
         * unrecognised value therefore reads as a failed rotation: fromCode(9) gives FAILED.
         */
        public static RotationRequestStatus fromCode(int code) {

            for (RotationRequestStatus vc : RotationRequestStatus.values()) {

                if (vc.getCode() == code) {
                    return vc;
                }
            }
            return FAILED;

        }
    }

     enum ClientSource {

        /**
         * Codes 0 to 7 equal the ordinals in declaration order. Reordering the members would
         * change ordinal() but not getCode().
         */
        None(0), Web(1), TurboAccelerator(2), IPhone(3), Andriod(4), WinSync(5), MacSync(6), Outlook(7);

        int code;

        ClientSource(int mCode) {

            this.code = mCode;
        }

        public int getCode() {

            return code;
        }
    }

     enum IntentFrom {
        ISSEARCH(999),ISOFFLINE(888);
        int code;

         IntentFrom(int mCode) {
            this.code = mCode;

        }

        public int getCode() {

            return code;
        }
    }

     enum FromCode {
        ISFROMFOLDER(0),ISFROMOFFLINE(1),ISFROMSEARCH(2),ISFROMDASHBOARD(3);
        int code;

         FromCode(int mCode) {
            this.code = mCode;

        }

        public int getCode() {

            return code;
        }
    }

    enum DomainNames {
        USA(1), UK(2);

        int code;

        DomainNames(int mCode) {
            this.code = mCode;
        }

        public int getCode() {
            return code;
        }
    }
}
