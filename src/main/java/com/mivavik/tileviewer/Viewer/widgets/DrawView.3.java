package com.mivavik.tileviewer.Viewer.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.mivavik.businessobject.models.PageInfo;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;
import com.mivavik.tileviewer.Viewer.annot.Circle;
import com.mivavik.tileviewer.Viewer.annot.Cloud;
import com.mivavik.tileviewer.Viewer.annot.HyperLinkRectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationLine;
import com.mivavik.tileviewer.Viewer.annot.calibration.CalibrationUpdater;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementEllipseRect;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementFreehand;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

import java.util.ArrayList;

/**
 * Overlay view that draws annotations on top of the tile view. Each helper acts only when
 * annotationType matches its own type or is 919.
 */
public class DrawView extends View {
	
	private Paint paint_fill = new Paint();
	private Paint paint_border = new Paint();

	
	public ArrayList<SelectedAnnotObject> SelectedAnnotList;
	public ArrayList<PointF> freeHandPointList = new ArrayList<PointF>();
	private float[] cloudRect;
	public float[] rect_draw;
	

	
	private MeasurementObject freehandLengthMO;
	
	
	public int annotationType = 0;
	
	/**
	 * 1 draws the shape being created from rect_draw or freeHandPointList, and 0 draws the entries
	 * of SelectedAnnotList. Other values make the helpers draw nothing.
	 */
	public int DRAW_STATUS = 0;
	
	/**
	 * The value -999 draws the stored rectangle, and 0 to 10 draws the dragged rect_draw. Any
	 * other value leaves rect as a new all-zero array in the hyperlink, circle, cloud and ellipse
	 * paths.
	 */
	public int STA_EDIT = -999;
	
	
	public Line selectedLine;
	private boolean isResize = false;

	
	public ViewerConstants viewerConstants = null;
	private Rect r;
	
	
	private TileViewerActivity mTileViewerActivity;
	TileView mTileView;
	
	public Callout callout;
	
	
	
