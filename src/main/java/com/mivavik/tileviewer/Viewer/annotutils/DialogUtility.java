/*
 * Shows the tile viewer's text-entry dialogs for notes, callouts and text boxes, plus two popovers
 * anchored to an annotation rectangle. Each dialog method inflates dlg_textbox, casts the given
 * Context to TileViewerActivity and stores views, colors and the edit flag in instance fields. It
 * then sizes the window from the activity's display size and wires Save and Delete listeners. Save
 * either updates the selected annotation or builds a new AnnotObject and passes it to
 * addAnnotation. The anonymous listeners read these shared fields rather than locals, so each show
 * call overwrites what earlier listeners will see. Save acts only on non-blank text, and Delete
 * removes an annotation only when it is unsaved and of the dialog's type code.
 */
package com.mivavik.tileviewer.Viewer.annotutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.PopoverView;
import com.mivavik.tileviewer.Viewer.AddEditAnnot;
import com.mivavik.tileviewer.Viewer.TileView;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;

public class DialogUtility implements PopoverView.PopoverViewDelegate {
	/**
	 * Activity from the most recent show call; listeners reach the selection list, draw view and
	 * addAnnotation through it. The cast throws ClassCastException if the Context is not a
	 * TileViewerActivity.
	 */
	private TileViewerActivity mTileViewerActivityDemo;
	/**
	 * isEdit makes Save update an existing annotation instead of creating one; the edit branches
	 * reset it to false after use.
	 */
	private boolean isEdit = false, isDraft = false;
	/**
	 * Note object edited by the callout and text dialogs; in text-box create mode it is a fresh
	 * TextNoteObject that Save attaches to a new AnnotObject.
	 */
	private TextNoteObject textObj;
	private AnnotObject mAnnotObject;
	private ViewerConstants mViewerConstants;
	/**
	 * Copied from the annotation being edited, or built from ViewerConstants stroke (s*) and fill
	 * (f*) defaults when creating.
	 */
	private AnnotColor borderColor, fillcolor;
	private Button btn_save_text, btn_delete;
	ImageView mFillColorPicker, mBorderColorPicker;
	TileView mTileView;
	/**
	 * start and end bound the font-size range the slider maps onto (16 to 40 in the text dialog),
	 * start_pos is the initial size, and discrete is the size from the latest slider progress.
	 */
	private float discrete = 0, start = 0, end = 100, start_pos = 0;
	DrawView zoomView;
	private int start_position = 0;
	/**
	 * EditText of the latest dialog; Save, Delete and the slider listener all read it through this
	 * field.
	 */
	private EditText content;
	private AnnotColor fontColor;
	private PopoverView popoverViewForNote, popoverViewForEditTest;
	
