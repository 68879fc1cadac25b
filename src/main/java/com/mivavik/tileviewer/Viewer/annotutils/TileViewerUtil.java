/*
 * Keeps the per-document state of a tiled document viewer: the current document and page, the
 * markup and hyperlink files stored for the current revision with their checked flags, and the
 * annotation objects drawn on the page overlay. A TileViewerActivity passed to the constructor is
 * both the context and a shared store: many methods read and change its annotation lists arryObj
 * and markArrayObj, its tile view, draw view and tag collections. On construction a navigation map
 * of documents is built and the StorageFile for the activity's current document is resolved. The
 * list loaders then pull markup or hyperlink rows from ViewerDBHelper and carry over earlier
 * checked flags. Checked files are read into SavedAnnotObjects and drawn through AddEditAnnot, and
 * the removal and clearing methods undo that drawing. Static helpers map file extensions to icon
 * drawables, and coordinate helpers convert between screen and page space using the tile view's
 * scale, left/top offsets and page gaps.
 */
package com.mivavik.tileviewer.Viewer.annotutils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.PWPConstants;
import com.mivavik.framework.utils.AppConstants;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.StorageFile;
import com.mivavik.tileviewer.Viewer.AddEditAnnot;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SavedAnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annot.hyperlink.CommunicationUtility;
import com.mivavik.tileviewer.Viewer.ui.TileViewerMarkupPopup;
import com.mivavik.tileviewer.Viewer.ui.TileViewerMarkupPopupUtil;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.database.ViewerDBHelper;
import com.mivavik.tileviewer.markup.MarkUpEntityHandler;
import com.mivavik.tileviewer.markup.MarkUpGet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is bound to one activity for its lifetime; switching documents or revisions goes
 * through the resetTileViewerUtil overloads rather than a new instance, so the maps and lists
 * below are replaced, not reused, on reset.
 */
public class TileViewerUtil {

    /**
     * Starting position in the navigation order; the real value is recomputed from the navigation
     * map whenever the storage file is resolved.
     */
    private static final int INITIAL_FILE_INDEX = 0;
    /**
     * Page indexes are zero-based: the path builders add one, so page index 0 maps to page folder
     * 1 and to PreDefinedMarkups_1.json.
     */
    private static final int INITIAL_PAGE_INDEX = 0;
    public boolean mIsSingleClick = false;
    /**
     * Replaced with a fresh list by each method that collects annotations for removal or saving,
     * so it only holds the result of the most recent such call.
     */
    public ArrayList<SelectedAnnotObject> selectedArryObj;
    /**
     * Context to show Popup
     */
    private Context mContext;
    /**
     * Tile viewer Activity
     */
    private TileViewerActivity mActivity;
    /**
     * Array of MarkUpFile Objects under current project
     */
    private ArrayList<MarkUpFile> markupFileArray = null;
    /**
     * Hyperlink rows for the current revision as returned by ViewerDBHelper; stays null until
     * getHyperLinkListFromDB runs, which is why clearAllList and clearSavedList check it for null
     * before clearing.
     */
    private ArrayList<MarkUpFile> hyperlinkFileArray = null;
    /**
     * Markup array containing the markup for the current page
     */
    private ArrayList<SavedAnnotObject> markupArray = null;
    private ArrayList<SavedAnnotObject> hyperlinkArray = null;
    /**
     * Markup list containing the list of MarkUpFile Objects for the markups in the project
     */
    private HashMap<Long, MarkUpFile> markupList = null;
    /**
     * Hyperlink files keyed by markup id, each carrying a checked flag; the flags survive a reload
     * through getCheckedHyperlinkList but are lost when a reset replaces the map with an empty
     * one.
     */
    private HashMap<Long, MarkUpFile> hyperlinkList = null;
    /**
     * Pins keyed by id; clearAllList clears the activity's pin and tag collections only when this
     * map is non-empty.
     */
    private HashMap<Long, DocumentTag> documentPinList = new HashMap<>();
    /**
     * Ids are kept as strings and default to "0" until the constructor or a reset supplies real
     * values.
     */
    private String currentDocFolderId = "0";
    /**
     * Compared after trimming against each candidate's revision id in getCurrentIndex to locate
     * the current file.
     */
    private String docRevId = "0";
    private String currentPrjId = "0";
    private int userId = 0;
    private TileViewerMarkupPopupUtil popupUtil = new TileViewerMarkupPopupUtil();
    /**
     * AddEditAnnot instance
     */
    private AddEditAnnot mAddEditAnnot = null;
    /**
     * MarkUpGet instance
     */
    private MarkUpGet markupJsonData = null;
    /**
     * MarkUpEntityHandler instance
     */
    private MarkUpEntityHandler markUpHandler = null;
    /**
     * ArrayList to keep references of all the markups/hyperlinks loaded
     */
    private ArrayList<SavedAnnotObject> viewerAnnotObjectList = null;
    /**
     * Most methods that use this do not check it for null, so it must be resolved (by the
     * constructor through generateStorageFile, by setStorageFile or by the first reset overload)
     * before page paths, sizes or lists are requested.
     */
    private StorageFile storageFile = null;
    /**
     * Intended as the current document's position among the navigation map keys;
     * getIndexInFileArray recomputes it from the map instead of returning this field, and a
     * document missing from the map gives -1.
     */
    private int indexInFileArray = INITIAL_FILE_INDEX;
    /**
     * Zero-based current page; reading it through getIndexInPageArray also refreshes
     * annotPageFactor.
     */
    private int indexInPageArray = INITIAL_PAGE_INDEX;
    /**
     * A LinkedHashMap keeps keys in insertion order, so a key's position in the key list serves as
     * the document's index for next/previous navigation.
     */
    private Map<String, String> documentsToNavigate;
    /**
     * The popup shown most recently; notifyMarkupAdapter and onConfigurationChanged forward to it
     * and do nothing while it is null.
     */
    private TileViewerMarkupPopup tileViewerBCrumbPopup;
    private Enums.MarkupPopupType actionType;
    /**
     * SavedAnnotObject for pre-existing-markups
     */
    private SavedAnnotObject preExistingMarkup = null;
    /**
     * Page factor used to scale markup JSON and stroke thickness; it stays 0 until one of the
     * setPageFactor overloads runs.
     */
    private float division;
    /**
     * Set to 4096 divided by the current page's original height each time getIndexInPageArray
     * finds page info; for an original height of 2048 it becomes 2.0. It stays 0 until then.
     */
    private float annotPageFactor = 0;
    private String pathName;
    private String pathFolderId;
    /**
     * Document ids the user selected; setCurrentIndex converts each into a StorageFile, so it must
     * be non-null before that call.
     */
    private List<Long> mSelectedDocumentIds;

    /**
     * Constructor for TileViewerUtil class.
     */
    public TileViewerUtil(TileViewerActivity context, String currentDocFolderId, String docRevId, String currentPrjId, int indexInPageArray, String pathName, String pathFolderId, List<Long> selectedIds, int indexInFileArray) {
        // Context and activity are the same object; mContext is used for resources and popups,
        // mActivity for viewer state.
        this.mContext = context;
        this.mActivity = context;
        markupFileArray = new ArrayList<>();
        markupArray = new ArrayList<>();
        // The hyperlink file array is not created here, so it stays null until the hyperlink list
        // is first loaded.
        markupList = new HashMap<>();
        hyperlinkList = new HashMap<>();
        this.currentDocFolderId = currentDocFolderId;
        this.docRevId = docRevId;
        this.currentPrjId = currentPrjId;
        this.mSelectedDocumentIds = selectedIds;
        // Builds the navigation map and resolves storageFile; generateStorageFile resets the page
        // index to zero, so the page index argument must be stored after this call or it would be
        // overwritten.
        genNegavitionList();
        this.indexInPageArray = indexInPageArray;
        // No popup exists until setTileViewerBCrumbPopup is called with a known mode.
        tileViewerBCrumbPopup = null;
        mAddEditAnnot = new AddEditAnnot();
        markupJsonData = new MarkUpGet();
        markUpHandler = new MarkUpEntityHandler();
        viewerAnnotObjectList = new ArrayList<>();
        this.pathName = pathName;
        this.pathFolderId = pathFolderId;

    }

    /**
     * Strips every dot (not only a leading one) and maps the result through getFileType; ".PDF"
     * becomes "PDF" and gives ic_pdf_file, while "tar.gz" becomes "targz" and falls to
     * default_image.
     */
    public static int getImgResourceId(String fileExtension) {
        int imgId = 0;
        try {
            String fileExtention = fileExtension.replace(".", "");
            // Unknown extensions come back as NO_IMAGE, which no case lists, so they take the
            // default branch.
            AppConstants.DisplayFileType type = getFileType(fileExtention);

            switch (type) {
                case PDF:
                    imgId = R.drawable.ic_pdf_file;
                    break;

                case DWG:
                    imgId = R.drawable.ic_dwg_file;
                    break;
                case JPG:
                    imgId = R.drawable.ic_jpg_file;
                    break;
                case GIF:
                    imgId = R.drawable.ic_gif_file;
                    break;
                case TIF:
                    imgId = R.drawable.ic_tif_file;
                    break;
                case BMP:
                    imgId = R.drawable.ic_bmp;
                    break;
                case PNG:
                    imgId = R.drawable.ic_png_file;
                    break;
                case JPEG:
                    imgId = R.drawable.ic_jpeg_file;
                    break;
                case TXT:
                    imgId = R.drawable.ic_txt_file;
                    break;
                case ZIP:
                    imgId = R.drawable.ic_zip_file;
                    break;



                // Wav, Amr Aif Audio formats.
                case WAV:
                    imgId = R.drawable.ic_wav_file;
                    break;
                case GP:
                    imgId = R.drawable.ic_3gp_file;
                    break;
                case AIFF:
                    imgId = R.drawable.ic_aiff_file;
                    break;
                case AMR:
                    imgId = R.drawable.ic_amr_file;
                    break;

                case CAF:
                    imgId = R.drawable.ic_caf_file;
                    break;
                case DOC:
                    imgId = R.drawable.ic_doc_file;
                    break;
                case XLS:
                    imgId = R.drawable.ic_xls_file;
                    break;
                case PPT:
                    imgId = R.drawable.ic_ppt_file;
                    break;
                case XLSX:
                    imgId = R.drawable.ic_xlsx_file;
                    break;
                case PPTX:
                    imgId = R.drawable.ic_pptx_file;
                    break;
                case DOCX:
                    imgId = R.drawable.ic_docx_file;
                    break;
                case MP4:
                    // MP4 uses the m4v icon in this mapping.
                    imgId = R.drawable.ic_m4v_file;
                    break;
                case PSD:
                    imgId = R.drawable.ic_psd_file;
                    break;
                case AI:
                    imgId = R.drawable.ic_ai;
                    break;
                case SXC:
                    imgId = R.drawable.ic_sxc_file;
                    break;
                case RTF:
                    imgId = R.drawable.ic_rtf_file;
                    break;
                case CSV:
                    imgId = R.drawable.ic_csv;
                    break;
                case TIFF:
                    imgId = R.drawable.ic_tiff_file;
                    break;
                case M3U8:
                    imgId = R.drawable.ic_m3u8_file;
                    break;
                case MOV:
                    imgId = R.drawable.ic_mov_file;
                    break;
                // MPV shares the M3U8 icon here, whereas getImgHyperPlaceHolder has a separate
                // placeholder for it.
                case MPV:
                    imgId = R.drawable.ic_m3u8_file;
                    break;
                default:
                    imgId = R.drawable.default_image;
            }
        } catch (Exception e) {
            // imgId keeps its initial 0 when an exception is thrown, for example on a null
            // extension, so a return of 0 means the lookup failed rather than a real drawable.
            e.printStackTrace();
        }
        return imgId;
    }

