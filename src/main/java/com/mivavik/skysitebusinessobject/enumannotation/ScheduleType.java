/*
 * Integer codes 0 to 6 for schedule repetition. A shared helper maps each code to its display name
 * and can also list every name.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScheduleType {

    int None=0;
    int Daily=1;
    int Weekly=2;
    int Monthly=3;
    int Quarterly=4;
    int Half_Yearly=5;
    int Annually=6;

    /**
     * Built when the annotation type is initialised. Its methods call back through GET_SCHEDULE,
     * which is already assigned by the time any of them runs.
     */
    GetScheduleName GET_SCHEDULE = new GetScheduleName() {
        @Override
        public String[] getScheduleTypeArray() {
            // Names are listed in code order, so the index of each name equals its code. For
            // example, index 5 holds "Half Yearly".
            return new String[]{GET_SCHEDULE.getScheduleTypeName(None),GET_SCHEDULE.getScheduleTypeName(Daily),GET_SCHEDULE.getScheduleTypeName(Weekly),GET_SCHEDULE.getScheduleTypeName(Monthly),GET_SCHEDULE.getScheduleTypeName(Quarterly),GET_SCHEDULE.getScheduleTypeName(Half_Yearly),GET_SCHEDULE.getScheduleTypeName(Annually)};
        }

        @Override
        public String getScheduleTypeName(int type) {
            switch (type){
                case Daily:
                    return "Daily";
                case Weekly:
                    return "Weekly";
                case Monthly:
                    return "Monthly";
                case Quarterly:
                    return "Quarterly";
                case Half_Yearly:
                    return "Half Yearly";
                case Annually:
                    return "Annually";
                // None (0) has no case of its own. So both 0 and any unknown code, such as 9,
                // return "None".
                default:
                    return "None";
            }
        }
    };
    interface GetScheduleName
    {
     String getScheduleTypeName(int type);
     String[] getScheduleTypeArray();
    }
}
