/*
 * Converts markup annotations between JSON and the viewer's in-memory objects, in both directions.
 * getEntity and getEntityPrevious turn entity arrays into MarkUpEntities lists, and getMarkUp
 * groups those per markup. getMarkUpNew, getMarkUpItemFromJson and
 * getMarkUpItemFromPreExistingJson build AnnotObject lists wrapped in SavedAnnotObject, dividing
 * stored coordinates by 2 or by a given factor. createJsonToSentServerNewViewerNewJson goes the
 * other way: it multiplies by the factor and writes type names that getEntityTypeCode maps back to
 * numeric codes. The readers pair the i-th markup JSON with the i-th MarkUpFile, and the only
 * state kept between calls is hyperlinkCount, which only the writer changes.
 */
package com.mivavik.tileviewer.markup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Html;
import android.text.SpannableString;

import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Utils.MarkUp;
import com.mivavik.tileviewer.Utils.MarkUpEntities;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.MarkUpFillColor;
import com.mivavik.tileviewer.Utils.MarkupEntityColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotEntities;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SavedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.Rectangle;
import com.mivavik.tileviewer.Viewer.annot.calibration.MeasurementObject;
import com.mivavik.tileviewer.Viewer.annot.object.Callout;
import com.mivavik.tileviewer.Viewer.annot.object.Line;
import com.mivavik.tileviewer.Viewer.annot.object.TextNoteObject;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.HyperlinkInfo;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.Viewer.mathutils.MathUtil;
import com.mivavik.tileviewer.Viewer.rotation.RotationUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only instance state is hyperlinkCount. Apart from it, each method works on its arguments
 * plus the static viewer angles and the activity values it reads, so one instance can be reused
 * across markups.
 */
public class MarkUpEntityHandler {

	/**
	 * First field of the pipe-separated popup subject that getMarkUpItemFromJson and
	 * getMarkUpItemFromPreExistingJson build for hyperlink annotations.
	 */
	public static final String LINKRemoteGoto = "ARC_Hyperlink";

	// Hyperlinks count variable
	private int hyperlinkCount = 0;

	/**
	 * This method is for return Hyperlinks Count.
	 * 
	 * @return hyperlinkCount.
	 */
	public int getHyperlinkCount() {
		// Holds the number of linkRect, linkEllipse and linkCloud annotations written by the most
		// recent createJsonToSentServerNewViewerNewJson call, because that method resets it to
		// zero on entry. It is zero before any such call.
		return hyperlinkCount;
	}

