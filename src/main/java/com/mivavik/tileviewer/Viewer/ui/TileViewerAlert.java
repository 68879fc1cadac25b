/*
 * Builds and shows the viewer's confirmation dialog. An integer code, matched against
 * Enums.ClearAnnotAlertType values, picks the button labels, the message and what each click does.
 * One instance holds the hosting activity and the screen size. Each createViewerAlert call
 * inflates a fresh custom_alert layout, wires its cancel and ok buttons, fills in the text and
 * shows the dialog. For page, exit and document navigation codes, the buttons pass control to a
 * new NavigationAndSaveUtility, built from the activity and its tile viewer util, which saves or
 * discards; other codes just dismiss the dialog.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;

/**
 * Every call builds a new AlertDialog rather than reusing one, so repeated calls produce separate
 * dialogs.
 */
public class TileViewerAlert {

    /**
     * Supplies the inflater and the button label strings. Whenever a navigation code is clicked it
     * must be a TileViewerActivity, because the click handlers cast it to reach getTileViewerUtil.
     */
    private Activity  mActivity         =   null;
    /**
     * Stored as given. createViewerAlert swaps this pair in place the first time width is smaller,
     * so later calls see them already in landscape order.
     */
    private int       screenWidth       =   0;
    private int       screenHeight      =   0;

    public TileViewerAlert(Activity activity, int width, int height) {
        this.mActivity      =   activity;
        this.screenWidth    =   width;
        this.screenHeight   =   height;
    }

    /**
     * Delegates with no markup file, so the code alone decides what the dialog says and does.
     */
    public void showAlertForUnsavedMarkup(int code) {
        createViewerAlert(code, null);
    }


