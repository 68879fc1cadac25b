/*
 * Codes for side-menu items and menu states, plus a shared helper that maps an item code to a menu
 * entry and a title. Items 0 to 9 are stored in menuArray. The negative codes and the values 16
 * and 17 are states and actions kept outside it.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SlidingMenuItem {

    int MyCampus=0;
    int Home=1;
    int Buildings=2;
    int Equipment=3;
    int Emergency=4;
    int Tenant_Improvement=5;
    int Other_Modules=6;
    int Forms=7;
    int FolderFile=8;
    int Album=9;
    /**
     * Entries appear in code order, so menuArray[i] equals i for every i from 0 to 9.
     */
    int[] menuArray={MyCampus,Home,Buildings,Equipment,Emergency,Tenant_Improvement,Other_Modules, Forms,FolderFile,Album};



    /**
     * When Customer is on Home ---> Show ALL.
     * When Customer is on Building/ PIN ---> Hide_All.
     */
    int Show_All=-260;
    int Hide_All=-261;

    /**
     * A negative code outside menuArray, so Title gives it an empty title.
     */
    int Nothing_Selected=-18;


    int Move=16;
    int No_Move=17;
    /*Action Item*/

    int Profile=-262;





    /**
     * Shared helper created when the annotation type is initialised.
     */
    Get get = new Get() {
        @Override
        public int Menu(int item) {
            // Indexes the array directly. Any item outside 0 to 9, such as Profile (-262) or Move
            // (16), throws ArrayIndexOutOfBoundsException.
            return menuArray[item];
        }

        @Override
        public String Title(int item) {
            // Starts empty, so items without a title of their own return "". This covers MyCampus,
            // Buildings, Emergency, Tenant_Improvement, Other_Modules and any unknown code.
            String title="";
            switch (item){
                case Nothing_Selected:
                    break;
                case Home:
                    title="Home";
                    break;
                case Buildings:
                    break;
                case Equipment:
                    title="Equipment";
                    break;
                case Emergency:
                    break;
                case Tenant_Improvement:
                    break;
                case Other_Modules:
                    break;
                case Forms:
                    title="Forms";
                    break;
                case FolderFile:
                    title="Folders & files";
                    break;
                case Album:
                    title="Albums";
                    break;
                case Profile:
                    title="Settings";
                    break;
                case MyCampus:
                    break;
                case Move:
                case No_Move:
                    // Move (16) and No_Move (17) share this one title.
                    title="Move to";
                    break;

                default:
                    break;
            }
            return title;
        }

    };

    interface Get{
        int Menu(int item);
        String Title(int item);
    }
}