	private void onDrawCallout(Canvas canvas) {

		// 95: callout, 919: all annotation types
		if (annotationType == 95 || 
											annotationType == 919) {
			
			if (DRAW_STATUS == 1) {
				if (callout != null) {
					CalloutUtil.draw(callout, canvas, paint_border, paint_fill,
							mTileView.getScale());
				}
			} else if (DRAW_STATUS == 0) {
				// Null entries are skipped. Only callouts (type 95) are edited, and the last
				// argument is true while the annotation is unsaved.
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 95) {
							PageInfo pageInfo = (PageInfo) mTileViewerActivity.getTileViewerUtil().getStorageFile().getPageInfoArray().get(mTileViewerActivity.getTileViewerUtil().getIndexInPageArray());
							// The float literal keeps every division in floating point, so a zero
							// page factor or a zero page side gives Infinity, not an
							// ArithmeticException. For example, a page factor of 2 on a 4096 x
							// 3072 page gives 8192 / 2 / 4096 = 1.0.
							float scaleX = 8192.0F / mTileViewerActivity.getTileViewerUtil().getPageFactor() / Math.max(pageInfo.getOriginalWidth().intValue(), pageInfo.getOriginalHeight().intValue());
							CalloutUtil.edit(SelectedAnnotList.get(i).getAnnotObject(), canvas, scaleX, mTileView.getScale(), !SelectedAnnotList.get(i).getAnnotObject().isSaved());
						}
					}
				}
			}
		}
		
	}
	
	
	
	private void onDrawHyperRect(Canvas canvas) {

		// Drawing is skipped entirely while rect_draw is null, in both drawing and edit states.
		if ((annotationType == 98 || 
				                    	annotationType == 919)
				                    	&& rect_draw != null) {
			Log.v("Ondraw", "Ondraw");
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1]
						+ " " + rect_draw[2] + " " + rect_draw[3]);

				paint_border.setAntiAlias(true);
				paint_border.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
				paint_border.setStyle(Paint.Style.FILL);
				paint_border.setAlpha(ViewerConstants.mOpacityForHighLight);

				// The border thickness is multiplied by the current tile scale. The calibration
				// line passes mThickness unscaled.
				HyperLinkRectangle.transformRectangleHyperDraw(mTileViewerActivity, 
						rect_draw, canvas, paint_border, viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale(),viewerConstants);

			}

						
			if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (DRAW_STATUS == 0) {
							
							if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 98) {

								float[] rect = new float[4];
								// Only a non-system-defined selection in mode 919 draws each
								// entry's own rectangle. Otherwise every matching entry draws the
								// rectangle and object returned by getmSelectedAnnotObject().
								if(annotationType == 919 && !getmSelectedAnnotObject().getAnnotObject().isSystemDefined() ){
									
									HyperLinkRectangle.transformRectangleHyperEditDraw(mTileViewerActivity, 
											this,SelectedAnnotList.get(i).getRect(), 
											canvas, r,mTileView.getScale(), SelectedAnnotList.get(i));
								}else{

									// while resizing draw the dragged rectangle, otherwise the stored one
									if(STA_EDIT >= 0 && STA_EDIT <= 10){
										// rect points at the same array as rect_draw and is not a
										// copy. When its first value is 0, the stored rectangle of
										// the selected object is drawn instead.
										rect = rect_draw;
										if(rect[0]==0 && rect[0]==0 && rect[0]==0 && rect[0]==0 ){
											rect = getmSelectedAnnotObject().getRect();
										}
									}
									if(STA_EDIT == -999){
										rect = getmSelectedAnnotObject().getRect();
										
									}
									
									HyperLinkRectangle.transformRectangleHyperEditDraw(mTileViewerActivity, 
											DrawView.this, rect, 
											canvas, r,mTileView.getScale(), getmSelectedAnnotObject());
									
								}
						
							}	
						}

					}
				}
				
			}
			}
	
	}
	
	

	private void onDrawHyperCircle(Canvas canvas) {

		if ((annotationType == 96  || 
													annotationType == 919)
				                    	&& rect_draw != null) {
			Log.v("Ondraw", "Ondraw");
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1]
						+ " " + rect_draw[2] + " " + rect_draw[3]);

				paint_border.setAntiAlias(true);
				paint_border.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
		
				paint_border.setStyle(Paint.Style.FILL);
				paint_border.setAlpha(ViewerConstants.mOpacityForHighLight);

							
				Circle.transformCircleDraw(rect_draw, canvas, paint_border, paint_fill,
						viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale());
				

			}

			
			if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (DRAW_STATUS == 0) {
							
							if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 96) {

								float[] rect = new float[4];
								
								if(annotationType == 919 && !getmSelectedAnnotObject().getAnnotObject().isSystemDefined() ){
									Circle.transformCircleEditDraw(mTileViewerActivity, 
											DrawView.this,SelectedAnnotList.get(i).getRect(), 
											canvas, paint_border, r,mTileView.getScale(), SelectedAnnotList.get(i),!SelectedAnnotList.get(i).getAnnotObject().isSaved());
								}else{

									if(STA_EDIT >= 0 && STA_EDIT <= 10){
										rect = rect_draw;
										if(rect[0]==0 && rect[0]==0 && rect[0]==0 && rect[0]==0 ){
											rect = getmSelectedAnnotObject().getRect();
										}
									}
									if(STA_EDIT == -999){
										rect = getmSelectedAnnotObject().getRect();
										
									}
									
									 Circle.transformCircleEditDraw(mTileViewerActivity, 
											DrawView.this, rect, 
											canvas, paint_border, r,mTileView.getScale(), getmSelectedAnnotObject(),!SelectedAnnotList.get(i).getAnnotObject().isSaved());
									
								}
								
					
							}
						}

					}
				}
				
			}
			}
	
	}

	
	
	private void onDrawHyperCloud(Canvas canvas) {

		if ((annotationType == 97  || 
				                    	annotationType == 919)
				                    	&& rect_draw != null) {
			Log.v("Ondraw", "Ondraw");
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1]
						+ " " + rect_draw[2] + " " + rect_draw[3]);

				paint_border.setAntiAlias(true);
				// The border is a transparent stroke, so only the fill shows. cloudRect keeps the
				// bounds returned by the cloud drawing.
				paint_border.setARGB(0,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
				paint_border.setStyle(Paint.Style.STROKE);
				paint_border.setAlpha(0);
			
				paint_fill.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
				paint_fill.setStyle(Paint.Style.FILL);
				paint_fill.setAlpha(ViewerConstants.mOpacityForHighLight);

				
				cloudRect = Cloud.drawCloud(rect_draw, canvas, paint_border,paint_fill, mTileView.getScale(),false);

				
			}

			if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (DRAW_STATUS == 0) {
							
							if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 97) {

								float[] rect = new float[4];
								
								if(annotationType == 919 && !getmSelectedAnnotObject().getAnnotObject().isSystemDefined()){
									// paint_fill is shared with the measurement helpers, which set
									// their own colour on it. So the highlight colour is set again
									// before every cloud edit draw.
									paint_fill.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
									paint_fill.setStyle(Paint.Style.FILL);
									paint_fill.setAlpha(ViewerConstants.mOpacityForHighLight);
									
									cloudRect = Cloud.CloudRectangleSelectEditDraw(SelectedAnnotList.get(i).getRect(),canvas, paint_border, r,mTileView,SelectedAnnotList.get(i));
								
									
								}else{

									if(STA_EDIT >= 0 && STA_EDIT <= 10){
										rect = rect_draw;
										if(rect[0]==0 && rect[0]==0 && rect[0]==0 && rect[0]==0 ){
											rect = getmSelectedAnnotObject().getRect();
										}
									}
									if(STA_EDIT == -999){
										rect = getmSelectedAnnotObject().getRect();
										
									}
									
									paint_fill.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,viewerConstants.sGreen,viewerConstants.sBlue);
									paint_fill.setStyle(Paint.Style.FILL);
									paint_fill.setAlpha(ViewerConstants.mOpacityForHighLight);
									
									cloudRect = Cloud.CloudRectangleSelectEditDraw(rect,
											canvas, paint_border, r, mTileView,
											getmSelectedAnnotObject());

								}
								
						
							}	
						}

					}
				}
				
			}
			}
	
	}
	
	private void onDrawCalibrationLine(Canvas canvas) {
		
		if ((annotationType == 94 || annotationType == 919)
				&& rect_draw != null) {

			if (DRAW_STATUS == 1) {
				Log.e("rect_draw", " " + rect_draw[0] + " " + rect_draw[1] + " " + rect_draw[2] + " " + rect_draw[3]);
				
				// Nothing is drawn until checkIfShape accepts rect_draw.
				if(!checkIfShape(rect_draw)){
					return;
				}
				CalibrationLine.transformCalibrationLineDraw(rect_draw, canvas, paint_border, paint_fill,
						viewerConstants.mThickness,r,mTileView.getScale(), null);
				
			} else if (DRAW_STATUS == 0) {

				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
							
							float[] rect = new float[4];
								// In mode 919 a calibration line in edit state draws nothing.
								// selectedLine keeps its last value, so an STA_EDIT outside both
								// ranges redraws the previous line.
								if(annotationType != 919){

									if(STA_EDIT >= 0 && STA_EDIT <= 10){
										rect = rect_draw;
										if(rect[0]==0){
											rect = getmSelectedAnnotObject().getRect();											
										}
										
										selectedLine = getmSelectedAnnotObject().getLine();
									}

									if(STA_EDIT == -999){
										rect = getmSelectedAnnotObject().getRect();
										
										selectedLine = getmSelectedAnnotObject().getLine();
										
									}
									
									if(selectedLine!=null){
									
									// The current line is written back onto the annotation before
									// drawing. The last flags compare by reference to mark the
									// active calibrator.
									SelectedAnnotList.get(i).getAnnotObject().setLine(selectedLine);
									CalibrationLine.transformCalibrationLineEditDraw(rect, selectedLine, canvas, 
											mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject(),!SelectedAnnotList.get(i).getAnnotObject().isSaved(), SelectedAnnotList.get(i).getAnnotObject() == CalibrationUpdater.getActiveCalibrator(mTileViewerActivity),isResize);
									}
								}
					}

				}

			}
		}	
		
	}
	
	
	private void onDrawMeasurementEllipseRect(Canvas canvas) {
		
		if ((annotationType == 91 || annotationType == 919 || annotationType == 92) && rect_draw!=null) {

			if (DRAW_STATUS == 1) {
			if(!checkIfShape(rect_draw)){
					return;
				}
				float[] rect = rect_draw;
				
				// The measurement colour is set on the shared fill paint before each draw,
				// overriding any highlight colour left by the cloud helper.
				paint_fill.setARGB(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue);
				MeasurementEllipseRect.transformMeasurementEllipseRectDraw(rect,annotationType,canvas,paint_border,paint_fill,viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale(), null);
				
			}

			if (DRAW_STATUS == 0) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 91 || SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 92) {

							float[] rect = new float[4];
							// In mode 919 each entry's own rectangle is drawn with the unsaved
							// flag always false.
							if(annotationType == 919 ){
								
									MeasurementEllipseRect.transformMeasurementEllipseRectEditDraw(SelectedAnnotList.get(i).getAnnotObject().getRect(), canvas, 
											mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject(),false,STA_EDIT);
								
									
							}else{

								if(STA_EDIT >= 0 && STA_EDIT <= 10){
									rect = rect_draw;
									if(rect[0]==0){
										rect = getmSelectedAnnotObject().getRect();											
									}
								}

								if(STA_EDIT == -999){
									rect = getmSelectedAnnotObject().getRect();												
								}
								
								MeasurementEllipseRect.transformMeasurementEllipseRectEditDraw(rect,canvas, 
										mTileView.getScale(), getmSelectedAnnotObject().getAnnotObject(),!SelectedAnnotList.get(i).getAnnotObject().isSaved(),STA_EDIT);
								
							}
							

						}

					}
				}
			}
		}
	
	}
	

	
	private void onDrawMeasurementFreehand(Canvas canvas) {
		
		
		// Unlike the other helpers, this one does not require rect_draw to be non-null. The
		// in-progress draw needs a non-empty freeHandPointList instead.
		if(annotationType == 89 || annotationType == 90 || annotationType == 919 ){
			

			if (DRAW_STATUS == 1) {
				
				if(freeHandPointList!=null && freeHandPointList.size()>0){
				// Types 89 and 90 differ only in that 90 also passes freehandLengthMO. With 919,
				// neither branch runs, so no in-progress freehand is drawn.
				if(annotationType == 89){
				paint_fill.setARGB(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue);
				MeasurementFreehand.transformMeasurementFreehandDraw(freeHandPointList, rect_draw, annotationType, canvas, paint_border, paint_fill,viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale(),null);
			
				}else if(annotationType == 90){
					paint_fill.setARGB(viewerConstants.fMeasurementAlpha, viewerConstants.fMeasurementRed, viewerConstants.fMeasurementGreen, viewerConstants.fMeasurementBlue);
					MeasurementFreehand.transformMeasurementFreehandDraw(freeHandPointList, rect_draw, annotationType, canvas,paint_border, paint_fill,viewerConstants.mThickness*mTileView.getScale(),r,mTileView.getScale(),null,freehandLengthMO);
				}
				
				}


			} else if (DRAW_STATUS == 0) {

				
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i) != null) {
						if (SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 89  || SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 90 ) {

							if(annotationType == 919){
								if( SelectedAnnotList.get(i).getPointList()!=null && ( SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 89 || SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 90)){
									MeasurementFreehand.MeasurementFreehandSelectEditDraw(SelectedAnnotList.get(i).getRect(), SelectedAnnotList.get(i).getPointList(), canvas, paint_border, mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject());
								}
							}else{

								if(STA_EDIT >= 0 && STA_EDIT <= 10){
								
									// This replaces freeHandPointList with the selected object's
									// own list. A later draw with DRAW_STATUS 1 then works on that
									// list.
									freeHandPointList = getmSelectedAnnotObject().getPointList();
									
									if(freeHandPointList!=null){
										MathUtil.calculateRectForAnyShape(freeHandPointList);
									}
									
									
								} else if(STA_EDIT == -999){
									getmSelectedAnnotObject().getRect();
									freeHandPointList = getmSelectedAnnotObject().getPointList();
								}
								
								// This tests annotationType, not the entry's type, so in non-919
								// modes it draws only while a freehand tool (89 or 90) is active.
								if(freeHandPointList!=null && (annotationType == 89  ||annotationType == 90)){
									MeasurementFreehand.MeasurementFreehandSelectEditDraw(SelectedAnnotList.get(i).getRect(), freeHandPointList, canvas, paint_border, mTileView.getScale(), SelectedAnnotList.get(i).getAnnotObject());
								}
								
							}
							

						}

					}
				}

			}
		}	
	 
		
	}
	

}