    public void createViewerAlert(final int code, final MarkUpFile markUpFile) {
        // Swap dimensions so that width is always the larger one
        if(screenWidth<screenHeight){
            // Add-and-subtract swap with no temporary: width 600 and height 1000 become 1600 and
            // 600, then width 1000 and height 600. If the sum overflows, int wrap-around still
            // returns the right values.
            screenWidth =   screenWidth+screenHeight;
            screenHeight    =   screenWidth-screenHeight;
            screenWidth =   screenWidth-screenHeight;
        }

        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog window becomes its parent through setView
        // below.
        View layout = inflater.inflate(R.layout.custom_alert, null);

        // Wrapping the activity in Theme_Translucent_NoTitleBar gives the dialog window that
        // theme, so the custom layout is drawn without a title bar.
        final AlertDialog myQuittingDialogBox = new AlertDialog.Builder(new ContextThemeWrapper(mActivity,
                android.R.style.Theme_Translucent_NoTitleBar)).create();

        // Zero spacing on all four sides lets the inflated layout fill the dialog's content area.
        myQuittingDialogBox.setView(layout, 0, 0, 0, 0);
        // Touches outside the dialog do not close it; only the buttons or the back key do.
        myQuittingDialogBox.setCanceledOnTouchOutside(false);
        Button cancel = layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myQuittingDialogBox.cancel();
                if(code ==  Enums.ClearAnnotAlertType.NextPage.getCode()){
                	myQuittingDialogBox.cancel();
                	// A fresh helper is built per click from the activity's current tile viewer
                	// util; the cast throws if the activity is not a TileViewerActivity.
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickCancelButton();
                }else if(code ==  Enums.ClearAnnotAlertType.PrevPage.getCode()){
                	myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickCancelButton();
                }else if(code ==  Enums.ClearAnnotAlertType.LoadSavedMarkUp.getCode()
                        || code ==  Enums.ClearAnnotAlertType.Delete.getCode()){
                    // Dialog already cancelled above; nothing else to do

                }else if(code ==  Enums.ClearAnnotAlertType.Exit.getCode()){
                	myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickCancelButton();
                }else if(code ==  Enums.ClearAnnotAlertType.ClearAll.getCode()){
                    // Dialog already cancelled above; nothing else to do
                }else if(code ==  Enums.ClearAnnotAlertType.PrivateMarkup.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.ViewLinkPage.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.PrevDocument.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.NextDocument.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.DeletePhotoAnnot.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.NavigatePage.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.UnsavedPhotoAnnot.getCode()){
                    myQuittingDialogBox.cancel();
                }

            }
        });

        Button ok = layout.findViewById(R.id.ok);
        final TextView txt = layout.findViewById(R.id.alert_text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NextPage, PrevPage, Exit, PrevDocument, NextDocument and NavigatePage save
                // through onClickSaveButton after dismissing.
                if(code ==  Enums.ClearAnnotAlertType.NextPage.getCode()){
                	myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickSaveButton();
                }else if(code ==  Enums.ClearAnnotAlertType.PrevPage.getCode()){
                	myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickSaveButton();
                }else if(code ==  Enums.ClearAnnotAlertType.LoadSavedMarkUp.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.Delete.getCode()
                        || code ==  Enums.ClearAnnotAlertType.DeleteMarkup.getCode()
                        || code ==  Enums.ClearAnnotAlertType.DeletePhotoAnnot.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.Exit.getCode()){
                	myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickSaveButton();
                }else if(code ==  Enums.ClearAnnotAlertType.ClearAll.getCode()
                        || code ==  Enums.ClearAnnotAlertType.PrivateMarkup.getCode()
                        || code ==  Enums.ClearAnnotAlertType.ViewLinkPage.getCode()){
                    myQuittingDialogBox.cancel();
                }else if(code ==  Enums.ClearAnnotAlertType.PrevDocument.getCode()){
                    myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickSaveButton();
                }else if(code ==  Enums.ClearAnnotAlertType.NextDocument.getCode()){
                    myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickSaveButton();
                }else if(code ==  Enums.ClearAnnotAlertType.NavigatePage.getCode()){
                    myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickSaveButton();
                }else if(code ==  Enums.ClearAnnotAlertType.UnsavedPhotoAnnot.getCode()){
                    // UnsavedPhotoAnnot calls onClickCancelButton from the ok button as well, so
                    // this code never reaches the save path.
                    myQuittingDialogBox.cancel();
                	NavigationAndSaveUtility clsNavSave    =   new NavigationAndSaveUtility(mActivity, ((TileViewerActivity) mActivity).getTileViewerUtil());
                	clsNavSave.onClickCancelButton();
                }

            }
        });
        // Labels and message are chosen per code. Button labels come from the activity's resources
        // and message text from ARCFrameWork.getContext(); each message except the private-markup
        // one ends in a literal "?".
        if(code ==  Enums.ClearAnnotAlertType.NextPage.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.stay));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			// Page navigation messages join the general unsaved-markup text and the specific
			// suffix with a single space.
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+" "+
					ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_nxt_pg_msg)+"?");
        }else if(code ==  Enums.ClearAnnotAlertType.PrevPage.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.stay));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+" "+
					ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_prv_pg_msg)+"?");
        }else if(code ==  Enums.ClearAnnotAlertType.NavigatePage.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.stay));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+" "+
					ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_nav_pg_msg)+"?");
        } else if(code ==  Enums.ClearAnnotAlertType.UnsavedPhotoAnnot.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.stay));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			// Reuses the navigate-page suffix, so this message reads the same as the NavigatePage
			// one.
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+" "+
					ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_nav_pg_msg)+"?");
        }else if(code ==  Enums.ClearAnnotAlertType.LoadSavedMarkUp.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.no));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.save));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+" "+ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_delete_alert)+"?");
        }else if(code ==  Enums.ClearAnnotAlertType.Delete.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.cancel));
				ok.setText(mActivity.getString(com.mivavik.tileviewer.R.string.delete));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.sure_delete)+"?");
        }else if(code ==  Enums.ClearAnnotAlertType.Exit.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.discard));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.save));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+" "+ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_delete_alert)+"?");
        }else if(code ==  Enums.ClearAnnotAlertType.ClearAll.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.no));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.save));
			// Here, and for ViewLinkPage and both document codes, the two strings are joined with
			// no separator, so any spacing must come from the string resources.
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_delete_alert)+"?");
        }else if(code ==  Enums.ClearAnnotAlertType.PrivateMarkup.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.cancel));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			// The private-markup message is used alone, with no added "?".
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.private_markup_alert));
		}else if(code ==  Enums.ClearAnnotAlertType.ViewLinkPage.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.cancel));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_delete_alert)+"?");
		}else if(code ==  Enums.ClearAnnotAlertType.PrevDocument.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.stay));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_prv_doc_msg)+"?");
		}else if(code ==  Enums.ClearAnnotAlertType.NextDocument.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.stay));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_nxt_doc_msg)+"?");
		}else if(code ==  Enums.ClearAnnotAlertType.PrevDocument.getCode()){
				cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.stay));
				ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
			txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_msg)+ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.unsaved_markup_prv_doc_msg)+"?");
		}else if(code ==  Enums.ClearAnnotAlertType.DeletePhotoAnnot.getCode()){
            cancel.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.cancel));
            ok.setText(mActivity.getResources().getString(com.mivavik.tileviewer.R.string.ok));
            txt.setText(ARCFrameWork.getContext().getString(com.mivavik.tileviewer.R.string.delete_markup_msg)+ "?");
        }
        // Shown only after both listeners and all texts are set. Nothing is returned, so callers
        // learn the choice only through the NavigationAndSaveUtility calls.
        myQuittingDialogBox.show();
    }

}
