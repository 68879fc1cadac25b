/*
 * Represents a tag on an asset, both as a Gson-mapped JSON object and as a greenDAO entity. After
 * __setDaoSession attaches a session, refresh, update and delete act through AssetTagDao, and
 * getSkysiteTag loads the related SkysiteTag by TagID and caches it. Two tags are equal when
 * either their names or their AssetTagIds match, which is why hashCode is constant.
 */
package com.mivavik.skysitebusinessobject.entities.asset;

import com.mivavik.skysitebusinessobject.AssetTagDao;
import com.mivavik.skysitebusinessobject.DaoSession;
import com.mivavik.skysitebusinessobject.entities.common.SkysiteTag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class AssetTag implements Serializable, Cloneable {
    private static final long serialVersionUID = 10L;
    /**
     * Because the session and DAO are transient, a tag that is new, Gson-parsed or
     * Java-deserialized is detached. DAO calls on it throw until a session is attached again.
     */
    private transient DaoSession daoSession;
    private transient AssetTagDao myDao;
    @SerializedName("AssetTagID")
    @Expose
    private Long AssetTagId = 0l;
    @SerializedName("AssetID")
    @Expose
    private Long AssetId = 0l;
    @SerializedName("TagName")
    @Expose
    private String TagName = "";
    @SerializedName("TagID")
    @Expose
    private Long TagID = 0l;
    private SkysiteTag skysiteTag;
    /** Used for active entity operations. */
    private transient Long skysiteTag__resolvedKey;



    public AssetTag(){

    }

    public AssetTag(Long AssetTagId, Long AssetId, String TagName, Long TagID) {
        this.AssetTagId = AssetTagId;
        this.AssetId = AssetId;
        this.TagName = TagName;
        this.TagID = TagID;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AssetTag){
            AssetTag assetTag = (AssetTag) obj;
            // This check dereferences the other tag's TagName and AssetTagId, so those must be
            // non-null; the defaults "" and 0 meet this. For example, tag (1,"a") equals (2,"a")
            // by name and equals (1,"b") by id, yet (2,"a") and (1,"b") are not equal to each
            // other.
            if (assetTag.TagName.equals(this.TagName)||assetTag.AssetTagId.equals(this.AssetTagId))
                return true;
        }
        return false;
    }

    /**
     * Equality matches on either the name or the AssetTagId, so any two tags may compare equal.
     * A constant hash is the only one that agrees with equals in every case.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public Long getAssetTagId() {
        return this.AssetTagId;
    }

    public void setAssetTagId(Long AssetTagId) {
        this.AssetTagId = AssetTagId;
    }

    public Long getAssetId() {
        return this.AssetId;
    }

    public void setAssetId(Long AssetId) {
        this.AssetId = AssetId;
    }

    public String getTagName() {
        return this.TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }

    public Long getTagId() {
        return this.TagID;
    }

    public void setTagId(Long TagID) {
        this.TagID = TagID;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. */
    public void refresh() {
        // Each of refresh, update and delete first checks that a DAO is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** To-one relationship, resolved on first access. */
    public SkysiteTag getSkysiteTag() {
        // The cache is reused only while TagID equals the key it was loaded for. For example,
        // after a load for TagID 5, setTagId(7) makes the next call reload tag 7.
        Long __key = this.TagID;
        if (skysiteTag__resolvedKey == null || !skysiteTag__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SkysiteTag skysiteTagNew = daoSession.getSkysiteTagDao().load(__key);
            // The load runs outside the lock, but the tag and its key are stored together, so a
            // reader never sees a tag paired with the wrong key.
            synchronized (this) {
                skysiteTag = skysiteTagNew;
                skysiteTag__resolvedKey = __key;
            }
        }
        return skysiteTag;
    }

    public void setSkysiteTag(SkysiteTag skysiteTag) {
        synchronized (this) {
            this.skysiteTag = skysiteTag;
            // Setting the tag also sets TagID and marks the key resolved, so no database load
            // follows. Passing null clears TagID to null.
            TagID = skysiteTag == null ? null : skysiteTag.getTagId();
            skysiteTag__resolvedKey = TagID;
        }
    }


    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both the session and the DAO.
        myDao = daoSession != null ? daoSession.getAssetTagDao() : null;
    }
}