	public  void showDialogForNote(final Context context, final AnnotObject annotObject,
			final TextNoteObject noteObj, 
			final float[] rect_add, 
			final ViewerConstants viewerConstants) {

		LayoutInflater li = LayoutInflater.from(context);
		LinearLayout layout = null;
		layout = (LinearLayout) li.inflate(R.layout.dlg_textbox, null);
		mTileViewerActivityDemo = (TileViewerActivity) context;
		content = (EditText) layout.findViewById(R.id.txt_content);
		mAnnotObject = annotObject;
		Button hdrText = layout.findViewById(R.id.hdrTxt);
		hdrText.setText("Add Note");
		btn_save_text = layout.findViewById(R.id.btn_save_text);
		btn_delete = layout.findViewById(R.id.btn_delete);
		btn_delete.setVisibility(View.VISIBLE);
		// A non-null noteObj means an existing note; if its annotation is already saved the dialog
		// is read-only, with both buttons hidden, so only the back key (the dialog is cancelable)
		// closes it.
		if (noteObj != null) {
			if (mAnnotObject.isSaved()) {
				isEdit = false;
				content.setEnabled(false);
				content.setTextColor(Color.BLACK);
				content.setFocusable(false);
				btn_delete.setVisibility(View.GONE);
				btn_save_text.setVisibility(View.GONE);
			} else
				isEdit = true;
			content.setText(noteObj.getContent());
			content.setSelection(content.getText().length());
		} else {
			// New note: colors come from the caller's viewerConstants, and mAnnotObject is
			// expected to be null so Save takes the create branch.
			borderColor = new AnnotColor(viewerConstants.sAlpha,
					viewerConstants.sRed, viewerConstants.sGreen,
					viewerConstants.sBlue, viewerConstants.sInitialcolor);
			fillcolor = new AnnotColor(viewerConstants.fAlpha,
					viewerConstants.fRed, viewerConstants.fGreen,
					viewerConstants.fBlue, viewerConstants.fInitialcolor);
			isEdit = false;
		}
	content.requestFocus();
	AlertDialog.Builder dlg = new AlertDialog.Builder((context));
	android.view.Display display = mTileViewerActivityDemo.getWindowManager().getDefaultDisplay();
	// Width and height are used only to compare orientation; the window size itself comes from the
	// activity's getmDisplayX and getmDisplayY.
	int width = display.getWidth();
	int height = display.getHeight();
	dlg.setCancelable(true);
	dlg.setView(layout);
	final AlertDialog dialog = dlg.create();
	// ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
	// drawn.
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	dialog.setCanceledOnTouchOutside(false);
	dialog.show();
	// The window is sized after show(), since showing applies the dialog's default layout.
	// Example: a tablet in landscape with display 2048x1536 gets 2048/2.75 = 744 by 1536/2.75 =
	// 558; a phone in portrait with 1080x1920 gets 1080/1.2 = 900 by 1920/2.1 = 914.
	if (mTileViewerActivityDemo.getResources().getBoolean(R.bool.isTab)) {
		if (width > height) { /* Landscape */
			dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.75f),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.75f));
		} else {
			dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.1f),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.75f));
		}
	}else {
		if (width > height) { /* Landscape */
			dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.1f),(int) (mTileViewerActivityDemo.getmDisplayY() / 1.2f));
		} else {
			dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 1.2f),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.1f));
		}
	}
	btn_save_text.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Blank or whitespace-only text makes the click do nothing, leaving the dialog open.
			if (content.getText() != null && content.getText().toString().trim().length() > 0) {
				if (mAnnotObject != null) {
					// Edit: the note gets the new text, is re-attached to the first selected
					// annotation and the draw view is redrawn. With a non-null annotation and
					// isEdit false, nothing changes but the dialog still closes.
					if (isEdit) {
						isEdit = false;
						noteObj.setContentEdit(false);
						noteObj.setContent(content.getText());
						mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject().setTextNoteObj(noteObj);
						if (mTileViewerActivityDemo.mDrawView != null) {
							mTileViewerActivityDemo.mDrawView.invalidate();
						}
					}
					
				}else {
					// Create: a new annotation with the default colors and the caller's thickness
					// is added at rect_add under type code 9.
					TextNoteObject noteObj = new TextNoteObject();
					noteObj.setContent(content.getText());
					AnnotObject anotObjectadd = new AnnotObject();
					TileViewerActivity tileViewer = (TileViewerActivity) context;
					anotObjectadd.setTextNoteObj(noteObj);
					anotObjectadd.setBoderColor(borderColor);
					anotObjectadd.setFillColor(fillcolor);
					anotObjectadd.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
					tileViewer.addAnnotation(rect_add,9, anotObjectadd);

				}
				Utils.closeOrHideKeyboard(content);
				dialog.dismiss();
			}
		}
	});

	btn_delete.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Removal needs a non-empty selection whose first entry has type 9 and an unsaved
			// selected annotation; edit state is cleared before removal from arryObj. In every
			// other case Delete only closes the dialog.
			if (mTileViewerActivityDemo.selectedArryObj != null  && mTileViewerActivityDemo.selectedArryObj.size() > 0) {
				if (mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject().getAnnotType() == (9)	&& 
						!mTileViewerActivityDemo.mSelectedAnnotObject.getAnnotObject().isSaved()) {
					AddEditAnnot.removeEditState(mTileViewerActivityDemo);
					AddEditAnnot.removeAnnotation(mTileViewerActivityDemo,mTileViewerActivityDemo.getScaleLayout(), mTileViewerActivityDemo.arryObj, 
							mTileViewerActivityDemo.mSelectedAnnotObject);
					mTileViewerActivityDemo.selectedArryObj.clear();
				}
			}
			Utils.closeOrHideKeyboard(content);
			dialog.dismiss();
		}
	});

	}

	public void showDialogForCallout(final Context context, final AnnotObject annot,
			final boolean isEdit) {
		// The activity and its tile view are cached for the Save listener, which needs the base
		// size and scale.
		mTileViewerActivityDemo = (TileViewerActivity) context;
		mTileView = mTileViewerActivityDemo.getTileView();
		LayoutInflater li = LayoutInflater.from(mTileViewerActivityDemo);
		LinearLayout layout = (LinearLayout) li.inflate(R.layout.dlg_textbox,null);
		content = (EditText) layout.findViewById(R.id.txt_content);
		btn_save_text = layout.findViewById(R.id.btn_save_text);
		btn_delete = layout.findViewById(R.id.btn_delete);
		btn_delete.setVisibility(View.VISIBLE);
		// annot and its text note object must be non-null, since the text is read from them at
		// once.
		textObj = annot.getTextNoteObj();
		borderColor = annot.getBoderColor();
		fillcolor = annot.getFillColor();
		content.setText(textObj.getContent());
		content.setSelection(content.getText().length());
		AlertDialog.Builder dlg = new AlertDialog.Builder((context));
		android.view.Display display = mTileViewerActivityDemo.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Not cancelable, so only Save with non-blank text or Delete closes this dialog.
		dlg.setCancelable(false);
		dlg.setView(layout);
		final AlertDialog dialog = dlg.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		if (mTileViewerActivityDemo.getResources().getBoolean(R.bool.isTab)) {
			if (width > height) { /* Landscape */
				dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.75f),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.75f));
			} else {
				dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.1f),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.75f));
			}
		}else {
			if (width > height) { /* Landscape */
				dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.1f),(int) (mTileViewerActivityDemo.getmDisplayY() / 1.2f));
			} else {
				dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 1.2f),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.1f));
			}
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is opened explicitly before focusing the field.
		Utils.openKeyboard();
		content.requestFocus();
		
		btn_save_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (content.getText() != null && content.getText().toString().trim().length() > 0) {
					textObj.setContent(content.getText());
					// For type 95 the note's TextView is rebuilt with the annotation's colors (no
					// rect is passed), and the callout receives the annotation's content before
					// the draw view is invalidated.
					if (annot.getAnnotType() == 95) {
						TextView textview = editTextView(null, textObj,annot.getBoderColor(), annot.getFillColor());
						textObj.setContent(content.getText());
						textObj.setTextView(textview);
						annot.getCallout().setContent(annot.getContent());
						TileViewerActivity viewrActi = (TileViewerActivity) context;
						View mDrawView = viewrActi.mDrawView;
						if (mDrawView != null) {
							mDrawView.invalidate();
						}
					}
					// The dialog is dismissed first; the callout geometry is then fitted to the
					// new text.
					dialog.dismiss();
					// New callout: text is measured at the unscaled font size, with a pivot of
					// base height then base width, and added under type 95 at annot.getRect().
					// Edit: the size and pivot are multiplied by the zoom, e.g. font 20 at scale
					// 1.5 measures at 30, and base 800x1000 gives pivot {1200, 1500}; the rect is
					// then replaced by the callout's canvas rect.
					if (!isEdit) {
						TextPaint paint = new TextPaint(CalloutUtil.getTextPaint(annot.getFontColor(),annot.getFontSize()));
						float[] pivot = new float[] { mTileView.getBaseHeight(),mTileView.getBaseWidth() };
						annot.getCallout().adjustForText(paint, pivot);
						mTileViewerActivityDemo.addAnnotation(annot.getRect(),95, annot);
					} else {
						TextPaint paint = new TextPaint(CalloutUtil.getTextPaint(annot.getFontColor(),annot.getFontSize()* mTileViewerActivityDemo.getTileView().getScale()));
						float[] pivot = new float[] {mTileView.getBaseHeight() * mTileView.getScale(),mTileView.getBaseWidth() * mTileView.getScale() };
						annot.getCallout().adjustForText(paint, pivot);
						annot.setRect(annot.getCallout().getRectForCanvas());
					}
					Utils.closeOrHideKeyboard((TileViewerActivity) context);
				}
			}
		});
		
		btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTileViewerActivityDemo.selectedArryObj != null  && mTileViewerActivityDemo.selectedArryObj.size() > 0) {
					// Same guard as the note dialog's Delete, but for type code 95.
					if (mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject().getAnnotType() == (95)&& 
							!mTileViewerActivityDemo.mSelectedAnnotObject.getAnnotObject().isSaved()) {
						AddEditAnnot.removeEditState(mTileViewerActivityDemo);
						AddEditAnnot.removeAnnotation(mTileViewerActivityDemo,mTileViewerActivityDemo.getScaleLayout(), mTileViewerActivityDemo.arryObj, 
								mTileViewerActivityDemo.mSelectedAnnotObject);
						mTileViewerActivityDemo.selectedArryObj.clear();
					}
				}
				Utils.closeOrHideKeyboard(content);
				dialog.dismiss();
			}
		});
	}

	public void showDialogForText(final Context context, final AnnotObject annotObject,
			final float[] rect_add, final ViewerConstants viewerConstants) {
		mTileViewerActivityDemo = (TileViewerActivity) context;
		LayoutInflater li = LayoutInflater.from(mTileViewerActivityDemo);
		final LinearLayout layout = (LinearLayout) li.inflate(R.layout.dlg_textbox, null);
		// Fresh defaults for colors and swatches; the viewerConstants parameter supplies only the
		// thickness of a newly created box.
		mViewerConstants= new ViewerConstants();
		content = (EditText) layout.findViewById(R.id.txt_content);
		btn_save_text = layout.findViewById(R.id.btn_save_text);
		btn_delete = layout.findViewById(R.id.btn_delete);
		btn_delete.setVisibility(View.VISIBLE);
		// Edit mode reuses the annotation's note and colors. fontColor is set only in create mode,
		// where it uses the stroke constants like the border.
		if(annotObject!=null){
		textObj = annotObject.getTextNoteObj();
		isEdit = true;
		borderColor = annotObject.getBoderColor();
		fillcolor = annotObject.getFillColor();
		content.setText(textObj.getContent());
		content.setSelection(content.getText().length());
		}
		else{
			textObj= new TextNoteObject();
			borderColor = new AnnotColor(mViewerConstants.sAlpha, mViewerConstants.sRed,
					mViewerConstants.sGreen, mViewerConstants.sBlue,
					mViewerConstants.sInitialcolor);
			fillcolor = new AnnotColor(mViewerConstants.fAlpha, mViewerConstants.fRed,
					mViewerConstants.fGreen, mViewerConstants.fBlue,
					mViewerConstants.fInitialcolor);
			fontColor = new AnnotColor(mViewerConstants.sAlpha, mViewerConstants.sRed,
					mViewerConstants.sGreen, mViewerConstants.sBlue,
					mViewerConstants.sInitialcolor);
			isEdit = false;
		}
		
		
	
		
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		content.requestFocus();
		// The border toggle sets the flag on the note at once, not on Save, and nothing in this
		// dialog clears it.
		layout.findViewById(R.id.border).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textObj.setBordered(true);
			}
		});
