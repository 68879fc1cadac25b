/*
 * Backs a list of markups in which each row shows a checkbox, the markup name and a count line.
 * Toggling the checkbox, either directly or by tapping the row, updates the in-memory MarkUp and
 * stores the flag through ViewerDBHelper. Rows are recycled through a ViewHolder stored in the
 * view's tag, so the child views are looked up only once per inflated row.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.Utils.MarkUp;
import com.mivavik.tileviewer.database.ViewerDBHelper;

import java.util.ArrayList;

public class HyperlinkListAdapter extends BaseAdapter {
	private ArrayList<MarkUp> markUps;	
	private LayoutInflater inflater;
	private Activity activity;
	private ViewHolder holder;
	
	public HyperlinkListAdapter(final Activity activity, ArrayList<MarkUp> markUps) {
		this.markUps = markUps;		
		inflater = activity.getLayoutInflater();
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return markUps.size();
	}

	@Override
	public Object getItem(int index) {
		return markUps.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Ids are plain positions, so they change whenever the backing list is reordered or
		// shrinks.
		return index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		
		if (convertView == null) {
			holder = new ViewHolder();					
			convertView = inflater.inflate(R.layout.hyperlink_list_sub, null);			
			holder.tvMarkupName = (TextView) convertView.findViewById(R.id.tvMarkupName);
			holder.tvHyperlinkCount = (TextView) convertView.findViewById(R.id.tvHyperlinkCount);
			holder.cbHyperlinkListSub = (CheckBox) convertView.findViewById(R.id.cbHyperlinkListSub);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		// The checkbox state is set again from the model on every bind, because a recycled row
		// still shows the state of whatever item it held before.
		holder.cbHyperlinkListSub.setChecked(markUps.get(position).isCheck());
		holder.tvMarkupName.setText(markUps.get(position).getName());
		// The text is the localized label, one space, then the count, so a markup with 3 links
		// shows the label followed by " 3".
		holder.tvHyperlinkCount.setText(new StringBuilder(ARCFrameWork.getContext().getString(R.string.str_count))
				.append(" ").append(markUps.get(position).getHyperlinkCount()));
	
		// The listener is replaced on each bind so that it captures the current position rather
		// than the position the recycled view was first created for.
		holder.cbHyperlinkListSub.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					markUps.get(position).setCheck(true);
					// The database receives 1 for checked and 0 for unchecked, keyed by the markup
					// id.
					ViewerDBHelper.updateHyperlinkCheck(1, markUps.get(position).getMarkUpId());
				} else {
					markUps.get(position).setCheck(false);
					ViewerDBHelper.updateHyperlinkCheck(0, markUps.get(position).getMarkUpId());
				}					
			}
		});			
		
		// A row tap forwards to performClick on the checkbox, which toggles it and then runs the
		// listener above, so both paths update the model and database the same way.
		convertView.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				((ViewHolder) v.getTag()).cbHyperlinkListSub.performClick();
				
			}
		});
		
		return convertView;
	}
	
	class ViewHolder {				
		TextView tvMarkupName;
		TextView tvHyperlinkCount;
		CheckBox cbHyperlinkListSub;		
	}
}
