/*
 * Manages project album images on the device: it builds on-disk paths per project, reads and edits
 * the local Image table through SQLOperation, queues offline-availability updates through
 * JobOperationSQL, writes bitmaps to files, and calls the server to delete or share images. Static
 * methods take the current project and user from FrameworkUtil. Instance methods need the Context
 * given to the constructor, both for NetworkOperation and for the stored token. A successful
 * server delete flows into deleteImageDataList, which removes each local row and its image folder
 * and lowers the album's child count. A successful share turns the response stream file into a
 * space-separated string of share links.
 */
package com.mivavik.pwc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.mivavik.businessobject.models.Image;
import com.mivavik.businessobject.models.SharedImage;
import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.db.SQLOperation;
import com.mivavik.framework.job.JobOperationSQL;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.network.ServerResponse;
import com.mivavik.framework.utils.AppConstants;
import com.mivavik.framework.utils.AppConstants.DisplayFileType;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.framework.utils.InfolinkEnums;
import com.mivavik.framework.webservice.WebApi;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageHelper {

	public static final String METHOD_DELETE_IMAGE = "deleteImage";
	public static final String METHOD_SHARE_IMAGES = "shareImages";
	/**
	 * Used only by instance methods: it opens the network layer and the "AppCredPref" preferences
	 * that hold the token, so static callers need no Context.
	 */
	private Context mContext;
	
	public ImageHelper(Context context) {
		mContext = context;
	}

	/*
	 * Updates the sync status of the given image to remove it from offline storage
	 * @param image
	 */
	public static void removeOfflineImage(Image image) {
		// The map fills numbered parameters 1 to 7 of statement 5 from getJobUpdateSQLDocImage.
		// Slots 5 to 7 pick the row by project, user and image name, and slots 1 to 4 carry the
		// new values; the same layout is used by syncImagesOffline.
		HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
		objectObjectHashMap.put(1, 3);
		objectObjectHashMap.put(2, 3);
		objectObjectHashMap.put(3, 0);
		objectObjectHashMap.put(4, 0);
		objectObjectHashMap.put(5, image.getPINProjectID());
		objectObjectHashMap.put(6, image.getPWUserID());
		objectObjectHashMap.put(7, image.getImageName());
		JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(5),
				objectObjectHashMap);
	}

	/*
	 * Updates the sync status of all offline images of the current project and user to remove them from offline
	 * storage
	 */
	public static void removeOfflineImages() {
		HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
		objectObjectHashMap.put(1, 3);
		objectObjectHashMap.put(2, 3);
		objectObjectHashMap.put(3, 0);
		objectObjectHashMap.put(4, 0);
		objectObjectHashMap.put(5, FrameworkUtil.getPINProjectId());
		objectObjectHashMap.put(6, FrameworkUtil.getUserId());
		// Unlike removeOfflineImage, this uses statement 9. Slot 7 holds the constant 2 rather
		// than an image name, and slots 5 and 6 come from the current project and user, so one
		// call covers many rows.
		objectObjectHashMap.put(7, 2);
		JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(9),
				objectObjectHashMap);
	}

	/**
	 * get the image folder path from the sdcard
	 * 
	 * @param dirName - image file path
	 * @return path
	 */
	public static String getImageStoragePath(String dirName) {
		// The folder is keyed by the name without its last extension. For example, "a.b.jpg" gives
		// "Image/a.b" and "photo" gives "Image/photo". This keeps each image and its derived files
		// in their own subfolder.
		String apiType;

		if (dirName.contains(".")) {
			apiType = "Image" + File.separator + dirName.substring(0, dirName.lastIndexOf("."));
		} else {
			apiType = "Image" + File.separator + dirName;
		}

		// Resolving the file inside the download path and then taking getParent returns just that
		// subfolder, with a trailing separator. deleteImageData deletes this whole folder.
		File file = new File(FrameworkUtil.getDownloadPath(apiType,
				String.valueOf(FrameworkUtil.getPINProjectId())), dirName);
		return file.getParent() + File.separator;
	}

	/**
	 * get the image path from the sdcard
	 * 
	 * @param filePath - image file path
	 * @return path
	 */
	public static String getImagePath(String filePath) {
		// Uses the same subfolder layout as getImageStoragePath but returns the full file path.
		// For "photo.jpg" that is the project download path for "Image/photo" followed by
		// "photo.jpg".
		String apiType;

		if (filePath.contains(".")) {
			apiType = "Image" + File.separator + filePath.substring(0, filePath.lastIndexOf("."));
		} else {
			apiType = "Image" + File.separator + filePath;
		}

		File file = new File(FrameworkUtil.getDownloadPath(apiType,
				String.valueOf(FrameworkUtil.getPINProjectId())), filePath);
		return file.getPath();
	}

	/**
	 * get the image thumbnail path from the sdcard
	 * 
	 * @param filePath - image file path
	 * @return path
	 */
	public static String getThumbnailPath(String filePath) {
		String apiType;

		// Thumbnails go one level deeper than the full image. For example, "photo.jpg" maps to
		// "Image/photo/-thumb", which sits inside the image's own folder, so deleting that folder
		// also removes the thumbnail. The file name is the same as the original.
		if (filePath.contains(".")) {
			apiType = "Image" + File.separator + filePath.substring(0, filePath.lastIndexOf(".")) +
					"/" + "-thumb";
		} else {
			apiType = "Image" + File.separator + filePath + "/" +
					"-thumb";
		}

		File file = new File(FrameworkUtil.getDownloadPath(apiType,
				String.valueOf(FrameworkUtil.getPINProjectId())), filePath);
		return file.getPath();
	}

	/**
	 * Returns rows for the album ordered by OriginalFileName. On any query error it logs and
	 * returns the empty list it started with, so callers never receive null.
	 */
	public static List<Image> getImageListFromDb(long albumId, long projectId) {
		List<Image> mImageList = new ArrayList<>();
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT * FROM ").append(Image.class.getSimpleName());
			sb.append(" WHERE ProjectAlbumID = ").append(albumId).append(" AND PWUserID = ").append(projectId);
			sb.append(" ORDER BY OriginalFileName");
			mImageList = (List<Image>) SQLOperation.select(Image.class, sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mImageList;
	}

	/**
	 * Get the list of offline-images with search filter from the mobile db
	 *
	 * @param projectId - pinProjectId to query the mobile db
	 * @return List<Image>
	 */
	public static ArrayList<Image> getOfflineImageListFromDb(Long projectId, Long userID, String searchStr) {
		ArrayList<Image> mImageList;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT * FROM ").append(Image.class.getSimpleName());
			sb.append(" WHERE PINProjectID = ").append(projectId).append(" AND PWUserID = ").append(userID);
			// IsSynced = 2 is the value syncImagesOffline assigns after it updates an image, so
			// this lists images already marked that way. searchStr is wrapped in % wildcards, so
			// an empty string matches every name.
			sb.append(" AND IsSynced = ")
					.append(2);
			sb.append("  AND OriginalFileName Like '%").append(escapeSql(searchStr)).append("%'ORDER BY OriginalFileName");
			mImageList = (ArrayList<Image>) SQLOperation.select(Image.class, sb.toString());
		} catch (Exception e) {
			// Any failure, including a cast or query error, yields an empty list instead of null.
			mImageList = new ArrayList<>();
			e.printStackTrace();
		}
		return mImageList;
	}

	/**
	 * Falls back to a blank Image when nothing matches. An empty result makes get(0) throw, and
	 * the catch swallows it, so callers cannot tell "not found" from a default object by null.
	 */
	public static Image getSelectedImage(String originalImageName) {
		Image image = new Image();
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT * FROM ").append(Image.class.getSimpleName()).append(" WHERE ");
			sb.append(Image.class.getSimpleName()).append(".").append("ImageName");
			sb.append(" = ").append("'").append(escapeSql(originalImageName)).append("'").append(" AND ");
			sb.append(Image.class.getSimpleName()).append(".").append("PWUserID").append(" = ")
					.append(FrameworkUtil.getUserId());
			List<Image> imageList = (List<Image>) SQLOperation.select(Image.class, sb.toString());
			// Only the first row is used when several rows share the same ImageName for this user.
			image = imageList.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Calls bitmap.compress to store a file in the PNG or JPEG file format, chosen by the file extension
	 *
	 * @param bitmapReference the reference of the bitmap to be written to the file
	 * @param filePath        the pathName of the file to write the bitmap
	 * @param quality         the compression quality
	 * @return true if the file already exists or was written
	 */
	public static boolean saveBitmap(WeakReference<Bitmap> bitmapReference, String filePath, int quality) {
		// The format comes from the extension. getFileType runs before the try, so an extension
		// that is not a DisplayFileType constant throws IllegalArgumentException to the caller. If
		// the weak reference has been cleared, get() returns null, the resulting exception is
		// caught and the method returns false.
		File imageFile = new File(filePath);
		if (!imageFile.exists()) {
			FileOutputStream fout = null;
			DisplayFileType fType = getFileType(filePath);
			try {
				fout = new FileOutputStream(filePath);
				if (fType.equals(DisplayFileType.PNG))
					bitmapReference.get().compress(Bitmap.CompressFormat.PNG, quality, fout);
				else
					bitmapReference.get().compress(Bitmap.CompressFormat.JPEG, quality, fout);
				fout.flush();
			} catch (Exception e) {
				e.printStackTrace();
				// The return happens only after the finally block has closed the stream, so a
				// failed write does not leave it open.
				return false;
			} finally {
				try {
					if (fout != null)
						fout.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * Calls bitmap.compress to store a file in the PNG or JPEG file format, chosen by the file extension
	 *
	 * @param bitmap   the bitmap to be written to the file
	 * @param filePath the pathName of the file to write the bitmap
	 * @param quality  the compression quality
	 * @return true if the file already exists or was written
	 */
	public static boolean saveBitmap1(Bitmap bitmap, String filePath, int quality) {
		// Works like saveBitmap but takes the bitmap directly. The bitmap cannot be collected
		// midway, so only stream or compress errors lead to false.
		File imageFile = new File(filePath);
		if (!imageFile.exists()) {
			FileOutputStream fout = null;
			DisplayFileType fType = getFileType(filePath);
			try {
				fout = new FileOutputStream(filePath);
				if (fType.equals(DisplayFileType.PNG))
					bitmap.compress(Bitmap.CompressFormat.PNG, quality, fout);
				else
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fout);
				fout.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					if (fout != null)
						fout.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	//Get given file type(png or jpg or jpeg etc.,)
	public static AppConstants.DisplayFileType getFileType(String attachementName) {
		// Takes the text after the last dot and uppercases it, so "x.png" looks up PNG. A name
		// without a dot uses the whole name, and a trailing dot gives an empty string; either way
		// valueOf throws unless a constant has that exact name.
		String ext = attachementName.substring(attachementName.lastIndexOf(".") + 1, attachementName.length());
		return DisplayFileType.valueOf(ext.toUpperCase());
	}

	/*
	 * used to update the offline availability of images and schedule the download of images not yet available
	 * offline
	 * @param images
	 */
	public static void syncImagesOffline(List<Image> images) {
		for (Image image : images) {
			// Images already at 2 are skipped entirely, so calling this again on the same list
			// does nothing more for them.
			if (image.getIsSynced() != 2) {
				// A row at 3, the value that removeOfflineImage writes, is switched back through
				// statement 5 without a download. Updating the in-memory object to 2 keeps the
				// list consistent with the database.
				if (image.getIsSynced() == 3) {
					HashMap<Object, Object> hash = new HashMap<>();
					hash.put(1, 2);
					hash.put(2, 2);
					hash.put(3, 0);
					hash.put(4, 1);
					hash.put(5, image.getPINProjectID());
					hash.put(6, image.getPWUserID());
					hash.put(7, image.getImageName());
					JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(5),
							hash);
					image.setIsSynced(2);
				} else if (image.getIsSynced() != 100) {
					if (ARCFrameWork.isNetworkAvailable() && FrameworkUtil.isFreeInternalSDCard()) {
						if (image.getIsChecked() == 0) {
							HashMap<Object, Object> hash = new HashMap<>();
							hash.put(1, 0);
							hash.put(2, 4);
							hash.put(3, System.currentTimeMillis());
							hash.put(4, 1);
							hash.put(5, image.getPINProjectID());
							hash.put(6, image.getPWUserID());
							hash.put(7, image.getImageName());
							// Setting IsChecked to 1 on the object means a second pass over the
							// same list queues each image only once. Note that the flag is set
							// before the update runs.
							image.setIsChecked(1);
							JobOperationSQL.getInstance().updateTable(JobOperationSQL.getInstance().getJobUpdateSQLDocImage(5),
									hash);
						}
					}
				}
			}
		}
	}

	public TaskResult deleteImage(long pinProjectId, List<Image> imageList) {
		// The request body is a JSON array with one object per image, holding its album-image ID,
		// album ID and size. The project goes both in the query string and in the PINProjectID
		// header, for example "?pinProjectId=42" when pinProjectId is 42.
		StringBuilder deleteImageUrl = new StringBuilder(WebApi.getInstance().getImageCRUDUrl());
		TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.DELETE_IMAGE);
		ServerResponse serverResponse = null;
		try {
			deleteImageUrl.append("?pinProjectId=").append(pinProjectId);
			JSONArray imgObjectList = new JSONArray();

			ListIterator<Image> iterator = imageList.listIterator();
			while (iterator.hasNext()) {
				Image image = iterator.next();
				JSONObject imgObject = new JSONObject();
				imgObject.put("ProjectAlbumImageID", image.getProjectAlbumImageID());
				imgObject.put("ProjectAlbumID", image.getProjectAlbumID());
				imgObject.put("ImageSize", image.getImageSize());
				imgObjectList.put(imgObject);
			}
			JSONObject headerMap = new JSONObject();

			// The empty headerMap JSONObject is passed alongside the real headers from
			// populateHeaderInfo. Both trailing true flags are passed as-is to
			// networkCommunication.
			serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(deleteImageUrl.toString(),
					populateHeaderInfo(pinProjectId), headerMap, imgObjectList, true,  true);
			if (serverResponse != null && !serverResponse.isError()) {
				// Local rows and files are removed only after the server accepts the delete, so a
				// failed call leaves the device copy untouched.
				deleteImageDataList(imageList);
				taskResult.setSuccess(true);
				taskResult.setErrorMsg(null);
				return taskResult;
			}

		} catch (Exception e) {
			e.printStackTrace();
			taskResult.setSuccess(false);
			taskResult.setErrorMsg(e.getMessage());
			return taskResult;
		}
		taskResult.setSuccess(false);
		// A null response gives an empty message. An error response uses the server's custom
		// message; an exception thrown on the way takes the catch path above instead.
		taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
		return taskResult;
	}

	public TaskResult shareImages(List<Image> imageList, String expiryDate) {
		// The base URL is the same as for delete, but the query string selects the SHARE_LINK
		// operation. Every image carries the same expiryDate.
		StringBuilder deleteImageUrl = new StringBuilder(WebApi.getInstance().getImageCRUDUrl());
		TaskResult taskResult = new TaskResult(InfolinkEnums.TaskType.SHARE_IMAGE);
		ServerResponse serverResponse = null;
		try {
			deleteImageUrl.append("?operation=").append(InfolinkEnums.Operation.SHARE_LINK.getCode());
			JSONArray imgObjectList = new JSONArray();

			ListIterator<Image> iterator = imageList.listIterator();
			while (iterator.hasNext()) {
				Image image = iterator.next();
				JSONObject imgObject = new JSONObject();
				imgObject.put("ProjectAlbumImageID", image.getProjectAlbumImageID());
				imgObject.put("ProjectAlbumID", image.getProjectAlbumID());
				imgObject.put("AlbumName", image.getAlbumName());
				imgObject.put("OriginalFileName", image.getOriginalFileName());
				imgObject.put("ExpiryDate", expiryDate);
				imgObject.put("PINProjectID", image.getPINProjectID());
				imgObject.put("ImageName", image.getImageName());
				imgObject.put("StorageID", image.getStorageID());
				imgObjectList.put(imgObject);
			}
			JSONObject headerMap = new JSONObject();
			// The project header comes from the first image only. An empty list makes get(0)
			// throw, which lands in the catch and returns a failed result carrying the exception
			// message.
			serverResponse = NetworkOperation.getInstance(mContext).networkCommunication(
					deleteImageUrl.toString(), populateHeaderInfo(imageList.get(0).getPINProjectID()),
					headerMap, imgObjectList, true,  true);
			if (serverResponse != null && !serverResponse.isError()) {
				taskResult.setSuccess(true);
				taskResult.setErrorMsg(null);
				// On success the data is the joined share links. setShareUrl is cleared only on
				// the failure paths.
				taskResult.setData(getSharedImages(serverResponse));
				return taskResult;
			}

		} catch (Exception e) {
			e.printStackTrace();
			taskResult.setSuccess(false);
			taskResult.setErrorMsg(e.getMessage());
			taskResult.setShareUrl(null);
			return taskResult;
		}
		taskResult.setSuccess(false);
		taskResult.setErrorMsg(serverResponse != null ? serverResponse.getCustError().getmCustomErrorMsg() : "");
		taskResult.setShareUrl(null);
		return taskResult;
	}

	/**
	 * The token is read from the "Tokenkey" preference and sent as the "TokenKey" header. When no
	 * token is stored, an empty string is sent rather than leaving the header out.
	 */
	private HashMap<String, String> populateHeaderInfo(long pinProjectId) {
		HashMap<String, String> headerMap = new HashMap<>();
		SharedPreferences credentialPrefs = mContext.getSharedPreferences("AppCredPref",
				Context.MODE_PRIVATE);
		String authorizationToken = credentialPrefs.getString("Tokenkey", "");
		headerMap.put("TokenKey", authorizationToken);
		headerMap.put("Content-Type", "application/json");
		headerMap.put("PINProjectID", String.valueOf(pinProjectId));
		return headerMap;
	}

	/**
	 * Deserializes the response stream file into a single Image and stores it with an album-count
	 * update. It returns false for an error response or for a body that does not parse.
	 */
	private boolean deserializeImageData(ServerResponse serverResponse) {
		if (!serverResponse.isError()) {
			Image image = null;
			try (InputStreamReader inputStreamReader = InfolinkUtils
						.getInputStreamReaderFromFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath())) {
				if (inputStreamReader != null) {
					image = InfolinkUtils.getGsonInstance().fromJson(inputStreamReader, Image.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The temporary stream file is deleted whether parsing succeeded or not, so the
				// response can be read only once.
				FrameworkUtil.deleteFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
			}

			if (image != null) {
				insertOrUpdateImageData(image, true);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Parses the response file as a list of SharedImage and concatenates their links. Each link is
	 * followed by a space, so links L1 and L2 give "L1 L2 ". A missing, empty or unparsable body
	 * gives "".
	 */
	private String getSharedImages(ServerResponse serverResponse) {

		StringBuilder shareUrl = new StringBuilder();
		List<SharedImage> shareImageList = null;
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = InfolinkUtils
					.getInputStreamReaderFromFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
			if (inputStreamReader != null) {
				Type listType = new TypeToken<List<SharedImage>>(){}.getType();
				shareImageList = InfolinkUtils.getGsonInstance().fromJson(inputStreamReader, listType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStreamReader != null)
					inputStreamReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// As in deserializeImageData, the response file is removed after reading, even when
			// parsing fails.
			FrameworkUtil.deleteFile(serverResponse.getServerResponseStr().getNetworkStreamFilePath());
		}

		if (shareImageList != null && !shareImageList.isEmpty()) {
			ListIterator<SharedImage> listIterator = shareImageList.listIterator();
			while (listIterator.hasNext()) {
				shareUrl.append(listIterator.next().getShareLink()).append(" ");
			}
		}
		return shareUrl.toString();
	}

	/**
	 * insert or update image data into db after images added to network.
	 *
	 * @param data - image object
	 */
	public void insertOrUpdateImageData(Image data, boolean isToUpdateAlbumCount) {
		// The row is matched on user, album and album-image ID. "isMarked" is passed in the list
		// of special null-valued columns.
		long pwUserId = FrameworkUtil.getPrefLong("PWUserID");
		HashMap<String, Object> searchAttr = new HashMap<>();
		searchAttr.put("PWUserID", pwUserId);
		HashMap<Object, Object> conditionValues = new HashMap<>();
		conditionValues.put("PWUserID", pwUserId);
		conditionValues.put("ProjectAlbumID", data.getProjectAlbumID());
		conditionValues.put("ProjectAlbumImageID", data.getProjectAlbumImageID());
		List<String> nullValues = new ArrayList<>();
		nullValues.add("isMarked");
		boolean isUpdated = SQLOperation.insertWithSpecialValues(data,
				searchAttr, nullValues, Image.class.getSimpleName(), conditionValues);
		// update child count record
		if (!isUpdated && isToUpdateAlbumCount) {
			try {
				AlbumHelper.updateChildImageCount(true, data.getProjectAlbumID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each image is handled by its own deleteImageData call. Errors are caught inside that method,
	 * so one failed image does not stop the rest.
	 */
	public void deleteImageDataList(List<Image> imageList) {
		ListIterator<Image> listIterator = imageList.listIterator();
		while (listIterator.hasNext()) {
			Image image = listIterator.next();
			deleteImageData(image.getProjectAlbumImageID());
		}
	}

	/**
	 * delete the specified image data from db after image removed from network.
	 *
	 * @param albImageID - image id
	 */
	public void deleteImageData(long albImageID) {
		try {
			HashMap<Object, Object> conditionValues = new HashMap<>();
			conditionValues.clear();
			long pwUserId = FrameworkUtil.getPrefLong("PWUserID");
			conditionValues.put("PWUserID", pwUserId);
			conditionValues.put("ProjectAlbumImageID", albImageID);

			StringBuilder sbQuery = new StringBuilder();
			sbQuery.append("SELECT * FROM ").append("Image");
			sbQuery.append(" WHERE ").append("Image").append(".").append("PWUserID");
			sbQuery.append("= ").append(pwUserId).append(" AND ").append("Image").append(".")
					.append("ProjectAlbumImageID").append("=").append(albImageID);
			// The row is read before it is deleted because its ImageName and ProjectAlbumID are
			// needed afterwards. If no row matches, get(0) throws and nothing is deleted.
			Image image = ((List<Image>) SQLOperation.select(Image.class, sbQuery.toString())).get(0);

			// Removes every row for this user and album-image ID. The condition map holds exactly
			// those two keys.
			SQLOperation.delete(conditionValues, Image.class.getSimpleName());

			// Deletes the image's whole subfolder, taking the full image and its "-thumb"
			// subfolder with it.
			FrameworkUtil.deleteRecursive(new File(ImageHelper.getImageStoragePath(image.getImageName())));

			// This decrements the album child count, mirroring the increment in
			// insertOrUpdateImageData. It runs last, so the count changes only after the row and
			// files are gone.
			AlbumHelper.updateChildImageCount(false,  image.getProjectAlbumID());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get the list of images with search filter from the mobile db
	 *
	 * @param projectId - pinProjectId to query the mobile db
	 * @return List<Image>
	 */
	public List<Image> getUnSyncedImageListFromDb(long aAlbumId, int start, long projectId, int limit, String searchStr) {
		// Unlike getImageListFromDb, this returns null rather than an empty list when the query
		// fails. Callers must check for null.
		List<Image> mImageList = null;
		try {
			String pwUserId = String.valueOf(FrameworkUtil.getPrefLong("PWUserID"));
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT * FROM IMAGE WHERE PINProjectID = ").append(projectId).append(" AND ");
			sb.append(" PWUserID = ").append(Long.valueOf(pwUserId)).append(" AND ");
			// IsSynced values 2 and 3 are left out, and the album, user, project and name filter
			// otherwise match getImageListFromDb.
			sb.append(" IsSynced NOT IN (").append(2)
					.append(",").append(3).append(") ")
					.append(" AND ProjectAlbumID = ").append(aAlbumId);
			sb.append("  AND OriginalFileName Like '%").append(escapeSql(searchStr)).append("%'");
			sb.append(" ORDER BY OriginalFileName");
			// "LIMIT start , limit" pages the ordered result in offset-then-count form. For
			// example, start 20 and limit 10 skip 20 rows and return up to 10.
			sb.append(" LIMIT ").append(start).append(" , ").append(limit);
			mImageList = (List<Image>) SQLOperation.select(Image.class, sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mImageList;
	}

	/**
	 * Compares ImageName, not OriginalFileName, and returns the first match or null. An element
	 * whose ImageName is null throws NullPointerException.
	 */
	public Image getSelectedImageFromList(List<Image> mImageList, String originalImageName) {
		Image image;
		ListIterator<Image> imageListIterator = mImageList.listIterator();
		while (imageListIterator.hasNext()) {
			image = imageListIterator.next();
			if (image.getImageName().equals(originalImageName))
				return image;
		}
		return null;
	}

	/**
	 * Get the list of images with search filter from the mobile db
	 *
	 * @param projectId - pinProjectId to query the mobile db
	 * @return List<Image>
	 */
	public List<Image> getImageListFromDb(long aAlbumId, int start, long projectId, int limit, String searchStr) {
		List<Image> mImageList = new ArrayList<>();
		try {
			String pwUserId = String.valueOf(FrameworkUtil.getPrefLong("PWUserID"));
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT * FROM IMAGE WHERE PINProjectID = ").append(projectId).append(" AND ");
			sb.append(" PWUserID = ").append(Long.valueOf(pwUserId)).append(" AND ProjectAlbumID = ").append(aAlbumId);
			// A null search string becomes "", so the filter is "%%" and matches every name.
			sb.append("  AND OriginalFileName Like '%").append(escapeSql(searchStr == null ? "" : searchStr)).append("%'");
			sb.append(" ORDER BY OriginalFileName");
			sb.append(" LIMIT ").append(start).append(" , ").append(limit);
			mImageList = (List<Image>) SQLOperation.select(Image.class, sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mImageList;
	}

	// Doubles single quotes so the value can be used inside a quoted SQL literal
	private static String escapeSql(String value) {
		// Doubling quotes keeps a value inside its quoted literal, so "it's" becomes "it''s". A
		// null value passes through as null.
		return value == null ? null : value.replace("'", "''");
	}
}
