/*
 * Extends SimpleAdapter's row binding with styling read from each row's map. A click flag picks
 * the row background, a visibility flag shows or hides the row, and the email archive entry is
 * removed for light users. The base class fills the mapped views first, and the override then
 * adjusts only the row container.
 */
package com.mivavik.pwc.activity.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.pwc.activity.R;

import java.util.List;
import java.util.Map;

public class CustomAdapter extends SimpleAdapter{
	private Context context;
	private List<? extends Map<String, ?>> data;
	final private String CLICK_STATUS="clickStatus";
	final private String VISIBILITY_STATUS="visibilityStatus";
	final private String ITEM_NAME="itemName";

	public CustomAdapter(Context context, List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
        this.data=data;
    }
	
	

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        RelativeLayout rl = (RelativeLayout)v.findViewById(R.id.row_layout);
        // Each row map must hold non-null clickStatus, visibilityStatus and itemName entries. The
        // flags are compared with the string "1", so any other value, such as "0", counts as off.
        if(data.get(position).get(CLICK_STATUS).equals("1")){
        	rl.setBackgroundColor(context.getResources().getColor(R.color.sliding_menu_clicked));
        }else{
        	rl.setBackgroundColor(context.getResources().getColor(R.color.sliding_menu_tab));
        }
        
        // INVISIBLE hides the row but keeps its space in the list.
        if(data.get(position).get(VISIBILITY_STATUS).equals("1")){
        	rl.setVisibility(View.VISIBLE);
        }else{
        	rl.setVisibility(View.INVISIBLE);
        }
        // This check runs after the visibility flag, so for light users GONE overrides even a
        // VISIBLE row. GONE also removes the row's space.
        if(data.get(position).get(ITEM_NAME).toString().equalsIgnoreCase(context.getString(R.string.email_archive))){
        	if(FrameworkUtil.isLightUser()){
        		rl.setVisibility(View.GONE);
        	}
        }
        return v;
    }

    @Override
    public int getCount() {
        return super.getCount();
    } }