	/**
	 * Builds one MarkUpEntities per element of entityArray, tagging each with markupCount and its
	 * own index in the array. The constructor overload is picked by the numeric entityTypeCode:
	 * polygon codes get coordinate arrays, 0xf also gets a point-kind array, 0x9 and 0x3 get font
	 * data, and every other code gets hyperlink fields set afterwards. The list returned holds the
	 * entities read before the first failure.
	 */
	public ArrayList<MarkUpEntities> getEntity(int markupCount, JSONArray entityArray) {
		ArrayList<MarkUpEntities> muArraylist = new ArrayList<MarkUpEntities>();
		String entityTypeCode;
		String entityStX;
		String entityStY;
		String entityName;
		String entityWdth;
		String entityRadian;
		String entityHt;
		String entityEndX;
		String entityEndY;
		String entityCenterY;
		String entityCenterX;
		String entityPageNo;
		String entityText;
		String entityThickness;
		String entityFontSize;
		String entityFontName;
		String entityLinkPagePo;
		String entityLinkDocRevId;
		String entityLinkDocRefRevId;
		String entityLinkDocId;
		String entityLinkDocName;
		String entityLinkDocUri;
		int entityLinkDocSelectedFromLatestFolder;
		int entityLinkRevisionNo;
		String entityLinkDocDiscipline;
		int entityLinkDocViewerFlagStatus;
		MarkupEntityColor mEntityColor;
		MarkUpFillColor mEntityFillColor;

		// The first entity that cannot be parsed ends the parsing
		try {
			for (int entity = 0; entity < entityArray.length(); entity++) {

				// These fields use getString, so a missing key throws JSONException, and the outer
				// catch stops the loop at this entity.
				entityTypeCode = entityArray.getJSONObject(entity).getString("entityTypeCode");
				entityStX = entityArray.getJSONObject(entity).getString("entityStX");
				entityStY = entityArray.getJSONObject(entity).getString("entityStY");
				entityName = entityArray.getJSONObject(entity).getString("entityName");
				entityWdth = entityArray.getJSONObject(entity).getString("entityWdth");
				entityRadian = entityArray.getJSONObject(entity).getString("entityRadian");
				entityHt = entityArray.getJSONObject(entity).getString("entityHt");
				entityEndX = entityArray.getJSONObject(entity).getString("entityEndX");
				entityEndY = entityArray.getJSONObject(entity).getString("entityEndY");
				entityCenterY = entityArray.getJSONObject(entity).getString("entityCenterY");
				entityCenterX = entityArray.getJSONObject(entity).getString("entityCenterX");
				// Parsing and re-printing the page number normalizes it, so "007" becomes "7". A
				// non-numeric value throws NumberFormatException, which the outer catch also turns
				// into the end of parsing.
				entityPageNo = String.valueOf(Integer.parseInt(entityArray.getJSONObject(entity).getString("entityPageNo")));

				// A page number of 0 is stored as page 1, so pages are always counted from 1 in
				// the result.
				if (entityPageNo.equalsIgnoreCase("0")) {
					entityPageNo = "1";
				}

				try {
					// A missing "thickness" key falls back to "1" instead of ending the parse.
					entityThickness = entityArray.getJSONObject(entity).getString("thickness");

				} catch (Exception e) {
					entityThickness = "1";
				}

				try {
					// optJSONObject returns null when "entityFont" is absent, so the chained
					// optInt throws NullPointerException. The catch then supplies font size "1"
					// and Helvetica. When the object exists but lacks a key, optInt gives 0 and
					// optString gives "", with no fallback.
					entityFontSize = String.valueOf(entityArray.getJSONObject(entity).optJSONObject("entityFont").optInt("fontSize"));
					entityFontName = entityArray.getJSONObject(entity).optJSONObject("entityFont").optString("fontName");

				} catch (Exception e) {
					entityFontSize = "1";
					entityFontName = "Helvetica";
				}

				// Text is only present for text and note entities
				String entF = null;
				try {
					// entF stays null when "entityText" is missing, and that null is passed on to
					// every constructor below.
					entF = entityArray.getJSONObject(entity).getString("entityText");
				} catch (Exception e) {
				}

				entityText = entF;

				// Hyperlink data
				entityLinkPagePo = entityArray.getJSONObject(entity).optString("entityLinkPageNo");
				// Every hyperlink field is read with optString or optInt, so an absent key becomes
				// "" or 0. They are only copied onto the entity in the final else branch.
				entityLinkDocRevId = entityArray.getJSONObject(entity).optString("entityLinkDocRevId");
				entityLinkDocRefRevId = entityArray.getJSONObject(entity).optString("entityLinkDocRefRevId");
				entityLinkDocId = entityArray.getJSONObject(entity).optString("entityLinkDocId");
				entityLinkDocName = entityArray.getJSONObject(entity).optString("entityLinkDocName");
				entityLinkDocUri = entityArray.getJSONObject(entity).optString("entityUrl");
				entityLinkDocSelectedFromLatestFolder = entityArray.getJSONObject(entity).optInt("isSelectedFromLatestDocumentFolder");
				entityLinkRevisionNo = entityArray.getJSONObject(entity).optInt("RevisionNumber");
				entityLinkDocDiscipline = entityArray.getJSONObject(entity).optString("Discipline");
				entityLinkDocViewerFlagStatus = entityArray.getJSONObject(entity).optInt("ViewerFlag");
				entityArray.getJSONObject(entity).optString("OriginalExtension");

				try {
					// Each color component is stored as a string and parsed to int. A missing
					// "entityColor" object or key gives JSONException and a null color. A
					// non-numeric component throws NumberFormatException instead, which this catch
					// does not handle, so parsing ends at the outer catch.
					int alpha = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityColor").getString("alpha"));
					int blue = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityColor").getString("blue"));

					int green = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityColor").getString("green"));
					int red = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityColor").getString("red"));

					mEntityColor = new MarkupEntityColor(alpha, blue, green, red);
				} catch (JSONException e) {
					mEntityColor = null;
				}
				try {
					// The same rules apply to the fill color: a missing object or key gives null,
					// and a non-numeric value ends parsing through the outer catch.
					int fillAlpha = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityFillColor").getString("alpha"));
					int fillBlue = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityFillColor").getString("blue"));

					int fillGreen = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityFillColor").getString("green"));
					int fillRed = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityFillColor").getString("red"));

					mEntityFillColor = new MarkUpFillColor(fillAlpha, fillBlue, fillGreen, fillRed);
				} catch (JSONException e) {
					mEntityFillColor = null;
				}

				// Codes 0x63 and 0x62 (0x62 is what getEntityTypeCode gives for "linkRect") carry
				// a polygon in "entityPolyCords". That object is required, and so are its "XCord"
				// and "YCord" arrays.
				if (Integer.parseInt(entityTypeCode) == 0x63 || Integer.parseInt(entityTypeCode) == 0x62) {

					JSONObject entityPolyCords;
					entityPolyCords = entityArray.getJSONObject(entity).getJSONObject("entityPolyCords");

					JSONArray entityXCoordinates = entityPolyCords.getJSONArray("XCord");
					JSONArray entityYCoordinates = entityPolyCords.getJSONArray("YCord");
					// The two arrays are sized from their own JSON arrays, so unequal X and Y
					// counts are passed through as they are. Each value is read with getDouble and
					// narrowed to float.
					float[] entityXCord = new float[entityXCoordinates.length()];
					float[] entityYCord = new float[entityYCoordinates.length()];

					for (int intializeX = 0; intializeX < entityXCoordinates.length(); intializeX++) {
						entityXCord[intializeX] = (float) entityXCoordinates.getDouble(intializeX);
					}
					for (int intializeX = 0; intializeX < entityYCoordinates.length(); intializeX++) {
						entityYCord[intializeX] = (float) entityYCoordinates.getDouble(intializeX);
					}

					muArraylist.add(new MarkUpEntities(entityTypeCode, entityStX, entityStY, entityName, entityWdth, entityRadian, entityHt, entityEndX, entityEndY, entityCenterY, entityCenterX, mEntityColor, entityPageNo, entityText, mEntityFillColor, markupCount, entity, entityXCord, entityYCord, entityThickness));

				} else if (Integer.parseInt(entityTypeCode) == 0xf) {

					// Code 0xf, which getEntityTypeCode gives for "pen", reads the same polygon
					// data and also builds the int array Pt with one entry per X coordinate.
					JSONObject entityPolyCords;
					entityPolyCords = entityArray.getJSONObject(entity).getJSONObject("entityPolyCords");

					JSONArray entityXCoordinates = entityPolyCords.getJSONArray("XCord");
					JSONArray entityYCoordinates = entityPolyCords.getJSONArray("YCord");
					float[] entityXCord = new float[entityXCoordinates.length()];
					float[] entityYCord = new float[entityYCoordinates.length()];
					// Pt follows the length of XCord only, so a longer YCord array leaves its
					// extra points without an entry.
					int[] Pt = new int[entityXCoordinates.length()];
					for (int intializeX = 0; intializeX < entityXCoordinates.length(); intializeX++) {
						entityXCord[intializeX] = (float) entityXCoordinates.getDouble(intializeX);
					}
					for (int intializeX = 0; intializeX < entityYCoordinates.length(); intializeX++) {
						entityYCord[intializeX] = (float) entityYCoordinates.getDouble(intializeX);
					}
					for (int intializeX = 0; intializeX < entityXCoordinates.length(); intializeX++) {
						Pt[intializeX] =2;
					}
					// After the fill loop every entry is 2, and then the first is set to 0 and the
					// last to 3. Four points give {0, 2, 2, 3}. A single point gives {3}, because
					// the second assignment overwrites index 0. An empty XCord makes the index -1
					// and throws, which ends parsing through the outer catch.
					Pt[0] = 0;
					Pt[entityXCoordinates.length()-1] = 3;
					muArraylist.add(new MarkUpEntities(entityTypeCode, entityStX, entityStY, entityName, entityWdth, entityRadian, entityHt, entityEndX, entityEndY, entityCenterY, entityCenterX, mEntityColor, entityPageNo, entityText, mEntityFillColor, markupCount, entity, entityXCord, entityYCord, Pt, entityThickness));

				} else if (Integer.parseInt(entityTypeCode) == 0x9 || Integer.parseInt(entityTypeCode) == 0x3) {
					// Codes 0x9 and 0x3 ("note" and "arrow" in getEntityTypeCode) are the only
					// ones that receive the font size and name read above.
					muArraylist.add(new MarkUpEntities(entityTypeCode, entityStX, entityStY, entityName, entityWdth, entityRadian, entityHt, entityEndX, entityEndY, entityCenterY, entityCenterX, mEntityColor, entityPageNo, entityText, mEntityFillColor, markupCount, entity, entityThickness, entityFontSize, entityFontName));

				} else {
					// For every remaining code, the thickness string is passed in both the
					// thickness slot and the slot the branch above fills with font size, and the
					// font name is fixed to Helvetica. The entity object is kept in a local so the
					// hyperlink setters can run before it is added.
					MarkUpEntities mMarkUpEntities = new MarkUpEntities(entityTypeCode, entityStX, entityStY, entityName, entityWdth, entityRadian, entityHt, entityEndX, entityEndY, entityCenterY, entityCenterX, mEntityColor, entityPageNo, entityText, mEntityFillColor, markupCount, entity, entityThickness, entityThickness, "Helvetica");

					// for hyperlink info
					try {
						// A link page number that is empty or non-numeric leaves the setter
						// uncalled, and the swallowed exception lets the entity still be added. A
						// value of "03" is stored as "3".
						mMarkUpEntities.setmEntityLinkPageNo(String.valueOf(Integer.parseInt(entityLinkPagePo)));
					} catch (Exception excep) {

					}

					// The remaining link fields are copied exactly as read, so a non-link entity
					// simply carries empty strings and zeros.
					mMarkUpEntities.setmEntityLinkDocRevId(entityLinkDocRevId);
					mMarkUpEntities.setmEntityLinkDocRefRevId(entityLinkDocRefRevId);
					mMarkUpEntities.setmEntityLinkDocId(entityLinkDocId);
					mMarkUpEntities.setmEntityLinkDocName(entityLinkDocName);
					mMarkUpEntities.setmEntityLinkedDocURI(entityLinkDocUri);
					mMarkUpEntities.setmLinkDocSelectedFromLatestFolder(entityLinkDocSelectedFromLatestFolder);
					mMarkUpEntities.setmEntityLinkDocRevisionNo(entityLinkRevisionNo);
					mMarkUpEntities.setmEntityLinkDocDiscipline(entityLinkDocDiscipline);
					mMarkUpEntities.setmEntityLinkDocViewerFlagStatus(entityLinkDocViewerFlagStatus);

					muArraylist.add(mMarkUpEntities);

				}

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		// The order of the result matches entityArray up to the first entity that failed, and the
		// entities after it are dropped.
		return muArraylist;

	}

	/**
	 * Reads an entity layout that carries type, secondary, principal, author, extent and start
	 * radians and center Z, but no page, text, thickness or fill. Every listed key is mandatory.
	 */
	public ArrayList<MarkUpEntities> getEntityPrevious(JSONArray entityArray) {
		ArrayList<MarkUpEntities> muArraylist = new ArrayList<MarkUpEntities>();
		String entityTypeCode;
		String entityType;
		String entitySecondary;
		String entityStX;
		String entityStY;
		String entityName;
		String entityPrincipal;
		String entityWdth;
		String entityAuthor;
		String entityRadian;
		String entityHt;
		String entityExtentRadians;
		String entityStartRadians;
		String entityEndX;
		String entityCenterZ;
		String entityEndY;
		String entityCenterY;
		String entityCenterX;
		MarkupEntityColor mEntityColor;
		try {
			for (int entity = 0; entity < entityArray.length(); entity++) {

				// Any missing key throws JSONException, which is caught after the loop, so the
				// list holds only the entities before the first incomplete one.
				entityTypeCode = entityArray.getJSONObject(entity).getString("entityTypeCode");
				entityType = entityArray.getJSONObject(entity).getString("entityType");
				entitySecondary = entityArray.getJSONObject(entity).getString("entitySecondary");
				entityStX = entityArray.getJSONObject(entity).getString("entityStX");
				entityStY = entityArray.getJSONObject(entity).getString("entityStY");
				entityName = entityArray.getJSONObject(entity).getString("entityName");
				entityPrincipal = entityArray.getJSONObject(entity).getString("entityPrincipal");
				entityWdth = entityArray.getJSONObject(entity).getString("entityWdth");
				entityAuthor = entityArray.getJSONObject(entity).getString("entityAuthor");
				entityRadian = entityArray.getJSONObject(entity).getString("entityRadian");
				entityHt = entityArray.getJSONObject(entity).getString("entityHt");
				entityExtentRadians = entityArray.getJSONObject(entity).getString("entityExtentRadians");
				entityStartRadians = entityArray.getJSONObject(entity).getString("entityStartRadians");
				entityEndX = entityArray.getJSONObject(entity).getString("entityEndX");
				entityCenterZ = entityArray.getJSONObject(entity).getString("entityCenterZ");
				entityEndY = entityArray.getJSONObject(entity).getString("entityEndY");
				entityCenterY = entityArray.getJSONObject(entity).getString("entityCenterY");
				entityCenterX = entityArray.getJSONObject(entity).getString("entityCenterX");

				// The stroke color is mandatory here, with no null fallback. A non-numeric
				// component throws NumberFormatException, which the JSONException catch does not
				// handle, so it reaches the caller and no list is returned.
				int alpha = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityColor").getString("alpha"));
				int blue = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityColor").getString("blue"));

				int green = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityColor").getString("green"));
				int red = Integer.parseInt(entityArray.getJSONObject(entity).getJSONObject("entityColor").getString("red"));

				mEntityColor = new MarkupEntityColor(alpha, blue, green, red);

				muArraylist.add(new MarkUpEntities(entityTypeCode, entityType, entitySecondary, entityStX, entityStY, entityName, entityPrincipal, entityWdth, entityAuthor, entityRadian, entityHt, entityExtentRadians, entityStartRadians, entityEndX, entityCenterZ, entityEndY, entityCenterY, entityCenterX, mEntityColor));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return muArraylist;

	}

	/**
	 * Builds one MarkUp per element of markupJArray, taking name, author and source from its
	 * "markup" object and ids and flags from the MarkUpFile at the same index. markUpFiles must
	 * therefore be at least as long as markupJArray.
	 */
	public ArrayList<MarkUp> getMarkUp(ArrayList<JSONObject> markupJArray, ArrayList<MarkUpFile> markUpFiles) {
		ArrayList<MarkUp> markUpList = new ArrayList<MarkUp>();
		try {
			for (int markUpCount = 0; markUpCount < markupJArray.size(); markUpCount++) {

				// optJSONObject returns null when "markup" is absent. The next call then throws
				// NullPointerException, which the JSONException catch does not handle, so it
				// reaches the caller.
				JSONObject muObject = markupJArray.get(markUpCount).optJSONObject("markup");
				JSONObject entities = muObject.getJSONObject("entities");
				JSONArray entityObject = entities.getJSONArray("entity");
				// The loop index doubles as the markup index stored in each entity. getEntity
				// handles its own failures, so a bad entity only shortens that markup's entity
				// list and does not stop this loop.
				ArrayList<MarkUpEntities> muCompleteObject = getEntity(markUpCount, entityObject);

				// Getting markUp arrayList values from markupArray
				String muName = muObject.getString("name");
				String muAuthor = muObject.getString("author");
				String muSource = muObject.getString("source");

				// The client markup id must parse as a long, or NumberFormatException reaches the
				// caller. The server markup id is passed on as a string. Construction always
				// passes true for the flag that comes after the entity list.
				MarkUp markUp = new MarkUp(markUpCount, muName, muAuthor, muSource, muCompleteObject, true, Long.parseLong((markUpFiles.get(markUpCount).getClientMarkUpId())), markUpFiles.get(markUpCount).isPublic(), String.valueOf(markUpFiles.get(markUpCount).getMarkUpId()));
				// Copies the check state from the file record, because the constructor does not
				// take it.
				markUp.setCheck(markUpFiles.get(markUpCount).isCheck());
				markUpList.add(markUp);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return markUpList;

	}

	/**
	 * Counts, for each markup in markupJArray, how many of its entities have type code 0x5f, 0x60
	 * or 0x61. The markups are read from the same "markup"/"entities"/"entity" path as getMarkUp.
	 * Each count is added in input order.
	 */
	public ArrayList<Integer> getHyperlinkCount(ArrayList<JSONObject> markupJArray) {

		ArrayList<Integer> arrList = new ArrayList<Integer>();
		for (int markUpCount = 0; markUpCount < markupJArray.size(); markUpCount++) {
			JSONObject muObject;
			try {
				muObject = markupJArray.get(markUpCount).optJSONObject("markup");
				JSONArray entityObject = muObject.getJSONObject("entities").getJSONArray("entity");
				int count = 0;
				for (int i = 0; i < entityObject.length(); i++) {
					JSONObject entityJson = entityObject.optJSONObject(i);
					// optInt yields 0 for a missing or non-numeric code, and 0 falls to the
					// default branch without being counted.
					int typeCode = entityJson.optInt("entityTypeCode");
					// With entity codes 0x60, 0x07 and 0x61 the count is 2: 0x07 matches no case
					// and is not counted.
					switch (typeCode) {
					case 0x5f:
						// This is for hyperlink
						count++;
						break;

					case 0x60:
						// This is for hyperlink
						count++;
						break;

					case 0x61:
						// This is for hyperlink
						count++;
						break;
					default:

					}

				}

				// Appending it to array list
				arrList.add(Integer.valueOf(count));

			} catch (JSONException e) {
				// A markup whose "entities" or "entity" key is missing adds no element at all. The
				// result can then be shorter than the input, and later positions no longer line up
				// with markupJArray.
				e.printStackTrace();
			}

		}
		return arrList;
	}

	/**
	 * Formats the current moment in the default time zone as a 23-character local timestamp with
	 * milliseconds and no zone designator. A new SimpleDateFormat is made on each call, so no
	 * formatter is shared between threads.
	 */
	private static String getTimeStamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		return sdf.format(new Date());
	}

	/**
	 * Maps a type name from the JSON "type" field to its numeric entity code. Any name that is not
	 * listed, including "", gives 0. The decimal cases used elsewhere match these values: 89 to 94
	 * are 0x59 to 0x5E, 95 is 0x5F, and 96 to 98 are 0x60 to 0x62.
	 */
	private int getEntityTypeCode(String entityType) {
		int entityTypeCode = 0;
		// Callers pass optString results, which are "" rather than null for a missing key. This
		// matters because a switch on a null String throws NullPointerException.
		switch (entityType) {
		case "arrow":
			entityTypeCode = 0x03;
			break;

		case "cloud":
			entityTypeCode = 0x23;
			break;

		case "calibration":
			entityTypeCode = 0x5E;
			break;

		case "callout":
			entityTypeCode = 0x5F;
			break;
			
		case "ellipse":
			entityTypeCode = 0x05;
			break;

		case "line":
			entityTypeCode = 0x2;
			break;

		case "linkCloud":
			entityTypeCode = 0x61;
			break;

		case "linkEllipse":
			entityTypeCode = 0x60;
			break;

		case "linkRect":
			entityTypeCode = 0x62;
			break;

		case "measurementCircle":
			entityTypeCode = 0x5B;
			break;

		case "measurementFreehandArea":
			entityTypeCode = 0x59;
			break;

		case "measurementFreehandLength":
			entityTypeCode = 0x5A;
			break;

		case "measurementLine":
			entityTypeCode = 0x5D;
			break;

		case "measurementSquare":
			entityTypeCode = 0x5C;
			break;

		case "note":
			entityTypeCode = 0x9;
			break;

		case "pen":
			entityTypeCode = 0xf;
			break;

		// "penHighlighter" and "penHighlight" both map to 0x64. The writer emits only
		// "penHighlight", so both spellings read back as the same code.
		case "penHighlighter":
			entityTypeCode = 0x64;
			break;

		case "penHighlight":
			entityTypeCode = 0x64;
			break;

		case "rectangle":
			entityTypeCode = 0x07;
			break;

		case "rectHighlighter":
			entityTypeCode = 0x08;
			break;

		// 0x1388 is 5000 in decimal. It is the only text code here, and note uses 0x9.
		case "text":
			entityTypeCode = 0x1388;
			break;

		default:
			break;
		}
		return entityTypeCode;
	}

	/**
	 * Builds one SavedAnnotObject per markup JSON object, reading its "annotations" array. Every
	 * coordinate is divided by a fixed 2, so a stored x of 300 becomes 150. Ids, creator and
	 * visibility come from the MarkUpFile at the same index.
	 */
	public ArrayList<SavedAnnotObject> getMarkUpNew(ArrayList<JSONObject> markupJArray, ArrayList<MarkUpFile> markUpFiles, Activity mActivity) {

		ArrayList<SavedAnnotObject> markUpList = new ArrayList<SavedAnnotObject>();
		ArrayList<PointF> coordinates = new ArrayList<PointF>();
		// Any failure stops the parsing and returns what was read so far
		try {
			for (int markUpCount = 0; markUpCount < markupJArray.size(); markUpCount++) {

				ArrayList<AnnotObject> annotList = new ArrayList<AnnotObject>();
				AnnotColor squareAnnotColor, squareFillColor, fontAnnotColor;
				// The annotations are read straight from each list element here, not from a
				// "markup" wrapper as in getMarkUp.
				JSONObject muObject = markupJArray.get(markUpCount);

				String markUpName = muObject.optString("name");
				String markUpAuthor = muObject.optString("author");
				muObject.optInt("HyperlinkCount");

				// optJSONArray returns null when "annotations" is missing, so length() throws. The
				// outer catch then returns only the markups finished before this one.
				JSONArray annotationsArray = muObject.optJSONArray("annotations");
				int muEntPageNo = 0;
				for (int annotationCount = 0; annotationCount < annotationsArray.length(); annotationCount++) {

					String stroke, text, fontsize;
					Line annotLine = null;

					String fillcolor = annotationsArray.optJSONObject(annotationCount).optString("fillcolor");
					String strokefillcolor = annotationsArray.optJSONObject(annotationCount).optString("strokefillcolor");
					String forecolor = annotationsArray.optJSONObject(annotationCount).optString("fontColor");

					// "TRANSPARENT" in any letter case gives a fully transparent black. Any other
					// value goes through Color.parseColor, and its alpha is forced to 255, so no
					// opacity field is read here. An empty or unknown color string throws inside
					// parseColor and ends the whole parse.
					if (fillcolor.equalsIgnoreCase("TRANSPARENT")) {
						squareFillColor = new AnnotColor(0, Color.red(0), Color.green(0), Color.blue(0), 0);
					} else {
						int c = Color.parseColor(fillcolor);
						squareFillColor = new AnnotColor(255, Color.red(c), Color.green(c), Color.blue(c), 0);
					}

					// The stroke color follows the same rules: "TRANSPARENT" gives alpha 0, and
					// any other value is parsed with its alpha forced to 255.
					if (strokefillcolor.equalsIgnoreCase("TRANSPARENT")) {
						squareAnnotColor = new AnnotColor(Color.alpha(0), Color.red(0), Color.green(0), Color.blue(0), 0);
					} else {
						int c = Color.parseColor(strokefillcolor);
						squareAnnotColor = new AnnotColor(255, Color.red(c), Color.green(c), Color.blue(c), 0);
					}

					if (forecolor.equalsIgnoreCase("TRANSPARENT")) {
						fontAnnotColor = new AnnotColor(Color.alpha(0), Color.red(0), Color.green(0), Color.blue(0), 0);
					} else {
						// A font color that cannot be parsed falls back to opaque red instead of
						// ending the parse, unlike the fill and stroke colors above.
						int color;
						try {
							color = Color.parseColor(forecolor);
						} catch (Exception e) {
							color = Color.argb(255, 255, 0, 0);
						}
						fontAnnotColor = new AnnotColor(255, Color.red(color), Color.green(color), Color.blue(color), 0);
					}

					stroke = annotationsArray.optJSONObject(annotationCount).optString("strokethickness");
					text = annotationsArray.optJSONObject(annotationCount).optString("text");
					fontsize = annotationsArray.optJSONObject(annotationCount).optString("fontsize");

					// A numeric "entityTypeCode" wins. Only when it is absent or 0 is the "type"
					// name looked up, and an unknown name still leaves 0.
					int entityTypeCode = annotationsArray.optJSONObject(annotationCount).optInt("entityTypeCode");

					if (entityTypeCode == 0) {
						entityTypeCode = getEntityTypeCode(annotationsArray.optJSONObject(annotationCount).optString("type"));
					}

					float[] annotRect = new float[4];
					ArrayList<PointF> lines = new ArrayList<PointF>();
					float[] calloutRect = new float[4];
					PointF point;
					JSONArray apointsArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("apoints");

					// Line and arrow shapes are read only when "apoints" exists, yet their
					// endpoints come from "start" and "end". If either of those is missing, the
					// chained optDouble throws and the parse ends. A "start" of [200, 100] becomes
					// (100, 50).
					if (entityTypeCode == 0x2 || entityTypeCode == 0x03) {
						// line / arrow
						if (apointsArray != null) {
							JSONArray startLineArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("start");
							JSONArray endLineArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("end");
							annotLine = new Line((float) (startLineArray.optDouble(0) / 2), (float) (startLineArray.optDouble(1) / 2), (float) (endLineArray.optDouble(0) / 2), (float) (endLineArray.optDouble(1) / 2));
							PointF start = new PointF((float) (startLineArray.optDouble(0) / 2), (float) (startLineArray.optDouble(1) / 2));
							PointF end = new PointF((float) (endLineArray.optDouble(0) / 2), (float) (endLineArray.optDouble(1) / 2));
							lines.add(start);
							lines.add(end);

							float[] lineRect = new float[4];
							lineRect[0] = (float) (startLineArray.optDouble(0) / 2);
							lineRect[1] = (float) (startLineArray.optDouble(1) / 2);
							lineRect[2] = (float) (endLineArray.optDouble(0) / 2);
							lineRect[3] = (float) (endLineArray.optDouble(1) / 2);

							// The direction is chosen with strict comparisons, so at most one case
							// matches. A start of (10, 10) and end of (50, 40) gives 1, and (50,
							// 10) to (10, 40) gives 4. A purely horizontal or vertical line
							// matches none, so setDirection is never called.
							if (lineRect[0] < lineRect[2] && lineRect[1] < lineRect[3]) {
								annotLine.setDirection(1);

							}
							if (lineRect[2] < lineRect[0] && lineRect[3] < lineRect[1]) {
								annotLine.setDirection(2);
							}
							if (lineRect[0] < lineRect[2] && lineRect[3] < lineRect[1]) {
								annotLine.setDirection(3);
							}
							if (lineRect[2] < lineRect[0] && lineRect[1] < lineRect[3]) {
								annotLine.setDirection(4);
							}
							// The bounding rectangle is computed from the two endpoints, so it
							// does not depend on the direction chosen above.
							annotRect = MathUtil.calculateRectForAnyShape(lines);
						}
					} else if (entityTypeCode == 0xf || entityTypeCode == 0x64) {
						// pen / pen highlighter
						if (apointsArray != null) {
							// Each element of "apoints" must be an [x, y] array. Its halved values
							// become one PointF, and the points keep the stored order.
							for (int count = 0; count < apointsArray.length(); count++) {
								point = new PointF();
								point.x = (float) (apointsArray.optJSONArray(count).optDouble(0) / 2);
								point.y = (float) (apointsArray.optJSONArray(count).optDouble(1) / 2);
								lines.add(point);
							}
							annotRect = MathUtil.calculateRectForAnyShape(lines);
						}
					} else {
						switch (entityTypeCode) {
						// Codes 89 to 94 (measurement and calibration in getEntityTypeCode) are
						// read here as a plain two-point shape from "start" and "end". The
						// bounding rectangle is taken from those two points.
						case 89 :
						case 90 :
						case 91 :
						case 92 :
						case 93 :
						case 94 :
							if (apointsArray != null) {
								JSONArray apointStartArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("start");
								JSONArray apointEndArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("end");

								annotLine = new Line((float) (apointStartArray.optDouble(0) / 2), (float) (apointStartArray.optDouble(1) / 2), (float) (apointEndArray.optDouble(0) / 2), (float) (apointEndArray.optDouble(1) / 2));

								PointF point1 = new PointF((float) (apointStartArray.optDouble(0) / 2), (float) (apointStartArray.optDouble(1) / 2));
								PointF point2 = new PointF((float) (apointEndArray.optDouble(0) / 2), (float) (apointEndArray.optDouble(1) / 2));
								lines.add(point1);
								lines.add(point2);

								annotRect = MathUtil.calculateRectForAnyShape(lines);
							}
							break;

						// For a callout, the rectangle comes from "start" and "end", and
						// calloutRect is built from the "frame" as x, y, width and height. lines
						// is then replaced by exactly three points: arrow, middle control and end
						// control. "start", "end", "frame" and all three point arrays are
						// required, or the parse ends.
						case 95 :
							JSONArray startCalloutArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("start");
							JSONArray endCalloutArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("end");

							PointF startCalloutPoint = new PointF((float) (startCalloutArray.optDouble(0) / 2), (float) (startCalloutArray.optDouble(1) / 2));
							PointF endCalloutPoint = new PointF((float) (endCalloutArray.optDouble(0) / 2), (float) (endCalloutArray.optDouble(1) / 2));

							lines.add(startCalloutPoint);
							lines.add(endCalloutPoint);

							annotRect = MathUtil.calculateRectForAnyShape(lines);

							JSONArray rectCarray = annotationsArray.optJSONObject(annotationCount).optJSONArray("frame");
							calloutRect[0] = (float) (rectCarray.optDouble(0) / 2);
							calloutRect[1] = (float) (rectCarray.optDouble(1) / 2);
							calloutRect[2] = (float) ((rectCarray.optDouble(0) + rectCarray.optDouble(2)) / 2);
							calloutRect[3] = (float) ((rectCarray.optDouble(1) + rectCarray.optDouble(3)) / 2);

							JSONArray arrowPointArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("arrowPoint");
							JSONArray middlePointArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("middleControlPoint");
							JSONArray endPointArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("endControlPoint");

							PointF arrowPoint = new PointF((float) (arrowPointArray.optDouble(0) / 2), (float) (arrowPointArray.optDouble(1) / 2));
							PointF middlePoint = new PointF((float) (middlePointArray.optDouble(0) / 2), (float) (middlePointArray.optDouble(1) / 2));
							PointF endControlPoint = new PointF((float) (endPointArray.optDouble(0) / 2), (float) (endPointArray.optDouble(1) / 2));

							lines.clear();

							lines.add(arrowPoint);
							lines.add(middlePoint);
							lines.add(endControlPoint);

							break;

						default :
							// The frame is stored as [x, y, width, height] and turned into [left,
							// top, right, bottom] before halving. For example, [100, 50, 40, 20]
							// becomes [50, 25, 70, 35].
							JSONArray annotRectArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("frame");
							if (annotRectArray != null) {
								annotRect[0] = (float) (annotRectArray.optDouble(0) / 2);
								annotRect[1] = (float) (annotRectArray.optDouble(1) / 2);
								annotRect[2] = (float) ((annotRectArray.optDouble(0) + annotRectArray.optDouble(2)) / 2);
								annotRect[3] = (float) ((annotRectArray.optDouble(1) + annotRectArray.optDouble(3)) / 2);
							} else {
								// Without a frame, only the top-left corner is known, so right and
								// bottom stay 0. In that case "start" is required.
								JSONArray annotStartArray = annotationsArray.optJSONObject(annotationCount).optJSONArray("start");
								annotRect[0] = (float) (annotStartArray.optDouble(0) / 2);
								annotRect[1] = (float) (annotStartArray.optDouble(1) / 2);
								annotRect[2] = 0;
								annotRect[3] = 0;
							}
							break;
						}
					}

					// Page number of the annotation, 1 when not given
					muEntPageNo = 1;
					// optInt gives 0 for a missing page, so the page defaults to 1. After the
					// loop, muEntPageNo holds the last annotation's page, or 0 when the array is
					// empty.
					int pgNo = annotationsArray.optJSONObject(annotationCount).optInt("entityPageNo");
					if (pgNo != 0) {
						muEntPageNo = pgNo;
					}

					// The stroke string is passed on unparsed, so a missing "strokethickness"
					// arrives as "".
					AnnotEntities antEntity = new AnnotEntities(markUpAuthor, "", stroke, String.valueOf(muEntPageNo));
					// adding markUp properties inside annotObj

					AnnotObject newAnnotObject = new AnnotObject(markUpName, annotRect, markUpCount, squareAnnotColor, squareFillColor, antEntity, entityTypeCode, true, markUpFiles.get(markUpCount).getCreatedByUserId(), markUpFiles.get(markUpCount).getMarkUpId(), markUpFiles.get(markUpCount).isPublic(), false, false, true, false);

					// Only pen types get their points, text and note get a TextNoteObject, and
					// line and arrow get their Line. Every other type keeps just its rectangle.
					if (entityTypeCode == 0xf || entityTypeCode == 0x64) {
						newAnnotObject.setPointList(lines);
					} else if (entityTypeCode == 0x1388 || entityTypeCode == 0x9) {
						TextNoteObject textNoteObject = new TextNoteObject();
						// Here the font size must be an integer string: "12.5" throws and ends the
						// parse. The text goes through Html.fromHtml, so any markup inside it is
						// interpreted.
						textNoteObject.setFontSize(Integer.parseInt(fontsize));
						textNoteObject.setContent(Html.fromHtml(text));
						TileViewerActivity tileViewerActivity = (TileViewerActivity) mActivity;
						newAnnotObject.setTextNoteObj(textNoteObject);
					} else if (entityTypeCode == 0x2 || entityTypeCode == 0x03) {
						newAnnotObject.setLine(annotLine);
					}

					// Callouts are not added here
					if (entityTypeCode != 95) {
						annotList.add(newAnnotObject);
					}
				}
				// The annotation count passed here is the length of the JSON array, which still
				// includes callouts that were left out of annotList.
				markUpList.add(new SavedAnnotObject(markUpName, markUpFiles.get(markUpCount).getMarkUpId(), markUpFiles.get(markUpCount).getClientMarkUpId(), markUpAuthor, annotationsArray.length(), muEntPageNo, annotList));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return markUpList;
	}

	/**
	 * Builds the AnnotObject list for one markup's annotation array. Coordinates are divided by
	 * factor, colors take their opacity from the JSON, and each object records the markup file's
	 * rotation. The objects are then rotated together to the current viewer angle. Any exception
	 * returns null, so unlike the other readers no partial result is kept.
	 */
	public SavedAnnotObject getMarkUpItemFromJson(TileViewerActivity mActivity, JSONArray muArray, MarkUpFile markUpFile, int markUpId, float factor, int pageNo) {
		ArrayList<AnnotObject> markUpList = null;
		SavedAnnotObject savedAnnotObject = null;
		try {

			markUpList = new ArrayList<AnnotObject>();

			for (int s = 0; s < muArray.length(); s++) {

				AnnotColor squareAnnotColor, squareFillColor, fontAnnotColor;

				String fillColor = muArray.optJSONObject(s).optString("fillcolor");

				if (fillColor.equalsIgnoreCase("TRANSPARENT")) {
					squareFillColor = new AnnotColor(0, Color.red(0), Color.green(0), Color.blue(0), 0);
				} else {
					// An unparsable fill color throws here, and the method then returns null.
					int c = Color.parseColor(fillColor);
					String opacity = muArray.getJSONObject(s).optString("fillopacity");
					// A missing, blank or literal "null" fill opacity defaults to "0.5", which
					// becomes alpha round(0.5 × 255) = 128.
					if (opacity == null || opacity.trim().length() <= 0 || opacity.equalsIgnoreCase("null")) {
						opacity = "0.5";
					}
					// opacity is given as 0..1, alpha as 0..255
					long aP = Math.round(Float.parseFloat(opacity) * 255.0);
					squareFillColor = new AnnotColor(Integer.parseInt(String.valueOf(aP)), Color.red(c), Color.green(c), Color.blue(c), 0);
				}

				String strokeColor = muArray.optJSONObject(s).optString("strokefillcolor");

				if (strokeColor.equalsIgnoreCase("TRANSPARENT")) {
					squareAnnotColor = new AnnotColor(Color.alpha(0), Color.red(0), Color.green(0), Color.blue(0), 0);
				} else {
					String strokeFillOpacity = muArray.getJSONObject(s).optString("strokefillopacity");
					if (strokeFillOpacity == null || strokeFillOpacity.trim().length() <= 0 || strokeFillOpacity.equalsIgnoreCase("null")) {
						// A missing stroke opacity defaults to fully opaque: 1.0 × 255 = 255.
						strokeFillOpacity = "1.0";
					}
					int c = Color.parseColor(strokeColor);

					// opacity is given as 0..1, alpha as 0..255
					long aP = Math.round(Float.parseFloat(strokeFillOpacity) * 255.0);
					squareAnnotColor = new AnnotColor(Integer.parseInt(String.valueOf(aP)), Color.red(c), Color.green(c), Color.blue(c), 0);
				}

				String fontColor = muArray.optJSONObject(s).optString("forecolor");

				if (fontColor.equalsIgnoreCase("TRANSPARENT")) {
					fontAnnotColor = new AnnotColor(Color.alpha(0), Color.red(0), Color.green(0), Color.blue(0), 0);
				} else {
					int color;
					try {
						color = Color.parseColor(fontColor);
					} catch (Exception e) {
						color = Color.argb(255, 255, 0, 0);
					}
					// The font color also passes the packed ARGB int as the last argument, where
					// the fill and stroke colors pass 0.
					fontAnnotColor = new AnnotColor(255, Color.red(color), Color.green(color), Color.blue(color), Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
				}

				String stroke, text, fontsize;
				Line annotLine = null;
				// Parsing and re-printing the thickness gives a float string, so "4" becomes
				// "4.0". A missing or empty value throws, and the whole method then returns null.
				stroke = String.valueOf(Float.parseFloat(muArray.optJSONObject(s).optString("strokethickness")));
				text = muArray.optJSONObject(s).optString("text");
				fontsize = muArray.optJSONObject(s).optString("fontsize");

				// Only the "type" name is used here; a numeric "entityTypeCode" in the JSON is
				// ignored. An unknown name gives 0, which falls through to the generic frame
				// branch.
				int entityTypeCode = getEntityTypeCode(muArray.optJSONObject(s).optString("type"));

				float[] annotRect = new float[4];
				ArrayList<PointF> lines = new ArrayList<PointF>();
				float[] calloutRect = new float[4];
				PointF point;
				JSONArray apointsArray = muArray.optJSONObject(s).optJSONArray("apoints");
				// A default MeasurementObject is kept for non-measurement types. It is replaced
				// only for codes 89 to 94.
				MeasurementObject measurementObject = new MeasurementObject();

				HyperlinkInfo mTopLiftHyperlinkOb = null;
				if (entityTypeCode == 0x2 || entityTypeCode == 0x03) {
					// line / arrow
					JSONArray startLineArray = muArray.optJSONObject(s).optJSONArray("start");
					JSONArray endLineArray = muArray.optJSONObject(s).optJSONArray("end");
					annotLine = new Line((float) (startLineArray.optDouble(0) / factor), (float) (startLineArray.optDouble(1) / factor), (float) (endLineArray.optDouble(0) / factor), (float) (endLineArray.optDouble(1) / factor));
					PointF start = new PointF((float) (startLineArray.optDouble(0) / factor), (float) (startLineArray.optDouble(1) / factor));
					PointF end = new PointF((float) (endLineArray.optDouble(0) / factor), (float) (endLineArray.optDouble(1) / factor));
					lines.add(start);
					lines.add(end);

					float[] lineRect = new float[4];
					lineRect[0] = (float) (startLineArray.optDouble(0) / factor);
					lineRect[1] = (float) (startLineArray.optDouble(1) / factor);
					lineRect[2] = (float) (endLineArray.optDouble(0) / factor);
					lineRect[3] = (float) (endLineArray.optDouble(1) / factor);

					// These comparisons are not strict, and each later match overwrites the
					// earlier one. A horizontal line from (10, 5) to (20, 5) matches cases 1 and
					// 3, so it ends as 3. A zero-length line matches all four and ends as 4.
					if (lineRect[0] <= lineRect[2] && lineRect[1] <= lineRect[3]) {
						annotLine.setDirection(1);

					}
					if (lineRect[2] <= lineRect[0] && lineRect[3] <= lineRect[1]) {
						annotLine.setDirection(2);
					}
					if (lineRect[0] <= lineRect[2] && lineRect[3] <= lineRect[1]) {
						annotLine.setDirection(3);
					}
					if (lineRect[2] <= lineRect[0] && lineRect[1] <= lineRect[3]) {
						annotLine.setDirection(4);
					}
					// The rectangle is the bounding box of the two scaled endpoints.
					annotRect = MathUtil.calculateRectForAnyShape(lines);
				} else if (entityTypeCode == 0xf || entityTypeCode == 0x64) {
					// pen / pen highlighter
					if (apointsArray != null) {
						// Each "apoints" element is an [x, y] pair divided by factor. A missing
						// "apoints" leaves the point list empty and the rectangle all zeros.
						for (int count = 0; count < apointsArray.length(); count++) {
							point = new PointF();
							point.x = (float) (apointsArray.optJSONArray(count).optDouble(0) / factor);
							point.y = (float) (apointsArray.optJSONArray(count).optDouble(1) / factor);
							lines.add(point);
						}
						annotRect = MathUtil.calculateRectForAnyShape(lines);
					}
				} else {
					switch (entityTypeCode) {
						case 89 :
						case 90 :
						case 91 :
						case 92 :
						case 93 :
						case 94 :
							// All geometry for measurement and calibration types is read by
							// MeasurementObject from the JSON and factor. The object's own frame
							// later replaces annotRect.
							measurementObject = MeasurementObject.getMeasurementObjectFromJson(muArray.getJSONObject(s), annotRect, factor);
							break;

						case 95 :
							JSONArray startCalloutArray = muArray.optJSONObject(s).optJSONArray("start");
							JSONArray endCalloutArray = muArray.optJSONObject(s).optJSONArray("end");

							// The same callout layout as in getMarkUpNew, scaled by factor: the
							// rectangle comes from "start" and "end", calloutRect from the x, y,
							// width and height "frame", and then three control points.
							PointF startCalloutPoint = new PointF((float) (startCalloutArray.optDouble(0) / factor), (float) (startCalloutArray.optDouble(1) / factor));
							PointF endCalloutPoint = new PointF((float) (endCalloutArray.optDouble(0) / factor), (float) (endCalloutArray.optDouble(1) / factor));

							lines.add(startCalloutPoint);
							lines.add(endCalloutPoint);

							annotRect = MathUtil.calculateRectForAnyShape(lines);

							JSONArray rectCarray = muArray.optJSONObject(s).optJSONArray("frame");
							calloutRect[0] = (float) (rectCarray.optDouble(0) / factor);
							calloutRect[1] = (float) (rectCarray.optDouble(1) / factor);
							calloutRect[2] = (float) ((rectCarray.optDouble(0) + rectCarray.optDouble(2)) / factor);
							calloutRect[3] = (float) ((rectCarray.optDouble(1) + rectCarray.optDouble(3)) / factor);

							JSONArray arrowPointArray = muArray.optJSONObject(s).optJSONArray("arrowPoint");
							JSONArray middlePointArray = muArray.optJSONObject(s).optJSONArray("middleControlPoint");
							JSONArray endPointArray = muArray.optJSONObject(s).optJSONArray("endControlPoint");

							PointF arrowPoint = new PointF((float) (arrowPointArray.optDouble(0) / factor), (float) (arrowPointArray.optDouble(1) / factor));
							PointF middlePoint = new PointF((float) (middlePointArray.optDouble(0) / factor), (float) (middlePointArray.optDouble(1) / factor));
							PointF endControlPoint = new PointF((float) (endPointArray.optDouble(0) / factor), (float) (endPointArray.optDouble(1) / factor));

							// After clear, lines holds exactly arrow, middle and end control in
							// that order. The callout construction below reads them by index 0, 1
							// and 2.
							lines.clear();

							lines.add(arrowPoint);
							lines.add(middlePoint);
							lines.add(endControlPoint);
							break;

						case 96 :
						case 97 :
						case 98 :
							// Hyperlink data
							mTopLiftHyperlinkOb = new HyperlinkInfo();
							mTopLiftHyperlinkOb.setmEntityLinkedDocURI(muArray.optJSONObject(s).optString("entityUrl"));
							mTopLiftHyperlinkOb.setmEntityLinkDocOriginalExtension(muArray.optJSONObject(s).optString("OriginalExtension"));
							mTopLiftHyperlinkOb.setmEntityLinkDocRevisionNo(muArray.optJSONObject(s).optInt("RevisionNumber"));
							mTopLiftHyperlinkOb.setmEntityLinkDocRevId(muArray.optJSONObject(s).optString("entityLinkDocRevId"));
							mTopLiftHyperlinkOb.setmEntityLinkPageNo(muArray.optJSONObject(s).optString("entityLinkPageNo"));
							mTopLiftHyperlinkOb.setmEntityLinkDocName(muArray.optJSONObject(s).optString("entityLinkDocName"));
							mTopLiftHyperlinkOb.setmEntityLinkDocId(muArray.optJSONObject(s).optString("entityLinkDocId"));
							mTopLiftHyperlinkOb.setmEntityLinkDocViewerFlagStatus(muArray.optJSONObject(s).optInt("ViewerFlag"));
							// falls through to read the frame

						default :
							// With factor 2, a frame of [100, 50, 40, 20] becomes [50, 25, 70,
							// 35]: the width and height are added before scaling.
							JSONArray annotRectArray = muArray.optJSONObject(s).optJSONArray("frame");

							if (annotRectArray != null) {
								annotRect[0] = (float) (annotRectArray.optDouble(0) / factor);
								annotRect[1] = (float) (annotRectArray.optDouble(1) / factor);
								annotRect[2] = (float) ((annotRectArray.optDouble(0) + annotRectArray.optDouble(2)) / factor);
								annotRect[3] = (float) ((annotRectArray.optDouble(1) + annotRectArray.optDouble(3)) / factor);
							} else {
								// for notes we have frame in start
								JSONArray annotStartArray = muArray.optJSONObject(s).optJSONArray("start");
								annotRect[0] = (float) (annotStartArray.optDouble(0) / factor);
								annotRect[1] = (float) (annotStartArray.optDouble(1) / factor);
								// For these codes, a note without a frame takes its size from the
								// activity's note image. For example, start [300, 200] with factor
								// 2 and a 40 × 40 image gives [150, 100, 190, 140]. Every other
								// code keeps a zero right and bottom.
								if (entityTypeCode == 0x9 || entityTypeCode == -22 || entityTypeCode == -11) {
									annotRect[2] = annotRect[0] + mActivity.mNoteImageWidth;
									annotRect[3] = annotRect[1] + mActivity.mNoteImageHeight;
								} else {
									annotRect[2] = 0;
									annotRect[3] = 0;
								}
							}
							break;
					}
				}

				// The page comes from the pageNo argument, not from the JSON, and the author and
				// name are left empty.
				AnnotEntities antEntity = new AnnotEntities("", "", stroke, String.valueOf(pageNo));

				// Rect highlighter: border takes the fill color, alpha forced into 1..254
				if (muArray.optJSONObject(s).optString("type").equalsIgnoreCase("rectHighlighter")) {
					// For a rectHighlighter, a fill alpha of 0 or 255 is replaced by 127, so the
					// highlight is never fully clear or fully opaque. A fill opacity of 1.0 (alpha
					// 255) therefore ends at 127. The border then copies the fill's alpha and RGB
					// so both are drawn in one color.
					if (squareFillColor.getAlpha() <= 0 || squareFillColor.getAlpha() >= 255)
						squareFillColor.setAlpha(127);
					squareAnnotColor.setAlpha(squareFillColor.getAlpha());
					squareAnnotColor.setRed(squareFillColor.getRed());
					squareAnnotColor.setGreen(squareFillColor.getGreen());
					squareAnnotColor.setBlue(squareFillColor.getBlue());

				}
				// adding markUp properties inside annotObj
				AnnotObject newAnnotObject = new AnnotObject("", annotRect, s, squareAnnotColor, squareFillColor, antEntity, entityTypeCode, true, markUpFile.getCreatedByUserId(),
						markUpFile.getMarkUpId(), markUpFile.isPublic(), false, false, true, false);

				// Rotating the annotations as per markup file's rotation angle.
				int rotationAngle = markUpFile.getRotationAngle();
				// Only the rotation angle is recorded here. The actual rotation of every object
				// happens once, after the loop.
				newAnnotObject.setDrawnAtRotation(rotationAngle);

				// measurements
				if (MeasurementObject.isMeasurementTool(entityTypeCode)) {
					// The rectangle is replaced by the transformed measurement frame. Line-type
					// measurements also get a Line from the measurement's start and end, and
					// freehand ones get its point list.
					newAnnotObject.setMeasurementObject(measurementObject);
					float[] newRect = Rectangle.transformRectangle(measurementObject.getFrame());
					newAnnotObject.setRect(newRect);

					if ((newAnnotObject.getAnnotType() == AnnotationType.CALIBRATION_LINE) || (newAnnotObject.getAnnotType() == AnnotationType.MEASUREMENT_LINE)) {
						newAnnotObject.setLine(new Line(measurementObject.getStart().x, measurementObject.getStart().y, measurementObject.getEnd().x, measurementObject.getEnd().y));
					}
					if ((newAnnotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_AREA) || (newAnnotObject.getAnnotType() == AnnotationType.MEASUREMENT_FREEHAND_LENGTH)) {
						newAnnotObject.setPointList(measurementObject.getApoints());
					}
				}

				if (entityTypeCode == 0xf || entityTypeCode == 0x64) {
					// Pen and pen-highlighter objects get the scaled points collected above.
					newAnnotObject.setPointList(lines);

				} else if (entityTypeCode == 98 || entityTypeCode == 96 || entityTypeCode == 97) {

					if (mTopLiftHyperlinkOb != null) {

						// The subject joins eight fields with "|": the constant, link page,
						// same-document flag, latest-folder flag, parent-folder id, original
						// extension, numeric type code and document name. The flag and id values
						// are whatever HyperlinkInfo already holds, because this method never sets
						// them.
						StringBuilder hyperlinkSubject = new StringBuilder(LINKRemoteGoto).append("|").append(mTopLiftHyperlinkOb.getmEntityLinkPageNo()).append("|").append(mTopLiftHyperlinkOb.getmIsSameDocument()).append("|").append(mTopLiftHyperlinkOb.getmLinkDocSelectedFromLatestFolder()).append("|").append(mTopLiftHyperlinkOb.getmIsParentFolderId()).append("|").append(mTopLiftHyperlinkOb.getmEntityLinkDocOriginalExtension()).append("|").append(entityTypeCode).append("|").append(mTopLiftHyperlinkOb.getmEntityLinkDocName());

						mTopLiftHyperlinkOb.setPopUpSubjectStrBuilder(hyperlinkSubject.toString());
						mTopLiftHyperlinkOb.setRelativePathOfTheHyperlinkDocument(mTopLiftHyperlinkOb.getmEntityLinkedDocURI());
						// A non-blank "WebLink" marks the link as a web link and stores the
						// trimmed URL. The relative path above is still set from "entityUrl".
						if (muArray.optJSONObject(s).optString("WebLink").trim().length() > 0) {
							mTopLiftHyperlinkOb.setisLinkedHyperlink(true);
							mTopLiftHyperlinkOb.setWebLink(muArray.optJSONObject(s).optString("WebLink").trim());
						}
					}

					newAnnotObject.setHyperlinkInfo(mTopLiftHyperlinkOb);
					newAnnotObject.setHyperlink(true);
				} else if (entityTypeCode == 0x1388 || entityTypeCode == 0x9) {
					TextNoteObject textNoteObject = new TextNoteObject();
					// Text and note font sizes are parsed as float here, so "12.5" is accepted. A
					// missing value throws, and the method then returns null.
					textNoteObject.setFontSize(Float.parseFloat(fontsize));
					// Spaces and newlines are turned into HTML so that Html.fromHtml keeps them
					// instead of collapsing them. The text is escaped first, so any markup in it
					// stays literal, and the non-breaking spaces are turned back into spaces.
					String noteText = Html.escapeHtml(text).replace(" ", "&nbsp;");
					noteText = noteText.replace("&#10;", "<br />");
					text = noteText;
					textNoteObject.setContent(SpannableString.valueOf(Html.fromHtml(text).toString().replace('\u00A0', ' ')));
					// Only text and note objects receive the font color. Callouts get it
					// separately below.
					newAnnotObject.setFontColor(fontAnnotColor);
					newAnnotObject.setTextNoteObj(textNoteObject);
				} else if (entityTypeCode == 0x2 || entityTypeCode == 0x03) {
					newAnnotObject.setLine(annotLine);
				}

				// With this id, every type that is not a hyperlink square, circle or cloud is
				// dropped, callouts included, because the callout branch below is never reached.
				if (markUpId == 5) {
					// only hyperlinks are kept for this markup
					if (newAnnotObject.getAnnotType() == AnnotationType.HYPERLINK_SQUARE || newAnnotObject.getAnnotType() == AnnotationType.HYPERLINK_CIRCLE || newAnnotObject.getAnnotType() == AnnotationType.HYPERLINK_CLOUD) {
						markUpList.add(newAnnotObject);
					}
				} else if (entityTypeCode == 95) {
					// A callout is rebuilt as a fresh AnnotObject that copies the colors, entity
					// and ids from newAnnotObject. newAnnotObject itself is not added. The callout
					// text is used as plain text, with no HTML escaping as done for notes.
					AnnotObject newCalloutObject = new AnnotObject();

					TextNoteObject textNoteObject = new TextNoteObject();
					textNoteObject.setFontSize(Float.parseFloat(fontsize));
					textNoteObject.setContent(SpannableString.valueOf(text));

					textNoteObject.setBordered(true);

					// The activity builds the bordered text view from the stroke and fill colors.
					// The content that view returns becomes the callout's text.
					TextNoteObject textView = mActivity.makeTextView(textNoteObject, squareAnnotColor, squareFillColor, true);

					newCalloutObject.setTextNoteObj(textView);
					// lines.get(0..2) are the arrow, middle control and end control points, in the
					// order case 95 added them.
					Callout callout = new Callout(new RectF(calloutRect[0], calloutRect[1], calloutRect[2], calloutRect[3]), lines.get(0), lines.get(1), lines.get(2), textView.getContent().toString());

					newCalloutObject.setCallout(callout);

					newCalloutObject.setBoderColor(newAnnotObject.getBoderColor());
					newCalloutObject.setFillColor(newAnnotObject.getFillColor());
					newCalloutObject.setFontColor(fontAnnotColor);
					newCalloutObject.setAntEntity(newAnnotObject.getAntEntity());
					// The rectangle is taken from the callout's canvas rectangle rather than from
					// annotRect. The callout also gets the same rotation angle as other objects.
					newCalloutObject.setRect(callout.getRectForCanvas());
					newCalloutObject.setAnnotType(entityTypeCode);

					newCalloutObject.setmMarkUpId(newAnnotObject.getmMarkUpId());
					newCalloutObject.setmClientMarkUpId(newAnnotObject.getmClientMarkUpId());

					newCalloutObject.setDrawnAtRotation(rotationAngle);
					markUpList.add(newCalloutObject);
				} else {
					markUpList.add(newAnnotObject);
				}

			}
			
			// All objects are rotated together to the static viewer angle, with factor passed
			// through. This must run after the list is complete, because objects added later would
			// stay unrotated.
			RotationUtil.getInstance().rotateAllAnnot(markUpList, TileViewerActivity.viewerAngle, factor);

			// The count passed is the JSON length, which can exceed the list size when objects
			// were filtered out for markUpId 5.
			savedAnnotObject = new SavedAnnotObject("", markUpFile.getMarkUpId(), markUpFile.getClientMarkUpId(), "", muArray.length(), pageNo, markUpList);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return savedAnnotObject;
	}

	/**
	 * Serializes annotations into a JSON array for the current page. It multiplies canvas
	 * coordinates by factor, writes type names that getEntityTypeCode reads back, and converts
	 * colors to hex with separate opacity values. It also resets and recounts hyperlinkCount.
	 */
	public JSONArray createJsonToSentServerNewViewerNewJson(TileViewerActivity mActivity, ArrayList<AnnotObject> annotObjectArrayList, int currentPageNo, float factor) throws JSONException {
		// Reset on every call, so getHyperlinkCount() reports only this call's link annotations.
		hyperlinkCount = 0;
		JSONArray markUpArray = new JSONArray();

		for (AnnotObject annotObject : annotObjectArrayList) {

			// Check if annot is saved
			if (!(annotObject.ismIsFromServer() && annotObject.isSaved())) {
				// Reached for every annotation except those that both came from the server and are
				// marked saved. A JSONException inside skips only the current annotation.
				try {

					JSONObject annotObj = new JSONObject();

					// The numeric code and the type name are both written. The page is always
					// currentPageNo as a string, whatever page the annotation recorded.
					annotObj.put("entityTypeCode", annotObject.getAnnotType());
					annotObj.put("entityPageNo", String.valueOf(currentPageNo));

					try {
						// The thickness is scaled by factor / 2 and divided by the activity's page
						// factor. For example, "4" with factor 2 and page factor 1 gives 4.0. A
						// non-numeric thickness throws NumberFormatException, which leaves the
						// method.
						annotObj.put("strokethickness", Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * (factor / 2.0F) / mActivity.getTileViewerUtil().getAnnotPageFactor());
					} catch (Exception e) {
						annotObj.put("strokethickness", Float.parseFloat(annotObject.getAntEntity().getEntityThicknes()) * (factor / 2.0F) / mActivity.getTileViewerUtil().getAnnotPageFactor());
					}

					annotObj.put("fontfamilyName", "Helvetica");
					// JSONObject.put replaces existing keys, so a callout's fontsize here is
					// overwritten by its text note font size below.
					annotObj.put("fontsize", annotObject.getFontSize());

					float[] annotRect = new float[4];
					// The rectangle is scaled back to stored units. A canvas rect [50, 25, 70, 35]
					// with factor 2 becomes [100, 50, 140, 70].
					annotRect[0] = annotObject.getRect()[0] * factor;
					annotRect[1] = annotObject.getRect()[1] * factor;
					annotRect[2] = annotObject.getRect()[2] * factor;
					annotRect[3] = annotObject.getRect()[3] * factor;

					// UUID for each annot
					annotObj.put("uid", UUID.randomUUID().toString());

					// Types with no case still get the common fields below, but no "type" name.
					switch (annotObject.getAnnotType()) {
					
					case 0x07:
						annotObj.put("type", "rectangle");
						break;

					case 0x23:
						annotObj.put("type", "cloud");
						break;

					case 0x08:
						annotObj.put("type", "rectHighlighter");
						break;

					case 0xf:

						annotObj.put("type", "pen");

						JSONArray penAppointArray = new JSONArray();
						// Each point becomes an [x, y] pair scaled by factor, which mirrors how
						// the readers divide "apoints".
						for (int count = 0; count < annotObject.getPointList().size(); count++) {
							JSONArray penArray = new JSONArray();
							penArray.put(annotObject.getPointList().get(count).x * factor);
							penArray.put(annotObject.getPointList().get(count).y * factor);
							penAppointArray.put(penArray);
						}
						annotObj.put("apoints", penAppointArray);

						break;
						
					case 0x64:

						annotObj.put("type", "penHighlight");

						JSONArray penHighlightAppointArray = new JSONArray();
						for (int count = 0; count < annotObject.getPointList().size(); count++) {
							JSONArray penArray = new JSONArray();
							penArray.put(annotObject.getPointList().get(count).x * factor);
							penArray.put(annotObject.getPointList().get(count).y * factor);
							penHighlightAppointArray.put(penArray);
						}
						annotObj.put("apoints", penHighlightAppointArray);

						break;
					case 0x9:
						annotObj.put("type", "note");
						// A note's text is taken from its TextNoteObject content, while a text
						// annotation's text is taken from its text view.
						annotObj.put("text", annotObject.getTextNoteObj().getContent().toString());
						break;
					case 0x1388:
						annotObj.put("type", "text");
						annotObj.put("text", annotObject.getTextNoteObj().getTextView().getText());

						break;

					case 0x05:
						annotObj.put("type", "ellipse");
						break;

					case 0x2:
						annotObj.put("type", "line");

						// For a line, "apoints" holds the two corners of the scaled rectangle. The
						// real endpoints are written separately as "start" and "end" from the Line
						// further down.
						JSONArray lineArray = new JSONArray();
						JSONArray lineOneArray = new JSONArray();
						lineOneArray.put(annotRect[0]);
						lineOneArray.put(annotRect[1]);

						JSONArray lineTwoArray = new JSONArray();
						lineTwoArray.put(annotRect[2]);
						lineTwoArray.put(annotRect[3]);

						lineArray.put(lineOneArray);
						lineArray.put(lineTwoArray);

						annotObj.put("apoints", lineArray);
						break;

					case 0x03:
						annotObj.put("type", "arrow");
						JSONArray arrowArray = new JSONArray();
						JSONArray arrowOneArray = new JSONArray();
						arrowOneArray.put(annotRect[0]);
						arrowOneArray.put(annotRect[1]);

						JSONArray arrowTwoArray = new JSONArray();
						arrowTwoArray.put(annotRect[2]);
						arrowTwoArray.put(annotRect[3]);

						arrowArray.put(arrowOneArray);
						arrowArray.put(arrowTwoArray);

						annotObj.put("apoints", arrowArray);
						break;

					case 0x5F:
						annotObj.put("type", "callout");

						JSONArray callOutFrameArray = new JSONArray();

						float[] rect = new float[4];

						// for AutoText box(TextBox)
						RectF textB = Utils.transformRectangle(annotObject.getCallout().getTextBox());
						rect[0] = textB.left * factor;
						rect[1] = textB.top * factor;
						rect[2] = textB.right * factor;
						rect[3] = textB.bottom * factor;

						callOutFrameArray.put(rect[0]);
						callOutFrameArray.put(rect[1]);
						callOutFrameArray.put(Math.abs(rect[2] - rect[0]));
						callOutFrameArray.put(Math.abs(rect[3] - rect[1]));
						annotObj.put("frame", callOutFrameArray);

						JSONArray arrowPointArray = new JSONArray();
						// The hinge, knee and base points are written as "arrowPoint",
						// "middleControlPoint" and "endControlPoint". These are the three points
						// the readers restore in that order.
						arrowPointArray.put(annotObject.getCallout().getHingePoint().x * factor);
						arrowPointArray.put(annotObject.getCallout().getHingePoint().y * factor);
						annotObj.put("arrowPoint", arrowPointArray);

						JSONArray middleControlPointArray = new JSONArray();
						middleControlPointArray.put(annotObject.getCallout().getKneePoint().x * factor);
						middleControlPointArray.put(annotObject.getCallout().getKneePoint().y * factor);
						annotObj.put("middleControlPoint", middleControlPointArray);

						JSONArray endControlPointArray = new JSONArray();
						endControlPointArray.put(annotObject.getCallout().getBasePoint().x * factor);
						endControlPointArray.put(annotObject.getCallout().getBasePoint().y * factor);
						annotObj.put("endControlPoint", endControlPointArray);

						JSONArray calloutStartArray = new JSONArray();
						// The callout's "start" and "end" are the scaled corners of its rectangle,
						// from which the readers compute its bounding box.
						calloutStartArray.put(annotObject.getRect()[0] * factor);
						calloutStartArray.put(annotObject.getRect()[1] * factor);

						JSONArray calloutEndArray = new JSONArray();
						calloutEndArray.put(annotObject.getRect()[2] * factor);
						calloutEndArray.put(annotObject.getRect()[3] * factor);

						annotObj.put("start", calloutStartArray);
						annotObj.put("end", calloutEndArray);

						annotObj.put("text", annotObject.getContent());
						annotObj.put("fontsize", annotObject.getTextNoteObj().getFontSize());

						break;

					case 0x62:
						annotObj.put("type", "linkRect");
						// Link annotations must carry a HyperlinkInfo. Otherwise
						// getHyperlinkInfo() returns null, and the NullPointerException is not
						// handled by the JSONException catch.
						annotObj.put("entityUrl", annotObject.getHyperlinkInfo().getmEntityLinkedDocURI());
						annotObj.put("OriginalExtension", annotObject.getHyperlinkInfo().getmEntityLinkDocOriginalExtension());
						annotObj.put("RevisionNumber", annotObject.getHyperlinkInfo().getmEntityLinkDocRevisionNo());
						// This fixed "fillopacity" is replaced further down by the value computed
						// from the fill alpha, because put overwrites keys.
						annotObj.put("fillopacity", "0.5");
						annotObj.put("entityLinkDocRevId", annotObject.getHyperlinkInfo().getmEntityLinkDocRevId());
						annotObj.put("entityLinkPageNo", annotObject.getHyperlinkInfo().getmEntityLinkPageNo());
						annotObj.put("entityLinkDocName", annotObject.getHyperlinkInfo().getmEntityLinkDocName());
						annotObj.put("entityLinkDocId", annotObject.getHyperlinkInfo().getmEntityLinkDocId());

						annotObj.put("ViewerFlag", annotObject.getHyperlinkInfo().getmEntityLinkDocViewerFlagStatus());

						// For a web link, the linked URI is also written as "WebLink", which the
						// readers use to mark it as a web link again.
						if (annotObject.getHyperlinkInfo().getisLinkedHyperlink()) {// for web link
							annotObj.put("WebLink", annotObject.getHyperlinkInfo().getmEntityLinkedDocURI());
						}

						// Each of the three link shapes adds one to hyperlinkCount.
						hyperlinkCount++;

						break;

					case 0x60:

						annotObj.put("type", "linkEllipse");
						annotObj.put("entityUrl", annotObject.getHyperlinkInfo().getmEntityLinkedDocURI());
						annotObj.put("OriginalExtension", annotObject.getHyperlinkInfo().getmEntityLinkDocOriginalExtension());
						annotObj.put("RevisionNumber", annotObject.getHyperlinkInfo().getmEntityLinkDocRevisionNo());
						annotObj.put("fillopacity", "0.5");
						annotObj.put("entityLinkDocRevId", annotObject.getHyperlinkInfo().getmEntityLinkDocRevId());
						annotObj.put("entityLinkPageNo", annotObject.getHyperlinkInfo().getmEntityLinkPageNo());
						annotObj.put("entityLinkDocName", annotObject.getHyperlinkInfo().getmEntityLinkDocName());
						annotObj.put("entityLinkDocId", annotObject.getHyperlinkInfo().getmEntityLinkDocId());
						annotObj.put("ViewerFlag", annotObject.getHyperlinkInfo().getmEntityLinkDocViewerFlagStatus());

						if (annotObject.getHyperlinkInfo().getisLinkedHyperlink()) {// for web link
							annotObj.put("WebLink", annotObject.getHyperlinkInfo().getmEntityLinkedDocURI());
						}

						hyperlinkCount++;

						break;

					case 0x61:

						annotObj.put("type", "linkCloud");
						annotObj.put("entityUrl", annotObject.getHyperlinkInfo().getmEntityLinkedDocURI());
						annotObj.put("OriginalExtension", annotObject.getHyperlinkInfo().getmEntityLinkDocOriginalExtension());
						annotObj.put("RevisionNumber", annotObject.getHyperlinkInfo().getmEntityLinkDocRevisionNo());
						annotObj.put("fillopacity", "0.5");
						annotObj.put("entityLinkDocRevId", annotObject.getHyperlinkInfo().getmEntityLinkDocRevId());
						annotObj.put("entityLinkPageNo", annotObject.getHyperlinkInfo().getmEntityLinkPageNo());
						annotObj.put("entityLinkDocName", annotObject.getHyperlinkInfo().getmEntityLinkDocName());
						annotObj.put("entityLinkDocId", annotObject.getHyperlinkInfo().getmEntityLinkDocId());
						annotObj.put("ViewerFlag", annotObject.getHyperlinkInfo().getmEntityLinkDocViewerFlagStatus());

						if (annotObject.getHyperlinkInfo().getisLinkedHyperlink()) {// for web link
							annotObj.put("WebLink", annotObject.getHyperlinkInfo().getmEntityLinkedDocURI());
						}
						hyperlinkCount++;

						break;

					case AnnotationType.MEASUREMENT_FREEHAND_AREA:
					case AnnotationType.MEASUREMENT_FREEHAND_LENGTH:
					case AnnotationType.MEASUREMENT_ELLIPSE:
					case AnnotationType.MEASUREMENT_RECTANGLE:
					case AnnotationType.MEASUREMENT_LINE:
					case AnnotationType.CALIBRATION_LINE:
						// Measurement and calibration types write their own geometry, so the
						// frame, start and end block below skips them.
						MeasurementObject.updateJSonWithMeasurementMarkupData(annotObj, annotObject, factor);
						break;

					default:
						break;
					}

					// Measurement tools already wrote their geometry above
					if (!MeasurementObject.isMeasurementTool(annotObject.getAnnotType())) {

						if (annotObject.getAnnotType() != 0x5F) {

							if (annotObject.getAnnotType() == 0xf || annotObject.getAnnotType() == 0x64) {
								// frame, start and end come from the first and last points
								JSONArray annotArray = new JSONArray();
								// The pen frame spans only the first and last points, not the full
								// bounding box. Points (10, 10), (50, 5) and (20, 30) with factor
								// 2 give [20, 20, 20, 40]. The point list must be non-empty, or
								// get(0) throws IndexOutOfBoundsException, which leaves the
								// method.
								annotArray.put(annotObject.getPointList().get(0).x * factor);
								annotArray.put(annotObject.getPointList().get(0).y * factor);
								annotArray.put(Math.abs(((annotObject.getPointList().get(annotObject.getPointList().size() - 1).x) * factor) - (annotObject.getPointList().get(0).x * factor)));
								annotArray.put(Math.abs(((annotObject.getPointList().get(annotObject.getPointList().size() - 1).y) * factor) - (annotObject.getPointList().get(0).y * factor)));

								annotObj.put("frame", annotArray);
								JSONArray startArray = new JSONArray();
								startArray.put(annotObject.getPointList().get(0).x * factor);
								startArray.put(annotObject.getPointList().get(0).y * factor);

								JSONArray endArray = new JSONArray();
								endArray.put(annotObject.getPointList().get(annotObject.getPointList().size() - 1).x * factor);
								endArray.put(annotObject.getPointList().get(annotObject.getPointList().size() - 1).y * factor);

								annotObj.put("start", startArray);
								annotObj.put("end", endArray);
							} else {
								// The frame is stored as x, y, width and height. [100, 50, 140,
								// 70] becomes [100, 50, 40, 20], and the absolute values keep
								// width and height positive.
								JSONArray annotArray = new JSONArray();
								annotArray.put(annotRect[0]);
								annotArray.put(annotRect[1]);

								annotArray.put(Math.abs(annotRect[2] - annotRect[0]));
								annotArray.put(Math.abs(annotRect[3] - annotRect[1]));
								annotObj.put("frame", annotArray);

								if (annotObject.getAnnotType() == 0x03 || annotObject.getAnnotType() == 0x2) {
									JSONArray annotStartPoint = new JSONArray();
									// Lines and arrows take "start" and "end" from the Line, which
									// keeps their true direction. Every other shape uses the
									// rectangle corners.
									annotStartPoint.put(annotObject.getLine().startX * factor);
									annotStartPoint.put(annotObject.getLine().startY * factor);
									JSONArray annotEndPoint = new JSONArray();
									annotEndPoint.put(annotObject.getLine().stopX * factor);
									annotEndPoint.put(annotObject.getLine().stopY * factor);
									annotObj.put("start", annotStartPoint);
									annotObj.put("end", annotEndPoint);
								} else {
									JSONArray startArray = new JSONArray();
									startArray.put(annotRect[0]);
									startArray.put(annotRect[1]);

									JSONArray endArray = new JSONArray();
									endArray.put(annotRect[2]);
									endArray.put(annotRect[3]);

									annotObj.put("start", startArray);
									annotObj.put("end", endArray);
								}

							}
						}

						// The unit fields are written empty for every non-measurement annotation,
						// callouts included.
						annotObj.put("unit", "");
						annotObj.put("unitValue", 0);

					}
					// The colors are written as lowercase RGB hex without alpha, so red 255, green
					// 0, blue 0 gives "#ff0000". The alpha travels in the opacity fields.
					annotObj.put("strokefillcolor", String.format("#%02x%02x%02x", annotObject.getBoderColor().getRed(), annotObject.getBoderColor().getGreen(), annotObject.getBoderColor().getBlue()));
					if (annotObject.getAnnotType() == 0x1388) {
						// The opacity is written with one decimal and a US dot separator. Alpha
						// 128 gives 128/255 = 0.502, written as "0.5", which reads back as 128;
						// alpha 255 gives "1" and 0 gives "0".
						annotObj.put("strokefillopacity", new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format((double) annotObject.getBoderColor().getAlpha() / (double) 0xff));
					} else {
						annotObj.put("strokefillopacity", new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format((double) annotObject.getBoderColor().getAlpha() / (double) 0xff));
					}

					annotObj.put("fillopacity", new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format((double) annotObject.getFillColor().getAlpha() / (double) 0xff));

					annotObj.put("forecolor", String.format("#%02x%02x%02x", annotObject.getFontColor().getRed(), annotObject.getFontColor().getGreen(), annotObject.getFontColor().getBlue()));

					// A fill with alpha 0, or one that is pure black, is written as "TRANSPARENT".
					// The readers turn that string into a fully transparent black.
					if ((annotObject.getFillColor().getRed() == 0 && annotObject.getFillColor().getGreen() == 0 && annotObject.getFillColor().getBlue() == 0) || annotObject.getFillColor().getAlpha() == 0) {
						annotObj.put("fillcolor", "TRANSPARENT");
					} else {
						annotObj.put("fillcolor", String.format("#%02x%02x%02x", annotObject.getFillColor().getRed(), annotObject.getFillColor().getGreen(), annotObject.getFillColor().getBlue()));
					}
					markUpArray.put(annotObj);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// Annotations that were skipped as saved, or dropped after a JSONException, are absent
		// from the array.
		return markUpArray;

	}

	/**
	 * Reads pre-existing annotations, mainly hyperlink areas. The frame is stored here as corner
	 * coordinates, not x, y, width and height. Colors are fixed and the stroke is constant, and
	 * the list is rotated by both the viewer angle and the pre-existing angle. Any exception
	 * returns null.
	 */
	public SavedAnnotObject getMarkUpItemFromPreExistingJson(JSONArray muArray, float factor, int markUpNo, int mPageNo) {
		SavedAnnotObject savedAnnotObject = null;
		try {
			ArrayList<AnnotObject> annotationsList = new ArrayList<AnnotObject>();
			int mEntityPageNo = 0;
			for (int s = 0; s < muArray.length(); s++) {

				String stroke;
				float[] destRect = { 0, 0, 0, 0 };
				AnnotColor squareAnnotColor = null;
				AnnotColor squareFillColor = null;
				String fillColor1 = muArray.optJSONObject(s).optString("fillcolor");

				// A missing, empty or literal "null" fill color gives AnnotColor(1, 255, 0, 0, 0).
				// A present but unparsable color still throws, and the method then returns null.
				if (!(fillColor1 == null || fillColor1.length() == 0 || fillColor1.equals("null"))) {

					if (fillColor1.equalsIgnoreCase("TRANSPARENT")) {
						squareFillColor = new AnnotColor(0, Color.red(0), Color.green(0), Color.blue(0), 0);
					} else {
						int c = Color.parseColor(fillColor1);
						squareFillColor = new AnnotColor(255, Color.red(c), Color.green(c), Color.blue(c), 0);
					}
				} else {
					squareFillColor = new AnnotColor(1, 255, 0, 0, 0);
				}

				String strokeColor1 = muArray.optJSONObject(s).optString("strokefillcolor");

				// The same rules apply to the stroke color: it is parsed even though the object
				// below is built with its own fixed colors.
				if (!(strokeColor1 == null || strokeColor1.length() == 0 || strokeColor1.equals("null"))) {

					if (strokeColor1.equalsIgnoreCase("TRANSPARENT")) {
						squareAnnotColor = new AnnotColor(Color.alpha(0), Color.red(0), Color.green(0), Color.blue(0), 0);
					} else {
						int c = Color.parseColor(strokeColor1);
						squareAnnotColor = new AnnotColor(255, Color.red(c), Color.green(c), Color.blue(c), 0);
					}
				} else {
					squareAnnotColor = new AnnotColor(1, 255, 0, 0, 0);
				}

				String typeCodeString = muArray.optJSONObject(s).optString("entityTypeCode");
				// A missing type code defaults to 98, the code for linkRect. A code of "0" falls
				// back to the "type" name, and a non-numeric code throws, which makes the method
				// return null.
				int entityTypeCode = (!(typeCodeString == null || typeCodeString.length() == 0 || typeCodeString.equals("null"))) ? Integer.parseInt(typeCodeString) : 98;
				if (entityTypeCode == 0) {
					entityTypeCode = getEntityTypeCode(muArray.optJSONObject(s).optString("type"));
				}
				// The stroke thickness is fixed at "4.0" for every pre-existing annotation,
				// whatever the JSON holds.
				stroke = "4.0";
				float[] annotRect = new float[4];
				HyperlinkInfo mTopLiftHyperlinkOb = null;
				switch (entityTypeCode) {

				case 96 :
				case 97 :
				case 98 :
					// Hyperlink data
					mTopLiftHyperlinkOb = new HyperlinkInfo();
					mTopLiftHyperlinkOb.setmEntityLinkedDocURI(muArray.optJSONObject(s).optString("entityUrl"));
					mTopLiftHyperlinkOb.setmEntityLinkDocOriginalExtension(muArray.optJSONObject(s).optString("OriginalExtension"));
					mTopLiftHyperlinkOb.setmEntityLinkDocRevisionNo(muArray.optJSONObject(s).optInt("RevisionNumber"));
					mTopLiftHyperlinkOb.setmEntityLinkDocRevId(muArray.optJSONObject(s).optString("entityLinkDocRevId"));
					// The link page defaults to "1", and any value of 0 or less is raised to "1".
					// A non-numeric value throws, and the method then returns null.
					String LinkPageNoString = muArray.optJSONObject(s).optString("entityLinkPageNo", "1");
					if (Integer.parseInt(LinkPageNoString) <= 0) {
						LinkPageNoString = "1";
					}
					mTopLiftHyperlinkOb.setmEntityLinkPageNo(LinkPageNoString);
					mTopLiftHyperlinkOb.setmEntityLinkDocName(muArray.optJSONObject(s).optString("entityLinkDocName"));
					mTopLiftHyperlinkOb.setmEntityLinkDocId(muArray.optJSONObject(s).optString("entityLinkDocId"));
					mTopLiftHyperlinkOb.setmEntityLinkDocViewerFlagStatus(muArray.optJSONObject(s).optInt("ViewerFlag"));
					break;

				default :
					break;
				}

				JSONArray annotPdfRectArray = muArray.optJSONObject(s).optJSONArray("frame");

				// The frame holds two corners, which are scaled and then swapped so that left is
				// at most right and top at most bottom. With factor 2, [200, 300, 100, 50] becomes
				// [100, 150, 50, 25] and ends as [50, 25, 100, 150].
				if (annotPdfRectArray != null) {
					annotRect[0] = (float) (annotPdfRectArray.optDouble(0) / factor);
					annotRect[1] = (float) (annotPdfRectArray.optDouble(1) / factor);
					annotRect[2] = (float) (annotPdfRectArray.optDouble(2) / factor);
					annotRect[3] = (float) (annotPdfRectArray.optDouble(3) / factor);
					if (annotRect[3] < annotRect[1]) {
						float temp = annotRect[3];
						annotRect[3] = annotRect[1];
						annotRect[1] = temp;
					}
					if (annotRect[2] < annotRect[0]) {
						float temp = annotRect[2];
						annotRect[2] = annotRect[0];
						annotRect[0] = temp;
					}
				} else {
					// Without a frame, "start" gives the top-left corner and right and bottom stay
					// 0. In that case "start" is required.
					JSONArray annotRectArray = muArray.optJSONObject(s).optJSONArray("start");
					annotRect[0] = (float) (annotRectArray.optDouble(0) / factor);
					annotRect[1] = (float) (annotRectArray.optDouble(1) / factor);
					annotRect[2] = 0;
					annotRect[3] = 0;
				}

				boolean isDestRectPresent = false;
				JSONArray destRectArray = muArray.optJSONObject(s).optJSONArray("destRect");
				if (destRectArray != null) {
					// Negative destination values are clamped to 0. They are not divided by
					// factor.
					destRect[0] = (float) (destRectArray.optDouble(0) > 0 ? destRectArray.optDouble(0) : 0);
					destRect[1] = (float) (destRectArray.optDouble(1) > 0 ? destRectArray.optDouble(1) : 0);
					destRect[2] = (float) (destRectArray.optDouble(2) > 0 ? destRectArray.optDouble(2) : 0);
					destRect[3] = (float) (destRectArray.optDouble(3) > 0 ? destRectArray.optDouble(3) : 0);
					// The destination rectangle counts as present when at least one component is
					// above zero after clamping.
					if ((!(destRect[0] <= 0 && destRect[1] <= 0 && destRect[2] <= 0 && destRect[3] <= 0))) {
						isDestRectPresent = true;
					}
				}

				// A page of 0 or a missing page becomes 1. The value left after the loop belongs
				// to the last annotation and is used for the whole SavedAnnotObject.
				mEntityPageNo = muArray.optJSONObject(s).optInt("entityPageNo");
				if (mEntityPageNo == 0) {
					mEntityPageNo = 1;
				}
				AnnotEntities antEntity = new AnnotEntities("", "", stroke, String.valueOf(mEntityPageNo));

				AnnotColor newsquareAnnotColor = new AnnotColor(1, 255, 255, 255, 0);
				AnnotColor newsquareFillColor = new AnnotColor(1, 255, 255, 255, 0);

				// Every pre-existing annotation gets the same near-transparent white border and
				// fill, whatever colors were parsed above.
				AnnotObject annotObject = new AnnotObject("", annotRect, s, newsquareAnnotColor, newsquareFillColor, antEntity, entityTypeCode, true, -100000001L, -100000001L, true, false, true, true, true);
				if (entityTypeCode == 98 || entityTypeCode == 96 || entityTypeCode == 97) {
					if (mTopLiftHyperlinkOb != null) {
						// Built with the same eight-field layout as in getMarkUpItemFromJson, so
						// both readers produce the same popup subject.
						StringBuilder hyperlinkSubject = new StringBuilder(LINKRemoteGoto).append("|").append(mTopLiftHyperlinkOb.getmEntityLinkPageNo()).append("|").append(mTopLiftHyperlinkOb.getmIsSameDocument()).append("|").append(mTopLiftHyperlinkOb.getmLinkDocSelectedFromLatestFolder()).append("|").append(mTopLiftHyperlinkOb.getmIsParentFolderId()).append("|").append(mTopLiftHyperlinkOb.getmEntityLinkDocOriginalExtension()).append("|").append(entityTypeCode).append("|").append(mTopLiftHyperlinkOb.getmEntityLinkDocName());

						// The snapshot flag follows the presence of a destination rectangle. The
						// rectangle itself is stored only when it is present.
						mTopLiftHyperlinkOb.setSnapShotHyp(isDestRectPresent);
						if (isDestRectPresent) {
							mTopLiftHyperlinkOb.setDestArray(destRect);
						}
						mTopLiftHyperlinkOb.setPopUpSubjectStrBuilder(hyperlinkSubject.toString());

						mTopLiftHyperlinkOb.setRelativePathOfTheHyperlinkDocument(mTopLiftHyperlinkOb.getmEntityLinkedDocURI());

						if (muArray.optJSONObject(s).optString("WebLink").trim().length() > 0) {// checking if it is a web link
							mTopLiftHyperlinkOb.setisLinkedHyperlink(true);
							mTopLiftHyperlinkOb.setWebLink(muArray.optJSONObject(s).optString("WebLink").trim());
						}

					}
					annotObject.setHyperlinkInfo(mTopLiftHyperlinkOb);
					annotObject.setHyperlink(true);

				}

				annotationsList.add(annotObject);

			}

			// Pre-existing annotations are rotated using both the viewer angle and the
			// pre-existing angle, once the whole list is built.
			RotationUtil.getInstance().rotateAllPreExistingAnnot(annotationsList, TileViewerActivity.viewerAngle, TileViewerActivity.preExistingAngle, factor);

			// The count is the JSON length, and the page is the last annotation's page.
			savedAnnotObject = new SavedAnnotObject("", -100000001L, "-100000001", "", muArray.length(), mEntityPageNo, annotationsList);

		} catch (Exception e) {
			// Any failure, such as a bad color, link page or missing "start", discards the whole
			// list and makes the method return null.
			e.printStackTrace();
		}

		return savedAnnotObject;
	}
}
