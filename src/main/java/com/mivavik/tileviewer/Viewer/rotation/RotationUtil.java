/*
 * Rotates annotation geometry and document tags between page orientations using Android matrices,
 * and keeps the per-page rotation angles in sync with the database and the viewer's tile cache.
 * setViewerPageWdHt must run before setRotationMatrices, because the 90, 180 and 270 matrices are
 * built around the viewer width and height it stores. rotateAllAnnot and rotateDocumentTag then
 * look up the matrix for the difference between the required angle and the angle an item was drawn
 * at. The angle methods read and write static angle fields on TileViewerActivity, which is the
 * state shared across calls.
 */
package com.mivavik.tileviewer.Viewer.rotation;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mivavik.businessobject.models.Document;
import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.skysitebusinessobject.entities.tagging.DocumentTag;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.Utils;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.TileViewerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RotationUtil {

	/**
	 * Shared instance; the constructor also assigns it, so creating a new RotationUtil replaces
	 * what getInstance returns.
	 */
	private static RotationUtil mRotationUtil = null;

	/**
	 * Until setRotationMatrices runs, these hold identity matrices from the constructor, so
	 * rotations leave points unchanged.
	 */
	private Matrix rotate90;
	private Matrix rotate180;
	private Matrix rotate270;

	private int pageWidth;
	private int pageHeight;

	private int viewerWidth;
	private int viewerHeight;
	public static final int DEFAULT_ROTATION = 0;

	public RotationUtil() {
		rotate90 = new Matrix();
		rotate270 = new Matrix();
        rotate180 = new Matrix();
		mRotationUtil = this;
	}

	public static RotationUtil getInstance() {
		if (null == mRotationUtil) {
			mRotationUtil = new RotationUtil();
		}
		return mRotationUtil;

	}

	/**
	 * Deletes children depth-first, because a directory must be emptied before its own delete can
	 * succeed.
	 */
	public static void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);

		fileOrDirectory.delete();
	}

	/**
	 * Packs points as interleaved x,y pairs for Matrix.mapPoints; for example, (1,2),(3,4) becomes
	 * [1,2,3,4].
	 */
	public static float[] pointListToArray(ArrayList<PointF> plist) {
		float[] floatArray = new float[plist.size() * 2];
		for (int i = 0; i < plist.size(); i++) {
			floatArray[2 * i] = plist.get(i).x;
			floatArray[2 * i + 1] = plist.get(i).y;
		}
		return floatArray;
	}

	public static ArrayList<PointF> arrayToPointList(float[] fArray) {
		ArrayList<PointF> plist = new ArrayList<PointF>();
		// Integer division drops a trailing unpaired value, so an odd-length array loses its last
		// entry.
		for (int i = 0; i < fArray.length / 2; i++) {
			plist.add(new PointF(fArray[2 * i], fArray[2 * i + 1]));
		}
		return plist;
	}

	public void rotateAllAnnot(ArrayList<AnnotObject> annotsForPage, int requiredRotation, float scalePercent) {

		for (AnnotObject annotObject : annotsForPage) {
			// The matrix is chosen from the difference between the target angle and the angle the
			// object was drawn at. For example, a target of 270 with a drawn-at angle of 90 gives
			// 180, if the limited value stays 180.
			Matrix matrixToApply = getCurrentRotationMatrix(RotationDataUtils.getAngleWithLimits((requiredRotation - (annotObject.getDrawnAtRotation()))));
			// The bounding rectangle is rotated for every annotation type
			float[] coords = annotObject.getRect();
			matrixToApply.mapPoints(coords);
			annotObject.setRect(Rectangle.transformRectangle(coords));
			if (MeasurementObject.isMeasurementTool(annotObject.getAnnotType())) {
				// The measurement frame is copied only after setRect, so it receives the rotated
				// bounds.
				annotObject.getMeasurementObject().setFrame(annotObject.getRect());
			}
			switch (annotObject.getAnnotType()) {
			case AnnotationType.FREEHAND:
			case AnnotationType.HIGHLIGHT:
			case AnnotationType.MEASUREMENT_FREEHAND_AREA:
			case AnnotationType.MEASUREMENT_FREEHAND_LENGTH: {
				coords = pointListToArray(annotObject.getPointList());
				matrixToApply.mapPoints(coords);
				annotObject.setPointList(arrayToPointList(coords));
				if (MeasurementObject.isMeasurementTool(annotObject.getAnnotType())) {
					annotObject.getMeasurementObject().setApoints(arrayToPointList(coords));
				}
				break;
			}
			case AnnotationType.CALLOUT: {
				Callout c = annotObject.getCallout();
				PointF p = c.getHingePoint();
				float[] hp = new float[] { p.x, p.y };
				RectF r = c.getTextBox();
				float[] rp = new float[] { r.left, r.top, r.right, r.bottom };

				matrixToApply.mapPoints(hp);
				matrixToApply.mapPoints(rp);
				RectF newBox = new RectF(rp[0], rp[1], rp[2], rp[3]);
				// A rotation can swap left with right or top with bottom. With 180 on a 100x200
				// viewer, the box (10,20,30,40) maps to (90,180,70,160), and sort restores it to
				// (70,160,90,180).
				newBox.sort();
				// A new Callout is built from the rotated box and hinge, keeping the arm length
				// and content.
				Callout newCallout = new Callout(newBox, new PointF(hp[0], hp[1]), c.getArmLength(), c.getContent());
				annotObject.setCallout(newCallout);
				break;
			}

			case AnnotationType.LINE:
			case 3:
			case AnnotationType.MEASUREMENT_LINE:
			case AnnotationType.CALIBRATION_LINE: {
				Line l = annotObject.getLine();
				float[] laxy = new float[] { l.startX, l.startY, l.stopX, l.stopY };
				matrixToApply.mapPoints(laxy);
				annotObject.setLine(new Line(laxy[0], laxy[1], laxy[2], laxy[3]));
				break;
			}

			default:
				break;
			}
		}
	}

	/**
	 * Overwrites every object's drawn-at rotation first, so the following rotateAllAnnot turns
	 * each one from the pre-existing angle to the required angle.
	 */
	public void rotateAllPreExistingAnnot(ArrayList<AnnotObject> annotsForPage, int requiredRotation, int prexistingAngle, float scalePercent) {

		for (AnnotObject annotObject : annotsForPage) {
			// treat the pre-existing angle as the drawn-at rotation so that
			// rotateAllAnnot only applies the delta to the required rotation
			annotObject.setDrawnAtRotation(prexistingAngle);
		}
		rotateAllAnnot(annotsForPage, requiredRotation, scalePercent);
	}

	/**
	 * Builds fresh matrices from viewerWidth and viewerHeight, so it must follow
	 * setViewerPageWdHt. With W=viewerWidth and H=viewerHeight, rotate90 maps (x,y) to (W-y, x),
	 * rotate180 maps it to (W-x, H-y), and rotate270 maps it to (y, H-x). On a 100x200 viewer,
	 * (10,20) becomes (80,10), (90,180) and (20,190) respectively.
	 */
	public void setRotationMatrices() {
		rotate90 = new Matrix();
		rotate270 = new Matrix();
		rotate180 = new Matrix();
		rotate90.setRotate(90, viewerHeight / 2f, viewerWidth / 2f);
		rotate180.setRotate(180, viewerWidth / 2f, viewerHeight / 2f);
		rotate270.setRotate(270, viewerHeight / 2f, viewerWidth / 2f);
		float midX = viewerWidth / 2f;
		float midY = viewerHeight / 2f;
		// For 90 and 270 the pivot uses height and width in swapped order, and this translation
		// shifts the rotated result back by the difference of the two half-sizes.
		rotate90.postTranslate(midX - midY, midY - midX);
		rotate270.postTranslate(midX - midY, midY - midX);
	}

	/**
	 * Stores the viewer size used by setRotationMatrices, plus the original size of the page at
	 * the current index.
	 */
	public void setViewerPageWdHt(TileViewerActivity tileViewerActivity) {
		TileViewerUtil tileViewerUtil = tileViewerActivity.getTileViewerUtil();
		viewerWidth = tileViewerUtil.getFileWidth();
		viewerHeight = tileViewerUtil.getFileHeight();
		PageInfo pageInfo = (PageInfo) tileViewerUtil.getStorageFile().getPageInfoArray().get(tileViewerUtil.getIndexInPageArray());
		pageWidth = pageInfo.getOriginalWidth();
		pageHeight = pageInfo.getOriginalHeight();
	}

	/**
	 * Builds a standalone matrix for the given size without touching the stored matrices. For 90
	 * it maps (x,y) to (width-y, x); any angle other than 90, 180 or 270 returns identity.
	 */
	public Matrix createRotationMatrix(int requiredRotation, int width, int height) {
		Matrix m = new Matrix();
		switch (requiredRotation) {
		case 180:
			m.setRotate(180, width / 2f, height / 2f);
			break;
		case 90:
		case 270:
			m.setRotate(requiredRotation, height / 2f, width / 2f);
			m.postTranslate(width / 2f - height / 2f, height / 2f - width / 2f);
		default:
			break;
		}
		return m;
	}

	/**
	 * Returns the shared stored matrix rather than a copy, and a new identity matrix for any other
	 * angle, including 0.
	 */
	public Matrix getCurrentRotationMatrix(int drawnAtRotation) {
		Matrix rotationMatrix;
		switch (drawnAtRotation) {
		case 270:
			rotationMatrix = rotate270;
			break;
		case 180:
			rotationMatrix = rotate180;
			break;
		case 90:
			rotationMatrix = rotate90;
			break;
		default:
			rotationMatrix = new Matrix();
			break;
		}

		return rotationMatrix;
	}

	/**
	 * Recomputes the tile rotation from every page. If it is non-zero, or the viewer angle differs
	 * from the tile angle, the cached tile directory is deleted.
	 */
	public void processRequiredRotation(TileViewerActivity tileViewerActivity) {
		TileViewerActivity.rotateTiles = calculateCumulativeRotation(tileViewerActivity.getCurrentDocument());
		if (TileViewerActivity.rotateTiles != 0 || TileViewerActivity.viewerAngle != TileViewerActivity.tileAngle) {
			String path = tileViewerActivity.getTileViewerUtil().getFilePathForOriginalFileName(tileViewerActivity.getTileViewerUtil().getIndexInPageArray());
			// Strips the per-tile file pattern from the path, leaving the directory that holds the
			// tiles. If the pattern is absent, the path is left unchanged.
			path = path.replace(File.separator + "%d_%d.png", "");
			deleteRecursive(new File(path));
		}

	}

	/**
	 * The angle is updated before processRequiredRotation, so that method's comparison with
	 * tileAngle sees the new value; the page is then reloaded.
	 */
	public void addRotationToViewer(int rotationToBeAddedInDegrees, TileViewerActivity tileViewerActivity) {
		TileViewerActivity.viewerAngle = TileViewerActivity.viewerAngle + rotationToBeAddedInDegrees;
		TileViewerActivity.viewerAngle = RotationDataUtils.getAngleWithLimits(TileViewerActivity.viewerAngle);

		processRequiredRotation(tileViewerActivity);

		tileViewerActivity.initiateFirstPageLoad();
	}

	/**
	 * The database result is read by position: page, viewer, tile, then pre-existing angle.
	 */
	public void getAngles(Document document, int indexToLoad) {
		int[] retArray = RotationDataUtils.getRotationAnglesFromDB(document, indexToLoad);
		TileViewerActivity.pageAngle = retArray[0];
		TileViewerActivity.viewerAngle = retArray[1];
		TileViewerActivity.tileAngle = retArray[2];
		TileViewerActivity.preExistingAngle = retArray[3];
	}

	/**
	 * Saves only page, viewer and tile angles in that order; the pre-existing angle is not
	 * written.
	 */
	public void updateAngles(Document rotationDoc, int indexToSaveAt, int[] flagToSaveAt) {
		int[] angles = new int[3];
		angles[0] = TileViewerActivity.pageAngle;
		angles[1] = TileViewerActivity.viewerAngle;
		angles[2] = TileViewerActivity.tileAngle;

		RotationDataUtils.updateRotationAnglesInDB(rotationDoc, indexToSaveAt, angles, flagToSaveAt);
	}

	/**
	 * Sums the limited (viewer minus page) angle over all pages. For example, one page at viewer
	 * 90 / page 0 and another at 0 / 0 gives 90. On an exception, the partial sum reached so far
	 * is returned.
	 */
	public int calculateCumulativeRotation(Document document) {
		ArrayList<PageInfo> pageInfoArray;
		int rotateForwards = DEFAULT_ROTATION;

		int angleFromPi;
		int angleFromVi;

		try {
			pageInfoArray = RotationDataUtils.getPageInfoArray(document);
			for (PageInfo pageInfo : pageInfoArray) {
				angleFromVi = pageInfo.getViewerAngle();
				angleFromPi = pageInfo.getPageAngle();
				rotateForwards = rotateForwards + RotationDataUtils.getAngleWithLimits((angleFromVi - angleFromPi));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rotateForwards;
	}

	/**
	 * Arrays are sized by the document's total page count, so any slots not filled from the page
	 * list stay 0. The result order is page numbers, page angles, viewer angles.
	 */
	public String[] getAnglesForDocument(Document document) throws Exception {
		int[] allViewerAngles = new int[document.getTotalPages()];
		int[] allPageAngles = new int[document.getTotalPages()];
		int[] allPageNumbers = new int[document.getTotalPages()];
		ArrayList<PageInfo> pageInfoArray = RotationDataUtils.getPageInfoArray(document);
		for (int index = 0; index < pageInfoArray.size(); index++) {
			allViewerAngles[index] = pageInfoArray.get(index).getViewerAngle();
			allPageAngles[index] = pageInfoArray.get(index).getPageAngle();
			allPageNumbers[index] = pageInfoArray.get(index).getPageNumber();
		}
		return new String[] { convertArrayToCSV(allPageNumbers), convertArrayToCSV(allPageAngles), convertArrayToCSV(allViewerAngles) };
	}

	/**
	 * Joins values with commas and no trailing comma: [0,90,180] gives "0,90,180", and an empty
	 * array gives "".
	 */
	public String convertArrayToCSV(int[] intArray) {
		StringBuilder sb = new StringBuilder();
		for (int index = 0; index < intArray.length; index++) {
			sb.append(intArray[index]);
			if (index != intArray.length - 1) {
				sb.append(",");
			}
		}
		return sb.toString();

	}

	/**
	 * Inverse of convertArrayToCSV. An empty string splits into one empty token, so
	 * Integer.parseInt throws NumberFormatException.
	 */
	public int[] convertCSVToArray(String csv) {
		String[] splitted = csv.split(",");
		int[] intArray = new int[splitted.length];
		for (int index = 0; index < intArray.length; index++) {
			intArray[index] = Integer.parseInt(splitted[index]);
		}
		return intArray;
	}

	public void updateAllAnglesAfterRotation(Document document, int currentPageNumber) {
		try {
			ArrayList<PageInfo> pageInfoArray = RotationDataUtils.getPageInfoArray(document);
			for (PageInfo pageInfo : pageInfoArray) {
				if (currentPageNumber == pageInfo.getPageNumber()) {
					// For the current page, the viewer angle is written into all three angle
					// slots.
					RotationDataUtils.updateRotationAnglesInDB(document, pageInfo.getPageNumber(), new int[] { pageInfo.getViewerAngle(), pageInfo.getViewerAngle(),
							pageInfo.getViewerAngle() }, new int[] { 0, 2 });
				} else {
					// For every other page, the viewer angle fills the first two slots, and -1
					// goes in the third with flags {0,0}.
					RotationDataUtils.updateRotationAnglesInDB(document, pageInfo.getPageNumber(), new int[] { pageInfo.getViewerAngle(), pageInfo.getViewerAngle(), -1 },
							new int[] { 0, 0 });
				}
			}
		} catch (Exception e) {
			Utils.showMessage("Could not sync rotation to Local DB");
		}
	}

	/**
	 * Each tag's location is divided by the scale to get unscaled page coordinates, rotated, then
	 * scaled back. With scale 2 and 180 on a 100x200 viewer, (40,60) becomes (20,30), then
	 * (80,170), then (160,340). Each tag's rotation angle itself is not changed.
	 */
	public List<DocumentTag> rotateDocumentTag(List<DocumentTag> tags, int requiredRotation, float oldscalePercent) {

		for (DocumentTag documentTag : tags) {
			Matrix matrixToApply = getCurrentRotationMatrix(RotationDataUtils.getAngleWithLimits((requiredRotation - (documentTag.getRotationAngle()))));
			float[] coords = new float[] { documentTag.getLocationX() / oldscalePercent, documentTag.getLocationY() / oldscalePercent };
			matrixToApply.mapPoints(coords);

			documentTag.setLocationX(coords[0]* oldscalePercent);
			documentTag.setLocationY(coords[1]* oldscalePercent);

		}
		return tags;
	}

    /**
     * Single-tag form of the list method, using the same unscale, rotate and rescale steps.
     */
    public DocumentTag rotateDocumentTag(DocumentTag documentTag, int requiredRotation, float oldscalePercent) {
        Matrix matrixToApply = getCurrentRotationMatrix(RotationDataUtils.getAngleWithLimits((requiredRotation - (documentTag.getRotationAngle()))));
        float[] coords = new float[] { documentTag.getLocationX() / oldscalePercent, documentTag.getLocationY() / oldscalePercent };
        matrixToApply.mapPoints(coords);

        documentTag.setLocationX(coords[0]* oldscalePercent);
        documentTag.setLocationY(coords[1]* oldscalePercent);

        return documentTag;
    }

}
