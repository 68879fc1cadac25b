package com.mivavik.tileviewer.Viewer.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Cloud;
import com.mivavik.tileviewer.Viewer.annot.FreeHandUtil;
import com.mivavik.tileviewer.Viewer.annot.LineArrow;
import com.mivavik.tileviewer.Viewer.annot.LineDrawUtil;
import com.mivavik.tileviewer.Viewer.annot.NoteTextUtil;
import com.mivavik.tileviewer.Viewer.annot.RectangleHighLight;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;

import java.util.ArrayList;

/**
 * Draws annotation shapes in two modes. With DRAW_STATUS 1, the shape being drawn is built from
 * rect_draw or freeHandPointList. With DRAW_STATUS 0, the selected shapes are drawn from
 * SelectedAnnotList. Each handler runs when annotationType is its own code or 919.
 */
public class DrawView extends View {

	TileView mTileView;
	private TileViewerActivity mTileViewerActivity;
	
	public ArrayList<SelectedAnnotObject> SelectedAnnotList;

	private float[] cloudRect;

	public ArrayList<PointF> freeHandPointList = new ArrayList<PointF>();

	private Paint paint_border = new Paint();
	private Paint paint_fill = new Paint();
	
	private Rect r;

	public Line selectedLine;

	/**
	 * 1 draws the shape in progress, and 0 draws the selection. Other values draw nothing.
	 */
	public int DRAW_STATUS = 0;
	/**
	 * Values 0..10 take the rect from rect_draw, or from the selected object if rect_draw is all
	 * zero. -999 always takes the selected object's stored rect.
	 */
	public int STA_EDIT = -999;
	public ViewerConstants viewerConstants = null;
	public int annotationType = 0;
	/**
	 * Four floats, read by index 0..3. The in-progress handlers require it to be non-null.
	 */
	public float[] rect_draw;

