/*
 * Reports whether every markup file in a map is checked.
 */
package com.mivavik.tileviewer.Viewer.ui;

import com.mivavik.tileviewer.Utils.MarkUpFile;

import java.util.HashMap;
import java.util.Map;

public class TileViewerMarkupPopupUtil {

	/**
	 * A null map gives false and an empty map gives true; the first unchecked entry returns false
	 * at once.
	 */
	public boolean getTogleState(HashMap<Long, MarkUpFile> map) {
		if(map != null){
		for (Map.Entry<Long, MarkUpFile> entry : map.entrySet()) {
			MarkUpFile markUpFile = entry.getValue();
			if(!markUpFile.isCheck() ){
				return false;
			}
		}
		return true;
		}
		return false;
	}

}
