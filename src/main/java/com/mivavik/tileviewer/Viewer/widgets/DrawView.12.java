package com.mivavik.tileviewer.Viewer.widgets;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.documenttag.TagDrawUtils;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.ui.ToolBarUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DrawView extends View {

    private static final String TAG = DrawView.class.getSimpleName();

    public Callout callout;
    public float[] rect_draw;
    public ArrayList<AnnotObject> tempAnnotList = new ArrayList<AnnotObject>();
    public ArrayList<AnnotObject> tempmarkupList = new ArrayList<AnnotObject>();
    private boolean isMultiSelection = false;

    public int annotationType = 0;
    public int DRAW_STATUS = 0;
    public ArrayList<SelectedAnnotObject> SelectedAnnotList;
    TileView mTileView;
    public SelectedAnnotObject mSelectedAnnotObject;
    private TileViewerActivity mTileViewerActivity;
    private OnDrawCompleted mOnDrawCompleted;
    private AnnotObject liveAnnotObjectDrawView;

    public void beforeConfigChange() {
        if (getSelectedAnnotList() != null) {
            if (rect_draw == null) {
                rect_draw = new float[4];
            }
            //resetting the scaling of rectangle coordinates as if the screen didn't change by back calculating
            for (int i = 0; i < getSelectedAnnotList().size(); i++) {
                if (getSelectedAnnotList().get(i) != null) {
                    // rect_draw takes the array returned by getRect, so any array assigned just
                    // above is replaced here.
                    rect_draw = getSelectedAnnotList().get(i).getRect();
                    rect_draw[0] = (rect_draw[0]) / mTileView.getScale();
                    rect_draw[1] = (rect_draw[1]) / mTileView.getScale();
                    rect_draw[2] = (rect_draw[2]) / mTileView.getScale();
                    rect_draw[3] = (rect_draw[3]) / mTileView.getScale();
                    getSelectedAnnotList().get(i).setRect(rect_draw);

                    if (getSelectedAnnotList().get(i).getLine() != null) {
                        Line line = getSelectedAnnotList().get(i).getLine();
                        line.startX = (line.startX) / mTileView.getScale();
                        line.startY = (line.startY) / mTileView.getScale();
                        line.stopX = (line.stopX) / mTileView.getScale();
                        line.stopY = (line.stopY) / mTileView.getScale();
                        getSelectedAnnotList().get(i).setLine(line);
                    }

                    if (getSelectedAnnotList().get(i).getAnnotObject().getCallout() != null) {
                        Callout callout = getSelectedAnnotList().get(i).getAnnotObject().getCallout();
                        // The callout is replaced by a copy scaled by the reciprocal of the scale,
                        // matching the rect above.
                        getSelectedAnnotList().get(i).getAnnotObject().setCallout(new Callout(callout, 1f / mTileView.getScale()));
                    }

                    if (getSelectedAnnotList().get(i).getPointList() != null) {
                        ArrayList<PointF> pointF = getSelectedAnnotList().get(i).getPointList();
                        // Points are divided in place, and the same list is stored back.
                        for (PointF point : pointF) {
                            point.x = (point.x) / mTileView.getScale();
                            point.y = (point.y) / mTileView.getScale();
                        }
                        getSelectedAnnotList().get(i).setPointList(pointF);
                    }
                }
            }

            // The live object is rescaled only when its type is 0 and it has a rect.
            if (getLiveAnnotObjectDrawView() != null && getLiveAnnotObjectDrawView().getAnnotType() == 0 && getLiveAnnotObjectDrawView().getRect() != null) {
                rect_draw = getLiveAnnotObjectDrawView().getRect();
                rect_draw[0] = (rect_draw[0]) / mTileView.getScale();
                rect_draw[1] = (rect_draw[1]) / mTileView.getScale();
                rect_draw[2] = (rect_draw[2]) / mTileView.getScale();
                rect_draw[3] = (rect_draw[3]) / mTileView.getScale();
                getLiveAnnotObjectDrawView().setRect(rect_draw);
            }

        }
    }

    public void updateHyperlink(AnnotObject annotObject) {
        int index = -1;
        try {
            if (mTileViewerActivity.arryObj != null && mTileViewerActivity.getmSelectedAnnotObject() != null && mTileViewerActivity.getmSelectedAnnotObject().getAnnotObject() != null) {
                // Any exception during the lookup leaves index at -1, so no object is changed.
                index = mTileViewerActivity.arryObj.indexOf(mTileViewerActivity.getmSelectedAnnotObject().getAnnotObject());
            }
        } catch (Exception e) {

        }
        if (index >= 0) {
            AnnotObject annotObject1 = mTileViewerActivity.getmSelectedAnnotObject().getAnnotObject();
            annotObject1.setHyperlinkInfo(annotObject.getHyperlinkInfo());
            annotObject1.setHyperlink(true);
            // Removing and re-adding at the same index keeps the object in its position in the
            // list.
            mTileViewerActivity.arryObj.remove(index);
            mTileViewerActivity.arryObj.add(index, annotObject1);

        }
        // The drawing state is reset whether or not an object was updated.
        DRAW_STATUS = 0;
        rect_draw = new float[4];
    }

    public void updateAnnotationObjOfCallout(Callout callout) {

    }

    public OnDrawCompleted getOnDrawCompleted() {
        return mOnDrawCompleted;
    }

    public void setOnDrawCompleted(OnDrawCompleted onDrawCompleted) {
        this.mOnDrawCompleted = onDrawCompleted;
    }

    public void setHyperlink(AnnotObject annotObject) {

        // The annotation is added using its own rect and the current annotationType.
        mTileViewerActivity.addAnnotation(annotObject.getRect(), annotationType, annotObject);
        DRAW_STATUS = 0;
        rect_draw = new float[4];
    }

    public void resetOnHypPopupDismissOnPIN() {
        // This overlay is detached first, then the state is reset. Only the toolbar call differs
        // from resetOnHypPopupDismiss.
        mTileView.removeView(this);
        DRAW_STATUS = 0;
        rect_draw = new float[4];
        ToolBarUtility.getInstance().resetToolbarExceptPIN(true);
        invalidate();

    }

    public void resetOnHypPopupDismiss() {
        mTileView.removeView(this);
        DRAW_STATUS = 0;
        rect_draw = new float[4];
        ToolBarUtility.getInstance().refreshInit(true);
        invalidate();

    }

    public interface OnDrawCompleted {
        public void onDrawCompleted();
    }

    private void checkSeletion(PointF p) {
        ArrayList<AnnotObject> selectedAnnot = new ArrayList<AnnotObject>();
        try {
            for (int i = 0; i < mTileViewerActivity.arryObj.size(); i++) {

                float rect[] = mTileViewerActivity.arryObj.get(i).getRect();

                // The tap point is in view coordinates and the stored rects are at base scale, so
                // the point is divided by the scale before testing. Objects already selected and
                // objects of type 94 are never picked.
                if (rect[0] <= p.x / mTileView.getScale() && rect[2] >= p.x / mTileView.getScale() && rect[1] <= p.y / mTileView.getScale() && rect[3] >= p.y / mTileView.getScale() && mTileViewerActivity.arryObj.get(i).isSelected() == false && mTileViewerActivity.arryObj.get(i).getAnnotType() != 94) {
                    for (int j = 0; j < tempAnnotList.size(); j++) {

                        // A candidate matches only when all four rect values are exactly equal.
                        // The matched entry is removed from tempAnnotList, so each candidate is
                        // used at most once.
                        if (tempAnnotList.get(j).getRect()[0] == rect[0] && tempAnnotList.get(j).getRect()[1] == rect[1] && tempAnnotList.get(j).getRect()[2] == rect[2] && tempAnnotList.get(j).getRect()[3] == rect[3]) {
                            mTileViewerActivity.arryObj.get(i).setSelected(true);

                            int len = mTileViewerActivity.arryObj.size();
                            int nextIndex = i;
                            if (tempAnnotList.size() > 0) {

                                // move the selected annotation to the end of the list
                                AnnotObject selected = mTileViewerActivity.arryObj.get(i);
                                // Every object after i shifts down one slot, so each index is
                                // decremented to stay equal to its list position. The picked
                                // object then moves to the last slot with index len - 1. For
                                // example, with len 5 and i 1, objects at 2..4 get indices 1..3
                                // and the picked one gets 4.
                                int m = i + 1;
                                while (m < len) {
                                    mTileViewerActivity.arryObj.get(m).setIndex(m - 1);
                                    m++;
                                }

                                mTileViewerActivity.arryObj.remove(i);
                                selected.setIndex(len - 1);
                                mTileViewerActivity.arryObj.add(len - 1, selected);
                                // Position i now holds the next object, so the loop resumes at i -
                                // 1 and that object is not skipped. The moved object is already
                                // selected, so it is not picked again when the loop reaches the
                                // end.
                                nextIndex = i - 1;

                            }
                            // This assumes the children of scaleLayout are in the same order as
                            // arryObj, so the child at i belongs to the object that was just
                            // moved.
                            mTileViewerActivity.scaleLayout.removeViewAt(i);
                            tempAnnotList.remove(j);


                            selectedAnnot.add(mTileViewerActivity.arryObj.get(len - 1));
                            i = nextIndex;

                        }

                    }


                }
            }

            for (int i = 0; i < mTileViewerActivity.markArrayObj.size(); i++) {

                float rect[] = mTileViewerActivity.markArrayObj.get(i).getRect();
                // Tag markers are hit-tested with the rect widened by half the tag icon size,
                // converted to base scale. For example, an icon size of 40 at scale 2 adds 10 base
                // units on each side.
                if (rect[0] - TagDrawUtils.TAG_ICON_WIDTH / 2 / mTileView.getScale() <= p.x / mTileView.getScale() && rect[2] + TagDrawUtils.TAG_ICON_HEIGHT / 2 / mTileView.getScale() >= p.x / mTileView.getScale() && rect[1] - TagDrawUtils.TAG_ICON_WIDTH / 2 / mTileView.getScale() <= p.y / mTileView.getScale() && rect[3] + TagDrawUtils.TAG_ICON_HEIGHT / 2 / mTileView.getScale() >= p.y / mTileView.getScale() && mTileViewerActivity.markArrayObj.get(i).isSelected() == false) {
                    for (int j = 0; j < tempmarkupList.size(); j++) {

                        if (tempmarkupList.get(j).getRect()[0] == rect[0] && tempmarkupList.get(j).getRect()[1] == rect[1] && tempmarkupList.get(j).getRect()[2] == rect[2] && tempmarkupList.get(j).getRect()[3] == rect[3]) {
                            mTileViewerActivity.markArrayObj.get(i).setSelected(true);

                            int len = mTileViewerActivity.markArrayObj.size();
                            int nextIndex = i;
                            if (tempmarkupList.size() > 0) {

                                AnnotObject selected = mTileViewerActivity.markArrayObj.get(i);
                                int m = i + 1;
                                while (m < len) {
                                    mTileViewerActivity.markArrayObj.get(m).setIndex(m - 1);
                                    m++;
                                }

                                mTileViewerActivity.markArrayObj.remove(i);
                                selected.setIndex(len - 1);
                                mTileViewerActivity.markArrayObj.add(len - 1, selected);
                                nextIndex = i - 1;

                            }
                            // The children of the marker layout must stay in the same order as
                            // markArrayObj for this index to remove the right view.
                            mTileViewerActivity.getTileView().getMarkerLayout().removeViewAt(i);
                            tempmarkupList.remove(j);


                            selectedAnnot.add(mTileViewerActivity.markArrayObj.get(len - 1));
                            i = nextIndex;

                        }

                    }


                }
            }
            setSelectedAnnotListFromAnnotList(selectedAnnot);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    public interface OnSelectedAnnotMoveUp {
        public void onSelectedAnnotMoveUp(float x, float y);
    }

    public void setLiveAnnotObjectDrawView(AnnotObject annotObject) {
        this.liveAnnotObjectDrawView = annotObject;
    }

    public AnnotObject getLiveAnnotObjectDrawView() {
        return liveAnnotObjectDrawView;
    }

    public void selectAll() {
        try {
            isMultiSelection = false;
            tempAnnotList.clear();
            for (AnnotObject item : mTileViewerActivity.arryObj) {
                if (!item.isSystemDefined()) {
                    // The copies hold the same rect values as the originals, so the matching
                    // passes below can find them by exact rect equality. System-defined objects
                    // get no copy and so are never selected.
                    AnnotObject annotObj = new AnnotObject(item.getName(), item.getRect(), item.getIndex(), item.getBoderColor(), item.getFillColor(), item.getAntEntity(), item.getAnnotType(), item.ismIsFromServer(), item.getmClientMarkUpId(), item.getmMarkUpId(), item.ismIsPublic(), item.isEditable(), item.isHyperlink(), item.isSaved(), item.isSystemDefined());
                    if (item.getCallout() != null) {
                        annotObj.setCallout(item.getCallout());
                    }
                    tempAnnotList.add(annotObj);
                }
            }
            tempmarkupList.clear();
            for (AnnotObject markup : mTileViewerActivity.markArrayObj) {
                if (!markup.isSystemDefined()) {
                    AnnotObject annotObj = new AnnotObject(markup.getName(), markup.getRect(), markup.getIndex(), markup.getBoderColor(), markup.getFillColor(), markup.getAntEntity(), markup.getAnnotType(), markup.ismIsFromServer(), markup.getmClientMarkUpId(), markup.getmMarkUpId(), markup.ismIsPublic(), markup.isEditable(), markup.isHyperlink(), markup.isSaved(), markup.isSystemDefined());
                    tempmarkupList.add(annotObj);
                }
            }
            for (int i = 0; i < mTileViewerActivity.arryObj.size(); i++) {

                float rect[] = mTileViewerActivity.arryObj.get(i).getRect();

                if (mTileViewerActivity.arryObj.get(i).isSelected() == false) {
                    for (int j = 0; j < tempAnnotList.size(); j++) {

                        // This pass has no hit test: every unselected object whose rect equals a
                        // copy is selected and moved to the end, as in checkSeletion.
                        if (tempAnnotList.get(j).getRect()[0] == rect[0] && tempAnnotList.get(j).getRect()[1] == rect[1] && tempAnnotList.get(j).getRect()[2] == rect[2] && tempAnnotList.get(j).getRect()[3] == rect[3] && mTileViewerActivity.arryObj.get(i).getAnnotType() != 94) {
                            mTileViewerActivity.arryObj.get(i).setSelected(true);

                            int len = mTileViewerActivity.arryObj.size();
                            int nextIndex = i;
                            if (tempAnnotList.size() > 0) {

                                AnnotObject selected = mTileViewerActivity.arryObj.get(i);
                                int m = i + 1;
                                while (m < len) {
                                    mTileViewerActivity.arryObj.get(m).setIndex(m - 1);
                                    m++;
                                }

                                mTileViewerActivity.arryObj.remove(i);
                                selected.setIndex(len - 1);
                                mTileViewerActivity.arryObj.add(len - 1, selected);
                                nextIndex = i - 1;

                            }
                            mTileViewerActivity.scaleLayout.removeViewAt(i);
                            tempAnnotList.remove(j);
                            i = nextIndex;

                        }

                    }


                }
            }

            for (int i = 0; i < mTileViewerActivity.markArrayObj.size(); i++) {

                float rect[] = mTileViewerActivity.markArrayObj.get(i).getRect();

                if (mTileViewerActivity.markArrayObj.get(i).isSelected() == false) {
                    for (int j = 0; j < tempmarkupList.size(); j++) {

                        if (tempmarkupList.get(j).getRect()[0] == rect[0] && tempmarkupList.get(j).getRect()[1] == rect[1] && tempmarkupList.get(j).getRect()[2] == rect[2] && tempmarkupList.get(j).getRect()[3] == rect[3]) {
                            mTileViewerActivity.markArrayObj.get(i).setSelected(true);

                            int len = mTileViewerActivity.markArrayObj.size();
                            int nextIndex = i;
                            if (tempmarkupList.size() > 0) {

                                AnnotObject selected = mTileViewerActivity.markArrayObj.get(i);
                                int m = i + 1;
                                while (m < len) {
                                    mTileViewerActivity.markArrayObj.get(m).setIndex(m - 1);
                                    m++;
                                }

                                mTileViewerActivity.markArrayObj.remove(i);
                                selected.setIndex(len - 1);
                                mTileViewerActivity.markArrayObj.add(len - 1, selected);
                                nextIndex = i - 1;

                            }
                            mTileViewerActivity.getTileView().getMarkerLayout().removeViewAt(i);
                            tempmarkupList.remove(j);
                            i = nextIndex;

                        }

                    }


                }
            }
            // Selected objects from both lists are added, then ordered by ascending index.
            setSelectedAnnotListFromAnnotList(mTileViewerActivity.arryObj);
            setSelectedAnnotListFromAnnotList(mTileViewerActivity.markArrayObj);
            if (SelectedAnnotList.size() > 0) {
                Collections.sort(SelectedAnnotList, new Comparator<SelectedAnnotObject>() {
                    @Override
                    public int compare(SelectedAnnotObject o1, SelectedAnnotObject o2) {
                        if (o1.getIndex() > o2.getIndex()) {
                            return 1;
                        } else if (o1.getIndex() < o2.getIndex()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }

            invalidate();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void setSelectedAnnotListFromAnnotList(ArrayList<AnnotObject> annotObjectArrayList) {
        for (int i = 0; i < annotObjectArrayList.size(); i++) {
            AnnotObject annotObj = annotObjectArrayList.get(i);
            if (annotObj.isSelected()) {
                Callout callout = null;
                for (int n = 0; n < SelectedAnnotList.size(); n++) {
                    // Earlier reordering may have changed indices, so entries already in the list
                    // are resynced to their object's current index before a new one is added.
                    SelectedAnnotList.get(n).setIndex(SelectedAnnotList.get(n).getAnnotObject().getIndex());
                }

                mSelectedAnnotObject = new SelectedAnnotObject(annotObj.getRect(), annotObj.getIndex(), annotObj);
                if (annotObj.getLine() != null) {
                    mSelectedAnnotObject.setLine(annotObj.getLine());
                }
                if (annotObj.getPointList() != null) {
                    mSelectedAnnotObject.setPointList(annotObj.getPointList());
                }
                // getTextNoteObj() is dereferenced without a null check, so every selected object
                // must have a text note object.
                if (annotObj.getTextNoteObj().getContent() != null) {
                    mSelectedAnnotObject.setTextNoteObj(annotObj.getTextNoteObj());
                }
                // scale the stored rectangle in place to view coordinates
                float[] rect = mSelectedAnnotObject.getAnnotObject().getRect();
                // This scales the object's own rect to view coordinates: at scale 2, [10,20,30,40]
                // becomes [20,40,60,80]. beforeConfigChange divides by the scale to undo this, so
                // the two must stay paired.
                rect[0] = (rect[0]) * mTileView.getScale();
                rect[1] = (rect[1]) * mTileView.getScale();
                rect[2] = (rect[2]) * mTileView.getScale();
                rect[3] = (rect[3]) * mTileView.getScale();
                mSelectedAnnotObject.getAnnotObject().setRect(rect);
                if (mSelectedAnnotObject.getAnnotObject().getCallout() != null) {
                    // The callout is replaced by a scaled copy, and the line is scaled in place.
                    callout = new Callout(mSelectedAnnotObject.getAnnotObject().getCallout(), mTileView.getScale());
                    mSelectedAnnotObject.getAnnotObject().setCallout(callout);
                }
                if (mSelectedAnnotObject.getLine() != null) {
                    mSelectedAnnotObject.getLine().startX = (mSelectedAnnotObject.getLine().startX) * mTileView.getScale();
                    mSelectedAnnotObject.getLine().startY = (mSelectedAnnotObject.getLine().startY) * mTileView.getScale();
                    mSelectedAnnotObject.getLine().stopX = (mSelectedAnnotObject.getLine().stopX) * mTileView.getScale();
                    mSelectedAnnotObject.getLine().stopY = (mSelectedAnnotObject.getLine().stopY) * mTileView.getScale();
                }
                if (mSelectedAnnotObject.getPointList() != null) {
                    Path annotPath = new Path();
                    float pointX, pointY;
                    // Scaled points go into new PointF objects, so the points held by the
                    // annotation are left unchanged.
                    ArrayList<PointF> pointList = new ArrayList<PointF>();
                    for (PointF point : mSelectedAnnotObject.getPointList()) {
                        pointX = (point.x) * mTileView.getScale();
                        pointY = (point.y) * mTileView.getScale();
                        PointF pointf = new PointF();
                        pointf.x = pointX;
                        pointf.y = pointY;
                        pointList.add(pointf);
                    }
                    mSelectedAnnotObject.setPointList(pointList);
                }
                SelectedAnnotList.add(mSelectedAnnotObject);
            }
        }
        // The selection count is reported even when no object in this list was selected.
        mTileViewerActivity.updateSelectCount(SelectedAnnotList.size());
    }

    public boolean DrawAnnotationWithTapped(float[] rect) {
        boolean isTapGesture = false;
        // A drag whose diagonal is shorter than 20 counts as a tap. The draw state is reset and
        // this overlay is removed. For example, [0,0,6,8] has a diagonal of 10 and is a tap, while
        // [0,0,12,16] has a diagonal of exactly 20 and is not.
        double distance = Math.sqrt(Math.pow(rect[0] - rect[2], 2) + Math.pow(rect[1] - rect[3], 2));
        if (distance < 20) {
            DRAW_STATUS = 0;
            ToolBarUtility.getInstance().refreshInit(true);
            rect_draw = new float[4];
            invalidate();
            mTileView.removeView(mTileViewerActivity.mDrawView);
            isTapGesture = true;
        }
        return isTapGesture;
    }

    private static Context mContext;

    public static Context getActivityContext() {
        return mContext;
    }

    private boolean checkIfShape(float rect[]) {
        float width = rect[2] - rect[0];
        float height = rect[3] - rect[1];
        // The absolute value lets a drag in any direction count. Width -5 and height 4 give an
        // area of 20.
        float area = Math.abs(width * height);
        return area >= Utils.convertForDisplay(10f);
    }

    private boolean ifPointsInRange(PointF p1, PointF p2) {
        float distance = (float) Math.sqrt(Math.pow(p2.x - p1.x, 2) + Math.pow(p2.y - p1.y, 2));
        // Two points are in range when their straight-line distance is within the converted border
        // margin plus the tap area.
        return distance <= (Utils.convertForDisplay(Utils.border_diff) + Utils.selectedTapArea(mContext));
    }

    /**
     * The point is clamped in place so it stays border_diff away from each edge of the scaled tile
     * view. With a width of 1000 and a border of 10, x 995 becomes 990 and x 3 becomes 10.
     */
    private void checkForPageBoundary(PointF currentPoint) {
        float border_diff = Utils.getBorder_diff();
        //view width check
        if ((currentPoint.x + border_diff) > Utils.getTileViewWidthWithScale())
            currentPoint.x = Utils.getTileViewWidthWithScale() - border_diff;
        else if ((currentPoint.x - border_diff) < 0) {
            currentPoint.x = border_diff;
        }
        //view height check
        if ((currentPoint.y + border_diff) > Utils.getTileViewHeightWithScale())
            currentPoint.y = Utils.getTileViewHeightWithScale() - border_diff;
        else if ((currentPoint.y - border_diff) < 0) {
            currentPoint.y = border_diff;
        }
    }

    /**
     * The rect is grown vertically around its centre to the minimum height the text needs. The
     * bottom may not pass the scaled base height minus the border, and the top may not pass the
     * border. Left and right are unchanged, and a new array is returned.
     */
    public static float[] adjustForText(TextPaint textpaint, float[] rect, String text, float scale) {
        float returnRect[] = rect;
        RectF rectFactual = Utils.rectFromFloat(Rectangle.transformRectangle(rect));
        float min_height = Utils.getMinHeight(textpaint, rectFactual, text);
        float diff;
        float border_diff = Utils.getBorder_diff();
        // This requires the stored context to be a TileViewerActivity.
        float pageBoundary_height = ((TileViewerActivity) getActivityContext()).getTileView().getBaseHeight() * scale - border_diff;
        float pageBoundary_width = ((TileViewerActivity) getActivityContext()).getTileView().getBaseWidth();
        Log.d("text min, text actual", min_height + ", " + rectFactual.height() + ", " + scale + ", " + pageBoundary_height);
        if (min_height > rectFactual.height()) {//Adjust based upon text hieght

            diff = (min_height - rectFactual.height()) / 2;//how much to adjust on both sides such that the min height is respected
            // from center
            //adjust the bottom
            if (rectFactual.bottom + diff <= pageBoundary_height) {//bottom boundary not crossed
                rectFactual.bottom += diff;
            } else {
                rectFactual.bottom = pageBoundary_height;
                // When the bottom is capped, the top takes whatever height is still missing. For
                // example, with height 30, a minimum of 50 and a limit of 100, a bottom of 95
                // becomes 100, the height is then 35, and the top moves up by 15.
                diff = min_height - rectFactual.height();
            }

            //adjust rest on top
            if (rectFactual.top - diff >= border_diff) {//top boundary not crossed
                rectFactual.top -= diff;
            } else {
                rectFactual.top = border_diff;
                diff = min_height - rectFactual.height();//amount by which top boundary throwed back into from top
                if (rectFactual.bottom + diff <= pageBoundary_height) {//bottom space compatible?
                    rectFactual.bottom += diff;
                } else {//if top boundary throw it back into the visible region, there's
                    //NO WAY we can respect the min height without going out of page margins
                    rectFactual.bottom = pageBoundary_height;
                }
            }

        }
        returnRect = new float[]{rectFactual.left, rectFactual.top, rectFactual.right, rectFactual.bottom};
        return returnRect;
    }
}
