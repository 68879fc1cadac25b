package com.mivavik.businessobject.models;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a project's albums and images, as the album items reply sends them.
 */
public class AlbumImage {

    @SerializedName("Albums")
    @Expose
    private List<Album> albums;
    @SerializedName("Images")
    @Expose
    private List<Image> images;

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }


}
