/*
 * Adapts a map of markup files keyed by Long to list rows, ordered from the highest key to the
 * lowest. Each constructor and refresh copies the map into a descending TreeMap view and snapshots
 * its keys into an array, so that a row position can be turned into a key. getView binds the name,
 * creator, a count line, a date and a page, and adds colour spans and a type icon on phones only.
 * Tapping a row's checkbox image flips the file's check flag. For types 2 and 5 it also notifies
 * the hosting activity, the other popup's adapter and the close callback.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.listeners.OnMarkupListItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.NavigableMap;
import java.util.TreeMap;

public class MarkUpAdapter extends BaseAdapter {
	private NavigableMap<Long, MarkUpFile> list = null;
	private Activity mActivity;
	private LayoutInflater mInflator;
	public OnClickCloseCallBack onClickCloseCallBack;
	/**
	 * Only 2 and 5 change behaviour here: 5 selects the hyperlink count, and both enable the
	 * checkbox notifications.
	 */
	private int type = 0;
	private boolean isTab = true;
	public OnMarkupListItemClickListener onMarkupListItemClickListener;
	/**
	 * Keys in the same descending order as list, so position i maps to mKeys[i]; this array must
	 * be rebuilt whenever list is replaced.
	 */
	private Long[] mKeys;

	public MarkUpAdapter(HashMap<Long, MarkUpFile> list, Activity activity, int type) {
		this.list = new TreeMap<Long, MarkUpFile>(list).descendingMap();
		mKeys = this.list.keySet().toArray(new Long[this.list.size()]);
		mActivity = activity;
		// The activity must implement OnMarkupListItemClickListener, otherwise this cast throws
		// ClassCastException.
		onMarkupListItemClickListener = (OnMarkupListItemClickListener) mActivity;
		mInflator = mActivity.getLayoutInflater();
		this.type = type;
		isTab = ARCFrameWork.getInstance().isTab();
	}

	/**
	 * The checkbox handler calls onClickCloseCallBack for types 2 and 5, and only this constructor
	 * sets it, unless the public field is assigned later.
	 */
	public MarkUpAdapter(HashMap<Long, MarkUpFile> list, DocumentMarkupsView onClickCloseCallBack, Activity activity,
			int type) {
		this.list = new TreeMap<Long, MarkUpFile>(list).descendingMap();
		mKeys = this.list.keySet().toArray(new Long[this.list.size()]);
		this.mActivity = activity;
		onMarkupListItemClickListener = (OnMarkupListItemClickListener) mActivity;
		this.onClickCloseCallBack = onClickCloseCallBack;
		mInflator = mActivity.getLayoutInflater();
		this.type = type;
		isTab = ARCFrameWork.getInstance().isTab();
	}

	public void refresh(HashMap<Long, MarkUpFile> list) {
		this.list = new TreeMap<Long, MarkUpFile>(list).descendingMap();
		mKeys = this.list.keySet().toArray(new Long[this.list.size()]);
		MarkUpAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MarkUpFile getItem(int position) {
		// Example: keys {3, 10, 7} are ordered 10, 7, 3, so position 0 returns the file stored
		// under 10.
		return list.get(mKeys[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@SuppressWarnings({ "unused", "deprecation" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View row = convertView;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			row = mInflator.inflate(R.layout.markup_list_data, null);
			viewHolder.annotationName = (TextView) row.findViewById(R.id.annotationName);
			viewHolder.editorName = (TextView) row.findViewById(R.id.editorName);
			viewHolder.checkboxImage = (ImageView) row.findViewById(R.id.checkboxImage);
			viewHolder.privateMarkup = (ImageView) row.findViewById(R.id.privateMarkup);
			viewHolder.markupCopunt = (TextView) row.findViewById(R.id.markupCopunt);
			viewHolder.root = (RelativeLayout) row.findViewById(R.id.dataLayout);
			viewHolder.page = (TextView) row.findViewById(R.id.page);
			viewHolder.createDate = (TextView) row.findViewById(R.id.createDate);

			// These views are looked up only on phones and stay null on tablets; every later use
			// is guarded by the same isTab check.
			if (!isTab) {
				viewHolder.create_date = (TextView) row.findViewById(R.id.create_date);
				viewHolder.markupType = (ImageView) row.findViewById(R.id.markupType);
			}
			row.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MarkUpFile markUpFile = list.get(mKeys[position]);
		// Each view carries the current file in its tag, so the click handler reads the bound item
		// from the view instead of relying on a captured position.
		viewHolder.annotationName.setTag(markUpFile);
		viewHolder.editorName.setTag(markUpFile);
		viewHolder.checkboxImage.setTag(markUpFile);
		viewHolder.privateMarkup.setTag(markUpFile);
		viewHolder.markupCopunt.setTag(markUpFile);
		viewHolder.root.setTag(markUpFile);
		viewHolder.annotationName.setText(Utils.showDotFormatedString(markUpFile.getMarkUpName(), 40));
		viewHolder.editorName.setText(Utils.showDotFormatedString(" " + markUpFile.getCreatedByName(), 24));
		
		// type 5 lists hyperlink files, other types count entities
		Spannable text = new SpannableString(new StringBuilder(mActivity.getString(R.string.str_count)).append(" ")
				.append(type == 5 ? markUpFile.getHyperlinkCount() : markUpFile.getEntityCount()).toString());

		// The first span colours characters 0 to 5 and the second runs from index 7 to the end,
		// leaving index 6 without a span.
		if (!isTab) {
			text.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.projectlist_item_text)), 0,
					6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.projectlist_item_size)), 7,
					text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		viewHolder.markupCopunt.setText(text);
		Calendar mCalendar = Calendar.getInstance();
		SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// A null or empty create date falls back to the current time, formatted with the pattern
		// below and then passed through Utils.formatDate.
		if (TextUtils.isEmpty(markUpFile.getCreateDate())) {
			viewHolder.createDate.setText(Utils.formatDate(mDateFormat.format(mCalendar.getTime())));
		} else {
			
			viewHolder.createDate.setText(Utils.formatDate(markUpFile.getCreateDate()));
		}
		
		// For "Page: 12", "Page:" (0 to 4) gets the item text colour, the space at 5 gets none,
		// and "12" gets the size colour.
		text = new SpannableString(("Page: " + markUpFile.getPageNo()).toString());
		if (!isTab) {
			text.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.projectlist_item_text)), 0,
					5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.projectlist_item_size)), 6,
					text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.create_date.setText("Date: ");
		}
		
		viewHolder.page.setText(text);
		if (markUpFile.isCheck())
			viewHolder.checkboxImage.setBackgroundDrawable(mActivity.getResources().getDrawable(
					R.drawable.mark_album_active));
		else
			viewHolder.checkboxImage.setBackgroundDrawable(mActivity.getResources().getDrawable(
					R.drawable.mark_album_normal));

		// Type 2 shows the markup icon; every other type shows the hyperlink icon.
		if (!isTab)
			viewHolder.markupType
					.setImageResource(type == 2 ? R.drawable.ic_save_markup_viewer
							: R.drawable.ic_save_hyperlink_mob);

		viewHolder.checkboxImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ImageView imgView = (ImageView) view;
				MarkUpFile getFolderFiles = (MarkUpFile) imgView.getTag();
				// The flag is flipped on the model only; the drawable changes the next time the
				// row is rebound.
				getFolderFiles.setCheck(!getFolderFiles.isCheck());

				// Type 2 reports the click with the Checkbox code and refreshes the HYPERLINK
				// popup adapter; type 5 does the mirror image for the MARKUP popup. Both then call
				// onCheckBoxClick, and mActivity must be a TileViewerActivity.
				switch (type) {
				case 2:
					onMarkupListItemClickListener.setOnMarkupListItemClicked(getFolderFiles,
							Enums.ItemClickedType.Checkbox.getCode());
					((TileViewerActivity) mActivity).getTileViewerUtil().notifyMarkupAdapter(Enums.MarkupPopupType.HYPERLINK, false);
					onClickCloseCallBack.onCheckBoxClick();
					break;
				case 5:
					onMarkupListItemClickListener.setOnHyperlinkListItemClicked(getFolderFiles, false);
					((TileViewerActivity) mActivity).getTileViewerUtil().notifyMarkupAdapter(Enums.MarkupPopupType.MARKUP, false);
					onClickCloseCallBack.onCheckBoxClick();
					break;
				// Other types keep the flipped flag without telling any listener.
				default:
					break;
				}
			}
		});
		return row;
	}

	/**
	 * markupType and create_date are filled only when not on a tablet.
	 */
	static class ViewHolder {
		TextView annotationName;
		TextView editorName;
		ImageView checkboxImage;
		ImageView privateMarkup;
		TextView markupCopunt;
		RelativeLayout root;
		TextView page;
		ImageView markupType;
		TextView createDate;
		TextView create_date;
	}

	/**
	 * DocumentMarkupsView, the second constructor's parameter type, implements this and is told
	 * after each checkbox toggle for types 2 and 5.
	 */
	public interface OnClickCloseCallBack {
		public void onCloseClick(boolean refresh);

		/**
		 * Called after a row's checkbox has been toggled.
		 */
		public void onCheckBoxClick();
	}
}