	private void onDrawCloud(Canvas canvas) {
	
		// The cloud check falls back to the stored rect when only rect[0] is 0.0. The other
		// handlers fall back only when all four values are zero.
		if((annotationType == 35) || ((annotationType == 919))){
			if ((rect_draw != null)) {
				if (DRAW_STATUS == 1) {
					
					cloudRect = Cloud.drawCloud(rect_draw,canvas,paint_border,paint_fill, mTileView.getScale(), false);
						
				}
				
				
				// This is not an else-if, so a DRAW_STATUS change during the call above would also
				// run this block.
				if ((DRAW_STATUS == 0)) {

					// When annotationType is not 919, an entry of this type only triggers the
					// draw. What is drawn is getmSelectedAnnotObject(), once for each matching
					// entry.
					for (int i = 0; i < SelectedAnnotList.size(); i++) {
						if ((SelectedAnnotList.get(i) != null)
								&& ((DRAW_STATUS == 0))
								&& SelectedAnnotList.get(i).getAnnotObject()
										.getAnnotType() == 35) {
							float[] rect = new float[4];
							
							
							// In 919 mode each list entry is drawn with its own rect.
							if (annotationType == 919) { 
								cloudRect = Cloud.CloudRectangleSelectEditDraw(SelectedAnnotList
														.get(i).getRect(), canvas,
														paint_border, r, mTileView, SelectedAnnotList.get(i));
									
							} else {
								if (STA_EDIT >= 0
										&& STA_EDIT <= 10) {
									// This aliases rect_draw rather than copying it.
									rect = rect_draw;
									if (rect[0] == 0.0) {
										rect = getmSelectedAnnotObject()
												.getRect();
									}
								}

								if (STA_EDIT == -999) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}

								cloudRect = Cloud.CloudRectangleSelectEditDraw(
										rect, canvas, paint_border, r, mTileView,
										getmSelectedAnnotObject());
							}
						}
					}
				}
			}
		}

	}//Draw Cloud

	

	private void onDrawLine(Canvas canvas) {

		if(((annotationType == 2) || (annotationType == 919)) && 
				(rect_draw != null)){
			
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw"," "+rect_draw[0]+" "+rect_draw[1]+" "+rect_draw[2]+" "+rect_draw[3]);
				// The stroke width is pre-multiplied by the view scale, and the scale is also
				// passed separately.
				LineDrawUtil.transformLineDraw(rect_draw, canvas, paint_border, paint_fill, viewerConstants.mThickness*mTileView.getScale(), r, mTileView.getScale());
				
			}
						
			else if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&& SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 2) {
						Log.v("Ondraw", "Found Ondraw");
						// This stays all zero if STA_EDIT is outside 0..10 and is not -999.
						float[] rect = new float[4];
				
						
						if (annotationType == 919) {
							LineDrawUtil.transformLineEditDraw(mTileViewerActivity,SelectedAnnotList.get(i).getRect() ,SelectedAnnotList.get(i).getLine(),
									canvas, paint_border,  r, mTileView.getScale(),SelectedAnnotList.get(i));

						} else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
								// selectedLine is a field that is only assigned in these two
								// branches. If STA_EDIT is neither 0..10 nor -999, the line from
								// an earlier pass is drawn against the all-zero rect.
								selectedLine = getmSelectedAnnotObject()
										.getLine();
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
								selectedLine = getmSelectedAnnotObject()
										.getLine();
							}
							 
							if (selectedLine != null) {
								LineDrawUtil.transformLineEditDraw(mTileViewerActivity,rect ,selectedLine, canvas, paint_border, r,mTileView.getScale(),getmSelectedAnnotObject());
							}
						}
					}
				}
			}
				
		}
	}// onDrawLine

	private void onDrawArrow(Canvas canvas) {
		
		if(((annotationType == 3) || (annotationType == 919)) && 
				(rect_draw != null)){
			
			if (DRAW_STATUS == 1) {

				Log.e("rect_draw"," "+rect_draw[0]+" "+rect_draw[1]+" "+rect_draw[2]+" "+rect_draw[3]);
				LineArrow.transformLineDraw(rect_draw,canvas,paint_border,paint_fill,viewerConstants.mThickness * mTileView.getScale(),r, mTileView.getScale(), true);
									
			}
						
			else if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&& SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 3) {
						Log.v("Ondraw", "Found Ondraw");
						float[] rect = new float[4];
						
						if (annotationType == 919) {
							LineArrow.transformLineEditDraw(mTileViewerActivity,SelectedAnnotList.get(i).getRect(),SelectedAnnotList.get(i).getLine(),canvas,paint_border,r,mTileView.getScale(),SelectedAnnotList.get(i));
						}
						else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
								selectedLine = getmSelectedAnnotObject()
										.getLine();
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
								selectedLine = getmSelectedAnnotObject()
										.getLine();
							}

							if (selectedLine != null) {
								LineArrow.transformLineEditDraw(mTileViewerActivity,rect,selectedLine,canvas,paint_border,r,mTileView.getScale(),getmSelectedAnnotObject());
							}
						}
					}
				}
			}
		}
		
		
	}// onDrawArrow

	private void onDrawFreeHand(Canvas canvas) {
		// Unlike the other handlers, this one does not require rect_draw. Drawing in progress uses
		// freeHandPointList instead.
		if((annotationType ==  15) ||
				(annotationType ==  100) || (annotationType == 919)){
			if (DRAW_STATUS == 1) {

				if(freeHandPointList != null){
					
					if(annotationType ==  15){
						FreeHandUtil.transformPathDraw(freeHandPointList, canvas, paint_border, paint_fill, viewerConstants.mThickness * mTileView.getScale(), r, viewerConstants);
						
					}else if(annotationType ==  100){
						// A new Paint is used here so that the shared paint_border keeps its
						// settings while a highlight is drawn in progress.
						Paint p = new Paint();
						p.setStrokeCap(Paint.Cap.ROUND);
						p.setARGB(viewerConstants.sAlpha,viewerConstants.sRed,
								viewerConstants.sGreen,viewerConstants.sBlue);
						p.setStyle(Paint.Style.STROKE);


						// This runs after setARGB, so the highlight opacity replaces sAlpha.
						p.setAlpha(ViewerConstants.mOpacityForHighLight);
						
						//Changing strokewidth based on dpi changes
						p.setStrokeWidth(viewerConstants.mThicknessForHighLight * mTileView.getScale() /((mTileViewerActivity.getTileViewerUtil().getPageFactor()) /2.0F) *mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor());
						
						FreeHandUtil.transformPathDraw(freeHandPointList, canvas, p, paint_fill, viewerConstants.mThicknessForHighLight * mTileView.getScale(), r, viewerConstants);

					}
					
					
				}
				
				
			}						
			
			else if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&&
							
							(SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 15 || 
									SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 100)
									) {
						
						float[] rect = new float[4];
						
							if (annotationType == 919) {
							
								if(SelectedAnnotList.get(i).getPointList() != null){
									
									if(SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 15){
										FreeHandUtil.PathSelectEditDraw(mTileViewerActivity,this,
												SelectedAnnotList.get(i).getRect(),
												SelectedAnnotList.get(i).getPointList(),
												canvas, paint_border, r, 15, mTileView.getScale(),SelectedAnnotList.get(i),viewerConstants);
									}else if(SelectedAnnotList.get(i).getAnnotObject().getAnnotType() == 100){
										// These settings stay on the shared paint_border, so later
										// draws in this view that use paint_border inherit the
										// round cap, width and colour.
										paint_border.setStrokeCap(Paint.Cap.ROUND);
										paint_border.setStrokeWidth(viewerConstants.mThicknessForHighLight);
										paint_border.setARGB(viewerConstants.sAlpha,viewerConstants.sRed,
												viewerConstants.sGreen,viewerConstants.sBlue);
										paint_border.setStyle(Paint.Style.STROKE);
										FreeHandUtil.PathSelectEditDraw(mTileViewerActivity,this,
												SelectedAnnotList.get(i).getRect(),
												SelectedAnnotList.get(i).getPointList(),
												canvas, paint_border, r, 100, mTileView.getScale(),SelectedAnnotList.get(i),viewerConstants);
									}
									
									
								}
							}
							else {
								if (STA_EDIT >= 0
										&& STA_EDIT <= 10) {
									
									// This replaces the field freeHandPointList with the selected
									// object's list. Drawing in progress later reads the field.
									freeHandPointList = getmSelectedAnnotObject()
											.getPointList();
									if(freeHandPointList != null){
										// The rect is derived from the points because the list can
										// differ from the stored rect while editing.
										rect = MathUtil.calculateRectForAnyShape(freeHandPointList);
									}
								}
								if (STA_EDIT == -999) {
									rect = getmSelectedAnnotObject()
											.getRect();
									freeHandPointList = getmSelectedAnnotObject()
											.getPointList();
								}
								
								if(freeHandPointList != null){ 
									
									if(annotationType == 15){
										FreeHandUtil.PathSelectEditDraw(mTileViewerActivity,this, rect, freeHandPointList,canvas,
												paint_border, r, 15, mTileView.getScale(),getmSelectedAnnotObject(),viewerConstants);
									}else if(annotationType == 100){
										// A local paint keeps the highlight settings off
										// paint_border. The 919 branch above sets paint_border
										// directly instead.
										Paint p = new Paint();
										p.setStrokeCap(Paint.Cap.ROUND);
										p.setStrokeWidth(viewerConstants.mThicknessForHighLight);
										p.setARGB(viewerConstants.sAlpha,viewerConstants.sRed,
												viewerConstants.sGreen,viewerConstants.sBlue);
										p.setStyle(Paint.Style.STROKE);

										FreeHandUtil.PathSelectEditDraw(mTileViewerActivity,this, rect, freeHandPointList,canvas,
												p, r, 100, mTileView.getScale(),getmSelectedAnnotObject(),viewerConstants);
									}
									
									
								}
							}

					}
				}
			}
		}
	}// onDrawFreeHand

	private void onDrawRectangleHighLight(Canvas canvas){
		
		if(((annotationType == 8) ||
				(annotationType == 919)) && 
				(rect_draw != null)){
			Log.v("Ondraw","Ondraw");
			
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw"," "+rect_draw[0]+" "+rect_draw[1]+" "+rect_draw[2]+" "+rect_draw[3]);
			
				// This aliases rect_draw, so the callee sees the live array.
				float[] rect =  rect_draw;
				
				
				// paint_border is shared, so the FILL style and highlight colour set here stay on
				// it for later draws that use it.
				paint_border.setAntiAlias(true);
				paint_border.setARGB(ViewerConstants.mOpacityForHighLight,viewerConstants.sRed,
						viewerConstants.sGreen,viewerConstants.sBlue);
				paint_border.setStyle(android.graphics.Paint.Style.FILL);
				paint_border.setAlpha(ViewerConstants.mOpacityForHighLight);
			
				RectangleHighLight.transformRectangleDraw(mTileViewerActivity,rect, canvas, paint_border,viewerConstants.mThickness*mTileView.getScale(),
						r, mTileView.getScale(), viewerConstants,annotationType);
				
			
			}
			
			if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&& SelectedAnnotList.get(i).getAnnotObject()
									.getAnnotType() == 8) {
						float[] rect = new float[4];
					
						if (annotationType == 919) {
							RectangleHighLight.transformRectangleHighLightEditDraw(mTileViewerActivity,this,
									SelectedAnnotList.get(i).getRect(),canvas,
									 r, mTileView.getScale(), SelectedAnnotList.get(i));

						} else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
							}
							
							RectangleHighLight.transformRectangleHighLightEditDraw(mTileViewerActivity,this, rect,canvas,
								 r, mTileView.getScale(),getmSelectedAnnotObject());
						}
					}
				}
			}
			
		}
	}
	
	private void onDrawText(Canvas canvas){
		
		if(((annotationType == 5000) ||
				(annotationType == 919)) && 
				(rect_draw != null)){
			
			if (DRAW_STATUS == 1) {
				Log.e("rect_draw"," "+rect_draw[0]+" "+rect_draw[1]+" "+rect_draw[2]+" "+rect_draw[3]);
				NoteTextUtil.transformRectangleDraw(rect_draw, canvas, paint_border,paint_fill,viewerConstants.mThickness*mTileView.getScale(), r, mTileView.getScale());
									
			}
						
			else if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if ((SelectedAnnotList.get(i) != null)
							&& ((DRAW_STATUS == 0))
							&& SelectedAnnotList.get(i).getAnnotObject()
									.getAnnotType() == 5000) {
						float[] rect = new float[4];
					
						if (annotationType == 919) {
							// The stroke uses the unscaled thickness, unlike the in-progress text
							// draw, which multiplies it by scale.
							Paint p = new Paint();
							 p.setAntiAlias(true);
							 
							 
								p.setStrokeWidth(viewerConstants.mThickness);
								// The colour comes from getmSelectedAnnotObject() even in 919
								// mode, while the rect and border flag come from entry i.
								p.setARGB(getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getAlpha(),getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getRed(),
										getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getGreen(),getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getBlue());
								p.setStyle(Paint.Style.STROKE);
							 
							 
							 	p.setAntiAlias(true);
							 TextNoteObject tObj = 	SelectedAnnotList.get(i).getAnnotObject().getTextNoteObj();
							 
							 
							 	NoteTextUtil.transformTextEditDraw(mTileViewerActivity,this, tObj.isBordered(),
									SelectedAnnotList.get(i).getRect(),canvas, p,
									 r, mTileView.getScale(), SelectedAnnotList.get(i),false);

						} else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
							}
							Paint p = new Paint();
							 p.setAntiAlias(true);
							 
							 
								p.setStrokeWidth(viewerConstants.mThickness);
								p.setARGB(getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getAlpha(),getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getRed(),
										getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getGreen(),getmSelectedAnnotObject()
										.getAnnotObject().getFontColor().getBlue());
								p.setStyle(Paint.Style.STROKE);
							 
							 
							 	p.setAntiAlias(true);
							 // getTextNoteObj() is dereferenced without a null check, so the
							 // selected object must carry one.
							 TextNoteObject tObj = 	getmSelectedAnnotObject().getAnnotObject().getTextNoteObj();
							 
							 	NoteTextUtil.transformTextEditDraw(mTileViewerActivity,this, tObj.isBordered(),
									 rect,canvas, p,
									 r, mTileView.getScale(),getmSelectedAnnotObject(),false);
						}
					}
				}
			}
				
		}
		
	
	}

	
	private void onDrawNote(Canvas canvas) {
		
		
		if ((((annotationType == 9) || (annotationType == 919)))
				) {
			
			if ((DRAW_STATUS == 0)) {
				for (int i = 0; i < SelectedAnnotList.size(); i++) {
					if (SelectedAnnotList.get(i).getAnnotObject()
							.getAnnotType() == 9) {
						// rect_draw must be non-null even in 919 mode, where it is not read.
						// Entries are not null-checked here, unlike the other handlers.
						if (rect_draw == null) {
							continue;
						}
						float[] rect = new float[4];
					
						if (annotationType == 919) {
							NoteTextUtil.transformNoteEditDraw(mTileViewerActivity,this,
									SelectedAnnotList.get(i).getRect(),canvas,
									 paint_border, r);

						} else {
							if (STA_EDIT >= 0
									&& STA_EDIT <= 10) {
								rect = rect_draw;
								if (rect[0] == 0.0 && rect[1] == 0.0 && rect[2] == 0.0 && rect[3] == 0.0) {
									rect = getmSelectedAnnotObject()
											.getRect();
								}
							}

							if (STA_EDIT == -999) {
								rect = getmSelectedAnnotObject()
										.getRect();
							}
							Log.e("0 1 2 3"," "+rect[0]+" "+rect[1]+" "+rect[2]+" "+rect[3]);
							NoteTextUtil.transformNoteEditDraw(mTileViewerActivity,this,
									rect,canvas,
									 paint_border, r);
						}
				
					}
				}
			}
				
		}
	}

}
