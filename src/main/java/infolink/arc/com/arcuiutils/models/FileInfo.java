/*
 * Plain holder of a photo's EXIF values, set one field at a time; no conversion or checking
 * happens here.
 */
package infolink.arc.com.arcuiutils.models;

/**
 * EXIF details of a photo, filled by FileInfoHelper.
 */
public class FileInfo {

    /**
     * Coordinates default to 0 until set, so these fields alone cannot tell an unset position from
     * 0. The hemisphere sits in the separate reference strings.
     */
    private float latitude;
    private float longitude;
    private String latitudeReference;
    private String longitudeReference;
    /**
     * The remaining values are kept as the strings they were read as, sizes and ISO included, and
     * stay null until set.
     */
    private String dateTimeTakePhoto;
    private String orientation;
    private String iso;
    private String dateStamp;
    private String imageLength;
    private String imageWidth;
    private String modelDevice;
    private String makeCompany;

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLatitudeReference(String latitudeReference) {
        this.latitudeReference = latitudeReference;
    }

    public void setLongitudeReference(String longitudeReference) {
        this.longitudeReference = longitudeReference;
    }

    public void setDateTimeTakePhoto(String dateTimeTakePhoto) {
        this.dateTimeTakePhoto = dateTimeTakePhoto;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setDateStamp(String dateStamp) {
        this.dateStamp = dateStamp;
    }

    public void setImageLength(String imageLength) {
        this.imageLength = imageLength;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setModelDevice(String modelDevice) {
        this.modelDevice = modelDevice;
    }

    public void setMakeCompany(String makeCompany) {
        this.makeCompany = makeCompany;
    }
}