    /**
     * Case-insensitive match on an extension without a leading dot; "pdf", "PDF" and "Pdf" all
     * give PDF, and anything unmatched, such as "3gp", gives NO_IMAGE. A null argument throws
     * NullPointerException at the first comparison, which both icon lookups catch.
     */
    public static  AppConstants.DisplayFileType getFileType(String  fileExtention)
    {

        AppConstants.DisplayFileType type;
        if (fileExtention.equalsIgnoreCase("AI")) {
            type = AppConstants.DisplayFileType.AI;
        } else if (fileExtention.equalsIgnoreCase("BMP")) {
            type = AppConstants.DisplayFileType.BMP;
        } else if (fileExtention.equalsIgnoreCase("CSV")) {
            type = AppConstants.DisplayFileType.CSV;
        } else if (fileExtention.equalsIgnoreCase("DWG")) {
            type = AppConstants.DisplayFileType.DWG;
        } else if (fileExtention.equalsIgnoreCase("GIF")) {
            type = AppConstants.DisplayFileType.GIF;
        } else if (fileExtention.equalsIgnoreCase("JPEG")) {
            type = AppConstants.DisplayFileType.JPEG;
        } else if (fileExtention.equalsIgnoreCase("JPG")) {
            type = AppConstants.DisplayFileType.JPG;
        } else if (fileExtention.equalsIgnoreCase("PNG")) {
            type = AppConstants.DisplayFileType.PNG;
        } else if (fileExtention.equalsIgnoreCase("PDF")) {
            type = AppConstants.DisplayFileType.PDF;
        } else if (fileExtention.equalsIgnoreCase("TIF")) {
            type = AppConstants.DisplayFileType.TIF;
        } else if (fileExtention.equalsIgnoreCase("TIFF")) {
            type = AppConstants.DisplayFileType.TIFF;
        } else if (fileExtention.equalsIgnoreCase("GP")) {
            type = AppConstants.DisplayFileType.GP;
        } else if (fileExtention.equalsIgnoreCase("AIFF")) {
            type = AppConstants.DisplayFileType.AIFF;
        } else if (fileExtention.equalsIgnoreCase("AMR")) {
            type = AppConstants.DisplayFileType.AMR;
        } else if (fileExtention.equalsIgnoreCase("CAF")) {
            type = AppConstants.DisplayFileType.CAF;
        } else if (fileExtention.equalsIgnoreCase("CSV")) {
            type = AppConstants.DisplayFileType.CSV;
        } else if (fileExtention.equalsIgnoreCase("doc")) {
            type = AppConstants.DisplayFileType.DOC;
        } else if (fileExtention.equalsIgnoreCase("docx")) {
            type = AppConstants.DisplayFileType.DOCX;
        } else if (fileExtention.equalsIgnoreCase("m3u8")) {
            type = AppConstants.DisplayFileType.M3U8;
        } else if (fileExtention.equalsIgnoreCase("mp4")) {
            type = AppConstants.DisplayFileType.MP4;
        } else if (fileExtention.equalsIgnoreCase("mpv")) {
            type = AppConstants.DisplayFileType.MPV;
        } else if (fileExtention.equalsIgnoreCase("mov")) {
            type = AppConstants.DisplayFileType.MOV;
        } else if (fileExtention.equalsIgnoreCase("ppt")) {
            type = AppConstants.DisplayFileType.PPT;
        } else if (fileExtention.equalsIgnoreCase("pptx")) {
            type = AppConstants.DisplayFileType.PPTX;
        } else if (fileExtention.equalsIgnoreCase("psd")) {
            type = AppConstants.DisplayFileType.PSD;
        } else if (fileExtention.equalsIgnoreCase("rtf")) {
            type = AppConstants.DisplayFileType.RTF;
        } else if (fileExtention.equalsIgnoreCase("sxc")) {
            type = AppConstants.DisplayFileType.SXC;
        } else if (fileExtention.equalsIgnoreCase("txt")) {
            type = AppConstants.DisplayFileType.TXT;
        } else if (fileExtention.equalsIgnoreCase("wav")) {
            type = AppConstants.DisplayFileType.WAV;
        } else if (fileExtention.equalsIgnoreCase("xls")) {
            type = AppConstants.DisplayFileType.XLS;
        } else if (fileExtention.equalsIgnoreCase("xlsx")) {
            type = AppConstants.DisplayFileType.XLSX;
        } else if (fileExtention.equalsIgnoreCase("zip")) {
            type = AppConstants.DisplayFileType.ZIP;
        } else {
            type = AppConstants.DisplayFileType.NO_IMAGE;
        }
        return type;
    }

