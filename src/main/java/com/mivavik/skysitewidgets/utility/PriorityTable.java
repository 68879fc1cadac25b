/*
 * Groups two code-bearing enums: ActiveModule, which maps integer codes 0 to 6 to module values,
 * and Status, with 0 for Inactive and 1 for Active.
 */
package com.mivavik.skysitewidgets.utility;

public interface PriorityTable {
    public enum ActiveModule {
        Default(0),
        FolderFile(1),
        Album(2),
        Equipment(3),
        Report(4),
        Pins(5),
        TileViewer(6);

        private int code;

        ActiveModule(int code) {
            this.code = code;
        }

        /**
         * Linear search over the values; an unknown code such as 9 falls back to Default instead
         * of null.
         */
        public static ActiveModule fromCode(int code) {
            for (ActiveModule t : ActiveModule.values()) {
                if (t.getCode() == code) {
                    return t;
                }
            }
            return ActiveModule.Default;
        }

        public int getCode() {
            return code;
        }
    }

    public enum Status {

        Inactive(0), Active(1);

        private int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