SeekBar	mSeekBar = layout.findViewById(R.id.seekbar_textSize);
		
		start =16f;
		end = 40f;
		// Initial size: the stored font size when editing, otherwise 20.
		if(isEdit ){
			start_pos=annotObject.getTextNoteObj().getFontSize();
		}else{
			start_pos =20f;
		}
		
		// An unsaved type-95 annotation always starts at 20, which is also written back to its
		// note.
		if(annotObject!=null && annotObject.getAnnotType()==95){
			if(!annotObject.isSaved()){
				start_pos=20f;
				annotObject.getTextNoteObj().setFontSize(20f);
			}
			}
		// map the font size range start..end onto seek bar progress 0..100
		start_position=(int) (((float)(start_pos-start)/ (float)(end-start))*100);
		// Example: start_pos 20 gives (20-16)/(40-16)*100 = 16.67, set as progress 16. discrete
		// starts at 20, so Save keeps 20 if the slider is never moved.
		discrete=start_pos;
		mSeekBar.setProgress(start_position);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (content.getText() != null && content.getText().length() > 0) {
					final   Spannable WordtoSpan = content.getText();
					// On release, an AbsoluteSizeSpan of discrete (in pixels) is laid over the
					// whole text as a preview; the stored size is set from discrete only on Save.
					WordtoSpan.setSpan(new AbsoluteSizeSpan((int) discrete),0,content.getText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					content.setText(WordtoSpan);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				float diff = end - start;
				// Maps progress 0..100 back to 16..40: 50 gives 16 + 0.5*24 = 28, while progress
				// 16 gives 19.84, which Save truncates to 19 rather than the original 20.
				discrete = start + ((float) progress / (float) 100.0) * diff;
			}
		});
		content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		mFillColorPicker = layout.findViewById(R.id.imageView_fillcolorPicker);
		// Swatches show the defaults or the annotation's colors with alpha dropped: masking with
		// 0xFFFFFF and formatting "#%06X" turns 0x80FF0000 into "#FF0000", which parses to opaque
		// 0xFFFF0000.
		if(annotObject==null){
			mFillColorPicker.setBackgroundColor(mViewerConstants.fInitialcolor);
		}else{
			 String hexColor = String.format("#%06X", (0xFFFFFF & annotObject.getFillColor().getInitialColor()));
		        int targetColor = Color.parseColor(hexColor);
		        mFillColorPicker.setBackgroundColor(targetColor);
		}
		
		mBorderColorPicker = layout.findViewById(R.id.imageView_colorPicker);
		if(annotObject==null){
			mBorderColorPicker.setBackgroundColor(mViewerConstants.sInitialcolor);
		}else{
			 String hexColor = String.format("#%06X", (0xFFFFFF & annotObject.getBoderColor().getInitialColor()));
		        int targetColor = Color.parseColor(hexColor);
		        mBorderColorPicker.setBackgroundColor(targetColor);
		}
		
		AlertDialog.Builder dlg = new AlertDialog.Builder((context));
		android.view.Display display = mTileViewerActivityDemo.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		dlg.setCancelable(false);
		dlg.setView(layout);
		final AlertDialog dialog = dlg.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		if (mTileViewerActivityDemo.getResources().getBoolean(R.bool.isTab)) {
			if (width > height) { /* Landscape */
				// Same sizing rules as the other dialogs, here with double divisors; the int cast
				// truncates, e.g. 1536/2.75 = 558.5 becomes 558.
				dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.75),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.75));
			} else {
				dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.1),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.75));
			}
		}else {
			if (width > height) { /* Landscape */
				dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 2.1),(int) (mTileViewerActivityDemo.getmDisplayY() / 1.2));
			} else {
				dialog.getWindow().setLayout((int) (mTileViewerActivityDemo.getmDisplayX()/ 1.2),(int) (mTileViewerActivityDemo.getmDisplayY() / 2.1));
			}
		}
		btn_save_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (content.getText() != null && content.getText().toString().trim().length() > 0) {
					if (isEdit ) {
						isEdit = false;
						textObj.setContentEdit(false);
						textObj.setContent(content.getText());
						// Edit path: colors go to the first selected annotation, and the font size
						// is set before the paint is built so measuring uses the slider's value.
						mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject().setBoderColor(borderColor);
						mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject().setFillColor(fillcolor);
						AnnotObject annotObj=mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject();
						float[] r = mTileViewerActivityDemo.selectedArryObj.get(0).getRect();
						// Truncates discrete, e.g. 27.9 is stored as 27.
						textObj.setFontSize((int) discrete);
						// The rectangle and the text view are measured with the slider's font
						// size, now stored on the annotation, scaled by the current zoom.
						TextPaint paint = new TextPaint(CalloutUtil.getTextPaint(annotObj.getFontColor(),annotObj.getFontSize()* mTileViewerActivityDemo.getTileView().getScale()));
						float[] rect = DrawView.adjustForText(paint,r, annotObj.getContent(),mTileViewerActivityDemo.getTileView().getScale());
						TextView textview =editTextView(rect, textObj, borderColor, fillcolor);
						textObj.setTextView(textview);
						mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject().setTextNoteObj(textObj);
						// The fitted rect is stored on both the annotation and the selection
						// entry, then the text box is redrawn and the draw view invalidated.
						mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject().setRect(rect);
						mTileViewerActivityDemo.selectedArryObj.get(0).setRect(rect);
						TileViewerActivity tileViewer = (TileViewerActivity) context;
						tileViewer.redrawTextBox();
						View mDrawView = tileViewer.mDrawView;
						if (mDrawView != null) {
							mDrawView.invalidate();
						}
						
					} else {
						// Create path: text and size are stored, and the box is measured at scale
						// 1 from rect_add and added under type code 5000 at the fitted rect.
						textObj.setContent(content.getText());
						textObj.setFontSize((int) discrete);
						TileViewerActivity tileViewer = (TileViewerActivity) context;
						AnnotObject anotObjectadd = new AnnotObject();
						anotObjectadd.setTextNoteObj(textObj);
						anotObjectadd.setBoderColor(borderColor);
						anotObjectadd.setFillColor(fillcolor);
						anotObjectadd.setFontColor(fontColor);
						anotObjectadd.getAntEntity().setEntityThicknes(String.valueOf(viewerConstants.mThickness));
						float rect[] = rect_add;
						TextPaint paint = new TextPaint(CalloutUtil.getTextPaint(anotObjectadd.getFontColor(),anotObjectadd.getFontSize()));
						float[] rectAdd = DrawView.adjustForText(paint,rect,anotObjectadd.getContent(), 1);
						anotObjectadd.setRect(rectAdd);
						tileViewer.addAnnotation(rectAdd,5000, anotObjectadd);
					}
					// The keyboard is hidden before dismissing, both after an edit and after a
					// create.
					Utils.closeOrHideKeyboard(content);
					dialog.dismiss();
				}
			}
		});

		btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTileViewerActivityDemo.selectedArryObj != null && mTileViewerActivityDemo.selectedArryObj.size() > 0) {
					// Removal guard as in the other dialogs, for type 5000. Whether or not
					// anything is removed, the draw view is detached from the tile view.
					if (mTileViewerActivityDemo.selectedArryObj.get(0).getAnnotObject().getAnnotType() == (5000)
							&& !mTileViewerActivityDemo.mSelectedAnnotObject.getAnnotObject().isSaved()) {
						AddEditAnnot.removeEditState(mTileViewerActivityDemo);
						AddEditAnnot.removeAnnotation(mTileViewerActivityDemo,mTileViewerActivityDemo.getScaleLayout(),mTileViewerActivityDemo.arryObj ,
								mTileViewerActivityDemo.mSelectedAnnotObject);
						mTileViewerActivityDemo.selectedArryObj.clear();
					}
				}
				mTileViewerActivityDemo.getTileView().removeView(mTileViewerActivityDemo.mDrawView);
				Utils.closeOrHideKeyboard(content);
				dialog.dismiss();
			}
		});

	}
	/**
	 * Reuses the note's existing TextView; when the content is empty it is returned unchanged.
	 * Otherwise the font size is applied in sp (truncated to int), the view wraps its content,
	 * gets the activity's shared padding on all sides and takes the border color as its text
	 * color.
	 */
	public TextView editTextView(float[] rect, TextNoteObject textObj,AnnotColor borderColor, AnnotColor fillcolor) {
		mViewerConstants= new ViewerConstants();
		TextView textView = textObj.getTextView();
		Spanned vl = textObj.getContent();
		if (!TextUtils.isEmpty(vl)) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) textObj.getFontSize());
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setText(vl);
			int padding = TileViewerActivity.textviewPadding;
			textView.setPadding(padding, padding, padding, padding);
			textView.setTextColor(borderColor.getInitialColor());
		}
		return textView;
	}


	/**
	 * Shows a 350x200 dp popover of popup_create_note anchored to the frame for rect inside
	 * mRelContainer; both buttons only dismiss it, and outside touches are disabled after it is
	 * shown.
	 */
	public void showPopupForNote(Context context,TextNoteObject textObj,float[] rect,ViewerConstants mViewerConstants2,RelativeLayout mRelContainer) {
		popoverViewForNote = new PopoverView(context, R.layout.popup_create_note);
		popoverViewForNote.setContentSizeForViewInPopover(new Point(Utils.dpToPx(context, 350), Utils.dpToPx(context, 200)));
		popoverViewForNote.setDelegate(this);
		popoverViewForNote.showPopoverFromRectInViewGroup(mRelContainer,PopoverView.getFrameForAnnot(rect),15,true);
		
		Button btnDelete = popoverViewForNote.findViewById(R.id.btn_delete);
		Button btnDone = popoverViewForNote.findViewById(R.id.btn_done);
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popoverViewForNote.dismissPopover(true);
			}
		});
		btnDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popoverViewForNote.dismissPopover(true);
				
			}
		});
		popoverViewForNote.setOutsideTouchDesable(true);
	}
	
	

	/**
	 * Shows the dlg_textbox layout in a 350x350 dp popover anchored to rect; no button listeners
	 * are attached, and outside touches are disabled.
	 */
	public void showPopEditView(Activity activity,RelativeLayout mRelContainer,final float[] rect) {
		popoverViewForEditTest = new PopoverView(activity, R.layout.dlg_textbox);
		popoverViewForEditTest.setContentSizeForViewInPopover(new Point(Utils.dpToPx(activity, 350), Utils.dpToPx(activity, 350)));
		popoverViewForEditTest.setDelegate(this);
		popoverViewForEditTest.showPopoverFromRectInViewGroup(mRelContainer,PopoverView.getFrameForAnnot(rect),15,false);
		popoverViewForEditTest.setOutsideTouchDesable(true);
	}
	
	

	/**
	 * This instance is the delegate for both popovers; the show and dismiss callbacks take no
	 * action.
	 */
	@Override
	public void popoverViewWillShow(PopoverView view) {

	}

	@Override
	public void popoverViewDidShow(PopoverView view) {

	}

	@Override
	public void popoverViewWillDismiss(PopoverView view) {

	}

	@Override
	public void popoverViewDidDismiss(PopoverView view) {

	}
}