    /**
     * Same extension handling as getImgResourceId but selects placeholder drawables; unknown types
     * give ic_project_new_one and a thrown exception leaves the result 0.
     */
    public static int getImgHyperPlaceHolder(String fileExtension) {
        int imgResId = 0;
        try {
            String fileExtention = fileExtension.replace(".", "");
            AppConstants.DisplayFileType type = getFileType(fileExtention);
            switch (type) {
                case PDF:
                    imgResId = R.drawable.ic_placeholder_pdf;
                    break;
                case DWG:
                    imgResId = R.drawable.ic_placeholder_dwg;
                    break;
                case JPG:
                    imgResId = R.drawable.ic_placeholder_jpg;
                    break;
                case GIF:
                    imgResId = R.drawable.ic_placeholder_gif;
                    break;
                case TIF:
                    imgResId = R.drawable.ic_placeholder_tif;
                    break;
                case BMP:
                    imgResId = R.drawable.ic_placeholder_bmp;
                    break;
                case PNG:
                    imgResId = R.drawable.ic_placeholder_png;
                    break;
                case JPEG:
                    imgResId = R.drawable.ic_placeholder_jpeg;
                    break;
                case TXT:
                    imgResId = R.drawable.ic_placeholder_txt;
                    break;
                case ZIP:
                    imgResId = R.drawable.ic_placeholder_zip;
                    break;
                case CSV:
                    imgResId = R.drawable.ic_placeholder_csv;
                    break;
                case RTF:
                    imgResId = R.drawable.ic_placeholder_rtf;
                    break;
                case TIFF:
                    imgResId = R.drawable.ic_placeholder_tiff;
                    break;
                case AI:
                    imgResId = R.drawable.ic_placeholder_ai;
                    break;
                //Wav, Amr Aiff audio formats.
                case WAV:
                    imgResId = R.drawable.ic_placeholder_wav;
                    break;
                case GP:
                    imgResId = R.drawable.ic_placeholder_3gp;
                    break;
                case AIFF:
                    imgResId = R.drawable.ic_placeholder_aiff;
                    break;
                case AMR:
                    imgResId = R.drawable.ic_placeholder_amr;
                    break;
                case CAF:
                    imgResId = R.drawable.ic_placeholder_caf;
                    break;
                case DOC:
                    imgResId = R.drawable.ic_placeholder_doc;
                    break;
                case XLS:
                    imgResId = R.drawable.ic_placeholder_xls;
                    break;
                case PPT:
                    imgResId = R.drawable.ic_placeholder_ppt;
                    break;
                case XLSX:
                    // XLSX maps to a drawable spelled ic_placeholder_xlxs, the name as it exists
                    // in resources.
                    imgResId = R.drawable.ic_placeholder_xlxs;
                    break;
                case PPTX:
                    imgResId = R.drawable.ic_placeholder_pptx;
                    break;
                case DOCX:
                    imgResId = R.drawable.ic_placeholder_docx;
                    break;
                case MP4:
                    imgResId = R.drawable.ic_placeholder_m4v;
                    break;
                case PSD:
                    imgResId = R.drawable.ic_placeholder_psd;
                    break;
                case SXC:
                    imgResId = R.drawable.ic_placeholder_sxc;
                    break;
                case M3U8:
                    imgResId = R.drawable.ic_placeholder_m3u8;
                    break;
                case MOV:
                    imgResId = R.drawable.ic_placeholder_mov;
                    break;
                case MPV:
                    imgResId = R.drawable.ic_placeholder_mpv;
                    break;
                default:
                    imgResId = R.drawable.ic_project_new_one;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgResId;
    }


    public boolean getmIsSingleClick() {
        return mIsSingleClick;
    }

    public void setmIsSingleClick(boolean mIsSingleClick) {
        this.mIsSingleClick = mIsSingleClick;
    }

    /**
     * Returns the value cached by the last getIndexInPageArray call, or 0 if page info has never
     * been found.
     */
    public float getAnnotPageFactor() {
        return annotPageFactor;
    }

    public void setDocRevId(String docRevId) {
        this.docRevId = docRevId;
    }

    /**
     * Resets the lists and current positions for a new document.
     */
    public void resetTileViewerUtil(String currentDocFolderId, String docRevId, String currentPrjId, ArrayList<StorageFile> selectedStorageArray, StorageFile file, int indexInPageArray, int indexInFileArray, String fileName, String filePathFolderId) {
        // Fresh maps mean every markup and hyperlink file reloaded afterwards starts unchecked,
        // because getCheckedMarkupFileList and getCheckedHyperlinkList carry flags over from these
        // now-empty maps.
        markupFileArray = new ArrayList<>();
        markupArray = new ArrayList<>();
        markupList = new HashMap<>();
        hyperlinkList = new HashMap<>();
        this.currentDocFolderId = currentDocFolderId;
        this.docRevId = docRevId;
        this.currentPrjId = currentPrjId;
        // Must be assigned before the path name is read below, which comes from the new storage
        // file rather than from the file name argument.
        this.storageFile = file;
        this.indexInFileArray = indexInFileArray;
        this.indexInPageArray = indexInPageArray;
        // Only the tracked loaded markups are cleared; the navigation map is kept as built
        // earlier.
        viewerAnnotObjectList = new ArrayList<>();
        this.pathName = this.storageFile.getPathName();
        this.pathFolderId = filePathFolderId;
    }

    /**
     * Resets the lists and current positions for a new document revision.
     */
    public void resetTileViewerUtil(String docRevId, int indexInPageArray, String pathName1, String filePathFolderId) {
        // Keeps the current storage file and document; only revision, page and loaded lists
        // change.
        markupFileArray = new ArrayList<>();
        markupArray = new ArrayList<>();
        markupList = new HashMap<>();
        hyperlinkList = new HashMap<>();
        this.docRevId = docRevId;
        this.indexInPageArray = indexInPageArray;
        viewerAnnotObjectList = new ArrayList<>();
        // Reads the path name from the current storage file, which this overload leaves unchanged,
        // so storageFile must already be non-null.
        this.pathName = this.storageFile.getPathName();
        this.pathFolderId = filePathFolderId;
    }

    /**
     * Search and dashboard entries navigate only within the current document: the map holds a
     * single entry of its document id to its original file name. Otherwise the ordered navigation
     * list from ViewerDBHelper is copied so later changes to it do not affect this map.
     */
    public void genNegavitionList() {
        if (mActivity.getIsFrom() == InfolinkEnums.FromCode.ISFROMSEARCH.getCode() || mActivity.getIsFrom() == InfolinkEnums.FromCode.ISFROMDASHBOARD.getCode()) {
            documentsToNavigate = new LinkedHashMap<>();
            documentsToNavigate.put(String.valueOf(mActivity.getCurrentDocument().getProjectDocumentID()), mActivity.getCurrentDocument().getOriginalFileName());
        } else {
            documentsToNavigate = new LinkedHashMap<>(ViewerDBHelper.getNavigationList(mActivity));
        }
        // Always runs after the map is built, because the file index is derived from the map's key
        // order.
        generateStorageFile();
    }

    private void generateStorageFile() {
        // Looks up storage details for the activity's current document according to where the
        // viewer was opened from; the page index then goes back to the first page.
        storageFile = ViewerDBHelper.getStorageDetailsOfFile(
                mActivity.getCurrentDocument(), mActivity.getIsFrom());
        indexInFileArray = getIndexInFileArray();
        indexInPageArray = INITIAL_PAGE_INDEX;
    }

    /**
     * Method to get the MarkUp File Array for the current project from local DB
     */
    public ArrayList<SavedAnnotObject> getMarkUpFromDB() {
        // Loads for the field storageFile; the overload below can load for another file without
        // changing the current one.
        return getMarkUpFromDB(storageFile);
    }

    /**
     * Method to get the MarkUp File Array for the current project from local DB
     */
    public ArrayList<SavedAnnotObject> getMarkUpFromDB(StorageFile storageFile) {
        // Both lists are replaced with fresh ones first, so a failed or empty load still leaves
        // empty lists instead of the previous document's markups.
        this.markupFileArray = new ArrayList<>();
        this.markupArray = new ArrayList<>();
        ArrayList<JSONObject> markupObjectList;
        // Rows are keyed by document revision, so markups from other revisions of the same
        // document are not loaded.
        markupFileArray = ViewerDBHelper.getMarkUpFileArray(storageFile.getDocumentRevisionId());
        if (markupFileArray.size() <= 0) {
            markupObjectList = new ArrayList<>();
            markupObjectList.clear();
        } else {
            try {
                // Any exception while reading the JSON is treated as "no markups" and yields an
                // empty result instead of propagating.
                markupObjectList = markupJsonData.getMarkUpJsonFromServer(markupFileArray);
            } catch (Exception e) {
                markupObjectList = new ArrayList<>();
                markupObjectList.clear();
            }
        }
        if (markupObjectList != null && !markupObjectList.isEmpty()) {
            // Conversion runs only when JSON objects were read; otherwise the fresh empty
            // markupArray is returned. The field itself is returned, so clearAllList and
            // clearSavedList later empty the list callers hold.
            markupArray = markUpHandler.getMarkUpNew(markupObjectList,markupFileArray,mActivity);
        }
        return markupArray;
    }

    /**
     * Method to get the MarkUp File Array for the current project from local DB
     */
    public HashMap<Long, MarkUpFile> getMarkUpListFromDB() {
        return getMarkUpListFromDB(storageFile);
    }

    /**
     * Method to get the MarkUp File Array for the current project from local DB
     */
    public HashMap<Long, MarkUpFile> getMarkUpListFromDB(StorageFile storageFile) {
        // When rows exist, checked flags from the previous map are merged in: if id 7 was checked
        // and the database returns ids 7 and 9, the result has 7 checked and 9 unchecked, and ids
        // no longer in the database drop out.
        markupFileArray = ViewerDBHelper.getMarkUpFileArray(storageFile.getDocumentRevisionId());
        if (markupFileArray.size() <= 0) {
            // An empty result discards the previous map and every checked flag in it.
            markupList = new HashMap<>();
        } else {
            markupList = getCheckedMarkupFileList();
        }
        return markupList;
    }

    /**
     * Method for setting current index in the traversing the Storage File Array
     */
    public int setCurrentIndex(String docid, String currentpid) {
        // Rebuilds StorageFiles for every selected document id (one document read and one
        // page-info read per id), then searches them for the current revision.
        indexInFileArray = getCurrentIndex(convertStorageFileListFromDocumentIds(mSelectedDocumentIds));
        return indexInFileArray;
    }

    /**
     * Method for setting current index in the traversing the Storage File Array
     */
    public int getCurrentIndex(ArrayList<StorageFile> selectedStorageArray) {
        // Linear search for the first file whose trimmed revision id equals docRevId; on a match
        // both the index and storageFile switch to it. With no match, or a null or empty list,
        // nothing changes and the previous index is returned.
        if (selectedStorageArray != null && selectedStorageArray.size() > 0) {
            for (int i = 0; i < selectedStorageArray.size(); i++) {
                if (selectedStorageArray.get(i).getDocumentRevisionId().trim().equals(docRevId.trim())) {
                    indexInFileArray = i;
                    storageFile = selectedStorageArray.get(i);
                    break;
                }
            }
        }
        return indexInFileArray;
    }

    /**
     * Each document is read for the current user and mapped field by field onto a StorageFile, the
     * same mapping as convertDocumentToStorageFile. A file size that is not a decimal number makes
     * Long.parseLong throw, and the exception propagates to the caller.
     */
    private ArrayList<StorageFile> convertStorageFileListFromDocumentIds(List<Long> mSelectedDocumentIds) {

        ArrayList<StorageFile> fileArrayList = new ArrayList<>();
        for (Long documentId : mSelectedDocumentIds) {
            Document mDocument = com.mivavik.tileviewer.Utils.Utils.getDocumentFromDb(documentId, FrameworkUtil.getUserId());
            // Document entity to storage file
            StorageFile storageFile = new StorageFile(String.valueOf(mDocument.getPINProjectID()), String.valueOf(mDocument.getProjectFolderID()), String.valueOf(mDocument.getProjectDocumentID()), mDocument.getOriginalFileName(), mDocument.getDocumentName(), mDocument.getOriginalExtension(), Long.parseLong(mDocument.getFilesize()), mDocument.getPathName().replace("+%3e%3e+",">>"), mDocument.getPathFolderID(), mDocument.getIsSynced(),
                    0, String.valueOf(mDocument.getDocumentRevisionID()), mDocument.getViewerFlag(), "", false, null, mDocument.getTotalPages());
            // Page sizes are looked up by the document's original file name and attached so
            // getFileHeight and getFileWidth can read them.
            storageFile.setPageInfoArray(ViewerDBHelper.fetchPageInfo(mDocument.getOriginalFileName()));

            fileArrayList.add(storageFile);

        }

        return fileArrayList;

    }

    /**
     * Convert StorageFile to Document entity.
     */
    public Document convertDocumentFromStorageFile(StorageFile storageFile) {
        // Reverse of convertDocumentToStorageFile: the GUID goes back into OriginalFileName and
        // the string ids are parsed to longs, so a non-numeric id throws NumberFormatException.
        // Only the fields set here are copied; sync state and page info are not carried over, and
        // the path name keeps its ">>" form.
        Document mDocument = new Document();
        mDocument.setPINProjectID(Long.parseLong(storageFile.getProjectId()));
        mDocument.setProjectFolderID(Long.parseLong(storageFile.getFolderId()));
        mDocument.setProjectDocumentID(Long.parseLong(storageFile.getFileId()));
        mDocument.setOriginalFileName(storageFile.getGUID());
        mDocument.setDocumentName(storageFile.getFileName());
        mDocument.setOriginalExtension(storageFile.getFileExtension());
        mDocument.setFilesize(String.valueOf(storageFile.getFileSize()));
        mDocument.setPathName(storageFile.getPathName());
        mDocument.setPathFolderID(storageFile.getPathFolderId());
        mDocument.setDocumentRevisionID(Long.parseLong(storageFile.getDocumentRevisionId()));
        mDocument.setViewerFlag(storageFile.getViewerFlag());
        mDocument.setTotalPages(storageFile.getTotalPages());
        return mDocument;
    }

    /**
     * Convert Document entity to StorageFile.
     */
    public StorageFile convertDocumentToStorageFile(Document document) {
        // Arguments are positional and must stay in the same order as the identical construction
        // in convertStorageFileListFromDocumentIds.
        StorageFile storageFile = new StorageFile(String.valueOf(document.getPINProjectID()),
                String.valueOf(document.getProjectFolderID()),
                String.valueOf(document.getProjectDocumentID()),
                document.getOriginalFileName(),
                document.getDocumentName(),
                document.getOriginalExtension(),
                Long.parseLong(document.getFilesize()),
                document.getPathName().replace("+%3e%3e+",">>"),
                document.getPathFolderID(),
                document.getIsSynced(),
                0, String.valueOf(document.getDocumentRevisionID()),
                document.getViewerFlag(), "", false, null, document.getTotalPages());
        storageFile.setPageInfoArray(ViewerDBHelper.fetchPageInfo(document.getOriginalFileName()));
        return storageFile;
    }


    /**
     * Method to get the naviagtion list for the seleted project documents
     */
    public Map<String, String> getNevigationList() {
        // Returns the live map, not a copy; changes by the caller affect navigation here.
        return documentsToNavigate;
    }

    /**
     * Method for updating current storage file according to the user selected Document
     */
    public void updateStorageFile(int type) {
        // Keys are taken in insertion order; with keys [A, B, C] and the current document at index
        // 1, next selects key C and previous selects key A. The value stored under that key is
        // then passed on as the document id.
        List<String> documentList = new ArrayList<>(documentsToNavigate.keySet());
        String currentDocId = null;
        // Asking for next at the last index or previous at index 0 throws
        // IndexOutOfBoundsException, so callers must check the bounds first; any other type code
        // leaves currentDocId null.
        if (type == Enums.FilePageNavigation.NextDocument.getCode())
            currentDocId = documentsToNavigate.get(documentList.get(getIndexInFileArray() + 1));
        else if (type == Enums.FilePageNavigation.PrevDocument.getCode())
            currentDocId = documentsToNavigate.get(documentList.get(getIndexInFileArray() - 1));
        storageFile = ViewerDBHelper.getStorageDetailsOfFile(
                CommunicationUtility.getInstance().getDocumentData(currentDocId),
                mActivity.getIsFrom());
        // The index is recomputed from the activity's current document, not from the storage file
        // just loaded, so it reflects the move only once the activity's current document has been
        // updated.
        indexInFileArray = getIndexInFileArray();
        indexInPageArray = INITIAL_PAGE_INDEX;
    }

    /**
     * Method to get full path for loading the current selected page image
     */
    public String getFilePathForOriginalFileName(int pageNo) {
        // Converts the zero-based page index to the one-based page folder.
        return getFilePath(storageFile.getGUID(), pageNo + 1);
    }

    /**
     * Method to get full path for loading the current selected page image to print
     */
    public String getFilePathForOriginalFileNamePrint(int pageNo) {
        return getFilePathPrint(storageFile.getGUID(), pageNo + 1);
    }

    /**
     * Method to get full thumb path for the current page image
     */
    public String getFileThumbNailPath(int pageNo) {
        return getFileThumbNailPath(storageFile.getProjectId(), storageFile.getGUID(), pageNo + 1);
    }

    public String getFilePath(String guid, int pageNo) {
        // The project part of the path comes from FrameworkUtil's current project id, not from the
        // storage file.
        String path = FrameworkUtil.getDownloadPath(guid, String.valueOf(FrameworkUtil.getPINProjectId())).getAbsolutePath();
        // For page 2 this yields ".../2/3/%d_%d.png"; the "%d_%d" part is left unformatted, so the
        // result is a pattern with two integer placeholders rather than a concrete file name.
        path += "/" + pageNo + "/" + "3" + "/" + "%d_%d" + ".png";

        return path;
    }

    /**
     * Builds the path of the "0_0.png" file in the same folder as getFilePath; it only returns the
     * string and does not itself touch the file system.
     */
    public String checkFilePathExist(String guid, int pageNo) {
        String path = FrameworkUtil.getDownloadPath(guid, String.valueOf(FrameworkUtil.getPINProjectId())).getAbsolutePath();
        path += "/" + pageNo + "/" + "3" + "/" + "0_0" + ".png";

        return path;
    }

    public String getPreDefinedMarkupFilePath(int pageNo) {
        return getPreDefinedMarkupFilePath(storageFile.getGUID(), pageNo + 1);
    }

    /**
     * One JSON file per page sits directly in the document's download folder: page 3 gives
     * ".../PreDefinedMarkups_3.json".
     */
    public String getPreDefinedMarkupFilePath(String guid, int pageNo) {
        String path = FrameworkUtil.getDownloadPath(guid, String.valueOf(FrameworkUtil.getPINProjectId())).getAbsolutePath();
        path += "/" + "PreDefinedMarkups_" + pageNo + ".json";

        return path;
    }

    /**
     * Returns just the document's download folder; the page number does not enter the result.
     */
    public String getFilePathPrint(String guid, int pageNo) {
        String path = FrameworkUtil.getDownloadPath(guid, String.valueOf(FrameworkUtil.getPINProjectId())).getAbsolutePath();
        return path;
    }

    /**
     * Builds ".../<page>/thumb/pageThumb.png" using FrameworkUtil's current project id rather than
     * the projectId argument.
     */
    public String getFileThumbNailPath(String projectId, String guid, int pageNo) {
        String thumbPath = FrameworkUtil.getDownloadPath(guid, String.valueOf(FrameworkUtil.getPINProjectId())).getAbsolutePath();
        thumbPath += "/" + pageNo;
        thumbPath += "/thumb/pageThumb.png";
        return thumbPath;
    }

    /**
     * Falls back to 4096 when page info is missing, the page index is past its end, or any
     * exception occurs; with three pages and index 1 of height 3000.7, the result is 3000 after
     * intValue truncation, while index 5 gives 4096.
     */
    public int getFileHeight() {
        int height = 4096;
        try {
            if (storageFile.getPageInfoArray() != null && storageFile.getPageInfoArray().size() > indexInPageArray)
                height = storageFile.getPageInfoArray().size() > 1 ? storageFile.getPageInfoArray().get(indexInPageArray).getPageHeight().intValue() / 1 : storageFile.getPageInfoArray().get(indexInPageArray).getPageHeight().intValue();
            else storageFile.getTotalPages();
        } catch (Exception e) {
        }
        return height;
    }

    /**
     * Same rules as getFileHeight applied to page width, with the same 4096 fallback.
     */
    public int getFileWidth() {
        int width = 4096;
        try {
            if (storageFile.getPageInfoArray() != null && storageFile.getPageInfoArray().size() > indexInPageArray)
                width = storageFile.getPageInfoArray().size() > 1 ? storageFile.getPageInfoArray().get(indexInPageArray).getPageWidth().intValue() / 1 : storageFile.getPageInfoArray().get(indexInPageArray).getPageWidth().intValue();
            else storageFile.getTotalPages();
        } catch (Exception e) {
        }
        return width;
    }

    /**
     * Returns the markupList
     */
    public HashMap<Long, MarkUpFile> getMarkupList() {
        return markupList;
    }

    /**
     * Setter function for markupList
     */
    public void setMarkupList(
            HashMap<Long, MarkUpFile> markupList) {
        // Stores the caller's map by reference; later check-flag merges and clearAllList act on
        // that same map.
        this.markupList = markupList;
    }

    /**
     * Function to set the tile viewer popu according to the break crumb type
     */
    public void setTileViewerBCrumbPopup(View anchorView, int viewerBCrumbMode) {
        // Each recognised mode creates a new popup and replaces the stored reference; an unlisted
        // mode shows nothing and leaves the previous popup in place. Modes 2 and 5 also hand the
        // popup both the markup and hyperlink maps.
        switch (viewerBCrumbMode) {
            case 8:
                tileViewerBCrumbPopup = new TileViewerMarkupPopup(mContext, 8);
                tileViewerBCrumbPopup.setExportViewId(mContext, R.layout.tile_viewer_popup_export);
                tileViewerBCrumbPopup.show(anchorView, 8);
                break;
            case 4:
                tileViewerBCrumbPopup = new TileViewerMarkupPopup(mContext, 4);
                tileViewerBCrumbPopup.setExportPrintViewId(mContext, R.layout.export_print_doc_popup);
                tileViewerBCrumbPopup.show(anchorView, 4);
                break;
            case 2:
                tileViewerBCrumbPopup = new TileViewerMarkupPopup(mContext, 2);
                tileViewerBCrumbPopup.setMarkupFileList(markupList);
                tileViewerBCrumbPopup.setHyperlinkFileList(hyperlinkList);
                tileViewerBCrumbPopup.setSavedMarkUpViewId(mContext, R.layout.bookmark_popup, 2);
                tileViewerBCrumbPopup.show(anchorView, 2);
                break;
            case 5:
                tileViewerBCrumbPopup = new TileViewerMarkupPopup(mContext, 5);
                tileViewerBCrumbPopup.setHyperlinkFileList(hyperlinkList);
                tileViewerBCrumbPopup.setMarkupFileList(markupList);
                tileViewerBCrumbPopup.setSavedHyperlinkViewId(mContext, R.layout.bookmark_popup, 5);
                tileViewerBCrumbPopup.show(anchorView, 5);
                break;
            case 6:
                tileViewerBCrumbPopup = new TileViewerMarkupPopup(mContext, 6);
                tileViewerBCrumbPopup.setPrintViewId(mContext, R.layout.tile_viewer_popup_print);
                tileViewerBCrumbPopup.show(anchorView, 6);
                break;

        }
    }

    public void removeEditState() {
        AddEditAnnot.removeEditState(mActivity);
    }

    /**
     * Method to load a markup on to the svg layer of the viewer
     */
    public void loadMarkupOnViewer(ArrayList<AnnotObject> anotobj, TileView mTileView, DrawView mDrawView, RelativeLayout scaleLayout, ViewerConstants mViewerConstants) {
        // Each annotation is passed to AddEditAnnot with its rectangle, a numeric code chosen by
        // its annotation type, and the shared view objects; types with no case here, for example
        // PUNCH and DOCUMENT_TAG, are skipped silently. A null or empty list draws nothing.
        if (anotobj != null && anotobj.size() > 0) {
            for (int i = 0; i < anotobj.size(); i++) {
                switch (anotobj.get(i).getAnnotType()) {
                    case AnnotationType.HYPERLINK_SQUARE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 98, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.HYPERLINK_CIRCLE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 96, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.HYPERLINK_CLOUD:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 97, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.MEASUREMENT_FREEHAND_AREA:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 89, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 90, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.MEASUREMENT_ELLIPSE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 91, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.MEASUREMENT_RECTANGLE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 92, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.CLOUD:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 35, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.MEASUREMENT_LINE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 93, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.CIRCLE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 5, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    // This case is keyed by the literal 3 and passes 3 through unchanged.
                    case 3:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 3, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.HIGHLIGHT:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 100, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.CALLOUT:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 95, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.FREEHAND:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 15, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.CALIBRATION_LINE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 94, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.LINE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 2, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.RECTANGLE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 7, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.RECTANGLE_HIGHLIGHT:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 8, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    case AnnotationType.NOTE:
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 9, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;

                    case AnnotationType.TEXT: {
                        mAddEditAnnot.addAnnotation(anotobj.get(i).getRect(), 5000, anotobj.get(i), mActivity, mTileView, mDrawView, scaleLayout, mContext, mViewerConstants, mActivity.getNavigationAndSaveUtility());
                        break;
                    }

                }

            }
        }
    }

    /**
     * Method to read the saved markup of the given markup file
     */
    public SavedAnnotObject onMarkupListItemClick(MarkUpFile markUpFile) {
        // Reads the file's JSON array and converts it with mode 2, scaled by the current page
        // factor, so setPageFactor must have run or the factor is 0. Any exception, or a file that
        // yields no JSON, returns null instead of propagating.
        SavedAnnotObject savedAnnotObject = null;
        try {
            JSONArray jsonObject = markupJsonData.readMarkUpJsonFile(markUpFile);
            if (jsonObject != null) {
                float fileFactor = getPageFactor();
                savedAnnotObject = markUpHandler.getMarkUpItemFromJson(mActivity, jsonObject, markUpFile, 2, fileFactor, markUpFile.getPageNo());
                if (savedAnnotObject != null) {
                    // The page number from the markup file is stamped onto the result; the
                    // hyperlink variant below does not do this.
                    savedAnnotObject.setPageno(markUpFile.getPageNo());
                }
            }
        } catch (Exception e) {
        }
        return savedAnnotObject;
    }

    /**
     * Method to read the saved hyperlink of the given markup file
     */
    public SavedAnnotObject onHyperlinkListItemClick(MarkUpFile markUpFile) {
        // Same read and conversion as onMarkupListItemClick but with mode 5, and without setting
        // the page number on the result.
        SavedAnnotObject savedAnnotObject = null;
        try {
            JSONArray jsonObject = markupJsonData.readMarkUpJsonFile(markUpFile);
            if (jsonObject != null) {
                float fileFactor = getPageFactor();
                savedAnnotObject = markUpHandler.getMarkUpItemFromJson(mActivity, jsonObject, markUpFile, 5, fileFactor, markUpFile.getPageNo());
            }
        } catch (Exception e) {
        }
        return savedAnnotObject;
    }

    /**
     * Returns the status bar height plus the top bar offset
     */
    public int getStatusBarHeight() {

        // The system status bar height is looked up by resource name and counts as 0 when the
        // platform has no such resource; the app's view_size_60 dimension is always added on top.
        int result = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result + (int) mActivity.getResources().getDimensionPixelSize(R.dimen.view_size_60);
    }

    /**
     * Method to remove a markup(unsaved markup) from the svg layer of the viewer
     */
    public void removeAnnotFromView(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj, ArrayList<AnnotObject> anotobjsaved, SelectedAnnotObject mSelectedAnnotObject) {
        // Annotations are matched by exact float equality on all four rectangle coordinates.
        // Before a match is removed, every later item's index is shifted down by one so stored
        // indexes keep matching list positions: [a0, a1, a2] with a1 matched gives [a0, a2] with
        // a2 now holding index 1.
        for (int i = 0; i < anotobj.size(); i++) {
            if (mSelectedAnnotObject.getRect()[0] == anotobj.get(i).getRect()[0] &&
                    mSelectedAnnotObject.getRect()[2] == anotobj.get(i).getRect()[2] &&
                    mSelectedAnnotObject.getRect()[1] == anotobj.get(i).getRect()[1] &&
                    mSelectedAnnotObject.getRect()[3] == anotobj.get(i).getRect()[3]) {
                for (int j = i + 1; j < anotobj.size(); j++) {
                    anotobj.get(j).setIndex(j - 1);
                }
                anotobj.remove(i);
            }
        }

        // The saved list is searched the same way and independently, so a rectangle present in
        // both lists is removed from both.
        for (int i = 0; i < anotobjsaved.size(); i++) {
            if (mSelectedAnnotObject.getRect()[0] == anotobjsaved.get(i).getRect()[0] &&
                    mSelectedAnnotObject.getRect()[2] == anotobjsaved.get(i).getRect()[2] &&
                    mSelectedAnnotObject.getRect()[1] == anotobjsaved.get(i).getRect()[1] &&
                    mSelectedAnnotObject.getRect()[3] == anotobjsaved.get(i).getRect()[3]) {
                for (int j = i + 1; j < anotobjsaved.size(); j++) {
                    anotobjsaved.get(j).setIndex(j - 1);
                }
                anotobjsaved.remove(i);
            }
        }

    }

    /**
     * Works on the activity's lists, not on parameters: notes are removed from markArrayObj by
     * client markup id, document tags from markArrayObj by markup id, and everything else from
     * arryObj by client markup id. For each selected entry only the first match is removed.
     */
    public void removeAnnotFromView(ArrayList<SelectedAnnotObject> selectedArryObj) {
        HashMap<Long, ArrayList<AnnotObject>> annotlist = new HashMap<>();
        ArrayList<AnnotObject> annotlist2 = new ArrayList<>();
        ArrayList<SelectedAnnotObject> deletedMarkups = new ArrayList<>();

        // The selection is walked from its last entry back to its first.
        for (int i = (selectedArryObj.size() - 1); i >= 0; i--) {
            AnnotObject mAnnotObject = selectedArryObj.get(i).getAnnotObject();
            if (mAnnotObject.getAnnotType() == AnnotationType.NOTE) {
                for (int j = 0; j < mActivity.markArrayObj.size(); j++) {
                    if (mActivity.markArrayObj.get(j).getmClientMarkUpId() == mAnnotObject.getmClientMarkUpId()) {
                        mActivity.markArrayObj.remove(j);
                        break;
                    }
                }
            } else if (mAnnotObject.getAnnotType() == AnnotationType.DOCUMENT_TAG) {
                for (int j = 0; j < mActivity.markArrayObj.size(); j++) {
                    if (mActivity.markArrayObj.get(j).getmMarkUpId() == mAnnotObject.getmMarkUpId()) {
                        mActivity.markArrayObj.remove(j);
                        // Removing a tag also drops it from the visible tag list and visible icon
                        // ids and marks it not loaded, so it can be loaded again later.
                        mActivity.getVisibleTagList().remove(mAnnotObject.getDocumentTag().getTagId());
                        mActivity.getLoadedTags().put(mAnnotObject.getDocumentTag().getTagId(), false);
                        mActivity.getVisibleTagIds().remove(mAnnotObject.getDocumentTag().getTagIconId());
                        break;
                    }
                }
            } else {
                for (int j = 0; j < mActivity.arryObj.size(); j++) {
                    if (mActivity.arryObj.get(j).getmClientMarkUpId() == mAnnotObject.getmClientMarkUpId()) {
                        mActivity.arryObj.remove(j);
                        break;
                    }
                }
            }
        }
        // Group the remaining annotations by markup id
        for (int i = mActivity.arryObj.size() - 1; i >= 0; i--) {
            // PUNCH annotations are left out of the grouping, so they never keep a markup file
            // checked.
            if (mActivity.arryObj.get(i).getAnnotType() != AnnotationType.PUNCH) {
                annotlist2 = new ArrayList<>();
                if (annotlist.get(mActivity.arryObj.get(i).getmMarkUpId()) != null) {
                    annotlist2 = annotlist.get(mActivity.arryObj.get(i).getmMarkUpId());
                }

                annotlist2.add(mActivity.arryObj.get(i));
                annotlist.put(mActivity.arryObj.get(i).getmMarkUpId(), annotlist2);
            }
        }

        // From markArrayObj only notes are grouped, so remaining notes count toward their markup
        // id like the other annotations.
        for (int i = mActivity.markArrayObj.size() - 1; i >= 0; i--) {
            if (mActivity.markArrayObj.get(i).getAnnotType() == AnnotationType.NOTE) {
                annotlist2 = new ArrayList<>();
                if (annotlist.get(mActivity.markArrayObj.get(i).getmMarkUpId()) != null) {
                    annotlist2 = annotlist.get(mActivity.markArrayObj.get(i).getmMarkUpId());
                }

                annotlist2.add(mActivity.markArrayObj.get(i));
                annotlist.put(mActivity.markArrayObj.get(i).getmMarkUpId(), annotlist2);
            }
        }

        // The selection is cleared and the draw view detached before check flags are recalculated
        // from the grouped survivors.
        mActivity.mDrawView.getSelectedAnnotList().clear();
        mActivity.getTileView().removeView(mActivity.mDrawView);

        uncheckSelectedMarkups(annotlist);

        // Save is disabled only when arryObj is empty or every annotation left in it is saved; one
        // unsaved annotation keeps it enabled.
        boolean noMarkup = true;
        if (mActivity.arryObj.size() > 0) {
            for (int i = 0; i < mActivity.arryObj.size(); i++) {
                if (!mActivity.arryObj.get(i).isSaved()) {
                    noMarkup = false;
                    break;
                }
            }
        }
        if (noMarkup) {
            mActivity.getNavigationAndSaveUtility().disableSave();
        }
    }

    /**
     * Both maps are re-read through the activity's TileViewerUtil and stored in this object's
     * fields. Only checked files on the current page are considered (file page numbers are
     * one-based, hence the +1). A file is unchecked when no surviving annotation carries its
     * markup id, or when none of the survivors are of its own kind.
     */
    private void uncheckSelectedMarkups(HashMap<Long, ArrayList<AnnotObject>> annotlist) {
        markupList = mActivity.getTileViewerUtil().getMarkupList();
        hyperlinkList = mActivity.getTileViewerUtil().getHyperlinkList();
        if (markupList != null) {
            for (Long id : markupList.keySet()) {
                if (markupList.get(id).isCheck()) {
                    // Calling getIndexInPageArray here also refreshes annotPageFactor as a side
                    // effect.
                    if (markupList.get(id).getPageNo() == getIndexInPageArray() + 1) {
                        if (annotlist.get(markupList.get(id).getMarkUpId()) == null) {
                            markupList.get(id).setCheck(false);
                        } else {
                            // Counts only non-hyperlink survivors: if markup id 12 now has just a
                            // HYPERLINK_SQUARE left, the count is 0 and the markup file is
                            // unchecked while its hyperlink entry can stay checked.
                            int count = 0;
                            for (int i = 0; i < annotlist.get(markupList.get(id).getMarkUpId()).size(); i++) {
                                if (annotlist.get(markupList.get(id).getMarkUpId()).get(i).getAnnotType() != AnnotationType.HYPERLINK_SQUARE
                                        && annotlist.get(id).get(i).getAnnotType() != AnnotationType.HYPERLINK_CIRCLE
                                        && annotlist.get(id).get(i).getAnnotType() != AnnotationType.HYPERLINK_CLOUD) {
                                    count++;
                                }
                            }

                            if (count == 0) {
                                markupList.get(id).setCheck(false);
                            }
                        }
                    }
                }
            }
        }

        if (hyperlinkList != null) {
            for (Long id : hyperlinkList.keySet()) {
                if (hyperlinkList.get(id).isCheck()) {
                    if (hyperlinkList.get(id).getPageNo() == getIndexInPageArray() + 1) {
                        if (annotlist.get(hyperlinkList.get(id).getMarkUpId()) == null) {
                            hyperlinkList.get(id).setCheck(false);
                        } else {
                            // Mirror of the markup rule: a hyperlink file stays checked only while
                            // at least one hyperlink-typed annotation with its markup id remains.
                            int count = 0;
                            for (int i = 0; i < annotlist.get(hyperlinkList.get(id).getMarkUpId()).size(); i++) {
                                if (annotlist.get(hyperlinkList.get(id).getMarkUpId()).get(i).getAnnotType() == AnnotationType.HYPERLINK_SQUARE
                                        || annotlist.get(id).get(i).getAnnotType() == AnnotationType.HYPERLINK_CIRCLE
                                        || annotlist.get(id).get(i).getAnnotType() == AnnotationType.HYPERLINK_CLOUD) {
                                    count++;
                                }
                            }

                            if (count == 0) {
                                hyperlinkList.get(id).setCheck(false);
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Method to load a markup on to the svg layer of the viewer
     */
    public void loadMarkupOnViewer(SavedAnnotObject savedAnnotObject, TileView mTileView, DrawView mDrawView, RelativeLayout scaleLayout, ViewerConstants mViewerConstants) {
        // Any edit in progress is ended first, even when nothing is loaded afterwards.
        AddEditAnnot.removeEditState(mActivity);
        if (savedAnnotObject != null) {
            ArrayList<AnnotObject> anotobj = savedAnnotObject.getAnotobj();
            if (anotobj != null && anotobj.size() > 0) {
                for (int i = 0; i < anotobj.size(); i++) {
                    // Marked saved before drawing so later scans for unsaved annotations, such as
                    // saveDrawAnnotation and removeUnSavedMarkupFromViewer, skip them.
                    anotobj.get(i).setSaved(true);
                }
                loadMarkupOnViewer(anotobj, mTileView, mDrawView, scaleLayout, mViewerConstants);
                // The saved object is kept in the tracking list only when it had annotations to
                // draw; this list is emptied only by the reset methods.
                viewerAnnotObjectList.add(savedAnnotObject);
            }
        }
    }

    /**
     * Method to remove a saved markup from the svg layer of the viewer
     */
    public void removeMarkupFromViewer(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj, long markupId) {
        // Collects every annotation with the given markup id from the passed list and then from
        // the activity's markArrayObj, and removes them starting from the last one collected, so
        // markArrayObj entries go before entries from the passed list.
        selectedArryObj = new ArrayList<>();
        for (int i = 0; i < anotobj.size(); i++) {
            if (anotobj.get(i).getmMarkUpId() == markupId) {
                SelectedAnnotObject selectedAnnot = new SelectedAnnotObject(anotobj.get(i).getRect(), anotobj.get(i).getIndex(), anotobj.get(i));
                selectedArryObj.add(selectedAnnot);
            }
        }
        for (int i = 0; i < mActivity.markArrayObj.size(); i++) {
            if (mActivity.markArrayObj.get(i).getmMarkUpId() == markupId) {
                SelectedAnnotObject selectedAnnot = new SelectedAnnotObject(mActivity.markArrayObj.get(i).getRect(), mActivity.markArrayObj.get(i).getIndex(), mActivity.markArrayObj.get(i));
                selectedArryObj.add(selectedAnnot);
            }
        }

        for (int i = selectedArryObj.size() - 1; i >= 0; i--) {
            AddEditAnnot.removeAnnotation(mActivity, scaleLayout, anotobj, selectedArryObj.get(i));
        }
    }

    /**
     * Only hyperlink-typed annotations with the given markup id are removed; other annotations
     * sharing that id stay drawn.
     */
    public void removeHypWithoutMarkupFromViewer(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj, long markupId) {
        selectedArryObj = new ArrayList<>();
        for (int i = 0; i < anotobj.size(); i++) {
            if (anotobj.get(i).getmMarkUpId() == markupId) {

                if (anotobj.get(i).getAnnotType() == AnnotationType.HYPERLINK_SQUARE
                        || anotobj.get(i).getAnnotType() == AnnotationType.HYPERLINK_CIRCLE
                        || anotobj.get(i).getAnnotType() == AnnotationType.HYPERLINK_CLOUD) {
                    SelectedAnnotObject selectedAnnot = new SelectedAnnotObject(anotobj.get(i).getRect(), anotobj.get(i).getIndex(), anotobj.get(i));
                    selectedArryObj.add(selectedAnnot);
                }
            }

        }

        AddEditAnnot mAddEditAnnot = new AddEditAnnot();
        for (int i = selectedArryObj.size() - 1; i >= 0; i--) {
            mAddEditAnnot.removeAnnotation(mActivity, scaleLayout, anotobj, selectedArryObj.get(i));
        }
    }

    /**
     * Matches both markup id and the exact annotation type, and ends any edit in progress before
     * removing.
     */
    public void removeMarkupFromViewer(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj, long markupId, int markupType) {
        selectedArryObj = new ArrayList<>();
        for (int i = 0; i < anotobj.size(); i++) {
            if (anotobj.get(i).getmMarkUpId() == markupId && anotobj.get(i).getAnnotType() == markupType) {
                SelectedAnnotObject selectedAnnot = new SelectedAnnotObject(anotobj.get(i).getRect(), anotobj.get(i).getIndex(), anotobj.get(i));
                selectedArryObj.add(selectedAnnot);
            }
        }

        AddEditAnnot mAddEditAnnot = new AddEditAnnot();
        mAddEditAnnot.removeEditState(mActivity);

        for (int i = selectedArryObj.size() - 1; i >= 0; i--) {
            mAddEditAnnot.removeAnnotation(mActivity, scaleLayout, anotobj, selectedArryObj.get(i));
        }
    }

    /**
     * Remove All Markups from viewer
     */
    public void removeAllMarkupFromViewer(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj) {
        // Drops every child view of the overlay and empties the list in one step, with no
        // per-annotation removal through AddEditAnnot.
        scaleLayout.removeAllViewsInLayout();
        anotobj.clear();
    }

    /**
     * Method to create save popup for unsaved markup
     */
    public void saveDrawAnnotation(Context mContext, ArrayList<AnnotObject> annotObjects, LinearLayout hostLayout) {
        // Only annotations not yet marked saved go into the selection handed to the save popup;
        // the mContext parameter shadows the field.
        selectedArryObj = new ArrayList<>();
        for (int i = 0; i < annotObjects.size(); i++) {
            if (!annotObjects.get(i).isSaved()) {
                SelectedAnnotObject selectedAnnot = new SelectedAnnotObject(annotObjects.get(i).getRect(), annotObjects.get(i).getIndex(), annotObjects.get(i));
                selectedArryObj.add(selectedAnnot);
            }
        }
        showPopUp(mContext, selectedArryObj, hostLayout);
    }

    /**
     * Method to remove all unsaved markup from the svg layer of the viewer
     */
    public void removeUnSavedMarkupFromViewer(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj, ArrayList<AnnotObject> defMarkup, LinearLayout hostLayout) {
        // Unsaved entries of both lists are collected, removed last-first through AddEditAnnot,
        // and the host layout is then hidden regardless of whether anything was removed.
        selectedArryObj = new ArrayList<>();
        for (int i = 0; i < anotobj.size(); i++) {
            if (!anotobj.get(i).isSaved()) {
                SelectedAnnotObject selectedAnnot = new SelectedAnnotObject(anotobj.get(i).getRect(), anotobj.get(i).getIndex(), anotobj.get(i));
                selectedArryObj.add(selectedAnnot);
            }
        }
        for (int i = 0; i < defMarkup.size(); i++) {
            if (!defMarkup.get(i).isSaved()) {
                SelectedAnnotObject selectedAnnot = new SelectedAnnotObject(defMarkup.get(i).getRect(), defMarkup.get(i).getIndex(), defMarkup.get(i));
                selectedArryObj.add(selectedAnnot);
            }
        }
        AddEditAnnot mAddEditAnnot = new AddEditAnnot();
        for (int i = selectedArryObj.size() - 1; i >= 0; i--) {
            mAddEditAnnot.removeAnnotation(mActivity, scaleLayout, anotobj, selectedArryObj.get(i));
        }
        hostLayout.setVisibility(View.GONE);
    }

    /**
     * Returns hyperlinkList
     */
    public HashMap<Long, MarkUpFile> getHyperlinkList() {
        return hyperlinkList;
    }

    /**
     * Setter function for hyperlinkList
     */
    public void setHyperlinkList(HashMap<Long, MarkUpFile> hyperlinkList) {
        this.hyperlinkList = hyperlinkList;
    }

    /**
     * Method to get the hyperlink list for the current document from local DB
     */
    public HashMap<Long, MarkUpFile> getHyperlinkListFromDB() {
        return getHyperLinkListFromDB(storageFile);
    }

    /**
     * Method to get the hyperlink list for the given document from local DB
     */
    public HashMap<Long, MarkUpFile> getHyperLinkListFromDB(StorageFile storageFile) {
        // Same flow as getMarkUpListFromDB for hyperlink rows: an empty result discards all
        // previous checked flags, otherwise flags are carried over by markup id.
        hyperlinkFileArray = ViewerDBHelper.getHyperlinkFileArray(storageFile.getDocumentRevisionId());
        if (hyperlinkFileArray.size() <= 0) {
            hyperlinkList = new HashMap<>();
        } else {
            hyperlinkList = getCheckedHyperlinkList();
        }
        return hyperlinkList;
    }

    /**
     * Returns Hyperlink Files from Local DB
     */
    public ArrayList<MarkUpFile> getHyperlinkFileArray() {
        // Returns null until getHyperLinkListFromDB has run.
        return hyperlinkFileArray;
    }

    /**
     * Returns the current page index
     */
    public int getIndexInPageArray() {
        // Refreshes annotPageFactor whenever page info covers the current index: an original
        // height of 2048 gives 2.0. If page info is missing, the previous factor is kept.
        if (storageFile != null && storageFile.getPageInfoArray() != null && storageFile.getPageInfoArray().size() > indexInPageArray)
            annotPageFactor = 4096.0F / (float) Math.max(storageFile.getPageInfoArray().get(indexInPageArray).getOriginalHeight(), storageFile.getPageInfoArray().get(indexInPageArray).getOriginalHeight());
        return indexInPageArray;
    }

    /**
     * Sets the current page index
     */
    public void setIndexInPageArray(int indexInPageArray) {
        // Does not refresh annotPageFactor; that happens on the next getIndexInPageArray call.
        this.indexInPageArray = indexInPageArray;
    }

    /**
     * Returns the current document index
     */
    public int getIndexInFileArray() {
        // Looks the activity's current document id up in the key order and ignores the stored
        // field: keys ["101", "205", "330"] with current id 205 give 1, and an id not in the map
        // gives -1.
        ArrayList<String> documentList = new ArrayList<>(documentsToNavigate.keySet());
        return documentList.indexOf(String.valueOf(mActivity.getCurrentDocument().getProjectDocumentID()));
    }

    /**
     * Sets the current document index and resets the page index
     */
    public void setIndexInFileArray(int i) {
        // The stored index set here is not what getIndexInFileArray returns, since that getter
        // recomputes from the map; the page index returns to the first page.
        indexInFileArray = i;
        setIndexInPageArray(INITIAL_PAGE_INDEX);
    }

    /**
     * Checks if annotations are listed and checked
     */
    private HashMap<Long, MarkUpFile> getCheckedMarkupFileList() {
        // Precondition: markupFileArray must already hold the freshly read rows. The old map is
        // copied aside, then a new map is built from those rows with each file's checked flag
        // taken from the old entry of the same markup id. Rows sharing a markup id leave only the
        // last one in the map.
        HashMap<Long, MarkUpFile> temp = new HashMap<>();
        temp.putAll(markupList);
        markupList = new HashMap<>();
        for (MarkUpFile file : markupFileArray) {
            if (temp.get(file.getMarkUpId()) != null && temp.get(file.getMarkUpId()).isCheck()) {
                file.setCheck(true);
            } else {
                file.setCheck(false);
            }
            markupList.put(file.getMarkUpId(), file);
        }

        temp.clear();
        return markupList;
    }

    /**
     * Checks if hyperlinks are listed and checked
     */
    private HashMap<Long, MarkUpFile> getCheckedHyperlinkList() {
        // Same merge as getCheckedMarkupFileList applied to hyperlinkFileArray and hyperlinkList,
        // so hyperlinkFileArray must be loaded first.
        HashMap<Long, MarkUpFile> temp = new HashMap<>();
        temp.putAll(hyperlinkList);
        hyperlinkList = new HashMap<>();
        for (MarkUpFile file : hyperlinkFileArray) {
            if (temp.get(file.getMarkUpId()) != null && temp.get(file.getMarkUpId()).isCheck()) {
                file.setCheck(true);
            } else {
                file.setCheck(false);
            }
            hyperlinkList.put(file.getMarkUpId(), file);
        }
        temp.clear();
        return hyperlinkList;
    }

    /**
     * Only the action type is forwarded to the popup; nothing happens before a popup has been
     * created.
     */
    public void notifyMarkupAdapter(Enums.MarkupPopupType actionType, boolean status) {
        if (tileViewerBCrumbPopup != null) {
            tileViewerBCrumbPopup.notifyMarkupListAdapter(actionType);
        }
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCurrentDocFolderId() {
        return currentDocFolderId;
    }

    public void setCurrentDocFolderId(String currentDocFolderId) {
        this.currentDocFolderId = currentDocFolderId;
    }

    public String getPathName() {
        return pathName;
    }

    public String getPathFolderId() {
        return pathFolderId;
    }

    /**
     * Method to covert a point to action down point according to the scale
     */
    public float[] getCurrentPosRect(float x, float y) {
        // Converts a touch point to page space: when scroll is positive the scroll is subtracted
        // and the result divided by the view scale, otherwise the point is used unscaled; positive
        // page gaps are then added. With x 300, scroll 100, scale 2 and gap 20, x becomes 120 and
        // the box runs from 115 to 125.
        float currentScrollX = 0;
        float currentScrollY = 0;

        float xTemp = x;
        float yTemp = y;
        currentScrollX = mActivity.getTileView().getPageWidthGap();
        currentScrollY = mActivity.getTileView().getPageHeightGap();

        float scrollX = mActivity.getScrollX();
        float scrollY = mActivity.getScrollY();

        float scrolX = mActivity.getTileView().getScaleX();
        float scrolY = mActivity.getTileView().getScaleY();

        float currentPointX = 0;
        float currentPointY = 0;

        if (scrollX > 0) {
            currentPointX = (xTemp - scrollX) / scrolX;
        } else {
            currentPointX = xTemp;
        }

        if (scrollY > 0) {
            currentPointY = (yTemp - scrollY) / scrolY;
        } else {
            currentPointY = yTemp;
        }
        if (currentScrollX > 0) {
            currentPointX += currentScrollX;
        }
        if (currentScrollY > 0) {
            currentPointY += currentScrollY;
        }

        // Returns a 10 by 10 box centred on the converted point, in left, top, right, bottom
        // order.
        return new float[]{currentPointX - 5, currentPointY - 5, currentPointX + 5, currentPointY + 5};
    }

    /**
     * Method to covert a point to action down point according to the scale
     */
    public float[] getCurrentPos(float x, float y) {
        // Same conversion as getCurrentPosRect, returning only the converted point as x, y.
        float currentScrollX = 0;
        float currentScrollY = 0;

        float xTemp = x;
        float yTemp = y;
        currentScrollX = mActivity.getTileView().getPageWidthGap();
        currentScrollY = mActivity.getTileView().getPageHeightGap();

        float scrollX = mActivity.getScrollX();
        float scrollY = mActivity.getScrollY();

        float scrolX = mActivity.getTileView().getScaleX();
        float scrolY = mActivity.getTileView().getScaleY();

        float currentPointX = 0;
        float currentPointY = 0;

        if (scrollX > 0) {
            currentPointX = (xTemp - scrollX) / scrolX;
        } else {
            currentPointX = xTemp;
        }

        if (scrollY > 0) {
            currentPointY = (yTemp - scrollY) / scrolY;
        } else {
            currentPointY = yTemp;
        }
        if (currentScrollX > 0) {
            currentPointX += currentScrollX;
        }
        if (currentScrollY > 0) {
            currentPointY += currentScrollY;
        }

        return new float[]{currentPointX, currentPointY};
    }

    /**
     * Maps the rectangle's centre from page space to the screen: centre times scale, minus the
     * tile view's left or top offset, plus any positive page gap. With x edges 100 and 300, scale
     * 0.5, left offset 10 and no gap, x is 200 * 0.5 - 10 = 90.
     */
    public float[] getPopupRecForLoad(float[] rectArry) {
        float currentScrollX = 0;
        float currentScrollY = 0;

        currentScrollX = mActivity.getTileView().getPageWidthGap();

        currentScrollY = mActivity.getTileView().getPageHeightGap();

        float leftX = mActivity.getTileView().getLeftX();
        float topY = mActivity.getTileView().getTopY();

        float f = mActivity.getTileView().getScale();

        int displayWidth = mActivity.getmDisplayX();
        int displayHeight = mActivity.getmDisplayY();

        // Position at the center of the rect, kept inside the display
        float num, num1;
        float currentPointX = 0;

        if (currentScrollX > 0) {
            currentPointX = currentScrollX;
        }

        float currentPointY = 0;

        if (currentScrollY > 0) {
            currentPointY = currentScrollY;
        }

        num = ((((rectArry[0] + rectArry[2]) / 2) * f) - leftX) + currentPointX;
        num1 = (((rectArry[1] + rectArry[3]) / 2) * f) - topY + currentPointY;

        // The point is clamped to between 0 and display size minus 5 on each axis, so the popup
        // anchor stays on screen.
        if (num < 0) {
            num = 0;
        }

        if (num1 < 0) {
            num1 = 0;
        }

        if (num > displayWidth - 5) {
            num = displayWidth - 5;
        }

        if (num1 > displayHeight - 5) {
            num1 = displayHeight - 5;
        }
        // Returns the same point twice as a zero-size rectangle in left, top, right, bottom order.
        return new float[]{num, num1, num, num1};
    }

    /**
     * Maps only the rectangle's top-left corner to screen space with the same formula as
     * getPopupRecForLoad, with no clamping, so the result can be negative or beyond the display.
     */
    public float[] getPopupRecForSettings(float[] rectArry) {
        float currentScrollX = 0;
        float currentScrollY = 0;

        currentScrollX = mActivity.getTileView().getPageWidthGap();

        currentScrollY = mActivity.getTileView().getPageHeightGap();

        float leftX = mActivity.getTileView().getLeftX();
        float topY = mActivity.getTileView().getTopY();

        float f = mActivity.getTileView().getScale();

        float currentPointX = 0;

        if (currentScrollX > 0) {
            currentPointX = currentScrollX;
        }

        float currentPointY = 0;

        if (currentScrollY > 0) {
            currentPointY = currentScrollY;
        }
        float num, num1;
        num = (((rectArry[0]) * f) - leftX) + currentPointX;
        num1 = ((rectArry[1]) * f) - topY + currentPointY;

        return new float[]{num, num1};
    }

    /**
     * Maps both corners to screen space; the start corner is clamped at 0 and the end corner at
     * the display size, and neither corner is clamped on its other side.
     */
    public float[] getPopupRecForHypPopup(float[] rectArry) {
        float currentScrollX = 0;
        float currentScrollY = 0;

        currentScrollX = mActivity.getTileView().getPageWidthGap();
        currentScrollY = mActivity.getTileView().getPageHeightGap();

        float leftX = mActivity.getTileView().getLeftX();
        float topY = mActivity.getTileView().getTopY();

        float f = mActivity.getTileView().getScale();

        int displayWidth = mActivity.getmDisplayX();
        int displayHeight = mActivity.getmDisplayY();

        float startX, startY, endX, endY;
        float currentPointX = 0;

        if (currentScrollX > 0) {
            currentPointX = currentScrollX;
        }

        float currentPointY = 0;

        if (currentScrollY > 0) {
            currentPointY = currentScrollY;
        }

        startX = ((rectArry[0] * f) - leftX) + currentPointX;
        startY = ((rectArry[1] * f) - topY) + currentPointY;

        endX = ((rectArry[2] * f) - leftX) + currentPointX;
        endY = ((rectArry[3] * f) - topY) + currentPointY;

        if (startX < 0) {
            startX = 0;
        }

        if (startY < 0) {
            startY = 0;
        }

        if (endX > displayWidth) {
            endX = displayWidth;
        }

        if (endY > displayHeight) {
            endY = displayHeight;
        }

        return new float[]{startX, startY, endX, endY};
    }

    /**
     * Method to get the saved markup object on the clicked page
     */
    public ArrayList<SavedAnnotObject> getSavedAnnotObjectClicked(int pageNo) {
        // Collects every checked markup file and then every checked hyperlink file whose page
        // number equals pageNo. Failed reads return null and are still added, so entries can be
        // null; map iteration order is not defined.
        ArrayList<SavedAnnotObject> objectClicked = new ArrayList<>();
        for (Map.Entry<Long, MarkUpFile> entry : markupList.entrySet()) {
            if (entry.getValue().isCheck() && entry.getValue().getPageNo() == pageNo) {
                objectClicked.add(onMarkupListItemClick(entry.getValue()));
            }
        }

        // Hyperlink entries
        for (Map.Entry<Long, MarkUpFile> entry : hyperlinkList.entrySet()) {
            if (entry.getValue().isCheck() && entry.getValue().getPageNo() == pageNo) {
                objectClicked.add(onHyperlinkListItemClick(entry.getValue()));
            }
        }
        return objectClicked;
    }

    /**
     * Method to show save popup over the mark
     */
    private void showPopUp(final Context context, final ArrayList<SelectedAnnotObject> selectedObjects, final LinearLayout hostLayout) {
        // The permitted markup symbols are set as the input filter before the layout is inflated
        // and the keyboard opened.
        Utils.customInputFilter(PWPConstants.PERMITTED_SYMBOLS_MARKUP);
        Display display = ((TileViewerActivity) context).getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.customized_alert_save_markup, null);

        Utils.openKeyboard();

        final EditText edtTxtMsg_alert = layout.findViewById(R.id.edtText_alert);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.FullHeightDialog));
        edtTxtMsg_alert.setCursorVisible(true);
        // The dialog cannot be dismissed by back press or outside touch; only the buttons close
        // it.
        final AlertDialog dialog = builder.setCancelable(false).create();
        dialog.setView(layout, 0, 0, 0, 0);

        Button btnCancel = layout.findViewById(R.id.btn_cancel);
        Button btnDone = layout.findViewById(R.id.btn_done);
        edtTxtMsg_alert.setVisibility(View.VISIBLE);
        edtTxtMsg_alert.requestFocus();

        final CheckBox privateMarkupChkbox = layout.findViewById(R.id.private_markup_chkbox);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the typed name and hides the keyboard before cancelling the
                // dialog.
                edtTxtMsg_alert.setText("");
                Utils.closeOrHideKeyboard(edtTxtMsg_alert);
                dialog.cancel();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done reads the trimmed name and, when it is non-empty, scans the selected
                // annotations for one whose trimmed name equals it, stopping at the first match.
                if (edtTxtMsg_alert != null && edtTxtMsg_alert.getText().toString().trim().length() > 0) {
                    String markupName = edtTxtMsg_alert.getText().toString().trim();
                    if (selectedObjects != null) {
                        for (SelectedAnnotObject selectedAnnotObject : selectedObjects) {
                            if (selectedAnnotObject.getAnnotObject().getName().trim().equals(markupName)) {
                                break;
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
        // The size is set after show(): on a 1080 by 1920 display the dialog becomes 392 wide
        // (1080 / 2.75 truncated) and 720 high (1920 * 9 / 24).
        dialog.getWindow().setLayout((int) (displayWidth / 2.75), displayHeight * 9 / 24);
    }

    /**
     * Method to clear all the content
     */
    public void clearAllList(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj, ArrayList<AnnotObject> defMarkup) {
        // Clears views, both annotation lists, the activity's selection and the loaded
        // markup/hyperlink collections in place, so anyone holding these maps or lists, such as a
        // popup, sees them empty.
        scaleLayout.removeAllViewsInLayout();
        mActivity.getTileView().getMarkerLayout().removeAllViewsInLayout();
        anotobj.clear();
        defMarkup.clear();
        if (mActivity.selectedArryObj != null)
            mActivity.selectedArryObj.clear();
        if (hyperlinkFileArray != null)
            hyperlinkFileArray.clear();
        if (markupArray != null)
            markupArray.clear();
        if (markupList != null)
            markupList.clear();
        if (hyperlinkList != null)
            hyperlinkList.clear();

        // Pin-related activity collections are cleared only when pins were loaded here.
        if (documentPinList != null && documentPinList.size() > 0) {
            documentPinList.clear();
            mActivity.getLoadedPinsPageWise().clear();
            mActivity.getVisibleTagList().clear();
            mActivity.getVisibleTagIds().clear();
        }
        // Measurement calibration is reset last, after every annotation list is empty.
        CalibrationUpdater.resetAllMeasurement(mActivity);
    }

    /**
     * Narrower than clearAllList: views and annotation lists are emptied, but the markup and
     * hyperlink maps with their checked flags, the pins and the calibration are kept.
     */
    public void clearSavedList(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj) {
        scaleLayout.removeAllViewsInLayout();
        anotobj.clear();
        mActivity.getTileView().getMarkerLayout().removeAllViewsInLayout();
        mActivity.markArrayObj.clear();
        if (mActivity.selectedArryObj != null)
            mActivity.selectedArryObj.clear();
        if (hyperlinkFileArray != null)
            hyperlinkFileArray.clear();
        if (markupArray != null)
            markupArray.clear();

    }

    /**
     * The edit state is ended and unsaved annotations are removed through AddEditAnnot while they
     * are still in the lists; only then are views and lists wiped. The activity's selection is set
     * to null rather than cleared, which is why the clearing methods check it for null.
     */
    public void clearForPageNavigation(LinearLayout addAnnotLayout) {
        AddEditAnnot temp = new AddEditAnnot();
        temp.removeEditState(mActivity);
        removeUnSavedMarkupFromViewer(mActivity.scaleLayout, mActivity.arryObj, mActivity.markArrayObj, addAnnotLayout);
        mActivity.scaleLayout.removeAllViewsInLayout();
        mActivity.getTileView().getMarkerLayout().removeAllViewsInLayout();
        mActivity.selectedArryObj = null;
        mActivity.arryObj.clear();
        mActivity.markArrayObj.clear();
    }

    /**
     * Unsaved or system-defined annotations are kept for reloading. Their stroke thickness is
     * rescaled to old * (page factor / 2) / 5, so thickness "3" with page factor 4 becomes 1.2; a
     * thickness that does not parse as a float throws NumberFormatException.
     */
    public void clearAllAndLoadForChangeset(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj, ArrayList<AnnotObject> defMarkup) {
        ArrayList<AnnotObject> reloadAnnotList = new ArrayList<>();
        for (int i = 0; i < anotobj.size(); i++) {
            if (!anotobj.get(i).isSaved() || anotobj.get(i).isSystemDefined()) {
                anotobj.get(i).getAntEntity().setEntityThicknes(String.valueOf(Float.parseFloat(anotobj.get(i).getAntEntity().getEntityThicknes()) * (mActivity.getTileViewerUtil().getPageFactor() / 2) / 5));
                reloadAnnotList.add(anotobj.get(i));
            }
        }

        // Entries kept from defMarkup are reloaded without rescaling their thickness.
        for (int i = 0; i < defMarkup.size(); i++) {
            if (!defMarkup.get(i).isSaved() || defMarkup.get(i).isSystemDefined()) {
                reloadAnnotList.add(defMarkup.get(i));
            }
        }

        // Kept annotations are copied out before clearSavedList empties the lists they came from,
        // which also empties markArrayObj; only then are they drawn again.
        clearSavedList(scaleLayout, anotobj);
        loadMarkupOnViewer(reloadAnnotList, mActivity.getTileView(), mActivity.mDrawView, scaleLayout, mActivity.getViewerConstants());
    }

    /**
     * Function to get data for pre-existing markup annotations
     */
    public SavedAnnotObject getPreExistingMarkup() {
        // Reads the page's predefined markup JSON and converts it using the page factor and the
        // page's original width and height; any failure, including missing page info or an
        // unreadable file, returns null.
        SavedAnnotObject savedAnnotObject = null;
        try {
            JSONArray jsonObject = markupJsonData.readMarkUpJsonFile(new MarkUpFile(getPreDefinedMarkupFilePath(indexInPageArray)));
            if (jsonObject != null) {
                float fileFactor = getPageFactor();
                // Reading the index through the getter here also refreshes annotPageFactor.
                PageInfo pageInfo = getStorageFile().getPageInfoArray().get(getIndexInPageArray());
                savedAnnotObject = markUpHandler.getMarkUpItemFromPreExistingJson(jsonObject, fileFactor, pageInfo.getOriginalWidth(), pageInfo.getOriginalHeight());
            }
        } catch (Exception e) {
        }
        return savedAnnotObject;
    }

    /**
     * Method to load a markup on to the svg layer of the viewer
     */
    public void updateLoadedAnnot(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj) {
        // Draws the given annotations as they are, without marking them saved or recording them in
        // the tracking list, unlike the SavedAnnotObject overload.
        if (anotobj != null && anotobj.size() > 0) {
            loadMarkupOnViewer(anotobj, mActivity.getTileView(), mActivity.mDrawView, scaleLayout, mActivity.getViewerConstants());
        }
    }

    /**
     * Method to inform the popup of a configuration change
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwards only when a popup has been created.
        if (tileViewerBCrumbPopup != null)
            tileViewerBCrumbPopup.onConfigurationChanged(newConfig);
    }

    /**
     * Method to calculate the correct brush width for the current scale
     */
    public int getStrokeWidth(int strokeWidth) {
        // Scales the width by the current zoom relative to the initial pan scale and truncates:
        // width 4 at scale 1.5 with initial 0.5 gives 12, while width 1 at scale 0.2 with initial
        // 0.5 gives 0.
        float factor = mActivity.mInitialScaleForPan;
        return (int) (strokeWidth * (mActivity.getTileView().getScale() / factor));
    }

    public float getPageFactor() {
        return division;
    }

    public void setPageFactor(float division) {
        this.division = division;
    }

    public void setPageFactor() {
        // 8192 is divided by the larger of the page's height and width using integer division
        // before widening: 2048 by 1024 gives 4, and 3000 by 1000 gives 2, stored as 2.0.
        this.division = 8192 / Math
                .max(getFileHeight(), getFileWidth());
    }

    public StorageFile getStorageFile() {
        return storageFile;
    }

    /**
     * Method to set stroage file
     */
    public void setStorageFile(StorageFile file) {
        storageFile = file;
    }

    /**
     * Method to get is project downloaded to partial state
     */
    public boolean isProjectInPartialSyncState(long projectId) {
        // Reads the project row and returns true when its sync code is 1 or 3. When no row exists,
        // the array access throws, is caught, and false is returned.
        boolean isPartialSync = false;
        try {
            Project project = (Project) SQLOperation.select(Project.class, JobOperationSQL.getInstance().getProjectDetailSQL(projectId)).toArray()[0];
            if (project.getIsSynced() == 3 || project.getIsSynced() == 1) {
                isPartialSync = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPartialSync;
    }

    /**
     * Function to clear all unsaved markups and hide save button
     */
    public void clearAllAndHideSave(RelativeLayout scaleLayout, ArrayList<AnnotObject> anotobj, boolean isMoveImage) {
        // Ends any edit first. When isMoveImage is set only system-defined annotations survive,
        // unscaled; otherwise unsaved or system-defined ones survive with thickness rescaled to
        // old * (page factor / 2) / annotPageFactor, so 3 with factors 4 and 2 stays 3.
        // annotPageFactor must already be computed, as it starts at 0.
        AddEditAnnot.removeEditState(mActivity);
        ArrayList<AnnotObject> reloadAnnotList;
        if (isMoveImage) {
            reloadAnnotList = new ArrayList<>();
            for (int i = 0; i < anotobj.size(); i++) {
                if (anotobj.get(i).isSystemDefined()) {
                    reloadAnnotList.add(anotobj.get(i));
                }
            }
            clearAllList(scaleLayout, anotobj, mActivity.markArrayObj);
        } else {
            reloadAnnotList = new ArrayList<>();
            for (int i = 0; i < anotobj.size(); i++) {
                if (!anotobj.get(i).isSaved() || anotobj.get(i).isSystemDefined()) {
                    anotobj.get(i).getAntEntity().setEntityThicknes(String.valueOf(Float.parseFloat(anotobj.get(i).getAntEntity().getEntityThicknes()) * (mActivity.getTileViewerUtil().getPageFactor() / 2) / mActivity.getTileViewerUtil().getAnnotPageFactor()));
                    reloadAnnotList.add(anotobj.get(i));
                }
            }
            // Unsaved entries of markArrayObj are also kept so they are redrawn after the clear.
            for (int i = 0; i < mActivity.markArrayObj.size(); i++) {
                AnnotObject annotObject = mActivity.markArrayObj.get(i);
                if (!annotObject.isSaved()) {
                    reloadAnnotList.add(annotObject);
                }
            }
            // The survivors are collected before clearAllList empties both lists, and are drawn
            // again only if at least one was kept.
            clearAllList(scaleLayout, anotobj, mActivity.markArrayObj);
        }
        if (reloadAnnotList.size() > 0) {
            loadMarkupOnViewer(reloadAnnotList, mActivity.getTileView(), mActivity.mDrawView, scaleLayout, mActivity.getViewerConstants());
        }
    }

    public Enums.MarkupPopupType getActionType() {
        return actionType;
    }

    public void setActionType(Enums.MarkupPopupType actionType) {
        this.actionType = actionType;
    }

    public String getThumbnailPath(String guid, String projectId, int pageNo) {
        // Uses the passed project id and File.separator; page 2 gives ".../2/thumb", the folder
        // that holds pageThumb.png in getFileThumbNailPath.
        return FrameworkUtil.getDownloadPath(guid, projectId).getAbsolutePath() + File.separator + pageNo + File.separator + "thumb";
    }

    public String getTilesPath(String mGUID, String currentProjectId, int pageNumber) {
        // Returns the page's "3" folder, the same folder getFilePath builds its file pattern in,
        // but using the passed project id.
        return FrameworkUtil.getDownloadPath(mGUID, currentProjectId).getAbsolutePath() + File.separator + pageNumber + File.separator + "3";
    }

    public HashMap<Long, DocumentTag> getDocumentPinList() {
        return documentPinList;
    }

    public void setDocumentPinList(HashMap<Long, DocumentTag> documentPinList) {
        // The map is stored by reference, and clearAllList later clears it in place.
        this.documentPinList = documentPinList;
    }
}
