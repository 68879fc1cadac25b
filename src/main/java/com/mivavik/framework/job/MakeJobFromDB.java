/*
 * Builds a batch of sync jobs for one project from local database rows that still need an upload
 * or download, and writes progress flags back to each row it picks. getReadyJobForQueue reads the
 * active module from the priority table and runs module fillers in an order that puts that module
 * first. Each filler calls entity fetchers in turn on one shared list, with a row limit equal to
 * what is left of the target. Fetchers read rows either through greenDAO query builders
 * (getJobListGreenDAO) or through raw SQL from JobOperationSQL mapped onto model objects by
 * reflection (getJobList). Both paths wrap each row in a CreateJob tagged with a numeric job type
 * and call notifyToDBAboutJob, which updates the row's flags according to that type.
 */
package com.mivavik.framework.job;

import android.database.Cursor;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.MarkUpInfo;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.businessobject.models.Project;
import com.mivavik.framework.db.DbCompat;
import com.mivavik.framework.db.DbUtils;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.skysitebusinessobject.AssetAttachmentDao;
import com.mivavik.skysitebusinessobject.AttachmentModelDao;
import com.mivavik.skysitebusinessobject.ReportDao;
import com.mivavik.skysitebusinessobject.TagAttachmentsDao;
import com.mivavik.skysitebusinessobject.TagIconDao;
import com.mivavik.skysitebusinessobject.TemplateDao;
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment;
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitewidgets.utility.PriorityTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps no instance state; every call reads and writes the shared greenDAO session, the raw
 * database and stored preferences, so what a call returns depends on the flags earlier calls have
 * written.
 */
public final class MakeJobFromDB {

    private static final String TAG = "MakeJobFromDB";

    /**
     * requiredCountJobs is the target batch size for the whole call, and every filler receives
     * this full value rather than a remainder. Each filler works out its own remainder from the
     * shared list, so fillers that run earlier use up more of the budget.
     */
    public ArrayList<CreateJob> getReadyJobForQueue(Project project, int requiredCountJobs) {
        ArrayList<CreateJob> jobs = new ArrayList<>();
        // The active module only sets the order of the fillers. All of them stay in the chain and
        // fill whatever room the first one leaves.
        PriorityTable.ActiveModule activeModule = DbUtils.getInstance().getPriorityTableActiveModule();
        makeTagIconDownloadJob(jobs, requiredCountJobs, project);
        switch (activeModule) {
            case Album:
                makeAlbumImageJob(jobs, requiredCountJobs, project);
                makeFolderFileJob(jobs, requiredCountJobs, project);
                makeReportJob(jobs, requiredCountJobs, project);
                makeEquipmentJob(jobs, requiredCountJobs, project);
                makeDocumentTagJob(jobs, requiredCountJobs, project);
                makeTileViewerJob(jobs, requiredCountJobs, project);
                break;

            case Report:
                makeReportJob(jobs, requiredCountJobs, project);
                makeFolderFileJob(jobs, requiredCountJobs, project);
                makeAlbumImageJob(jobs, requiredCountJobs, project);
                makeEquipmentJob(jobs, requiredCountJobs, project);
                makeDocumentTagJob(jobs, requiredCountJobs, project);
                makeTileViewerJob(jobs, requiredCountJobs, project);
                break;

            case Equipment:
                makeEquipmentJob(jobs, requiredCountJobs, project);
                makeFolderFileJob(jobs, requiredCountJobs, project);
                makeAlbumImageJob(jobs, requiredCountJobs, project);
                makeReportJob(jobs, requiredCountJobs, project);
                makeDocumentTagJob(jobs, requiredCountJobs, project);
                makeTileViewerJob(jobs, requiredCountJobs, project);
                break;
            case Pins:
                makeDocumentTagJob(jobs, requiredCountJobs, project);
                makeFolderFileJob(jobs, requiredCountJobs, project);
                makeReportJob(jobs, requiredCountJobs, project);
                makeAlbumImageJob(jobs, requiredCountJobs, project);
                makeEquipmentJob(jobs, requiredCountJobs, project);
                makeTileViewerJob(jobs, requiredCountJobs, project);
                break;

            // This order has no makeDocumentTagJob step, but makeTileViewerJob already fetches tag
            // attachment uploads as its second step.
            case TileViewer:
                makeTileViewerJob(jobs, requiredCountJobs, project);
                makeReportJob(jobs, requiredCountJobs, project);
                makeEquipmentJob(jobs, requiredCountJobs, project);
                makeFolderFileJob(jobs, requiredCountJobs, project);
                makeAlbumImageJob(jobs, requiredCountJobs, project);
                break;

            case FolderFile:
                makeFolderFileJob(jobs, requiredCountJobs, project);
                makeAlbumImageJob(jobs, requiredCountJobs, project);
                makeReportJob(jobs, requiredCountJobs, project);
                makeEquipmentJob(jobs, requiredCountJobs, project);
                makeDocumentTagJob(jobs, requiredCountJobs, project);
                makeTileViewerJob(jobs, requiredCountJobs, project);
                break;

            // Any other module value starts with reports. This order has no makeDocumentTagJob
            // step, so tag attachment uploads are not fetched here.
            default:
                makeReportJob(jobs, requiredCountJobs, project);
                makeTagIconDownloadJob(jobs, requiredCountJobs, project);
                makeFolderFileJob(jobs, requiredCountJobs, project);
                makeAlbumImageJob(jobs, requiredCountJobs, project);
                makeEquipmentJob(jobs, requiredCountJobs, project);
                makeTileViewerJob(jobs, requiredCountJobs, project);
                break;
        }
        return jobs;
    }

