/*
 * Builds one greenDAO session over a single Database. For each of 26 entity tables it takes that
 * table's DaoConfig from the supplied map, clones it, and gives the clone an identity scope of the
 * requested type. It then builds the matching DAO on the clone and this session, and registers the
 * DAO under its entity class. Callers reach the DAOs through the getters, or through the inherited
 * generic session methods, which pick the DAO by the entity's class. The identity scopes live in
 * the cloned configs, so each session built from the same map keeps its own caches, and clear()
 * empties all 26 at once.
 */
package com.mivavik.skysitebusinessobject;

import com.mivavik.skysitebusinessobject.entities.asset.Asset;
import com.mivavik.skysitebusinessobject.entities.asset.AssetAttachment;
import com.mivavik.skysitebusinessobject.entities.asset.AssetLocation;
import com.mivavik.skysitebusinessobject.entities.asset.AssetMaintainace;
import com.mivavik.skysitebusinessobject.entities.asset.AssetPart;
import com.mivavik.skysitebusinessobject.entities.asset.AssetSearchHistory;
import com.mivavik.skysitebusinessobject.entities.asset.AssetTag;
import com.mivavik.skysitebusinessobject.entities.asset.AssetUsefulLink;
import com.mivavik.skysitebusinessobject.entities.asset.Assignees;
import com.mivavik.skysitebusinessobject.entities.asset.Building;
import com.mivavik.skysitebusinessobject.entities.asset.FormData;
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTagIconCount;
import com.mivavik.skysitebusinessobject.entities.tagging.RecentIcon;
import com.mivavik.skysitebusinessobject.entities.tagging.TagAttachments;
import com.mivavik.skysitebusinessobject.entities.tagging.TagComment;
import com.mivavik.skysitebusinessobject.entities.tagging.TagIcon;
import com.mivavik.skysitebusinessobject.pdfmodel.AttachmentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.CommentModel;
import com.mivavik.skysitebusinessobject.pdfmodel.Report;
import com.mivavik.skysitebusinessobject.pdfmodel.ReportAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.Template;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateAssignee;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Every config and DAO is a final field, so a session's set of DAOs is fixed once it is built.
 * Adding an entity means adding a config field, a DAO field, the clone, scope and construct steps
 * in the constructor, a registerDao call, a clear() line and a getter; leaving out the clear()
 * line keeps that table's cache alive across clear().
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own copies of the configs; the identity scope each carries is what
     * clear() empties.
     */
    private final DaoConfig sampleModelDaoConfig;
    private final DaoConfig templateAssigneeDaoConfig;
    private final DaoConfig commentModelDaoConfig;
    private final DaoConfig reportAssigneeDaoConfig;
    private final DaoConfig templateTagDaoConfig;
    private final DaoConfig reportDaoConfig;
    private final DaoConfig attachmentModelDaoConfig;
    private final DaoConfig templateDaoConfig;
    private final DaoConfig skysiteTagDaoConfig;
    private final DaoConfig tagIconDaoConfig;
    private final DaoConfig tagCommentDaoConfig;
    private final DaoConfig tagAttachmentsDaoConfig;
    private final DaoConfig documentTagIconCountDaoConfig;
    private final DaoConfig documentTagDaoConfig;
    private final DaoConfig recentIconDaoConfig;
    private final DaoConfig assetPartDaoConfig;
    private final DaoConfig formDataDaoConfig;
    private final DaoConfig assigneesDaoConfig;
    private final DaoConfig assetSearchHistoryDaoConfig;
    private final DaoConfig assetUsefulLinkDaoConfig;
    private final DaoConfig assetAttachmentDaoConfig;
    private final DaoConfig buildingDaoConfig;
    private final DaoConfig assetLocationDaoConfig;
    private final DaoConfig assetTagDaoConfig;
    private final DaoConfig assetDaoConfig;
    private final DaoConfig assetMaintainaceDaoConfig;

    /**
     * Each DAO is created once per session and handed out as-is by its getter, so all users of one
     * session share the same DAO object and its identity scope.
     */
    private final SampleModelDao sampleModelDao;
    private final TemplateAssigneeDao templateAssigneeDao;
    private final CommentModelDao commentModelDao;
    private final ReportAssigneeDao reportAssigneeDao;
    private final TemplateTagDao templateTagDao;
    private final ReportDao reportDao;
    private final AttachmentModelDao attachmentModelDao;
    private final TemplateDao templateDao;
    private final SkysiteTagDao skysiteTagDao;
    private final TagIconDao tagIconDao;
    private final TagCommentDao tagCommentDao;
    private final TagAttachmentsDao tagAttachmentsDao;
    private final DocumentTagIconCountDao documentTagIconCountDao;
    private final DocumentTagDao documentTagDao;
    private final RecentIconDao recentIconDao;
    private final AssetPartDao assetPartDao;
    private final FormDataDao formDataDao;
    private final AssigneesDao assigneesDao;
    private final AssetSearchHistoryDao assetSearchHistoryDao;
    private final AssetUsefulLinkDao assetUsefulLinkDao;
    private final AssetAttachmentDao assetAttachmentDao;
    private final BuildingDao buildingDao;
    private final AssetLocationDao assetLocationDao;
    private final AssetTagDao assetTagDao;
    private final AssetDao assetDao;
    private final AssetMaintainaceDao assetMaintainaceDao;

    /**
     * The map must hold an entry keyed by each of the 26 DAO classes below; a missing key makes
     * get() return null, and the clone() call on it throws NullPointerException before any DAO is
     * built. The type chosen here applies to every table in this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires this call to come first; the superclass keeps the database for the generic
        // operations it provides.
        super(db);

        // Cloning leaves the map's shared config untouched, so the identity scope set up on the
        // next line belongs to this session only. With IdentityScopeType.Session, loading key 5
        // twice through this session yields the same object until clear() runs. With None, each
        // load builds a fresh object, and a second session from the same map never sees the first
        // one's cached objects in either case.
        sampleModelDaoConfig = daoConfigMap.get(SampleModelDao.class).clone();
        sampleModelDaoConfig.initIdentityScope(type);

        templateAssigneeDaoConfig = daoConfigMap.get(TemplateAssigneeDao.class).clone();
        templateAssigneeDaoConfig.initIdentityScope(type);

        commentModelDaoConfig = daoConfigMap.get(CommentModelDao.class).clone();
        commentModelDaoConfig.initIdentityScope(type);

        reportAssigneeDaoConfig = daoConfigMap.get(ReportAssigneeDao.class).clone();
        reportAssigneeDaoConfig.initIdentityScope(type);

        templateTagDaoConfig = daoConfigMap.get(TemplateTagDao.class).clone();
        templateTagDaoConfig.initIdentityScope(type);

        reportDaoConfig = daoConfigMap.get(ReportDao.class).clone();
        reportDaoConfig.initIdentityScope(type);

        attachmentModelDaoConfig = daoConfigMap.get(AttachmentModelDao.class).clone();
        attachmentModelDaoConfig.initIdentityScope(type);

        templateDaoConfig = daoConfigMap.get(TemplateDao.class).clone();
        templateDaoConfig.initIdentityScope(type);

        skysiteTagDaoConfig = daoConfigMap.get(SkysiteTagDao.class).clone();
        skysiteTagDaoConfig.initIdentityScope(type);

        tagIconDaoConfig = daoConfigMap.get(TagIconDao.class).clone();
        tagIconDaoConfig.initIdentityScope(type);

        tagCommentDaoConfig = daoConfigMap.get(TagCommentDao.class).clone();
        tagCommentDaoConfig.initIdentityScope(type);

        tagAttachmentsDaoConfig = daoConfigMap.get(TagAttachmentsDao.class).clone();
        tagAttachmentsDaoConfig.initIdentityScope(type);

        documentTagIconCountDaoConfig = daoConfigMap.get(DocumentTagIconCountDao.class).clone();
        documentTagIconCountDaoConfig.initIdentityScope(type);

        documentTagDaoConfig = daoConfigMap.get(DocumentTagDao.class).clone();
        documentTagDaoConfig.initIdentityScope(type);

        recentIconDaoConfig = daoConfigMap.get(RecentIconDao.class).clone();
        recentIconDaoConfig.initIdentityScope(type);

        assetPartDaoConfig = daoConfigMap.get(AssetPartDao.class).clone();
        assetPartDaoConfig.initIdentityScope(type);

        formDataDaoConfig = daoConfigMap.get(FormDataDao.class).clone();
        formDataDaoConfig.initIdentityScope(type);

        assigneesDaoConfig = daoConfigMap.get(AssigneesDao.class).clone();
        assigneesDaoConfig.initIdentityScope(type);

        assetSearchHistoryDaoConfig = daoConfigMap.get(AssetSearchHistoryDao.class).clone();
        assetSearchHistoryDaoConfig.initIdentityScope(type);

        assetUsefulLinkDaoConfig = daoConfigMap.get(AssetUsefulLinkDao.class).clone();
        assetUsefulLinkDaoConfig.initIdentityScope(type);

        assetAttachmentDaoConfig = daoConfigMap.get(AssetAttachmentDao.class).clone();
        assetAttachmentDaoConfig.initIdentityScope(type);

        buildingDaoConfig = daoConfigMap.get(BuildingDao.class).clone();
        buildingDaoConfig.initIdentityScope(type);

        assetLocationDaoConfig = daoConfigMap.get(AssetLocationDao.class).clone();
        assetLocationDaoConfig.initIdentityScope(type);

        assetTagDaoConfig = daoConfigMap.get(AssetTagDao.class).clone();
        assetTagDaoConfig.initIdentityScope(type);

        assetDaoConfig = daoConfigMap.get(AssetDao.class).clone();
        assetDaoConfig.initIdentityScope(type);

        // Last config to be prepared; all 26 must be scoped before any DAO is built below.
        assetMaintainaceDaoConfig = daoConfigMap.get(AssetMaintainaceDao.class).clone();
        assetMaintainaceDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its cloned config as it is at construction. Moving these lines above the config setup
        // would hand a DAO a config whose scope has not been initialised yet. Passing this ties
        // each DAO to the session that owns it.
        sampleModelDao = new SampleModelDao(sampleModelDaoConfig, this);
        templateAssigneeDao = new TemplateAssigneeDao(templateAssigneeDaoConfig, this);
        commentModelDao = new CommentModelDao(commentModelDaoConfig, this);
        reportAssigneeDao = new ReportAssigneeDao(reportAssigneeDaoConfig, this);
        templateTagDao = new TemplateTagDao(templateTagDaoConfig, this);
        reportDao = new ReportDao(reportDaoConfig, this);
        attachmentModelDao = new AttachmentModelDao(attachmentModelDaoConfig, this);
        templateDao = new TemplateDao(templateDaoConfig, this);
        skysiteTagDao = new SkysiteTagDao(skysiteTagDaoConfig, this);
        tagIconDao = new TagIconDao(tagIconDaoConfig, this);
        tagCommentDao = new TagCommentDao(tagCommentDaoConfig, this);
        tagAttachmentsDao = new TagAttachmentsDao(tagAttachmentsDaoConfig, this);
        documentTagIconCountDao = new DocumentTagIconCountDao(documentTagIconCountDaoConfig, this);
        documentTagDao = new DocumentTagDao(documentTagDaoConfig, this);
        recentIconDao = new RecentIconDao(recentIconDaoConfig, this);
        assetPartDao = new AssetPartDao(assetPartDaoConfig, this);
        formDataDao = new FormDataDao(formDataDaoConfig, this);
        assigneesDao = new AssigneesDao(assigneesDaoConfig, this);
        assetSearchHistoryDao = new AssetSearchHistoryDao(assetSearchHistoryDaoConfig, this);
        assetUsefulLinkDao = new AssetUsefulLinkDao(assetUsefulLinkDaoConfig, this);
        assetAttachmentDao = new AssetAttachmentDao(assetAttachmentDaoConfig, this);
        buildingDao = new BuildingDao(buildingDaoConfig, this);
        assetLocationDao = new AssetLocationDao(assetLocationDaoConfig, this);
        assetTagDao = new AssetTagDao(assetTagDaoConfig, this);
        assetDao = new AssetDao(assetDaoConfig, this);
        assetMaintainaceDao = new AssetMaintainaceDao(assetMaintainaceDaoConfig, this);

        // registerDao maps each entity class to its DAO, which lets the inherited generic methods
        // such as insert, update, delete and load find the DAO from the entity object's class. An
        // entity class left out of this list would still be reachable through its getter, but the
        // generic methods could not route it. This step must follow the DAO construction above,
        // since it stores the DAO objects themselves.
        registerDao(SampleModel.class, sampleModelDao);
        registerDao(TemplateAssignee.class, templateAssigneeDao);
        registerDao(CommentModel.class, commentModelDao);
        registerDao(ReportAssignee.class, reportAssigneeDao);
        registerDao(TemplateTag.class, templateTagDao);
        registerDao(Report.class, reportDao);
        registerDao(AttachmentModel.class, attachmentModelDao);
        registerDao(Template.class, templateDao);
        registerDao(SkysiteTag.class, skysiteTagDao);
        registerDao(TagIcon.class, tagIconDao);
        registerDao(TagComment.class, tagCommentDao);
        registerDao(TagAttachments.class, tagAttachmentsDao);
        registerDao(DocumentTagIconCount.class, documentTagIconCountDao);
        registerDao(DocumentTag.class, documentTagDao);
        registerDao(RecentIcon.class, recentIconDao);
        registerDao(AssetPart.class, assetPartDao);
        registerDao(FormData.class, formDataDao);
        registerDao(Assignees.class, assigneesDao);
        registerDao(AssetSearchHistory.class, assetSearchHistoryDao);
        registerDao(AssetUsefulLink.class, assetUsefulLinkDao);
        registerDao(AssetAttachment.class, assetAttachmentDao);
        registerDao(Building.class, buildingDao);
        registerDao(AssetLocation.class, assetLocationDao);
        registerDao(AssetTag.class, assetTagDao);
        registerDao(Asset.class, assetDao);
        registerDao(AssetMaintainace.class, assetMaintainaceDao);
    }
    
    /**
     * Empties the identity scope of each of the 26 configs, so later loads read rows again and
     * build new objects instead of returning cached ones. Objects already handed out are not
     * changed by this, and no database rows are touched. Example: with a Session scope, load(5L)
     * returns object A, and a repeat returns A; after clear(), load(5L) reads the row and returns
     * a new object B, while callers still holding A keep their copy. The list here has to match
     * the configs set up in the constructor.
     */
    public void clear() {
        sampleModelDaoConfig.clearIdentityScope();
        templateAssigneeDaoConfig.clearIdentityScope();
        commentModelDaoConfig.clearIdentityScope();
        reportAssigneeDaoConfig.clearIdentityScope();
        templateTagDaoConfig.clearIdentityScope();
        reportDaoConfig.clearIdentityScope();
        attachmentModelDaoConfig.clearIdentityScope();
        templateDaoConfig.clearIdentityScope();
        skysiteTagDaoConfig.clearIdentityScope();
        tagIconDaoConfig.clearIdentityScope();
        tagCommentDaoConfig.clearIdentityScope();
        tagAttachmentsDaoConfig.clearIdentityScope();
        documentTagIconCountDaoConfig.clearIdentityScope();
        documentTagDaoConfig.clearIdentityScope();
        recentIconDaoConfig.clearIdentityScope();
        assetPartDaoConfig.clearIdentityScope();
        formDataDaoConfig.clearIdentityScope();
        assigneesDaoConfig.clearIdentityScope();
        assetSearchHistoryDaoConfig.clearIdentityScope();
        assetUsefulLinkDaoConfig.clearIdentityScope();
        assetAttachmentDaoConfig.clearIdentityScope();
        buildingDaoConfig.clearIdentityScope();
        assetLocationDaoConfig.clearIdentityScope();
        assetTagDaoConfig.clearIdentityScope();
        assetDaoConfig.clearIdentityScope();
        assetMaintainaceDaoConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, this returns the DAO created in the constructor; repeated calls
     * return the same object, which works against this session's cache for its table.
     */
    public SampleModelDao getSampleModelDao() {
        return sampleModelDao;
    }

    public TemplateAssigneeDao getTemplateAssigneeDao() {
        return templateAssigneeDao;
    }

    public CommentModelDao getCommentModelDao() {
        return commentModelDao;
    }

    public ReportAssigneeDao getReportAssigneeDao() {
        return reportAssigneeDao;
    }

    public TemplateTagDao getTemplateTagDao() {
        return templateTagDao;
    }

    public ReportDao getReportDao() {
        return reportDao;
    }

    public AttachmentModelDao getAttachmentModelDao() {
        return attachmentModelDao;
    }

    public TemplateDao getTemplateDao() {
        return templateDao;
    }

    public SkysiteTagDao getSkysiteTagDao() {
        return skysiteTagDao;
    }

    public TagIconDao getTagIconDao() {
        return tagIconDao;
    }

    public TagCommentDao getTagCommentDao() {
        return tagCommentDao;
    }

    public TagAttachmentsDao getTagAttachmentsDao() {
        return tagAttachmentsDao;
    }

    public DocumentTagIconCountDao getDocumentTagIconCountDao() {
        return documentTagIconCountDao;
    }

    public DocumentTagDao getDocumentTagDao() {
        return documentTagDao;
    }

    public RecentIconDao getRecentIconDao() {
        return recentIconDao;
    }

    public AssetPartDao getAssetPartDao() {
        return assetPartDao;
    }

    public FormDataDao getFormDataDao() {
        return formDataDao;
    }

    public AssigneesDao getAssigneesDao() {
        return assigneesDao;
    }

    public AssetSearchHistoryDao getAssetSearchHistoryDao() {
        return assetSearchHistoryDao;
    }

    public AssetUsefulLinkDao getAssetUsefulLinkDao() {
        return assetUsefulLinkDao;
    }

    public AssetAttachmentDao getAssetAttachmentDao() {
        return assetAttachmentDao;
    }

    public BuildingDao getBuildingDao() {
        return buildingDao;
    }

    public AssetLocationDao getAssetLocationDao() {
        return assetLocationDao;
    }

    public AssetTagDao getAssetTagDao() {
        return assetTagDao;
    }

    public AssetDao getAssetDao() {
        return assetDao;
    }

    /**
     * Last of the getters; as with the rest, the field is final and assigned in the constructor,
     * so it is never null once construction has returned.
     */
    public AssetMaintainaceDao getAssetMaintainaceDao() {
        return assetMaintainaceDao;
    }

}
