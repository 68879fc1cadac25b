/*
 * Upper-case file-type labels, most of them file extensions. Since String comparison is
 * case-sensitive, a lower-case extension must be upper-cased before it is compared with these.
 */
package com.mivavik.skysitebusinessobject.enumannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DisplayFileType {

   String PDF ="PDF";
   String DOC ="DOC";
   String PNG ="PNG";
   String JPG ="JPG";
   String JPEG ="JPEG";
   String CSV ="CSV";
   String PST ="PST";
   String DWG ="DWG";
   String RTF ="RTF";
   String TXT ="TXT";
   String XLS="XLS";
   String SXC="SXC";
   String GIF="GIF";
   String TIF="TIF";
   String BMP="BMP";
   String PSD="PSD";
   String DWF="DWF";
   String AI="AI";
   String PPT="PPT";
   String ZIP="ZIP";
   String MP4 = "MP4";
   String MOV = "MOV";
   String MPV = "MPV";
   /**
    * This is not an extension. It is a label kept in the same set, like PASSWORD_PROTECTED_PDF
    * below.
    */
   String NO_IMAGE= "NO_IMAGE";
   String XLSX = "XLSX";
   String DOCX = "DOCX";
   String PPTX = "PPTX";
   String CAL = "CAL";
   String M4V = "M4V";
   String GP  = "GP";


   String WAV="WAV";
   String CAF="CAF";
   String AIFF="AIFF";
   String MP3="MP3";
   String AMR="AMR";
   String M3U8="M3U8";

   /**
    * Kept alongside TIF, so each of the two spellings has its own constant.
    */
   String TIFF = "TIFF";

   /**
    * This is also not an extension. It is a label stored among the file types.
    */
   String PASSWORD_PROTECTED_PDF = "PASSWORD_PROTECTED_PDF";

}
