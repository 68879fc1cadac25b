/*
 * Converts a left, top, right, bottom rect into layout coordinates.
 */
package infolink.arc.com.arcuiutils.utils.popup;

public interface PopupPositionChanger {
    float[] getRectInView(float[] originalRect);
}
