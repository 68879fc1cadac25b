package androidx.exifinterface.media;

/**
 * Test host: the AndroidX ExifInterface that Glide reads a photo's orientation with on a device (its library is not
 * served here, so Glide failed every photo it decoded): the platform's own reader under the AndroidX name.
 */
public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(java.io.InputStream in) throws java.io.IOException {
        super(in);
    }
}
