/*
 * Holds the fixed sets of named constants the viewer and the wider app use, mostly each paired
 * with an integer code. Every coded enum works the same way: the constructor stores the value
 * given in the constant's declaration, and a getter returns it. That stored code is separate from
 * the constant's ordinal(), so codes can start at one, skip numbers or repeat. Three enums also
 * map back from a value to a constant: CalibratorLengthUnits scans its display strings, while
 * Duplicate and UserCredential fill a static map once at class load. DisplayFileType and
 * RecipientType carry no code, so only their names and ordinals identify them.
 */
package com.mivavik.tileviewer.Viewer.annotutils;

import java.util.HashMap;
import java.util.Map;

/**
 * Members of an interface are implicitly public and static, so each nested enum is reached as
 * Enums.Name and needs no implementing class or instance.
 */
public interface Enums {

    enum FileType {
        /**
         * These codes happen to equal the ordinals 0 to 2, but getCode returns the stored value,
         * so moving a constant would change its ordinal and leave its code as declared.
         */
        NotSupported(0), DrawingImage(1), DirectFileView(2);

        private int code;

        FileType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum FilePageNavigation {
        /**
         * Codes repeat here: PagePrev and PrevDocument both give 0, and PageNext and NextDocument
         * both give 1. So getCode only says backward or forward, and only the constant itself
         * tells a page step from a document step.
         */
        PagePrev(0), PageNext(1), PrevDocument(0), NextDocument(1);

        private int code;


        FilePageNavigation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum Region {
        RIGHT(0),
        LEFT(1),
        TOP(2),
        BOTTOM(3);

        /**
         * The field is package-visible, so classes in this package can read Region.code directly
         * as well as through getCode.
         */
        int code;

        Region(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum SwipeGesture {
        SWIPE_LEFT_TO_RIGHT(0),
        SWIPE_RIGHT_TO_LEFT(1),
        SWIPE_TOP_TO_BOTTOM(2),
        SWIPE_BOTTOM_TO_TOP(3);

        int code;

        /**
         * The getter is package-private, unlike most here, so code outside this package cannot
         * call it.
         */
        int getCode() {
            return code;
        }

        SwipeGesture(int code) {
            this.code = code;
        }
    }

    enum AppRating {
        /**
         * Codes start at 1, so each code is ordinal plus one; Rate_Now is ordinal 2 and code 3.
         */
        Later(1),
        NO_Thanks(2),
        Rate_Now(3);
        private int code;

        AppRating(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum SubmittalRecipientType {
        Creator(1), Submitter(2), Approver(3), Other(4);
        private int code;

        SubmittalRecipientType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum SubmittalStatus {
        /**
         * No constant carries code 3, so from Rejected on the code runs two above the ordinal:
         * Rejected is ordinal 2 with code 4, ReSubmitted ordinal 5 with code 7.
         */
        Open(1),
        Submitted(2),
        Rejected(4),
        Reviewed(5),
        Approved(6),
        ReSubmitted(7);

        private int code;

        SubmittalStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum MarkUpType {
        Local(0), Server(1);
        private int code;

        MarkUpType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum CalibratorLenth {
        /**
         * Shares its constant names with CalibratorLengthUnits below, but holds integer codes 0 to
         * 3 where that enum holds display strings; nothing here converts one into the other.
         */
        METER(0), CENTI_METER(1), INCH(2), FEET(3);
        int code;

        CalibratorLenth(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PageDownloadOptins {
        FIRST_PAGE_ONLY(0), ALL_PAGES(1);
        private int code;

        PageDownloadOptins(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ExportDocument {
        /**
         * The first two constants match PrintDocument in name and code (1 and 2); only this enum
         * has DocWithCurrentView with code 3. The two are distinct types, so only their getCode
         * values can be compared.
         */
        DocWithoutAnnotaion(1), DocWithAnnotaion(2), DocWithCurrentView(3);
        int code;

        ExportDocument(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PrintDocument {
        DocWithoutAnnotaion(1), DocWithAnnotaion(2);
        int code;

        PrintDocument(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum MarkupPopupType {
        /**
         * Codes run 0 to 5 and equal the ordinals in declaration order.
         */
        MARKUP(0), PHOTO(1), PUNCH(2), RFI(3), HYPERLINK(4), DOCUMENT_TAGS(5);
        private int code;

        MarkupPopupType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum AppCredentialPrefFile {

        Usa(1), Uk(2);
        int code;

        AppCredentialPrefFile(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ShareFolderFilterType {
        FoldersAndFiles(0),
        Folders(1),
        Files(2),
        LatestDocumentWithFiles(3);

        int code;

        ShareFolderFilterType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ShareAccessType {
        None(0), All(1), Folder(2);
        private int code;

        ShareAccessType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum FileSortBy {
        OrdinalNo(0), Alphabatic(1);
        private int code;

        FileSortBy(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum SheetNoDisci {
        SHEET_NO(0), DISCIPLINE(1);
        private int code;

        SheetNoDisci(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum RFIRecipientType {
        /**
         * Codes 0 to 4 follow declaration order. RecipientType at the end has no code, but its
         * ordinals 0 to 4 fall in the same positions, with Sender and FOLLOW in place of SenderF
         * and Forward.
         */
        SenderF(0), To(1), CC(2), BCC(3), Forward(4);

        int code;

        RFIRecipientType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PWPRFIActionType {
        /**
         * Codes start at 1, so RFICreated is 1 and RFIReassigned is 6, each one above its ordinal.
         */
        RFICreated(1), RFIForwarded(2), RFIStatusChanged(3), RFICommented(4), RFIAnswered(5), RFIReassigned(6);
        int code;

        PWPRFIActionType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum RFIStatus {
        /**
         * Codes 1 to 9 are contiguous, one above each ordinal; RFIDraft is ordinal 8, code 9.
         */
        RFIOpen(1),
        RFIPending(2),
        RFIApproved(3),
        RFIRejected(4),
        RFIClose(5),
        RFIReOpen(6),
        RFIVoid(7),
        RFIResponded(8),
        RFIDraft(9);

        int code;

        RFIStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum AssignTo {
        TO(0),
        CC(1),
        FORDWARD(2),
        REASSIGN(3);
        private int code;

        AssignTo(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    enum SortedBy {
        /**
         * Same constant names and codes as PunchSortedBy below, yet a separate type, so a SortedBy
         * cannot be passed where a PunchSortedBy is expected.
         */
        ASC(0),
        DESC(1),
        DEFAULT(2);
        private int code;

        SortedBy(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum AttacmentModuleType {
        None(0),
        Comments(1),
        CommentsWithAttachment(2),
        ViewerCreatePunch(3),
        ViewerCreaterfi(4),
        RfiComments(5),
        RfiReply(6);

        private int code;

        AttacmentModuleType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }


    enum PunchAttachmentType {
        FOLDER(0),
        FILE(1),
        ALBUM(2),
        PHOTO(3);
        private int code;

        PunchAttachmentType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum Privileges {
        /**
         * Codes are sparse and not in ascending order: MANAGE_PUNCH_TAG (55) is declared before
         * VIEW_RFI_ANNOT_TAG (53), so iterating values() does not yield codes in order.
         */
        CREATE_ALBUM_TAG(23), UPDATE_ALBUM_SELF_TAG(26), UPDATE_ALBUM_ALL_TAG(27),
        CREATE_PHOTO_TAG(31), UPDATE_PHOTO_SELF_TAG(34), UPDATE_PHOTO_ALL_TAG(35),
        CREATE_PHOTOANNOT_TAG(39), UPDATE_PHOTOANNOT_SELF_TAG(40), UPDATE_PHOTOANNOT_ALL_TAG(41),
        MANAGE_PUNCH_TAG(55), VIEW_RFI_ANNOT_TAG(53);
        private int code;


        Privileges(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PunchSortedBy {
        ASC(0),
        DESC(1),
        DEFAULT(2);
        private int code;

        PunchSortedBy(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PWModuleType {
        PHOTO(1),
        PUNCH(2),
        RFI(3),
        SUMMITAL(4),
        /**
         * Declared last but coded 0, so its ordinal (4) and code differ; the other four constants
         * have codes one above their ordinals.
         */
        CUSTOM_SETTING(0);

        private int code;

        PWModuleType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ActivityNavigation {
        /**
         * Codes run 1 to 13 without gaps, one above each ordinal.
         */
        PROJECT_LIST_ACTIVITY(1),
        PROJECT_FOLDER_FILE_AVTIVITY(2),
        SETTINGS_ACTIVITY(3),
        PUNCH_ACTIVITY(4),
        VIEWER_ACTIVITY(5),
        PHOTO_ACTIVITY(6),
        RFI_ACTIVITY(7),
        MY_PROFILE(8),
        SEND_FILE(9),
        ORDER_HISTORY(10),
        PRINT(11),
        PROJECT_ALBUM_PHOTO_ACTIVITY(12),
        SUBMITTAL_ACTIVITY(13);

        private int code;

        ActivityNavigation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PunchAttachmentAdapter {
        PunchCreateView(0), PunchDetailView(1), RfiCreateView(2), RfiDetailView(3);

        private int code;

        PunchAttachmentAdapter(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PhotoPopupActivity {

        /**
         * Codes are not in declaration order: 0 to 4, then 11 to 14, then 7 to 10, then 15, and no
         * constant has 5 or 6. From PunchCreateView on, ordinal and code differ; PunchCreateView
         * is ordinal 5 but code 11.
         */
        ViewerActivity(0),
        ProjectAlbuumPhotoActivity(1),
        PunchActivity(2),
        ViewerPunchActivity(3),
        ViewerPunchAttachment(4),
        PunchCreateView(11),
        PunchDetailView(12),
        ViewerPunchDetailActivity(13),
        ViewerPunchCreateActivity(14),
        RfiCreateActivity(7),
        RfiDetailActivity(8),
        ViewerRfiCreateActivity(9),
        ViewerRfiDetailActivity(10),
        TileViewerActivity(15);
        private int code;

        PhotoPopupActivity(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum GlobalSearchType {

        /**
         * Codes jump after Folders: 1, 2, 3, then 13, 15, 16, 17, so Punch is ordinal 3 but code
         * 13.
         */
        Projects(1),
        Files(2),
        Folders(3),
        Punch(13),
        Rfi(15),
        Photos(16),
        PhotosAndAlbums(17);

        private int code;

        GlobalSearchType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ScreenId {
        /**
         * Codes 0 to 12 equal the ordinals in declaration order.
         */
        ProjectList(0),
        ProjectFolderFile(1),
        ProjectAlbumImage(2),
        Viewer(3),
        Settings(4),
        Gallery(5),
        PhotoAttribute(6),
        Punch(7),
        Rfi(8),
        PunchActivity(9),
        ViewerActivity(10),
        TileViewerActivity(11),
        SubmittalActivity(12);

        private int code;

        ScreenId(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum SyncStatus {
        /**
         * Codes 0 to 4 follow declaration order; Failure is 4.
         */
        Created(0), InProcess(1), Success(2), Updated(3), Failure(4);

        private int code;

        SyncStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PhotoSaveStatus {
        Created(0),
        Saved(1),
        Deleted(2),
        Updated(3);

        private int code;

        PhotoSaveStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PhotoAnnotType {
        None(0),
        Photo(1),
        Punch(2),
        RFI(3),
        Submital(4);

        private int code;

        PhotoAnnotType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PhotoManagementPopUpListType {
        AddPhoto(0), DeletePhoto(1), AddPhotoFromAlbum(2), AddPhotoForPunch(3);

        private int code;

        PhotoManagementPopUpListType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum OnlineSearchFilter {
        /**
         * No constant has code 6, so Inbox is ordinal 5 with code 7 and Tracking ordinal 6 with
         * code 8.
         */
        Projects(1),
        Files(2),
        Folders(3),
        Contacts(4),
        Orders(5),
        Inbox(7),
        Tracking(8);
        private int code;

        OnlineSearchFilter(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PasswordVerification {
        Verified(0),
        NotVerified(1);
        private int code;

        PasswordVerification(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum DisplayFileType {
        /**
         * Has no code field, so only name() and ordinal() identify a constant; inserting or
         * reordering constants shifts ordinals, PDF now being ordinal 9.
         */
        AUDIO,
        VIDEO,
        ZIP,
        DOC,
        PPT,
        XLS,
        TEXT,
        DWG,
        DEFAULT,
        PDF,
        IMG
    }


    enum ClearAnnotAlertType {
        /**
         * Codes 0 to 13 equal the ordinals; PrevDocument and NextDocument are 9 and 10 here,
         * unlike their 0 and 1 in FilePageNavigation.
         */
        Exit(0),
        NextPage(1),
        PrevPage(2),
        Delete(3),
        LoadSavedMarkUp(4),
        ClearAll(5),
        PrivateMarkup(6),
        ViewLinkPage(7),
        DeleteMarkup(8),
        PrevDocument(9),
        NextDocument(10),
        DeletePhotoAnnot(11),
        NavigatePage(12),
        UnsavedPhotoAnnot(13);

        private int code;

        ClearAnnotAlertType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ModuleType {
        ProjectList(1), ProjectFolderFile(2);

        private int code;

        ModuleType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum SearchOption {
        All(0),
        List(1),
        Folder(2),
        Album(3);
        private int code;

        SearchOption(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum CreateOrDeleteSystemLink {
        Create(1),
        Delete(2);

        private int code;

        CreateOrDeleteSystemLink(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ChangeSetRequestType {
        Default(1),
        AllProject(2),
        AllLatestDrawings(3);

        private int code;

        ChangeSetRequestType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ChangeSetType {
        /**
         * Codes are sparse (0, 1, 2, 5, 6, 9, 10, 11). Album 5, Photo 6 and Account 10 match
         * ItemType's codes for the same names, and ProfileImage 9 matches ItemType.ProfilePicture.
         */
        Project(0),
        ProjectFolder(1),
        ProjectFile(2),
        Album(5),
        Photo(6),
        ProfileImage(9),
        Account(10),
        User(11);

        private int code;

        ChangeSetType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectFileSource {
        ProjectFolder(0), LatestDrawings(1);

        private int code;

        ProjectFileSource(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum TagLoad {
        API(0), DB(1);
        private int code;

        TagLoad(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum LoggedState {
        LoggedOut(0),
        LoggedIn(1);

        private int code;

        LoggedState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ActivityType {
        /**
         * Codes 20 and 21 are unused, so ProfilePictureModified is ordinal 19 but code 22, and
         * RoleChange ordinal 20 but code 23.
         */
        Create(1),
        Rename(2),
        Update(3),
        Delete(4),
        Move(5),
        UpdateDiscipline(6),
        RenameDeleteLatestDrawings(7),
        MetaUpdate(8),
        ProjectPasswordChange(9),
        MetaOrdinalUpdate(10),
        UnpublishDocumentDelete(11),
        FavAdd(12),
        FavDelete(13),
        ShareCreate(14),
        ShareDelete(15),
        ShareExpired(16),
        PrivilegeChanged(17),
        OwnerUpdateExpiryDate(18),
        DontDisplayProjectUpdatedBy(19),
        ProfilePictureModified(22),
        RoleChange(23);


        private int code;

        ActivityType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ItemType {
        /**
         * No constant carries 4, so from Album on the code runs above the ordinal; Album is
         * ordinal 3 with code 5.
         */
        Parent(1),
        Folder(2),
        File(3),
        Album(5),
        Photo(6),
        PunchAttachment(7),
        RFIAttachment(8),
        ProfilePicture(9),
        Account(10);

        private int code;

        ItemType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectFolderFileLevelType {
        RootLevel(1), FirstLevel(2), SecondLevelAndAbove(3);

        private int code;

        ProjectFolderFileLevelType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectListFilterType {
        Favourite(0), Private(1), Guest(2);

        private int code;

        ProjectListFilterType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectFolderFileFilterType {
        All(1),
        ProjectFolder(2),
        ProjectFile(3);


        private int code;

        ProjectFolderFileFilterType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectFolderFileOperation {
        LatestDrawings(1),
        ProjectFolder(2),
        All(3);

        private int code;

        ProjectFolderFileOperation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum SystemType {
        Desktop(1), Device(2);
        private int code;

        SystemType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectIsPasswordProtected {
        /**
         * Public is 0 and Private 1 here, while ProjectAccessType below has Public 1 and Private
         * 2, so same-named constants of the two enums give different codes.
         */
        Public(0), Private(1);
        private int code;

        ProjectIsPasswordProtected(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectType {
        Favorite(0), MyProjects(1), Shared(2);
        private int code;

        ProjectType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectAccessType {
        Public(1), Private(2);
        private int code;

        ProjectAccessType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectDataFetchMode {

        Server(0), Database(1);
        private int code;

        ProjectDataFetchMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum CalibratorLengthUnits {
        /**
         * Holds a short unit string for each length unit in place of an integer code;
         * CalibratorLenth above has the same constant names with integer codes.
         */
        METER("m"), CENTI_METER("cm"), INCH("in"), FEET("ft");
        /**
         * Package-visible and read directly by fromString, not only through getDisplayUnit.
         */
        String displayUnit;

        CalibratorLengthUnits(String displayUnit) {
            this.displayUnit = displayUnit;
        }

        public String getDisplayUnit() {
            return displayUnit;
        }

        /**
         * Scans every constant in declaration order and returns the first whose unit text equals
         * the argument, ignoring case; "CM" and "cm" both give CENTI_METER.
         */
        public static CalibratorLengthUnits fromString(String string) {
            for (CalibratorLengthUnits calibratorLengthUnits : CalibratorLengthUnits.values()) {
                if (calibratorLengthUnits.displayUnit.equalsIgnoreCase(string)) {
                    return calibratorLengthUnits;
                }
            }
            // Reached when nothing matches, so an unknown unit such as "mm" or a null argument
            // gives null, as equalsIgnoreCase returns false for null; callers must check the
            // result.
            return null;
        }
    }

    enum AutoLoginMode {
        /**
         * Codes 0 to 2 encode a three-way choice: unset, true or false.
         */
        NotMentioned(0), True(1), False(2);
        private int code;

        AutoLoginMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ServerErrorStatus {
        /**
         * Codes 0 to 37 follow declaration order with no gaps, so each code equals the ordinal;
         * NoProjectFound is 37.
         */
        UnknownException(0),
        InvalidToken(1),
        EmptyToken(2),
        InvalidCredential(3),
        SubscriptionExpired(4),
        DashboardUnavailable(5),
        ProjectListUnavailable(6),
        ProjectInfoUnavailable(7),
        AddToFavoriteError(8),
        MessageListUnavailable(9),
        UnableToProcess(10),
        UserInfoUnavailable(11),
        AccountInfoUnavailable(12),
        ContactInfoUnavailable(13),
        ModuleListUnavailable(14),
        UnderMaintainance(15),
        UnableToSendCommunicationResponse(16),
        AlreadyExists(17),
        PermissionDenied(18),
        DuplicateEmail(19),
        SeatUnavailable(20),
        NoImageFound(21),
        TopicInAgenda(22),
        AgendaInMeeting(23),
        UnableToCreateRootFolder(24),
        UnableToModifyDefaultFolder(25),
        UnableToDeleteDefaultFolder(26),
        DeleteEmptyFolderOnly(27),
        UnableToDeleteFolder(28),
        DuplicateContact(29),
        UnableToLogin(30),
        UnableToDeleteDocument(31),
        FolderHasNoDocument(32),
        LoginIdUnavailable(33),
        AccountNotApproved(34),
        AccountNotSubscribed(35),
        NoWorkspaceApiKey(36),
        NoProjectFound(37);


        private int code;

        ServerErrorStatus(int code) {
            this.code = code;
        }

        /**
         * Named getStatusCode, not getCode as in the other enums, so code written against the
         * other getters won't compile here.
         */
        public int getStatusCode() {
            return code;
        }
    }

    enum RFIAssDesc {
        Ascending(0), Descending(1);
        private int code;

        RFIAssDesc(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum RFIListMode {
        /**
         * Same codes 0 to 2 as PunchListMode below, in the same order.
         */
        Ass_RFI(0), My_RFI(1), All_RFI(2);
        private int code;

        RFIListMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum PunchListMode {
        Ass_Punch(0), My_Punch(1), All_Punch(2);
        private int code;

        PunchListMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectFileSearchFilterMode {
        All(1),
        Folder(2),
        File(3);

        private int code;

        ProjectFileSearchFilterMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum Duplicate {

        /**
         * The only constant; its code is 1.
         */
        duplicate(1);
        private int code;
        /**
         * Reverse map from code to constant, filled once in the static block below and only read
         * afterwards.
         */
        private static final Map<Integer, Duplicate> lookup = new HashMap<>();

        static {
            // Enum constants are built before this block runs, and the map field above is set
            // first, so values() and the map are both ready when the loop fills it.
            for (Duplicate duplicate : Duplicate.values()) {
                lookup.put(duplicate.getCode(), duplicate);
            }
        }

        Duplicate(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Looks the code up in the map, so get(1) gives duplicate, while get(2) or get(null) gives
         * null, because no such key was ever stored.
         */
        public static Duplicate get(Integer duplicateValue) {
            return lookup.get(duplicateValue);
        }
    }

    enum UserCredential {

        /**
         * The only constant; its code is 0.
         */
        reset(0);
        private int code;
        /**
         * Filled from values() at class load, as in Duplicate, so it holds a single entry keyed 0.
         */
        private static final Map<Integer, UserCredential> lookup = new HashMap<>();

        static {
            for (UserCredential userCredential : UserCredential.values()) {
                lookup.put(userCredential.getCode(), userCredential);
            }
        }

        UserCredential(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }


        /**
         * Returns reset only for 0; any other value, or null, returns null.
         */
        public static UserCredential get(Integer value) {
            return lookup.get(value);
        }
    }

    enum RecipientType {
        /**
         * Carries no code, so only name() and ordinal() identify a constant.
         */
        Sender, To, CC, BCC, FOLLOW;


    }

    enum ItemClickedType {
        ListItem(0), Checkbox(1), Internal(2);
        private int code;

        ItemClickedType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum TileViewerDialogType {
        /**
         * Codes 0 to 17 equal the ordinals in declaration order; MarkupPopUp is 17.
         */
        PhotoDialogUtil(0),
        RfiDialogUtil(1),
        PunchDialogUtil(2),
        RfiCreateDialog(3),
        RfiDetailDialog(4),
        PunchCreateDialog(5),
        PunchDetailDialog(6),
        HyperlinkDialogUtil(7),
        PhotoCreateDialog(8),
        PhotoDetailDialog(9),
        HyperlinkCreateDialog(10),
        HyperlinkDetailDialog(11),
        ProjectManagementPopup(12),
        ExportPrintPopup(13),
        ExportPopup(14),
        PrintPopup(15),
        HyperlinkMarkupPopup(16),
        MarkupPopUp(17);

        private int code;

        TileViewerDialogType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum FileFolderVersion {
        Updated(0), NotUpdated(1);

        private int code;

        FileFolderVersion(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum FileSyncStatus {
        /**
         * Codes start at 1: Waiting is 1, Completed 2.
         */
        Waiting(1), Completed(2);

        private int code;

        FileSyncStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    enum ProjectFolderType {
        /**
         * Codes 0 to 3 equal the ordinals; NormalFolder is 0.
         */
        NormalFolder(0), LatestDrawings(1), DropFiles(2), FilesToARC(3);

        private int code;

        ProjectFolderType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
