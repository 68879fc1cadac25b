/*
 * Shows a rate-this-app dialog as soon as it is constructed and records the user's answer. The
 * constructor inflates the layout, picks the icon by package name and wires three buttons. Each
 * button stores an Enums.AppRating code under APP_RATING in the AppCredPrefFile preferences and
 * closes the dialog. Rate now first needs a network connection and then opens the store listing.
 */
package com.mivavik.pwc.utils.popuputils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.InfolinkMainActivity;
import com.mivavik.pwc.activity.R;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;

public class AppRatingDialog {
	/**
	 * Kept as a field so the click listeners can dismiss the dialog; it is assigned before show,
	 * so it is set by the time any button is pressed.
	 */
	AlertDialog alertDialog=null;

	public AppRatingDialog(final Context context){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The context must be an InfolinkMainActivity; any other context fails this cast with a
		// ClassCastException.
		LayoutInflater layoutInflater = ((InfolinkMainActivity)context).getLayoutInflater();
		View rateAppView = layoutInflater.inflate(R.layout.app_rating_layout, null);
		builder.setView(rateAppView);
		alertDialog = builder.create();

		ImageView appIcon=rateAppView.findViewById(R.id.app_image);
		// Compared without case: the exact package gets the rating-dialog launcher icon, any other
		// package gets ic_launcher_uk.
		if (context.getPackageName().equalsIgnoreCase("com.mivavik.pwc.activity"))
			appIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher_rating_dialog));
		else
			appIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher_uk));

		Button later = rateAppView.findViewById(R.id.later);
		later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FrameworkUtil.saveParam("APP_RATING", Enums.AppRating.Later.getCode(), "AppCredPrefFile", 0, context);
				alertDialog.dismiss();
			}
		});
		Button rateApp = rateAppView.findViewById(R.id.rate_now);
		rateApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ARCFrameWork.isNetworkAvailable()){
					Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					    // To count with Play market backstack, After pressing back button,
					    // to taken back to our application, we need to add following flags to intent.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
							Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
							Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					// The market scheme opens the store app; if no activity handles it, the same
					// listing is opened as a web page instead.
					try {
						context.startActivity(goToMarket);
					} catch (ActivityNotFoundException anfe) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
					}
					finally {
						// Runs after either launch attempt, so Rate_Now is saved whichever route
						// opened the listing.
						FrameworkUtil.saveParam("APP_RATING", Enums.AppRating.Rate_Now.getCode(), "AppCredPrefFile", 0, context);
					}
				} else {
					// Offline, nothing is saved, so no answer is recorded, yet the dialog is still
					// closed below.
					Toast.makeText(context, "Network not available", Toast.LENGTH_LONG).show();
				}
				alertDialog.dismiss();
			}
		});
		TextView no_thanks = rateAppView.findViewById(R.id.no_thanks);
		no_thanks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FrameworkUtil.saveParam("APP_RATING", Enums.AppRating.NO_Thanks.getCode(), "AppCredPrefFile", 0, context);
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}
}
