/*
 * Holds SQLite table names as string constants for building query text. Each is padded with
 * spaces, so it can be concatenated between SQL keywords without adding separators.
 */
package com.mivavik.framework.utils;

import com.mivavik.businessobject.models.AccountSettings;
import com.mivavik.businessobject.models.Album;
import com.mivavik.businessobject.models.CustomProperty;
import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Folder;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.InfolinkUser;
import com.mivavik.businessobject.models.LicenseInfo;
import com.mivavik.businessobject.models.OutlookAttachment;
import com.mivavik.businessobject.models.OutlookMail;
import com.mivavik.businessobject.models.OutlookRecipient;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.businessobject.models.Permission;
import com.mivavik.businessobject.models.Product;
import com.mivavik.businessobject.models.Project;
import com.mivavik.businessobject.models.ProjectInvitation;
import com.mivavik.businessobject.models.ProjectOwner;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;

/*this DBTables.java is use for
 * store db table names
 */

public class DBTables {

    /**
     * These three are fixed literals rather than model class names; android_metadata and
     * sqlite_sequence are tables that Android's SQLite layer and SQLite itself create.
     */
    public final static String ANDROID_METADATA = " android_metadata ";
    public final static String MARKUP = "  markup ";
    public final static String SQLITE_SEQUENCE = " sqlite_sequence ";

    /**
     * The rest take the table name from a model's simple class name, so renaming a model class
     * changes the table the constant points to; e.g. AccountSettings yields " AccountSettings ".
     */
    public final static String ACCOUNT_SETTINGS = " " + AccountSettings.class.getSimpleName() + " ";
    public final static String ALBUM = "  " + Album.class.getSimpleName() + " ";
    public final static String DOCUMENT = "  " + Document.class.getSimpleName() + " ";
    public final static String FOLDER = "  " + Folder.class.getSimpleName() + " ";
    public final static String IMAGE = "  " + Image.class.getSimpleName() + " ";
    public final static String INFOLINK_USER= "  " + InfolinkUser.class.getSimpleName() + " ";
    /**
     * Resolves to the same table as FOLDER, since both use Folder's class name.
     */
    public final static String PROJECT_FOLDER_FILE= "  " + Folder.class.getSimpleName() + " ";
    public final static String PROJECT_OWNER= "  " + ProjectOwner.class.getSimpleName() + " ";
    /**
     * The table name comes from Project's class name, not from the constant's name.
     */
    public final static String PROJECT_LIST ="  " + Project.class.getSimpleName() + " ";
    public final static String PAGE_INFO ="  " + PageInfo.class.getSimpleName() + " ";
    public final static String LICENSE_INFO= "  " + LicenseInfo.class.getSimpleName() + " ";
    public final static String PRODUCT= "  " + Product.class.getSimpleName() + " ";
    public final static String PERMISSION= "  " + Permission.class.getSimpleName() + " ";
    public final static String PROJECT_INVITATION= "  " + ProjectInvitation.class.getSimpleName() + " ";
    public final static String OUTLOOK_MAIL= "  " + OutlookMail.class.getSimpleName() + " ";
    public final static String OUTLOOK_RECIPIENT= "  " + OutlookRecipient.class.getSimpleName() + " ";
    public final static String OUTLOOK_ATTACHMENT= "  " + OutlookAttachment.class.getSimpleName() + " ";
    public final static String TEMPLATE="  " + Template.class.getSimpleName() + " ";
    public final static String CUSTOM_PROPERTY="  " + CustomProperty.class.getSimpleName() + " ";


}