    /**
     * tileViewer module
     */
    private void makeTileViewerJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        //create mark job
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        // The guard above lets this run only while 2 * jobs.size() < requiredCountJobs. With a
        // target of 10 and 4 jobs, 4 < 6 holds and up to 6 markups are fetched. With 5 jobs, 5 < 5
        // fails and the method returns. Because the guard passes, the limit handed down is always
        // greater than jobs.size(), which means it is positive.
        makeMarkUploadJob(jobs, requiredCountJobs - jobs.size(), project);
        // The guard is checked again because the markup fetch may have grown the shared list.
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        makeTagAttachmentUploadJob(jobs, requiredCountJobs - jobs.size(), project);
    }

    /**
     * document tag module
     */
    private void makeDocumentTagJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        // Uses the same half-of-target guard as the other fillers, then fetches tag attachment
        // uploads only.
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        makeTagAttachmentUploadJob(jobs, requiredCountJobs - jobs.size(), project);
    }

    /**
     * Equipment Module
     */
    private void makeEquipmentJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        // Uses the same guard, then fetches only equipment (asset) attachment uploads.
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        makeAssetAttachmentUploadJob(jobs, requiredCountJobs - jobs.size(), project);
    }

    /**
     * Report Module
     */
    private void makeReportJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        //create pdf
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        // Report steps run in a fixed order: PDF report upload, report download, attachment
        // upload, data API call, attachment download and template download. The guard is checked
        // against the current list size before each step.
        makePDFReportUploadJob(jobs, requiredCountJobs - jobs.size(), project);

        //download pdf
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        makeReportDownloadJob(jobs, requiredCountJobs - jobs.size(), project);

        //upload attachment
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        makeReportAttachmentUploadJob(jobs, requiredCountJobs - jobs.size(), project);

        // The data API step runs only after the attachment upload step has had its chance to fill
        // the budget.
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        makePdfReportDataApiCallJob(jobs, requiredCountJobs - jobs.size(), project);

        //download attachment
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        makeAttachmentDownloadJob(jobs, requiredCountJobs - jobs.size(), project);

        //download template
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        makeTemplateDownloadJob(jobs, requiredCountJobs - jobs.size(), project);
    }

    /**
     * Album Module
     */
    private void makeAlbumImageJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        //upload image
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        // Image uploads are fetched before any image downloads, so uploads use the budget first.
        makeImageUploadJob(jobs, requiredCountJobs - jobs.size(), project);

        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        // When isPhotoClick(5, project) is true, an extra image download fetch runs here before
        // the unconditional one below. The image download query can then run twice in one pass,
        // with the guard checked between the two runs.
        if ((JobOperationSQL.getInstance().isPhotoClick(5, project)))
            makeImageDownloadJob(jobs, requiredCountJobs - jobs.size(), project);

        //download image
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        // This image download fetch runs whether or not the click check above passed, as long as
        // the guard allows it.
        makeImageDownloadJob(jobs, requiredCountJobs - jobs.size(), project);
    }

    /**
     * FolderFile Module
     */
    private void makeFolderFileJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        //upload file
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        // Document file uploads are fetched before any document downloads.
        makeDocumentFileUploadJob(jobs, requiredCountJobs - jobs.size(), project);

        //download file
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        // isDocumentClick(0, project) gates an earlier document download fetch. When it is true,
        // makeDocumentDownloadJob can run twice in this filler.
        if ((JobOperationSQL.getInstance().isDocumentClick(0, project)))
            makeDocumentDownloadJob(jobs, requiredCountJobs - jobs.size(), project);

        //download file
        if (!(jobs.size() < requiredCountJobs - jobs.size()))
            return;
        // This document download fetch runs whether or not the click check passed, as long as the
        // guard allows it.
        makeDocumentDownloadJob(jobs, requiredCountJobs - jobs.size(), project);
    }

    /**
     * pdf report data api call job
     */
    private void makePdfReportDataApiCallJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        try {
            // Conditions passed together to where are combined with AND.
            QueryBuilder<Report> rptQueryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
            // Selects upload-direction reports that have no server PdfReportID yet and have both
            // InProcess and IsSynced at 2. The project filter comes from
            // FrameworkUtil.getPINProjectId(), not from the project argument, although the jobs
            // are still stamped with the argument's name and id.
            rptQueryBuilder.where(ReportDao.Properties.PINProjectID.eq(FrameworkUtil.getPINProjectId()),
                    ReportDao.Properties.PWUserID.eq(FrameworkUtil.getUserId()),
                    ReportDao.Properties.UploadOrDownload.eq(1),
                    ReportDao.Properties.PdfReportID.eq(0L),
                    ReportDao.Properties.InProcess.eq(2),
                    ReportDao.Properties.IsSynced.eq(2));
            // Caps the rows at the remainder passed down by the filler.
            rptQueryBuilder.limit(requiredCountJobs);
            ArrayList<Report> rptArrayListEntity = new ArrayList<Report>(rptQueryBuilder.build().list());
            // Job type 21 sets InProcess to 1 in notifyToDBAboutJob. The row then fails the
            // InProcess = 2 condition on the next pass. Rows picked here have PdfReportID 0, so
            // the IsSynced branch for type 21 does not apply to them.
            jobs.addAll(getJobListGreenDAO(rptArrayListEntity, 21, project));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * download report
     */
    private void makeReportDownloadJob(ArrayList<CreateJob> jobs, int countForFetch, Project project) {
        QueryBuilder<Report> builder = null;
        try {
            builder = DataProvider.daoSession.getReportDao().queryBuilder();
            // Selects download-direction reports that are not yet synced and have a
            // DownloadInitTime greater than 0. The project id comes from
            // FrameworkUtil.getPINProjectId().
            builder.where(ReportDao.Properties.PINProjectID.eq(FrameworkUtil.getPINProjectId()),
                    (ReportDao.Properties.PWUserID.eq(FrameworkUtil.getUserId())),
                    (ReportDao.Properties.UploadOrDownload.eq(0)), ReportDao.Properties.IsSynced.eq(0),
                    ReportDao.Properties.DownloadInitTime.gt(0));
            builder.limit(countForFetch);
            QueryBuilder<Report> reportAttEntity = builder;


            ArrayList<Report> attList = new ArrayList<Report>(reportAttEntity.build().list());
            // Job type 17 sets IsSynced to 1 and DownloadInitTime to 0, so the report fails two of
            // these conditions on the next pass.
            jobs.addAll(getJobListGreenDAO(attList, 17, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * download attachment model
     */
    private void makeAttachmentDownloadJob(ArrayList<CreateJob> jobs, int countForFetch, Project project) {
        // Has no try/catch, unlike the other fetchers. A query failure here propagates out through
        // makeReportJob and getReadyJobForQueue.
        QueryBuilder<AttachmentModel> modelQueryBuilder = DataProvider.daoSession.getAttachmentModelDao().queryBuilder();
        // Selects download-direction attachments whose ReportAttachmentID and PdfReportID are both
        // nonzero, with IsSynced and InProcess both 0.
        modelQueryBuilder.where(AttachmentModelDao.Properties.PinProjectID.eq(FrameworkUtil.getPINProjectId()),
                AttachmentModelDao.Properties.PwUserID.eq(FrameworkUtil.getUserId()),
                AttachmentModelDao.Properties.UploadOrDownload.eq(0),
                AttachmentModelDao.Properties.ReportAttachmentID.notEq(0),
                AttachmentModelDao.Properties.PdfReportID.notEq(0),
                AttachmentModelDao.Properties.IsSynced.eq(0),
                AttachmentModelDao.Properties.InProcess.eq(0));
        modelQueryBuilder.limit(countForFetch);

        ArrayList<AttachmentModel> arrayListAttachmentModel = new ArrayList<AttachmentModel>(modelQueryBuilder.build().list());

        // Job type 30 flags the stored row that notifyToDBAboutJob loads by the client attachment
        // id, not the queried instance itself.
        jobs.addAll(getJobListGreenDAO(arrayListAttachmentModel, 30, project));
    }

    /**
     * Upload tag attachment job
     */
    private void makeTagAttachmentUploadJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        try {
            QueryBuilder<TagAttachments> builder = DataProvider.daoSession.getTagAttachmentsDao().queryBuilder();
            // Filters by the project argument's id and by the PWUserID preference, not by
            // FrameworkUtil.getUserId().
            builder.where(TagAttachmentsDao.Properties.PinProjectId.eq(project.getPINProjectID()),
                    TagAttachmentsDao.Properties.PwUserId.eq(FrameworkUtil.getPrefLong("PWUserID")),
                    TagAttachmentsDao.Properties.IsSynced.eq(0)
            );
            builder.limit(requiredCountJobs);
            ArrayList<TagAttachments> arrayListTagAttachment = new ArrayList<TagAttachments>(builder.build().list());
            // Job type 691 sets IsSynced to 1, which drops the attachment from this IsSynced = 0
            // query.
            jobs.addAll(getJobListGreenDAO(arrayListTagAttachment, 691, project));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create Pdf Report job
     */
    private void makePDFReportUploadJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        QueryBuilder<Report> builder = null;
        try {
            builder = DataProvider.daoSession.getReportDao().queryBuilder();
            // Selects upload-direction reports with IsSynced 0 for the project argument's id.
            builder.where(ReportDao.Properties.PINProjectID.eq(project.getPINProjectID()),
                    (ReportDao.Properties.PWUserID.eq(FrameworkUtil.getUserId())),
                    (ReportDao.Properties.IsSynced.eq(0)),
                    ReportDao.Properties.UploadOrDownload.eq(1)
            );
            builder.limit(requiredCountJobs);
            QueryBuilder<Report> reportAttEntity = builder;


            ArrayList<Report> attList = new ArrayList<Report>(reportAttEntity.build().list());
            // Job type 18 sets IsSynced and InProcess to 1 and clears DownloadInitTime.
            jobs.addAll(getJobListGreenDAO(attList, 18, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * upload report attachment
     */
    private void makeReportAttachmentUploadJob(ArrayList<CreateJob> jobs, int countForFetch, Project project) {
        try {
            // Each where call adds another AND condition. The report query has no limit; the
            // attachment count is capped in the loop below instead.
            QueryBuilder<Report> reportQueryBuilder = DataProvider.daoSession.getReportDao().queryBuilder();
            reportQueryBuilder.where(ReportDao.Properties.IsSynced.eq(2));
            // Takes the user id from the PWUserID preference, while the other report queries use
            // FrameworkUtil.getUserId().
            reportQueryBuilder.where(ReportDao.Properties.PWUserID.eq(FrameworkUtil.getPrefLong("PWUserID")));
            reportQueryBuilder.where(ReportDao.Properties.PdfReportID.notEq(0L));
            reportQueryBuilder.where(ReportDao.Properties.PINProjectID.eq(project.getPINProjectID()));
            List<Report> reportArrayList = reportQueryBuilder.list();
            ArrayList<AttachmentModel> arrayListAttachmentModel = new ArrayList<AttachmentModel>();
            for (Report report : reportArrayList) {
                // The remainder shrinks as attachments collect. With countForFetch 5, if the first
                // report yields 3 attachments, the next report is asked for 2. The loop breaks
                // once 5 are held.
                int remainingNumber = countForFetch - arrayListAttachmentModel.size();
                List<AttachmentModel> list = FrameworkUtil.getReportPendingAttachment(report, remainingNumber);
                arrayListAttachmentModel.addAll(list);
                if (arrayListAttachmentModel.size() >= countForFetch)
                    break;
            }
            // Job type 19 sets IsSynced and InProcess to 1 on each collected attachment.
            jobs.addAll(getJobListGreenDAO(arrayListAttachmentModel, 19, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * upload equipment attachment
     */
    private void makeAssetAttachmentUploadJob(ArrayList<CreateJob> jobs, int countForFetch, Project project) {
        QueryBuilder<AssetAttachment> builder;
        try {
            builder = DataProvider.daoSession.getAssetAttachmentDao().queryBuilder();
            // Accepts IsSynced values of 0 or 100, limited to upload-direction attachments that
            // have a positive AssetId.
            WhereCondition whereCondition01 = AssetAttachmentDao.Properties.IsSynced.in(0, 100);
            WhereCondition whereCondition02 = AssetAttachmentDao.Properties.AssetId.gt(0);
            WhereCondition whereCondition03 = AssetAttachmentDao.Properties.UploadOrDownload.eq(1);
            WhereCondition whereCondition04 = AssetAttachmentDao.Properties.PinProjectId.eq(project.getPINProjectID());
            WhereCondition whereCondition05 = AssetAttachmentDao.Properties.UserId.eq(FrameworkUtil.getUserId());

            builder.where(whereCondition01, whereCondition02, whereCondition03, whereCondition04, whereCondition05);
            builder.limit(countForFetch);
            QueryBuilder<AssetAttachment> reportAttEntity = builder;

            ArrayList<AssetAttachment> attList = new ArrayList<AssetAttachment>(reportAttEntity.build().list());
            // Job type 20 sets IsSynced to 1, which matches neither 0 nor 100, so the attachment
            // drops out of this query.
            jobs.addAll(getJobListGreenDAO(attList, 20, project));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void makeAssetAttachmentDownloadJob(ArrayList<CreateJob> jobs, int countForFetch, Project project) {
        QueryBuilder<AssetAttachment> builder;
        try {
            builder = DataProvider.daoSession.getAssetAttachmentDao().queryBuilder();
            WhereCondition whereCondition01 = AssetAttachmentDao.Properties.IsSynced.eq(0);
            WhereCondition whereCondition02 = AssetAttachmentDao.Properties.AssetId.gt(0);
            WhereCondition whereCondition03 = AssetAttachmentDao.Properties.UploadOrDownload.eq(0);
            WhereCondition whereCondition04 = AssetAttachmentDao.Properties.PinProjectId.eq(project.getPINProjectID());
            WhereCondition whereCondition05 = AssetAttachmentDao.Properties.UserId.eq(FrameworkUtil.getUserId());

            builder.where(whereCondition01, whereCondition02, whereCondition03, whereCondition04, whereCondition05);
            builder.limit(countForFetch);
            QueryBuilder<AssetAttachment> reportAttEntity = builder;

            ArrayList<AssetAttachment> attList = new ArrayList<AssetAttachment>(reportAttEntity.build().list());
            jobs.addAll(getJobListGreenDAO(attList, 24, project));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * download template job
     */
    private void makeTemplateDownloadJob(ArrayList<CreateJob> jobs, int countForFetch, Project project) {
        QueryBuilder<Template> builder = null;
        try {
            builder = DataProvider.daoSession.getTemplateDao().queryBuilder();
            // Selects unsynced templates, using the project id from
            // FrameworkUtil.getPINProjectId() rather than the project argument.
            builder.where(TemplateDao.Properties.PINProjectID.eq(FrameworkUtil.getPINProjectId()),
                    (TemplateDao.Properties.PWUserID.eq(FrameworkUtil.getUserId())),
                    (TemplateDao.Properties.IsSynced.eq(0)));
            builder.limit(countForFetch);
            QueryBuilder<Template> reportAttEntity = builder;


            ArrayList<Template> attList = new ArrayList<Template>(reportAttEntity.build().list());
            // Job type 16 sets IsSynced and InProcess to 1.
            jobs.addAll(getJobListGreenDAO(attList, 16, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * TAG ICON DOWNLOAD
     */
    private void makeTagIconDownload(ArrayList<CreateJob> jobs, int countForFetch, Project project) {
        try {
            QueryBuilder<TagIcon> builder = DataProvider.daoSession.getTagIconDao().queryBuilder();
            builder.where(TagIconDao.Properties.PinProjectId.eq(project.getPINProjectID()),
                    TagIconDao.Properties.PwUserId.eq(FrameworkUtil.getUserId()),
                    TagIconDao.Properties.IsSynced.eq(0));
            builder.limit(countForFetch);
            QueryBuilder<TagIcon> reportAttEntity = builder;
            ArrayList<TagIcon> attList = new ArrayList<TagIcon>(reportAttEntity.build().list());
            jobs.addAll(getJobListGreenDAO(attList, 22, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private ArrayList<CreateJob> convertToCreatedJob(ArrayList<Object> objects) {
        ArrayList<CreateJob> objectArrayList = new ArrayList<>();
        for (Object o : objects) {
            if ((o instanceof Document))
                objectArrayList.add(new CreateJob(o, 0, 2, System.currentTimeMillis()));
        }
        return objectArrayList;
    }

    /**
     * The seven values bind in order to the positional parameters of the SQL from getJobSQL(0,
     * project). The last value is requiredCountJobs, and the order must match that SQL.
     */
    private void makeDocumentDownloadJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        final String[] args = new String[]{String.valueOf(project.getPINProjectID()),
                String.valueOf(FrameworkUtil.getPrefLong("PWUserID")),
                String.valueOf(0), String.valueOf(0),
                String.valueOf(1),
                String.valueOf(4),
                String.valueOf(requiredCountJobs)};
        final StringBuilder query = new StringBuilder(JobOperationSQL.getInstance().getJobSQL(0, project));
        try {
            // Rows become Document objects with job type 0. Type 0 is marked through
            // getJobUpdateSQL(0).
            jobs.addAll(getJobList(CreateJob.class, Document.class, query.toString(), 0, args, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void makePageDownloadJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        final String[] args = new String[]{String.valueOf(project.getPINProjectID()),
                String.valueOf(FrameworkUtil.getPrefLong("PWUserID")),
                String.valueOf(0), String.valueOf(0),
                String.valueOf(1),
                String.valueOf(4),
                String.valueOf(1),
                String.valueOf(requiredCountJobs)};
        final StringBuilder query = new StringBuilder(JobOperationSQL.getInstance().getJobSQL(4, project));
        try {
            jobs.addAll(getJobList(CreateJob.class, PageInfo.class, query.toString(), 4, args, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This query binds eight values, one more than the image upload query, so its SQL (type 5)
     * takes an extra parameter before the count.
     */
    private void makeImageDownloadJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        final String[] args = new String[]{String.valueOf(project.getPINProjectID()),
                String.valueOf(FrameworkUtil.getPrefLong("PWUserID")),
                String.valueOf(0), String.valueOf(0),
                String.valueOf(1),
                String.valueOf(4),
                String.valueOf(0), String.valueOf(requiredCountJobs)};
        final StringBuilder query = new StringBuilder(JobOperationSQL.getInstance().getJobSQL(5, project));
        try {
            // Image downloads use job type 5. notifyToDBAboutJob marks them by image name.
            jobs.addAll(getJobList(CreateJob.class, Image.class, query.toString(), 5, args, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds seven values to the SQL from getJobSQL(6, project). The last value is
     * requiredCountJobs.
     */
    private void makeImageUploadJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        final String[] args = new String[]{String.valueOf(project.getPINProjectID()),
                String.valueOf(FrameworkUtil.getPrefLong("PWUserID")),
                String.valueOf(0), String.valueOf(0),
                String.valueOf(1),
                String.valueOf(1), String.valueOf(requiredCountJobs)};
        final StringBuilder query = new StringBuilder(JobOperationSQL.getInstance().getJobSQL(6, project));
        try {
            // Job type 6 is marked with the same update SQL as type 5, keyed by image name.
            jobs.addAll(getJobList(CreateJob.class, Image.class, query.toString(), 6, args, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void makeDocumentFileUploadJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        // Takes the user id from FrameworkUtil.getUserId(), where the other raw SQL fetchers use
        // the PWUserID preference.
        final String[] args = new String[]{String.valueOf(project.getPINProjectID()),
                String.valueOf(FrameworkUtil.getUserId()),
                String.valueOf(0), String.valueOf(0),
                String.valueOf(1),
                String.valueOf(1), String.valueOf(requiredCountJobs)};
        final StringBuilder query = new StringBuilder(JobOperationSQL.getInstance().getJobSQL(2, project));
        try {
            // Document uploads use job type 2 and are marked through getJobUpdateSQL(2).
            jobs.addAll(getJobList(CreateJob.class, Document.class, query.toString(), 2, args, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void makeMarkUploadJob(ArrayList<CreateJob> jobs, int requiredCountJobs, Project project) {
        // Binds six values; the last is requiredCountJobs.
        final String[] args = new String[]{String.valueOf(project.getPINProjectID()),
                String.valueOf(FrameworkUtil.getPrefLong("PWUserID")),
                String.valueOf(0), String.valueOf(0),
                String.valueOf(1),
                String.valueOf(requiredCountJobs)};
        final StringBuilder query = new StringBuilder(JobOperationSQL.getInstance().getJobSQL(7, project));
        try {
            // Markups use job type 7 and are marked by ClientMarkUpId.
            jobs.addAll(getJobList(CreateJob.class, MarkUpInfo.class, query.toString(), 7, args, project));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps greenDAO entities in jobs stamped with the project argument's name and id, whatever
     * project id the query used.
     */
    private <T> ArrayList<CreateJob> getJobListGreenDAO(ArrayList<T> arrayList, int jobType, Project project) {
        ArrayList<CreateJob> jobs = new ArrayList<>();
        for (T entity : arrayList) {
            // The third constructor argument is 4 on this path and 2 in getJobList. Each job reads
            // the clock separately.
            CreateJob job = new CreateJob(entity, jobType, 4, System.currentTimeMillis());
            job.setProjectName(project.getProjectName());
            job.setPinProjectID(project.getPINProjectID());
            jobs.add(job);

            // Each entity is flagged as soon as its job is built. If notifyToDBAboutJob throws,
            // the loop stops and nothing from this call reaches the caller, but entities flagged
            // before the failure stay flagged.
            notifyToDBAboutJob(entity, jobType);
        }
        return jobs;
    }

    /**
     * convert query rows to jobs
     *
     * @param generic      job class i.e CreateJob
     * @param jobObject    Document.class or PageInfo.class
     * @param jobType      define type of job i.e Folder download job, image download job
     * @param args         arguments to set in prepare statement
     * @param <G>
     * @return
     */
    private final <G> Collection<G> getJobList(Class<G> generic, Class<?> jobObject, String sql, int jobType, String[] args, Project project) {

        // Holds CreateJob objects under an unchecked cast to G, so callers must pass
        // CreateJob.class as generic.
        Collection<G> items = new ArrayList<G>();

        // Column names are kept in cursor order, so the index i used below lines up with each
        // name.
        List<String> fileNames = new ArrayList<String>();
        Cursor rs = null;

        try {
            // Values in args bind in order to the ? placeholders of sql.
            rs = DbUtils.getInstance().getDBInstance().rawQuery(sql, args);
            boolean next = false;
            // An empty or null result skips the loop and returns an empty collection.
            if (rs != null && rs.moveToFirst()) {
                next = true;
                boolean doOnce = false;
                String methodName = "";
                Class<?> className = null;

                do {

                    if (rs.getCount() == 0) {
                        break;
                    }

                    // Column names are read only on the first row, since every row of one cursor
                    // has the same columns.
                    if (!doOnce) {
                        for (int i = 0; i < rs.getColumnCount(); ++i) {
                            String name = rs.getColumnName(i);
                            int type = rs.getType(i);

                            fileNames.add(rs.getColumnName(i));
                        }

                        doOnce = true;
                    }

                    int i = 0;
                    // A fresh model object is created for each row, which needs jobObject to have
                    // an accessible no-argument constructor.
                    Object objectClass = jobObject.newInstance();
                    for (String colName : fileNames) {
                        Map<String, Class<?>> map = new HashMap<String, Class<?>>();
                        // Looks up a setter named "set" plus the column name, so a column named X
                        // is written through setX. The map gives method name and parameter type,
                        // and the loop below keeps the last entry.
                        map = DbCompat.getParameterisedMethod(jobObject, "set" + colName);

                        for (Map.Entry<String, Class<?>> entry : map.entrySet()) {
                            methodName = entry.getKey();
                            className = entry.getValue();
                        }

                        // DbCompat.getTypeWrapper reads column i converted to the setter's
                        // parameter type, and the setter is invoked reflectively. A missing setter
                        // throws and ends the whole loop.
                        objectClass.getClass().getMethod(methodName, new Class[]{className}).invoke(objectClass,
                                DbCompat.getTypeWrapper(rs, i, colName, className));
                        i++;
                    }

                    // The job carries the populated model object and the caller's job type,
                    // stamped with the project argument's name and id.
                    CreateJob job = new CreateJob(objectClass, jobType, 2, System.currentTimeMillis());
                    job.setProjectName(project.getProjectName());
                    job.setPinProjectID(project.getPINProjectID());
                    items.add((G) job);

                    // Each row is flagged as soon as its job is built. An exception on a later row
                    // keeps earlier jobs and their flags, and the catch below returns that partial
                    // list.
                    notifyToDBAboutJob(objectClass, jobType);

                    next = rs.moveToNext();
                } while (next);

            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (rs != null) {
                rs.close();
            }
        }

        return items;
    }

    /**
     * notify to db about taking job
     *
     * @param objectClass entity the job was made for
     */
    private void notifyToDBAboutJob(Object objectClass, int jobType) {
        // Keys are 1-based parameter positions for the update SQL that updateTable runs. Each case
        // must put its values in the order that SQL expects.
        HashMap<Object, Object> args = new HashMap<>();
        switch (jobType) {
            case 4:
                PageInfo pageInfo = (PageInfo) objectClass;
                args.put(1, 1);
                args.put(2, 1);
                args.put(3, 0);
                args.put(4, pageInfo.getPINProjectID());
                args.put(5, FrameworkUtil.getPrefLong("PWUserID"));
                args.put(6, pageInfo.getOriginalFileName());
                args.put(7, pageInfo.getPageNumber());
                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(jobType), args);
                break;


            // Types 5 and 6 share the type 5 update SQL, and each image is matched by
            // PINProjectID, user and image name.
            case 5:
            case 6:
                Image image = (Image) objectClass;
                args.put(1, 1);
                args.put(2, 1);
                args.put(3, 0);
                args.put(4, image.getPINProjectID());
                args.put(5, FrameworkUtil.getPrefLong("PWUserID"));
                args.put(6, image.getImageName());
                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(5), args);
                break;
            // Documents are matched by original file name. The update SQL is chosen by jobType, so
            // types 0 and 2 can run different statements.
            case 0:
            case 2:
                Document document = (Document) objectClass;
                args.put(1, 1);
                args.put(2, 1);
                args.put(3, 0);
                args.put(4, document.getPINProjectID());
                args.put(5, FrameworkUtil.getPrefLong("PWUserID"));
                args.put(6, document.getOriginalFileName());
                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(jobType), args);
                break;
            // Tag attachments are flagged directly on the greenDAO entity rather than through raw
            // SQL.
            case 691:
                TagAttachments tagAttachments = (TagAttachments) objectClass;
                tagAttachments.setIsSynced(1);
                DataProvider.daoSession.getTagAttachmentsDao().update(tagAttachments);
                break;
            // The markup update takes five values; unlike the other raw SQL cases, there is no 0
            // in position 3.
            case 7:
                MarkUpInfo markUpInfo = (MarkUpInfo) objectClass;
                args.put(1, 1);
                args.put(2, 1);
                args.put(3, markUpInfo.getPINProjectID());
                args.put(4, FrameworkUtil.getPrefLong("PWUserID"));
                args.put(5, markUpInfo.getClientMarkUpId());
                JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQL(7), args);
                break;
            // Both flags are set on the queried attachment instance and written back.
            case 19:
                AttachmentModel attachmentModel = (AttachmentModel) objectClass;
                attachmentModel.setIsSynced(1);
                attachmentModel.setInProcess(1);
                DataProvider.daoSession.getAttachmentModelDao().update(attachmentModel);
                break;
            case 30:
                attachmentModel = (AttachmentModel) objectClass;
                // Reloads the attachment by its client attachment id and flags that stored copy,
                // not the instance the query returned.
                AttachmentModel storedModel = DataProvider.daoSession.getAttachmentModelDao().load(attachmentModel.getReportClientAttachmentID());
                storedModel.setIsSynced(1);
                storedModel.setInProcess(1);
                DataProvider.daoSession.getAttachmentModelDao().update(storedModel);
                break;

            // Uploaded and downloaded reports get the same flags: synced, in process and
            // DownloadInitTime cleared.
            case 18:
                Report report = (Report) objectClass;
                report.setIsSynced(1);
                report.setInProcess(1);
                report.setDownloadInitTime(0L);
                DataProvider.daoSession.getReportDao().update(report);
                break;
            case 17:
                report = (Report) objectClass;
                report.setIsSynced(1);
                report.setInProcess(1);
                report.setDownloadInitTime(0L);
                DataProvider.daoSession.getReportDao().update(report);
                break;
            // Always sets InProcess. IsSynced becomes 1 only when the report already has a server
            // PdfReportID and no pending attachments.
            case 21:
                report = (Report) objectClass;
                report.setInProcess(1);
                if (report.getPdfReportID() != 0L && report.getPendingAttachmentCounts() == 0) {
                    report.setIsSynced(1);
                }
                DataProvider.daoSession.getReportDao().update(report);
                break;
            // Only IsSynced is set for asset attachments; InProcess is left as it was.
            case 20:
                AssetAttachment assetAttachment = (AssetAttachment) objectClass;
                assetAttachment.setIsSynced(1);
                DataProvider.daoSession.getAssetAttachmentDao().update(assetAttachment);
                break;
            // Templates get both IsSynced and InProcess set to 1.
            case 16:
                Template template = (Template) objectClass;
                template.setIsSynced(1);
                template.setInProcess(1);
                DataProvider.daoSession.getTemplateDao().update(template);
                break;
            case 22:
                TagIcon tagIcon = (TagIcon) objectClass;
                tagIcon.setIsSynced(1);
                DataProvider.daoSession.getTagIconDao().update(tagIcon);
                break;


        }
    }

    private void makeTagIconDownloadJob(ArrayList<CreateJob> jobs, int countForFetch, Project project) {
    }
}
