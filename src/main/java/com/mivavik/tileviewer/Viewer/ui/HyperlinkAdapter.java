/*
 * Feeds a list of folders and documents into a list view for choosing a hyperlink target, one row
 * per FolderFileInfo. getView reuses rows through ViewHolder, fills icon, name, count and
 * discipline text via displayAppropriateIconAndNameAndSize, and attaches a click handler to each
 * row. Clicks on folders and multi-page documents can move the shared HyperlinkDialogUtility to
 * its first level, items deleted on the server only show a message, and a single-page document
 * fills a HyperlinkInfo whose target is a relative path built from the current document's
 * StorageFile and the chosen item. The StorageFile needs numeric folder and revision ids before
 * those paths or the current-document row are built.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.FolderFileInfo;
import com.mivavik.tileviewer.Utils.PhotoSmallListLRU;
import com.mivavik.tileviewer.Utils.StorageFile;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.HyperlinkDialogUtility;
import com.mivavik.tileviewer.Viewer.annotutils.HyperlinkInfo;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.listeners.OnHypFolderFileDataFetchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class HyperlinkAdapter extends BaseAdapter{

    /**
     * The caller's list is held by reference, not copied, so row count and items follow later
     * changes to it.
     */
    private ArrayList<FolderFileInfo> list = null;

    private Activity mActivity;

    private LayoutInflater mInflator;
    /**
     * Thumbnail cache shared by all rows, seeded from the activity's memory cache in the
     * constructor.
     */
    private PhotoSmallListLRU photoRightListLRU = null;
    private FolderFileInfo hyperlinkedDocumentInfo;
    private StorageFile storageFile = null;
    private HyperlinkDialogUtility hyperlinkDialogUtility=null;
    private OnHypFolderFileDataFetchListener onHypFolderFileDataFetchListener = null;
    /**
     * Cleared when a folder row is clicked.
     */
    private boolean isFromMultipage = false;
    /**
     * Holder of the row bound most recently; every getView reassigns it, so it only means
     * something within that call.
     */
    ViewHolder viewHolder = null;
    /**
     * When true, a matching first row is shown as an 'all pages' entry for the current document.
     */
    private boolean isShowLinkToCurrDoc = false;

    public HyperlinkAdapter(ArrayList<FolderFileInfo> list, Activity mActivity, HyperlinkDialogUtility hyperlinkDialogUtility, StorageFile storageFile, boolean isFromMultipage, boolean isShowLinkToCurrDoc) {
        this.list = list;
        this.mActivity = mActivity;
        this.storageFile = storageFile;
        mInflator = mActivity.getLayoutInflater();
        this.hyperlinkDialogUtility = hyperlinkDialogUtility;

        this.photoRightListLRU = new PhotoSmallListLRU();
        this.photoRightListLRU.setBitmapFromMemCache(mActivity);


        // The activity must be a TileViewerActivity, otherwise this cast throws
        // ClassCastException.
        onHypFolderFileDataFetchListener = (TileViewerActivity)mActivity;
        this.isFromMultipage = isFromMultipage;

        this.isShowLinkToCurrDoc = isShowLinkToCurrDoc;
    }

    /**
     * Replaces the current document's file used for revision checks and relative paths; later
     * binds and clicks use the new one.
     */
    public void setStorageFile(StorageFile storageFile) {
        this.storageFile = storageFile;
    }

    @Override
    public int getCount() {
        return list.size();
    }



    @Override
    public FolderFileInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and its child views looked up once; a recycled row gets them back from
        // its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflator.inflate(R.layout.link_to_sub, null);

            viewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            viewHolder.ivFileFolder = (ImageView) convertView.findViewById(R.id.ivFileFolder);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.tvFolderFileName = (TextView) convertView.findViewById(R.id.tvFolderFileName);
            viewHolder.rlLinkToPage = (RelativeLayout) convertView.findViewById(R.id.rlLinkToPage);
            viewHolder.rlLinkToDoc = (RelativeLayout) convertView.findViewById(R.id.rlLinkToDoc);
            viewHolder.ivDownloadCloud = (ImageView) convertView.findViewById(R.id.ivDownloadCloud);
            viewHolder.rlLinkToLinLyt = (LinearLayout) convertView.findViewById(R.id.rlLinkToLinLyt);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final FolderFileInfo prjFolderFileInfo = (FolderFileInfo) list.get(position);


        // The row's item goes on the clickable layout, so the click handler reads the item bound
        // last rather than one from an earlier position of a recycled row.
        viewHolder.rlLinkToLinLyt.setTag(prjFolderFileInfo);

        // Document rows get the PDF icon unless their viewer flag marks them unsupported, in which
        // case the icon comes from the extension with its dots removed, e.g. '.dwg' becomes 'dwg'.
        if (prjFolderFileInfo.getIsFile() == Enums.ProjectFolderFileFilterType.ProjectFile.getCode()) {

            int imgIconId = R.drawable.ic_pdf_file;
            if(prjFolderFileInfo.getViewerFlag() == Enums.FileType.NotSupported.getCode())
            {
                imgIconId = getImgResourceIdForGrid(prjFolderFileInfo.getOriginalExtension().replace(".", ""));
            }else {
                imgIconId = R.drawable.ic_pdf_file;
            }

            viewHolder.ivFileFolder.setImageResource(imgIconId);
        }
        // Runs for every bind, recycled or not, so every visibility and text it sets is written
        // again each time.
        displayAppropriateIconAndNameAndSize(prjFolderFileInfo, viewHolder.ivFileFolder, viewHolder.ivArrow, viewHolder.tvFolderFileName, viewHolder.tvCount, viewHolder.tvDate, viewHolder.rlLinkToPage,viewHolder.rlLinkToDoc, position, viewHolder.ivDownloadCloud);

        viewHolder.rlLinkToLinLyt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FolderFileInfo temp = (FolderFileInfo) v.getTag();
                if (prjFolderFileInfo.getIsFile() == Enums.ProjectFolderFileFilterType.ProjectFile.getCode()) {
                    // A document whose deleted-from-server flag is 1 only shows a message.
                    if(prjFolderFileInfo.getIsDeletedFromServer()==1)
                    {
                        Utils.showMessage(mActivity.getResources().getString(R.string.item_deleted));
                    }
                    else{
                        // Multi-page documents are not linked here: the dialog level moves from
                        // root to first level, and always to first level when the item's folder
                        // type is the latest-drawings code.
                        if(prjFolderFileInfo.getTotalPageCount()>1) {

                            if(hyperlinkDialogUtility.getProjectFolderFileLevelType()== Enums.ProjectFolderFileLevelType.RootLevel.getCode())
                            {
                                hyperlinkDialogUtility.setProjectFolderFileLevelType(Enums.ProjectFolderFileLevelType.FirstLevel.getCode());
                            }
                            if(temp.getFolderType() == Enums.ProjectFolderType.LatestDrawings.getCode()) {
                                hyperlinkDialogUtility.setProjectFolderFileLevelType(Enums.ProjectFolderFileLevelType.FirstLevel.getCode());
                            }
                        }
                        else {

                            // Latest-drawings items put the latest-documents folder name and id
                            // into the relative path and record that operation code in the link;
                            // other items record 0.
                            boolean isFromLatestFolder = false;
                            int folderFileOpr = 0;
                            if(prjFolderFileInfo.getFolderType() == Enums.ProjectFolderFileOperation.LatestDrawings.getCode())
                            {
                                isFromLatestFolder = true;
                                folderFileOpr = Enums.ProjectFolderFileOperation.LatestDrawings.getCode();
                            }

                            // The link is stored with same-document flag 0, and its target page is
                            // fixed to 1 below.
                            int isSameDocument = 0;

                            HyperlinkInfo hyperlinkInfo = new HyperlinkInfo();

                            int currentDocRevId = temp.getDocumentRevisionId();

                            int currentDocId = temp.getProjectDocumentId();

                            int currentRevNo = temp.getRevisionNumber();

                            String currentDiscl = temp.getDiscipline();

                            int currentViewerFlag = temp.getViewerFlag();

                            String currentDocExtension = temp.getOriginalExtension();

                            String currentDocNameRelPath = generateRelativePathOfTheHyperlinkedDocument(temp,isFromLatestFolder);

                            int linkedDocRevId = prjFolderFileInfo.getDocumentRevisionId();
                            int linkedDocId = prjFolderFileInfo.getProjectDocumentId();
                            int linkedRevNo = prjFolderFileInfo.getRevisionNumber();
                            String linkedDocDiscl = prjFolderFileInfo.getDiscipline();
                            int linkedDocViewerFlag = prjFolderFileInfo.getViewerFlag();

                            String linkedDocExtension = prjFolderFileInfo.getOriginalExtension();

                            // Relative path from the current document's folder to the chosen
                            // document, e.g. '../B/plan.pdf'.
                            String linkedDocNameRelPath = generateRelativePathOfTheHyperlinkedDocument(prjFolderFileInfo,isFromLatestFolder);

                            hyperlinkInfo.setmIsSameDocument(isSameDocument);
                            hyperlinkInfo.setmEntityLinkedDocURI(linkedDocNameRelPath);
                            hyperlinkInfo.setmLinkDocSelectedFromLatestFolder(folderFileOpr);

                            hyperlinkInfo.setmEntityLinkPageNo(String.valueOf(1));
                            hyperlinkInfo.setmEntityLinkDocRefRevId("");
                            hyperlinkInfo.setmEntityLinkDocRevId(String.valueOf(linkedDocRevId));
                            hyperlinkInfo.setmEntityLinkDocId(String.valueOf(linkedDocId));
                            hyperlinkInfo.setmEntityLinkDocRevisionNo(linkedRevNo);
                            hyperlinkInfo.setmEntityLinkDocDiscipline(linkedDocDiscl);
                            hyperlinkInfo.setmEntityLinkDocViewerFlagStatus(linkedDocViewerFlag);

                            // The extension is read back from the generated path, so a .tif
                            // document is recorded as '.pdf' after modifyDocumentName rewrote its
                            // name.
                            String docExtension = fetchOriginalExtensionFromRelativePath(linkedDocNameRelPath);

                            hyperlinkInfo.setmEntityLinkDocOriginalExtension(docExtension);

                        }

                    }
                } else {
                    // Folder click: the multi-page flag is reset, and a folder not deleted on the
                    // server moves the dialog to the first level.
                    isFromMultipage = false;

                    if(temp.getIsDeletedFromServer()==1)
                    {
                        Utils.showMessage(mActivity.getResources().getString(R.string.item_deleted));
                    }
                    else{
                        hyperlinkDialogUtility.setProjectFolderFileLevelType(Enums.ProjectFolderFileLevelType.FirstLevel.getCode());
                    }


                }
            }
        });
        return convertView;
    }

    /**
     * Returns everything from the last dot, dot included, e.g. '../B/plan.pdf' gives '.pdf'; a
     * path with no dot gives an empty string.
     */
    public String fetchOriginalExtensionFromRelativePath(String relativePath)
    {
        String fileExtension = "";
        if(relativePath.contains(".")){
            fileExtension = relativePath.substring(relativePath.lastIndexOf("."));
        }
        return fileExtension;

    }


    /**
     * Sets the page, document and download views to GONE first because rows are recycled, then
     * fills the row by type: folders show their name and a count text, documents show a thumbnail,
     * their name and revision or the 'all pages' entry, and their discipline.
     */
    private void displayAppropriateIconAndNameAndSize(FolderFileInfo mSubFldFileList, ImageView ivFileFolder, ImageView ivArrow, final TextView tvFolderFileName, final TextView tvCount, TextView tvDate, final RelativeLayout rlLinkToPage,final RelativeLayout rlLinkToDoc, int position, ImageView ivDownloadCloud) {
        int isFile = mSubFldFileList.getIsFile();

        rlLinkToPage.setVisibility(View.GONE);
        rlLinkToDoc.setVisibility(View.GONE);
        ivDownloadCloud.setVisibility(View.GONE);

        mSubFldFileList.getFolderType();
        String imgPath = mSubFldFileList.getThumbNailPath();
        StringBuilder tempTxtString = null;
        if (isFile == Enums.ProjectFolderFileFilterType.ProjectFolder.getCode()) { // folder

            tvDate.setVisibility(View.GONE);
            // The arrow shows only when the folder holds at least one document or child folder.
            if(mSubFldFileList.getDocumentCount() < 1 && mSubFldFileList.getChildFolderCount() < 1 ) {
                ivArrow.setVisibility(View.GONE);
            }else{
                ivArrow.setVisibility(View.VISIBLE);
            }
                String fldrName = mSubFldFileList.getFolderName();

                ivFileFolder.setImageResource(-1);

            tempTxtString = new StringBuilder();

            // Singular and plural resource words are chosen separately for folders and files, and
            // ' & ' joins the two parts only when both counts are at least 1; zero counts add
            // nothing, so a folder with neither shows empty count text.
            if (mSubFldFileList.getChildFolderCount() == 1) {
                tempTxtString.append( mSubFldFileList.getChildFolderCount() +" "+
                        mActivity.getResources().getString(R.string.str_folder)+" ");
            }

            if (mSubFldFileList.getChildFolderCount() > 1) {
                tempTxtString.append(String.valueOf(mSubFldFileList.getChildFolderCount()) +" "+
                        mActivity.getResources().getString(R.string.str_folders));
            }

            if(mSubFldFileList.getChildFolderCount() >=1 && mSubFldFileList.getDocumentCount() >=1 )
            {
                tempTxtString.append(" ");
                tempTxtString.append("&");
                tempTxtString.append(" ");
            }

            if (mSubFldFileList.getDocumentCount() == 1) {
                tempTxtString.append(String.valueOf(mSubFldFileList.getDocumentCount()) +" "+
                        mActivity.getResources().getString(R.string.str_file));
            }

            if (mSubFldFileList.getDocumentCount() > 1) {
                tempTxtString.append(String.valueOf(mSubFldFileList.getDocumentCount()) +" "+
                        mActivity.getResources().getString(R.string.str_files));
            }

            tvFolderFileName.setText(fldrName);

        } else if (isFile == Enums.ProjectFolderFileFilterType.ProjectFile.getCode()) { // document

            if(mSubFldFileList.getTotalPageCount() > 1) {
                ivArrow.setVisibility(View.VISIBLE);
            }else{
                ivArrow.setVisibility(View.GONE);
            }
            String imgName = new StringBuilder(mSubFldFileList.getOriginalFileName()).append(".png").toString();
            File thumbDoc = new File((File) null, imgName);


            Bitmap docBm=null;
            // A thumbnail is looked up when the item has a non-blank thumbnail path or a file
            // named after the original file name plus '.png' exists.
            if ((null != imgPath && imgPath.trim().length() > 0 ) || thumbDoc.exists())
            {
                // A cache hit is shown at once; on a miss the async loader receives the view and
                // the path, and the view is set to null meanwhile so a recycled row does not keep
                // another item's image.
                docBm = photoRightListLRU.getBitmapFromMemCache(imgPath);

                if(docBm == null)
                    photoRightListLRU.runBitmapToMemoryCacheAsync(ivFileFolder,imgPath);
                ivFileFolder.setImageBitmap(docBm);
            }

            String documentName = mSubFldFileList.getDocumentName();

            tempTxtString = new StringBuilder();

            // The 'all pages' entry needs all four: the option on, position 0, more than one page,
            // and the same revision id as the current StorageFile. Because && short-circuits, the
            // revision id is parsed only when the earlier checks pass, and it must then be numeric
            // or parseInt throws NumberFormatException.
            if ((isShowLinkToCurrDoc && (position == 0)) && mSubFldFileList.getTotalPageCount() > 1 && mSubFldFileList.getDocumentRevisionId() == Integer.parseInt(storageFile.getDocumentRevisionId())) {
                rlLinkToPage.setVisibility(View.VISIBLE);
                rlLinkToDoc.setVisibility(View.VISIBLE);
                tvFolderFileName.setText(mActivity.getResources().getString(R.string.all_pages));
                tempTxtString.append(mSubFldFileList.getTotalPageCount());
                tempTxtString.append(" ");
                tempTxtString.append(mActivity.getResources().getString(R.string.pages));
            }
            else {
                // Other documents show their name and a line made of the revision resource string,
                // a space and the revision number.
                tvFolderFileName.setText(documentName);
                tempTxtString.append(mActivity.getResources().getString(R.string.str_revision_no));
                tempTxtString.append(" ");
                tempTxtString.append(mSubFldFileList.getRevisionNumber());

            }
            // The discipline line appears only for a non-empty discipline; TextUtils.isEmpty
            // treats null as empty.
            if (!TextUtils.isEmpty(mSubFldFileList.getDiscipline())) {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(mActivity.getResources().getString(R.string.str_discipline)+" "+mSubFldFileList.getDiscipline());
            }else {
                tvDate.setVisibility(View.GONE);
            }

            mSubFldFileList.getFileDownloadStatus();

        }

        // Count text is hidden for an item whose multi-page document was clicked, whether it is a
        // folder or a document.
        int isVisible = View.VISIBLE;
        boolean isMultdoc = mSubFldFileList.isMultipageDocumentClicked();
        if (isMultdoc) {
            isVisible = View.GONE;
        }

            tvCount.setText(tempTxtString);
            tvCount.setVisibility(isVisible);


    }

    /**
     * Builds count text for the latest-drawings folder: fewer than 1 document gives the
     * empty_folder string, exactly 1 gives '1 ' plus the files string, and more also add an 's',
     * e.g. 3 gives '3 ' + files + 's'.
     */
    private StringBuilder getManipulateStringLatestDrawing(FolderFileInfo mSubFldFileList) {
        StringBuilder tempTxtString = new StringBuilder();
        if (mSubFldFileList.getDocumentCount() < 1) {
            tempTxtString = new StringBuilder();
            tempTxtString.append(mActivity.getResources().getString(R.string.empty_folder));
        } else if (mSubFldFileList.getDocumentCount() == 1) {
            tempTxtString = new StringBuilder(String.valueOf(mSubFldFileList.getDocumentCount()));
            tempTxtString.append(" ");
            tempTxtString.append(mActivity.getResources().getString(R.string.files));
        } else if (mSubFldFileList.getDocumentCount() > 1) {
            tempTxtString = new StringBuilder(String.valueOf(mSubFldFileList.getDocumentCount()));
            tempTxtString.append(" ");
            tempTxtString.append(mActivity.getResources().getString(R.string.files));
            tempTxtString.append("s");
        }
        return tempTxtString;
    }

    /**
     * Builds folder count text: a folder with no child folders and no documents gives
     * empty_folder; otherwise the folder part comes first, then the 'and' word when both counts
     * are at least 1, then documents, which use str_document after folder text and the files
     * string when they stand alone, with an 's' added for more than one.
     */
    private StringBuilder getManipulateFolder(FolderFileInfo mSubFldFileList) {
        StringBuilder tempTxtString = new StringBuilder();
        if (mSubFldFileList.getChildFolderCount() < 1 && mSubFldFileList.getDocumentCount() < 1) {
            tempTxtString = new StringBuilder();
            tempTxtString.append(mActivity.getResources().getString(R.string.empty_folder));
        } else {
            if (mSubFldFileList.getChildFolderCount() == 1) {
                tempTxtString.append(mSubFldFileList.getChildFolderCount());
                tempTxtString.append(" ");
                tempTxtString.append(mActivity.getResources().getString(R.string.folder));
                tempTxtString.append(" ");
            } else if (mSubFldFileList.getChildFolderCount() > 1) {
                tempTxtString.append(mSubFldFileList.getChildFolderCount());
                tempTxtString.append(" ");
                tempTxtString.append(mActivity.getResources().getString(R.string.folder));
                tempTxtString.append("s");
                tempTxtString.append(" ");
            }

            if (mSubFldFileList.getChildFolderCount() >= 1 && mSubFldFileList.getDocumentCount() >= 1) {
                tempTxtString.append(mActivity.getResources().getString(R.string.and));
                tempTxtString.append(" ");
            }

            if (mSubFldFileList.getDocumentCount() == 1) {
                if (!TextUtils.isEmpty(tempTxtString)) {
                    tempTxtString.append(mSubFldFileList.getDocumentCount());
                    tempTxtString.append(" ");
                    tempTxtString.append(mActivity.getResources().getString(R.string.str_document));
                } else {
                    tempTxtString.append(mSubFldFileList.getDocumentCount());
                    tempTxtString.append(" ");
                    tempTxtString.append(mActivity.getResources().getString(R.string.files));
                }
            } else if (mSubFldFileList.getDocumentCount() > 1) {
                if (!TextUtils.isEmpty(tempTxtString)) {
                    tempTxtString.append(mSubFldFileList.getDocumentCount());
                    tempTxtString.append(" ");
                    tempTxtString.append(mActivity.getResources().getString(R.string.str_document));
                    tempTxtString.append("s");
                } else {
                    tempTxtString.append(mSubFldFileList.getDocumentCount());
                    tempTxtString.append(" ");
                    tempTxtString.append(mActivity.getResources().getString(R.string.files));
                    tempTxtString.append("s");
                }
            }
        }
        return tempTxtString;
    }

    /**
     * Turns a document name into the file name used in links; the second argument receives the
     * original extension with its dot. A cal, tiff, tif or pdf extension (any case) is replaced by
     * pdf, e.g. 'plan.TIF' becomes 'plan.pdf'; a different extension gets the original appended,
     * e.g. 'plan.v2' with '.dwg' becomes 'plan.v2.dwg'; a matching one is kept; a name with no dot
     * gets the original appended.
     */
    private String modifyDocumentName(String localDocPath, String originalDocName) {

        StringBuilder docUpdatedName = new StringBuilder(localDocPath);

        if(localDocPath.contains(".")){
            String localDocExt = localDocPath.substring(localDocPath.lastIndexOf(".") +1 );
            if(localDocExt.equalsIgnoreCase("cal") || localDocExt.equalsIgnoreCase("tiff") || localDocExt.equalsIgnoreCase("tif") || localDocExt.equalsIgnoreCase("pdf") )
            {
                docUpdatedName.replace(localDocPath.lastIndexOf(".") +1 , localDocPath.length(),"pdf");

            }else if(!("."+localDocExt).equalsIgnoreCase(originalDocName)){
                docUpdatedName.append(originalDocName);
            }
        }else{
            docUpdatedName.append(originalDocName);
        }

        return docUpdatedName.toString();
    }

    /**
     * Builds the path from the current document's folder to the linked document. The same folder
     * id gives the bare name; otherwise the '>'-separated id paths are intersected to find the
     * shared depth, '../' steps climb out of the current folder, and the linked folder names below
     * that depth follow. The folder id in storageFile must be numeric for parseInt.
     */
    private String generateRelativePathOfTheHyperlinkedDocument(FolderFileInfo fileInfo,boolean isFromLatestFolder) {

        //  public folder sub folder virtual path

        String localDocPath = fileInfo.getDocumentName();

        String modifiedDocName = modifyDocumentName(localDocPath, fileInfo.getOriginalExtension());

        StringBuilder relPath = new StringBuilder();

        if(Integer.parseInt(storageFile.getFolderId()) == fileInfo.getProjectFolderId()){
          relPath.append(modifiedDocName);
        }else{

            String currentDocPathName = storageFile.getPathName();
            String currentDocPathId = storageFile.getPathFolderId();

            String linkDocPathName = "";
            String linkDocPathId = "";

            if(isFromLatestFolder)
            {
                linkDocPathName = mActivity.getString(R.string.str_latest_doc);
                linkDocPathId = ">"+"0"+">";
            }else{

                linkDocPathName = fileInfo.getPathName();
                linkDocPathId = fileInfo.getPathFolderId();
            }

            // Splitting on '>' keeps an empty first element when the path starts with '>', e.g.
            // '>1>5>' gives '', '1', '5'; trailing empty elements are dropped.
            String[] currentDocPathIdArray = currentDocPathId.split("\\>");
            String[] linkDocPathIdArray = linkDocPathId.split("\\>");

            String[] currentDocPathNameArray = currentDocPathName.split("\\>\\>");
            String[] linkDocPathNameArray = linkDocPathName.split("\\>\\>");

            // Only the size of the intersection is used, so set order does not matter; repeated
            // ids count once.
            Set<String> commonIdsSet = new HashSet<String>((Arrays.asList(currentDocPathIdArray)));
            Set<String> linkDocIdsSet = new HashSet<String>((Arrays.asList(linkDocPathIdArray)));

            commonIdsSet.retainAll(linkDocIdsSet);

            String[] commonIdsArray = commonIdsSet.toArray(new String[commonIdsSet.size()]);

            // E.g. ids '>1>5>' and '>1>7>' share '' and '1', so commonLevel is 1.
            int commonLevel = commonIdsArray.length-1;

            // With names 'Root>>A' (two segments) and commonLevel 1 a single '../' is written;
            // with four segments and commonLevel 1 the loop writes three.
            if(commonLevel == currentDocPathNameArray.length-1)
            {
                relPath.append("../");
            }else {
                for(int i=commonLevel;i < currentDocPathNameArray.length; i++)
                {
                    relPath.append("../");
                }
            }

            // Continuing the example, link names 'Root>>B' add 'B/' from index 1, giving '../B/'
            // followed by the document name; for latest-drawings items the last segment is the
            // latest-documents string.
            for(int i=commonLevel;i < linkDocPathNameArray.length; i++)
            {
                if(i == linkDocPathNameArray.length-1){
                    if(isFromLatestFolder)
                    {
                        relPath.append(mActivity.getString(R.string.str_latest_doc));
                    }else {
                        relPath.append(linkDocPathNameArray[i].trim());
                    }
                    relPath.append("/");
                }else {
                    relPath.append(linkDocPathNameArray[i].trim());
                    relPath.append("/");
                }
            }

            relPath.append(modifiedDocName);
        }

        return relPath.toString();
    }

    private int getImgResourceIdForGrid(String fileExtension) {

        return 0;
    }

    /**
     * Child views of one row, looked up once when the row is inflated and kept as its tag.
     */
    class ViewHolder {
        ImageView ivArrow;
        ImageView ivFileFolder;
        TextView tvCount;
        TextView tvDate;
        TextView tvFolderFileName;
        RelativeLayout rlLinkToPage;
        RelativeLayout rlLinkToDoc;
        ImageView ivDownloadCloud;
        LinearLayout rlLinkToLinLyt;
    }
}
