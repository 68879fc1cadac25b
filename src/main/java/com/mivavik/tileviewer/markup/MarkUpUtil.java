/*
 * Keeps viewer-wide markup state in static fields, such as the active markup list, hyperlink
 * markups, a cursor, page position, DPI, device size and flags, and converts markup data between
 * the app's models, numeric type codes, color strings and JSON. Because the fields are static,
 * every caller shares one copy, and a value reads as its Java default, or its initializer, until
 * its setter runs. The two list-based JSON builders walk MarkUp objects and read only the first
 * entity of each, producing either the server upload shape or the local file shape. Instance
 * methods drive the download path: runAsync starts an AsyncTask that fetches a project's markup
 * zip and unpacks it. parsingMarkupMetaData then reads MetaData.json, drops duplicate ids, and
 * creates, updates or deletes local markup files and database records.
 */
package com.mivavik.tileviewer.markup;

import android.database.Cursor;
import android.os.AsyncTask;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.framework.network.NetworkOperation;
import com.mivavik.framework.utils.FrameworkUtil;
import com.mivavik.tileviewer.Utils.MarkUp;
import com.mivavik.tileviewer.Utils.MarkUpEntities;
import com.mivavik.tileviewer.Utils.MarkUpFile;
import com.mivavik.tileviewer.Utils.MarkupEntityColor;
import com.mivavik.tileviewer.Viewer.annotutils.Enums;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.mivavik.tileviewer.database.ViewerDBHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The utility class to hold common data required for markup work.
 */
public class MarkUpUtil
{
	/**
	 * Shared cursor handed around through setCursor and getCursor; it stays null until a caller
	 * sets it, and this class never moves or closes it.
	 */
	static Cursor mCursor;
	static int mPosition;
	static int mFileOperation;
	/**
	 * Starts as an empty list, so getMarkUp returns a non-null list until setMarkUp replaces it
	 * with whatever list, or null, is passed.
	 */
	static ArrayList<MarkUp> mMarkup = new ArrayList<MarkUp>();
	static float autovueSyncValue = 0.0f;
	/**
	 * Stays at 96 until setOriginalDpi overwrites it.
	 */
	static float originalDpi = 96;											// original dpi of the document.
	/**
	 * Both device dimensions stay 0 until their setters run.
	 */
	static float deviceWidth = 0;
	static float deviceHeight = 0;

	static String fileType;

	public static float getAutovueSyncValue()
	{
		return autovueSyncValue;
	}

	public static void setAutovueSyncValue(float autovueSyncValue)
	{
		MarkUpUtil.autovueSyncValue = autovueSyncValue;
	}

	static boolean isFromMarkUp;
	static int mMarkUpCount;
	static int mCurrentPage;

	/**
	 * @return the isFromMarkUp
	 */
	public static boolean isFromMarkUp()
	{
		return isFromMarkUp;
	}

	/**
	 * @param isFromMarkUp the isFromMarkUp to set
	 */
	public static void setFromMarkUp(boolean isFromMarkUp)
	{
		MarkUpUtil.isFromMarkUp = isFromMarkUp;
	}

	/**
	 * @return the mMarkUpCount
	 */
	public static int getMarkUpCount()
	{
		return mMarkUpCount;
	}

	/**
	 * @param mMarkUpCount the mMarkUpCount to set
	 */
	public static void setMarkUpCount(int mMarkUpCount)
	{
		MarkUpUtil.mMarkUpCount = mMarkUpCount;
	}

	/**
	 * @return the mCurrentPage
	 */
	public static int getCurrentPage()
	{
		return mCurrentPage;
	}

	/**
	 * @param mCurrentPage the mCurrentPage to set
	 */
	public static void setCurrentPage(int mCurrentPage)
	{
		MarkUpUtil.mCurrentPage = mCurrentPage;
	}

	/**
	 * @return the originalDpi
	 */
	public static float getOriginalDpi()
	{
		return originalDpi;
	}

	/**
	 * @param originalDpi the originalDpi to set
	 */
	public static void setOriginalDpi(float originalDpi)
	{
		MarkUpUtil.originalDpi = originalDpi;
	}

	/**
	 * Builds a positional list in which each value's index carries its meaning, as the trailing
	 * numbers show; numbers become decimal strings, so pageCount 12 is stored as "12" at index 3.
	 * A reader must use these fixed indices, and inserting an item would shift every later one.
	 */
	public static ArrayList<String> createListFromMarkUp(String MarkupTitle, String markUpAuthor,
		String fileName, int pageCount, int entityCount, int hyperLinkCount, int markRevision, int rotationAngle)
	{

		ArrayList<String> mUpDetailArray = new ArrayList<String>();

		mUpDetailArray.add(MarkupTitle);// 0
		mUpDetailArray.add(markUpAuthor);// 1
		mUpDetailArray.add(fileName);// 2
		mUpDetailArray.add(String.valueOf(pageCount));// 3
		mUpDetailArray.add(String.valueOf(entityCount));// 4
		mUpDetailArray.add(Integer.toString(hyperLinkCount));// 5
		mUpDetailArray.add(Integer.toString(markRevision));// 6
		mUpDetailArray.add(Integer.toString(rotationAngle));// 7
		return mUpDetailArray;
	}

	/**
	 * This method is used to get the value of Entity type
	 * 
	 * @param type
	 * @return mType
	 */

	public static int getTypeNumber1(String type)
	{
		// Exact, case-sensitive match of seven names to 0 through 6; an unknown name such as
		// "comment" falls through to 0, the same result as "Comment", and a null type throws
		// NullPointerException.
		int mType = 0;

		if (type.equals("Comment"))
		{
			mType = 0;
		} else if (type.equals("Key"))
		{
			mType = 1;
		} else if (type.equals("Note"))
		{
			mType = 2;
		} else if (type.equals("Help"))
		{
			mType = 3;
		} else if (type.equals("NewParagraph"))
		{
			mType = 4;
		} else if (type.equals("Paragraph"))
		{
			mType = 5;
		} else if (type.equals("Insert"))
		{
			mType = 6;
		}
		return mType;
	}

	/**
	 * This method is used to get the value of Entity type
	 * 
	 * @param type
	 * @return mType
	 */
	public static int getTypeNumber(String type)
	{
		// Case-sensitive, and "Note" and any unknown name both give 0; getTypeNum maps the same
		// names ignoring case and returns 9 for "Note", so the two methods disagree on notes.
		int mType = 0;

		if (type.equals("Note"))
		{
			mType = 0;
		} else if (type.equals("Text") || type.equals("TextBox"))
		{
			mType = 3;
		} else if (type.equals("Camera"))
		{
			mType = 444;
		} else if (type.equals("Attachment"))
		{
			mType = 333;
		} else if (type.equals("SignOff"))
		{
			mType = 25;
		} else if (type.equals("Symbol"))
		{
			mType = 555;
		}
		return mType;
	}

	/**
	 * Pattern of a hex color used by convertHexToRGB, example : 0x843168
	 */
	static final String hexaDecimalPattern = "^0x([\\da-fA-F]{1,8})$";

	/**
	 * This method is used to convert a hex color to comma separated RGB values
	 * 
	 * @param hexColor - example : 0x843168
	 * @return String RGB value, empty if hexColor is not valid
	 */
	public static String convertHexToRGB(String hexColor)
	{
		// Returns the empty string when the input is not "0x" followed by one to eight hex digits,
		// so callers must check for "" rather than null.
		String rgbString = "";
		System.out.println("...converting Hex to RGB");
		Pattern pattern = Pattern.compile(hexaDecimalPattern);
		Matcher matcher = pattern.matcher(hexColor);

		// Long.parseLong accepts all eight digits even when the value exceeds the int range, and
		// the int cast then keeps the low 32 bits.
		if (matcher.find())
		{
			// Take the hexcolor skipping 0x and convert to int
			int rgbInt = (int) Long.parseLong(hexColor.substring(2), 16);

			// The masks read bits 16 to 23, 8 to 15 and 0 to 7, so any leading alpha byte in an
			// eight-digit value is dropped; for 0x843168 this gives 132, 49 and 104 and the result
			// "132,49,104".
			int r = (rgbInt & 0xff0000) >> 16;
			int g = (rgbInt & 0xff00) >> 8;
			int b = (rgbInt & 0xff);

			rgbString = r + "," + g + "," + b;
			System.out.println("Hex Value: " + hexColor + "\nEquivalent RGB Value: "
				+ rgbString);
		} else
		{
			System.out.println("Not a valid Hex String: " + hexColor);
		}
		System.out.println();
		return rgbString;
	}

	static final int HEXLENGTH = 8;

	/**
	 * This method is used to convert comma separated RGB values to a hex color
	 * 
	 * @param rgb
	 * @return String Hex value.
	 */
	public static String covertRGBToHex(String rgb)
	{
		// Reverses convertHexToRGB, but the input must use exactly three digits per component,
		// which is the form getMarkUpColorStr produces, and the output has no "0x" prefix.
		String hex = "";
		int red = 0;
		int green = 0;
		int blue = 0;

		Pattern pattern = Pattern.compile(commaSeparatedRGBPattern);
		Matcher matcher = pattern.matcher(rgb);
		// "132,49,104" does not match because 49 has only two digits, so this input leads to the
		// null branch, while "132,049,104" matches.
		if (matcher.find())
		{
			String redStr = "";
			String greenStr = "";
			String blueStr = "";
			redStr = matcher.group(1);
			greenStr = matcher.group(2);
			blueStr = matcher.group(3);

			red = matcher.group(1).equals("") ? 0 : Integer.parseInt(redStr);
			green = matcher.group(2).equals("") ? 0 : Integer.parseInt(greenStr);
			blue = matcher.group(3).equals("") ? 0 : Integer.parseInt(blueStr);

			// Each component becomes two hex digits through integer division and remainder by 16;
			// red 132 gives 8 and 4, green 49 gives 3 and 1, blue 104 gives 6 and 8, so the result
			// is "843168".
			int redFirstPart = Math.round(red / 16);
			String redhex = "" + getHex(redFirstPart) + getHex(red % 16);
			int greenFirstPart = Math.round(green / 16);
			String greenhex = "" + getHex(greenFirstPart) + getHex(green % 16);
			int blueFirstPart = Math.round(blue / 16);
			String bluehex = "" + getHex(blueFirstPart) + getHex(blue % 16);

			hex = redhex + greenhex + bluehex;
		} else
		{
			// A non-matching string returns null, unlike convertHexToRGB, which returns "" on bad
			// input.
			hex = null;
		}
		return hex;
	}

	private static String getHex(int digit)
	{
		// Values 10 to 15 become lower-case letters and any other value is printed in decimal, so
		// a component of 300 yields a quotient of 18 that prints as "18" and makes the whole
		// result longer than six characters.
		if (digit == 10)
		{
			return "a";
		} else if (digit == 11)
		{
			return "b";
		} else if (digit == 12)
		{
			return "c";
		} else if (digit == 13)
		{
			return "d";
		} else if (digit == 14)
		{
			return "e";
		} else if (digit == 15)
		{
			return "f";
		} else
			return "" + digit;
	}

	/**
	 * Each component must be exactly three digits, which is the zero-padded form built by
	 * getMarkUpColorStr.
	 */
	static String commaSeparatedRGBPattern = "^(\\d{3}),(\\d{3}),(\\d{3})$";

	/**
	 * Used to return the sub type number of an entity
	 * 
	 * @param subtype
	 * @return returns the sub type
	 */
	public static int getSubtypeNum(String subtype)
	{
		// Matching ignores case; "Text" and any unknown subtype both give 0, and the catch also
		// turns a null subtype, whose equalsIgnoreCase call throws, into 0.
		int sub = 0;
		try
		{
			if (subtype.equalsIgnoreCase("Text"))
			{
				sub = 0;
			} else if (subtype.equalsIgnoreCase("Circle"))
			{
				sub = 1;
			} else if (subtype.equalsIgnoreCase("Square"))
			{
				sub = 2;
			} else if (subtype.equalsIgnoreCase("Polyline"))
			{
				sub = 3;
			} else if (subtype.equalsIgnoreCase("Highlight"))
			{
				sub = 4;
			}
		} catch (Exception exp)
		{
		}
		return sub;
	}

	public static int getTypeNum(String Type)
	{
		// The starting value 3 is overwritten by every branch; unknown names give 0, "Note" gives
		// 9, and because nothing catches, a null Type throws NullPointerException.
		int type = 3;
		if (Type.equalsIgnoreCase("Note"))
		{
			type = 9;
		} else if (Type.equalsIgnoreCase("Text") || Type.equalsIgnoreCase("TextBox"))
		{
			type = 3;
		} else if (Type.equalsIgnoreCase("Camera"))
		{
			type = 444;
		} else if (Type.equalsIgnoreCase("Attachment"))
		{
			type = 333;
		} else if (Type.equalsIgnoreCase("SignOff"))
		{
			type = 25;
		} else if (Type.equalsIgnoreCase("Symbol"))
		{
			type = 555;
		} else
		{
			type = 0;
		}
		return type;
	}

	/**
	 * Used to create a json structure from a markup
	 * 
	 * @param OGo
	 * @param markupFileName
	 * @return returns created json
	 * @throws JSONException
	 */
	public static JSONObject createJsonToSentServer(MarkUp OGo, String markupFileName)
		throws JSONException
	{
		// Wraps one markup as file, then markups, then a one-item markup array whose entity array
		// holds only the first entity; an empty entity list throws IndexOutOfBoundsException, and
		// the color values go in as returned, with no alpha.
		JSONObject completeMarkup = new JSONObject();
		JSONObject mainFileObject = new JSONObject();

		mainFileObject.put("name", markupFileName); // Property
		JSONObject markObjectsObject = new JSONObject();
		JSONArray markupArray = new JSONArray();
		JSONObject markupObject = new JSONObject(); // Array Item
		JSONObject entitiesObject = new JSONObject();
		JSONArray entityArray = new JSONArray();
		JSONObject entity = new JSONObject(); // Array Element
		// Every field comes from element 0 of the entity list, so any further entities in this
		// markup are not sent.
		entity.put("entityTypeCode", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityTypeCode());
		entity.put("entityStX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityStX());
		entity.put("entityStY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityStY());
		entity.put("entityName", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityName());
		entity.put("entityWdth", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityWdth());
		entity.put("entityRadian", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityRadian());
		entity.put("entityHt", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityHt());
		entity.put("entityEndX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityEndX());
		entity.put("entityEndY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityEndY());
		entity.put("entityCenterX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityCenterX());
		entity.put("entityCenterY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityCenterY());
		entity.put("entityPageNo", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityPageNo());
		entity.put("entityText", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityText());
		MarkupEntityColor entityColor = ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getMarkupEnColor();
		JSONObject colorObject = new JSONObject();
		colorObject.put("blue", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getMarkupEnColor().getBlue());
		colorObject.put("green", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getMarkupEnColor().getGreen());
		colorObject.put("red", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getMarkupEnColor().getRed());
		entity.put("entityColor", colorObject);
		entityArray.put(0, entity); // Using put index for accessing entity object
		entitiesObject.put("entity", entityArray);
		markupObject.put("entities", entitiesObject);
		markupObject.put("author", OGo.getAuthor());
		markupObject.put("name", OGo.getName());

		markupArray.put(0, markupObject);// Using put index for accessing markup object
		markObjectsObject.put("markup", markupArray);
		mainFileObject.put("markups", markObjectsObject);

		completeMarkup.put("file", mainFileObject);

		String markup = completeMarkup.toString();
		System.out.println(markup);

		return completeMarkup;
	}

	/**
	 * Used to create a JSONObject from ArrayList of markups to send it to the server
	 * 
	 * @param mMarkupList
	 * @param markupFileName
	 * @param markupTitle
	 * @param author
	 * @param filePath
	 * @param revisionNumber
	 * @return returns the JSONObject of the markup
	 * @throws JSONException
	 */
	public static JSONObject createJsonToSentServer(ArrayList<MarkUp> mMarkupList,
		String markupFileName, String markupTitle, String author, String filePath, int revisionNumber)
		throws JSONException
	{
		// Emits one JSON entity per MarkUp, each built from that markup's first entity, under a
		// single markup object that also carries author, title, source, a timestamp, the file name
		// taken from filePath and the revision number.
		JSONObject completeMarkup = new JSONObject();
		JSONObject markupObject = new JSONObject();
		JSONObject entitiesObject = new JSONObject();
		JSONArray entityArray = new JSONArray();
		int index = 0;
		// Ends up holding the page of the last markup in the list, so an empty list sends "" as
		// pageNo.
		String pageNo = "";
		for (MarkUp OGo : mMarkupList)
		{
			JSONObject entity = new JSONObject(); // Array Element
			entity.put("entityTypeCode", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityTypeCode());
			entity.put("entityStX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityStX());
			entity.put("entityStY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityStY());
			entity.put("entityName", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityName());
			entity.put("entityWdth", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityWdth());
			entity.put("entityRadian", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityRadian());
			entity.put("entityHt", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityHt());
			entity.put("entityEndX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityEndX());
			entity.put("entityEndY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityEndY());
			entity.put("entityCenterX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityCenterX());
			entity.put("entityCenterY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityCenterY());
			entity.put("entityPageNo", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityPageNo());

			pageNo = ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityPageNo();

			// org.json drops a key when put receives a plain null, so JSONObject.NULL is used to
			// keep "entityText" present as an explicit null.
			if (((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityText() != null)
			{
				entity.put("entityText", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityText());
			} else
			{
				entity.put("entityText", JSONObject.NULL);
			}
			MarkupEntityColor entityColor = ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getMarkupEnColor();
			JSONObject colorObject = new JSONObject();
			// The type code is stored as a string and parsed here; a non-numeric code throws
			// NumberFormatException and aborts the whole build, not just this entity.
			int entityType = Integer.parseInt(((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityTypeCode());
			// hyperlink entities are always sent in red
			if (entityType == 97 || entityType == 95 || entityType == 96)
			{
				// Codes 95, 96 and 97, named linkEllipse, linkCloud and linkRect by
				// getEntityNameForMarkUp, get a fixed red stroke of 255,0,0, while the entity's
				// own alpha is kept.
				colorObject.put("blue", "0");
				colorObject.put("green", "0");
				colorObject.put("red", "255");
				// Markup Entity alpha
				colorObject.put("alpha", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupEnColor().getAlpha()));
				entity.put("entityColor", colorObject);
			} else
			{
				colorObject.put("blue", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupEnColor().getBlue()));
				colorObject.put("green", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupEnColor().getGreen()));
				colorObject.put("red", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupEnColor().getRed()));
				// Markup Entity alpha
				colorObject.put("alpha", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupEnColor().getAlpha()));
				entity.put("entityColor", colorObject);
			}

			// Entity fill color
			JSONObject fillColorObject = new JSONObject();
			// A missing fill color is sent as an explicit JSON null rather than an omitted key.
			if (((MarkUpEntities) OGo.getMarkupEntity().get(0)).getMarkupFillColor() == null)
			{
				entity.put("entityFillColor", JSONObject.NULL);
			} else
			{
				fillColorObject.put("blue", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupFillColor().getBlue()));
				fillColorObject.put("green", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupFillColor().getGreen()));
				fillColorObject.put("red", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupFillColor().getRed()));
				fillColorObject.put("alpha", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupFillColor().getAlpha()));
				entity.put("entityFillColor", fillColorObject);
			}

			JSONObject fontObject = new JSONObject();
			// Only notes (9) and text (3) get font data: notes use a fixed font and size 36, while
			// text uses the entity's own font, with a size parsed from a string that throws on
			// non-numeric input; every other type gets an empty font object.
			switch (entityType)
			{
			case 9: // for note

				fontObject.put("fontName", "Roboto-Regular");
				fontObject.put("fontSize", 36);

				break;
			case 3: // for text

				fontObject.put("fontName", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityFont());
				fontObject.put("fontSize", Integer.parseInt(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getEntityFontSize()));
				break;

			default:
				break;
			}
			entity.put("entityFont", fontObject);

			JSONObject polyCordsObject = new JSONObject();
			// The arrays stay null when coordinates are absent or empty, and putting null removes
			// the key, so such an entity's entityPolyCords is an empty object.
			JSONArray jArrayX = null;
			JSONArray jArrayY = null;
			if (((MarkUpEntities) OGo.getMarkupEntity().get(0)).getXCordArray() != null
				&& ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getXCordArray().length > 0)
			{
				jArrayX = new JSONArray();
				float[] arrayX = ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getXCordArray();
				for (int i = 0; i < arrayX.length; i++)
				{
					jArrayX.put(arrayX[i]);
				}
			}
			if (((MarkUpEntities) OGo.getMarkupEntity().get(0)).getYCordArray() != null
				&& ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getYCordArray().length > 0)
			{
				jArrayY = new JSONArray();
				float[] arrayY = ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getYCordArray();
				for (int i = 0; i < arrayY.length; i++)
				{
					jArrayY.put(arrayY[i]);
				}
			}
			polyCordsObject.put("XCord", jArrayX);
			polyCordsObject.put("YCord", jArrayY);
			entity.put("entityPolyCords", polyCordsObject);
			entity.put("thickness", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityThickness());
			// hyperlink entities
			if (entityType == 97 || entityType == 95 || entityType == 96)
			{
				entity.put("entityLinkPageNo", ((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getmEntityLinkPageNo());
				entity.put("entityLinkDocRevId", ((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getmEntityLinkDocRevId());
				entity.put("entityLinkDocRefRevId",
					((MarkUpEntities) OGo.getMarkupEntity().get(0)).getmEntityLinkDocRefRevId());
				entity.put("entityLinkDocId", ((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getmEntityLinkDocId());
				entity.put("entityLinkDocName",
					((MarkUpEntities) OGo.getMarkupEntity().get(0)).getmEntityLinkDocName());
				entity.put("isSelectedFromLatestDocumentFolder", ((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getmLinkDocSelectedFromLatestFolder());
				entity.put("entityUrl", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getmEntityLinkDocURI());
				entity.put("RevisionNumber", ((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getmEntityLinkDocRevisionNo());
				entity.put("Discipline",
					((MarkUpEntities) OGo.getMarkupEntity().get(0)).getmEntityLinkDocDiscipline());
				entity.put("ViewerFlag", ((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getmEntityLinkDocViewerFlagStatus());

			}

			// Because index always equals the array's current length, each put appends the entity
			// at the end.
			entityArray.put(index, entity); // Using put index for accessing entity object
			index++;
		}
		entitiesObject.put("entity", entityArray);
		markupObject.put("entities", entitiesObject);
		markupObject.put("pageNo", pageNo);
		markupObject.put("author", author);
		markupObject.put("name", markupTitle);
		markupObject.put("source", "Android");
		markupObject.put("createdOn", getTimeStamp());
		markupObject.put("fileName", Utils.getFileName(filePath));
		markupObject.put("RevisionNumber", revisionNumber);

		completeMarkup.put("markup", markupObject);
		String markup = completeMarkup.toString();
		System.out.println(markup);

		return completeMarkup;
	}

	public static JSONObject createJsonToSaveToLocal(ArrayList<MarkUp> mMarkupList,
		String markupFileName, String markupTitle, String author, String filePath)
		throws JSONException
	{
		// Produces the local file shape, with the file name and title wrapping a one-item markup
		// array; unlike the server builder, it forces both alphas to 255, adds no thickness, link
		// fields, page number or revision, and drops entityText entirely when it is null.
		JSONObject completeMarkup = new JSONObject();
		JSONObject mainFileObject = new JSONObject();

		mainFileObject.put("name", markupFileName); // Property
		mainFileObject.put("fileName", Utils.getFileName(filePath)); // file name

		JSONObject markObjectsObject = new JSONObject();
		JSONArray markupArray = new JSONArray();
		JSONObject markupObject = new JSONObject(); // Array Item
		JSONObject entitiesObject = new JSONObject();
		JSONArray entityArray = new JSONArray();
		int index = 0;
		for (MarkUp OGo : mMarkupList)
		{
			JSONObject entity = new JSONObject(); // Array Element
			entity.put("entityTypeCode", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityTypeCode());
			entity.put("entityStX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityStX());
			entity.put("entityStY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityStY());
			entity.put("entityName", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityName());
			entity.put("entityWdth", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityWdth());
			entity.put("entityRadian", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityRadian());
			entity.put("entityHt", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityHt());
			entity.put("entityEndX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityEndX());
			entity.put("entityEndY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityEndY());
			entity.put("entityCenterX", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityCenterX());
			entity.put("entityCenterY", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityCenterY());
			entity.put("entityPageNo", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityPageNo());

			// A null text goes straight to put here, so the key is removed rather than written as
			// JSON null.
			entity.put("entityText", ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityText());
			MarkupEntityColor entityColor = ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getMarkupEnColor();
			JSONObject colorObject = new JSONObject();
			colorObject.put("blue", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
				.getMarkupEnColor().getBlue()));
			colorObject.put("green", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
				.getMarkupEnColor().getGreen()));
			colorObject.put("red", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
				.getMarkupEnColor().getRed()));
			// Markup Entity alpha
			colorObject.put("alpha", String.valueOf(255));
			entity.put("entityColor", colorObject);

			// Entity fill color
			JSONObject fillColorObject = new JSONObject();
			if (((MarkUpEntities) OGo.getMarkupEntity().get(0)).getMarkupFillColor() == null)
			{
				entity.put("entityFillColor", JSONObject.NULL);
			} else
			{
				fillColorObject.put("blue", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupFillColor().getBlue()));
				fillColorObject.put("green", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupFillColor().getGreen()));
				fillColorObject.put("red", String.valueOf(((MarkUpEntities) OGo.getMarkupEntity().get(0))
					.getMarkupFillColor().getRed()));
				fillColorObject.put("alpha", String.valueOf(255));
				entity.put("entityFillColor", fillColorObject);
			}

			// Parsed only after the colors are written, but a non-numeric code still throws and
			// abandons the whole list.
			int entityType = Integer.parseInt(((MarkUpEntities) OGo.getMarkupEntity().get(0)).getEntityTypeCode());
			JSONObject fontObject = new JSONObject();
			switch (entityType)
			{
			case 9: // for note
			case 3: // for text
				// Notes and text share one fixed font name and size 12 here, whatever the entity
				// itself holds.
				fontObject.put("fontName", "Dialog");
				fontObject.put("fontSize", 12);
				break;
			default:
				break;
			}
			entity.put("entityFont", fontObject);

			JSONObject polyCordsObject = new JSONObject();
			JSONArray jArrayX = null;
			JSONArray jArrayY = null;
			if (((MarkUpEntities) OGo.getMarkupEntity().get(0)).getXCordArray() != null
				&& ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getXCordArray().length > 0)
			{
				jArrayX = new JSONArray();
				float[] arrayX = ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getXCordArray();
				for (int i = 0; i < arrayX.length; i++)
				{
					jArrayX.put(arrayX[i]);
				}
			}
			if (((MarkUpEntities) OGo.getMarkupEntity().get(0)).getYCordArray() != null
				&& ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getYCordArray().length > 0)
			{
				jArrayY = new JSONArray();
				float[] arrayY = ((MarkUpEntities) OGo.getMarkupEntity().get(0)).getYCordArray();
				for (int i = 0; i < arrayY.length; i++)
				{
					jArrayY.put(arrayY[i]);
				}
			}
			polyCordsObject.put("XCord", jArrayX);
			polyCordsObject.put("YCord", jArrayY);
			entity.put("entityPolyCords", polyCordsObject);
			entityArray.put(index, entity); // Using put index for accessing entity object
			index++;

		}
		entitiesObject.put("entity", entityArray);
		markupObject.put("entities", entitiesObject);
		markupObject.put("author", author);
		markupObject.put("name", markupTitle);
		markupObject.put("source", "Android");
		markupObject.put("createdOn", getTimeStamp());

		markupArray.put(0, markupObject);// Using put index for accessing markup object
		markObjectsObject.put("markup", markupArray);
		mainFileObject.put("markups", markObjectsObject);

		completeMarkup.put("file", mainFileObject);

		String markup = completeMarkup.toString();
		System.out.println(markup);

		return completeMarkup;
	}

	private static String getTimeStamp()
	{
		// Formats device-local time to the millisecond with no zone designator; a new formatter is
		// created on each call, so no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		Date now = new Date();
		return sdfDate.format(now);
	}

	public static Cursor getCursor()
	{
		return mCursor;
	}

	public static void setCursor(Cursor mCursor)
	{
		MarkUpUtil.mCursor = mCursor;
	}

	public static int getPostion()
	{
		return mPosition;
	}

	public static void setPostion(int mPosition)
	{
		MarkUpUtil.mPosition = mPosition;
	}

	/**
	 * This method will return the current MarkUp List, or null if none is set
	 * 
	 * @return mMarkup : List of MarkUp's
	 */

	public static ArrayList<MarkUp> getMarkUp()
	{
		// Returns the shared list itself rather than a copy, so changes a caller makes are seen by
		// every other reader.
		if (mMarkup == null) return null;
		return mMarkup;
	}

	/**
	 * This method will set the data to the list ,Once it has been set. It will return the List from
	 * getMarkUp() method
	 * 
	 * @param mMarkup (MarkUp's)
	 */
	public static void setMarkUp(ArrayList<MarkUp> mMarkup)
	{
		// The list passed in becomes the shared list without copying; passing null leaves the
		// field null, and getMarkUp then returns null.
		if (MarkUpUtil.mMarkup == null) MarkUpUtil.mMarkup = new ArrayList<MarkUp>();
		MarkUpUtil.mMarkup = mMarkup;
	}

	/**
	 * @return the mFileOperation
	 */
	public static int getFileOperation()
	{
		return mFileOperation;
	}

	/**
	 * @param mFileOperation the mFileOperation to set
	 */
	public static void setFileOperation(int mFileOperation)
	{
		MarkUpUtil.mFileOperation = mFileOperation;
	}

	public static float getZValue()
	{
		// mZ is declared below this accessor and reads as 0 until setZValue runs.
		return mZ;
	}

	public static void setZValue(float z)
	{
		mZ = z;
	}

	static float mZ;
	/**
	 * Page position and height start at 0 and change only through their setters.
	 */
	static float mPageX;
	static float mPageY;
	static float mPageHt;

	public static float getPageYValue()
	{
		return mPageY;
	}

	public static float getPageXValue()
	{
		return mPageX;
	}

	public static void setPageY(float pageY)
	{
		mPageY = pageY;
	}

	public static void setPageX(float pageX)
	{
		mPageX = pageX;
	}

	/**
	 * @return the mPageHt
	 */
	public static float getPageHt()
	{
		return mPageHt;
	}

	/**
	 * @param pageHt the mPageHt to set
	 */
	public static void setPageHt(float pageHt)
	{
		mPageHt = pageHt;
	}

	/**
	 * @return the markUpColor
	 */
	public static int getMarkUpColor(MarkupEntityColor entityCOlor)
	{
		// Blue is tested first, then green, then red, each against a full 255, and the first match
		// wins: (255,255,255) gives 2, (255,0,0) gives 1, (0,255,0) gives 3 and (128,0,0) gives 0.
		int color = 0;
		if (entityCOlor.getBlue() == 255)
		{
			color = 2;
		} else if (entityCOlor.getGreen() == 255)
		{
			color = 3;
		} else if (entityCOlor.getRed() == 255)
		{
			color = 1;
		}
		return color;
	}

	static boolean mIsAnnot;

	/**
	 * @return the mIsAnnot
	 */
	public static boolean isAnnot()
	{
		return mIsAnnot;
	}

	/**
	 * @param isAnnot the mIsAnnot to set
	 */
	public static void setIsAnnot(boolean isAnnot)
	{
		mIsAnnot = isAnnot;
	}

	/**
	 * @return the markUpColorStr
	 */
	public static String getMarkUpColorStr(MarkupEntityColor entityCOlor)
	{
		// Left-pads each component to three digits, so red 5, green 42 and blue 255 give
		// "005,042,255", the form commaSeparatedRGBPattern accepts.
		String markUpColorStr = "";
		StringBuffer colorStr = new StringBuffer();

		String red_Str = String.valueOf(entityCOlor.getRed());
		String green_Str = String.valueOf(entityCOlor.getGreen());
		String blue_Str = String.valueOf(entityCOlor.getBlue());

		int len;

		// A zero component becomes "000", the same result that padding a one-digit value would
		// give.
		if (red_Str.equals("0"))
		{
			red_Str = "000";
		} else
		{
			len = red_Str.length();
			switch (len)
			{
			case 1:
				red_Str = "00" + red_Str;
				break;
			case 2:
				red_Str = "0" + red_Str;
				break;
			default:
				break;
			}
		}
		if (green_Str.equals("0"))
		{
			green_Str = "000";
		} else
		{
			len = green_Str.length();
			switch (len)
			{
			case 1:
				green_Str = "00" + green_Str;
				break;
			case 2:
				green_Str = "0" + green_Str;
				break;
			default:
				break;
			}
		}
		if (blue_Str.equals("0"))
		{
			blue_Str = "000";
		} else
		{
			len = blue_Str.length();
			switch (len)
			{
			case 1:
				blue_Str = "00" + blue_Str;
				break;
			case 2:
				blue_Str = "0" + blue_Str;
				break;
			default:
				break;
			}
		}
		colorStr.append(red_Str);
		colorStr.append(",");
		colorStr.append(green_Str);
		colorStr.append(",");
		colorStr.append(blue_Str);

		markUpColorStr = colorStr.toString();

		return markUpColorStr;
	}

	public static boolean isImageFile(String fileName)
	{
		// Returns false for any extension outside the five listed, including a file with no
		// extension.
		boolean isImage = false;
		String ext = Utils.getExtension(fileName);
		// Extension matching ignores case and covers only these five.
		if (ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("jpg")
			|| ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png"))
		{
			isImage = true;
		}
		return isImage;
	}

	static boolean isPDFFile;

	/**
	 * @return the isPDFFile
	 */
	public static boolean getIsPDFFile()
	{
		return isPDFFile;
	}

	/**
	 * @param isPDFFile the isPDFFile to set
	 */
	public static void setIsPDFFile(boolean isPDFFile)
	{
		MarkUpUtil.isPDFFile = isPDFFile;
	}

	/**
	 * @return the deviceWidth
	 */
	public static float getDeviceWidth()
	{
		return deviceWidth;
	}

	/**
	 * @param deviceWidth the deviceWidth to set
	 */
	public static void setDeviceWidth(float deviceWidth)
	{
		MarkUpUtil.deviceWidth = deviceWidth;
	}

	/**
	 * @return the deviceHeight
	 */
	public static float getDeviceHeight()
	{
		return deviceHeight;
	}

	/**
	 * @param deviceHeight the deviceHeight to set
	 */
	public static void setDeviceHeight(float deviceHeight)
	{
		MarkUpUtil.deviceHeight = deviceHeight;
	}

	public static String getFileType()
	{
		return fileType;
	}

	public static void setFileType(String fileType)
	{
		MarkUpUtil.fileType = fileType;
	}

	/**
	 * @return the isPopUpShowing
	 */
	public static boolean isPopUpShowing()
	{
		return isPopUpShowing;
	}

	/**
	 * @param isPopUpShowing the isPopUpShowing to set
	 */
	public static void setPopUpShowing(boolean isPopUpShowing)
	{
		MarkUpUtil.isPopUpShowing = isPopUpShowing;
	}

	static boolean isPopUpShowing;

	/**
	 * Hyperlink related
	 */
	static ArrayList<MarkUp> mHyperlinkMarkup = new ArrayList<MarkUp>();
	/**
	 * Kept apart from mHyperlinkMarkup, so setting this count never changes the list, and the
	 * list's size never changes the count.
	 */
	static int mHyperlinkMarkUpCount;

	public static ArrayList<MarkUp> getHyperlinkMarkUp()
	{
		if (mHyperlinkMarkup == null) return null;
		return mHyperlinkMarkup;
	}

	public static void setHyperlinkMarkUp(ArrayList<MarkUp> mHyperlinkMarkup)
	{
		// A null argument swaps in a fresh empty list, while any other argument is stored as the
		// shared list without copying, so this setter never leaves the field null.
		if (mHyperlinkMarkup == null) MarkUpUtil.mHyperlinkMarkup = new ArrayList<MarkUp>();
		else MarkUpUtil.mHyperlinkMarkup = mHyperlinkMarkup;
	}

	/**
	 * @param mHyperlinkMarkUpCount Markup count for Hyperlink
	 */
	public static void setHyperlinkMarkUpCount(int mHyperlinkMarkUpCount)
	{
		MarkUpUtil.mHyperlinkMarkUpCount = mHyperlinkMarkUpCount;
	}

	/**
	 * @return the markup count for Hyperlink
	 */
	public static int getHyperlinkCurrentPage()
	{
		// Returns the value last passed to setHyperlinkMarkUpCount, 0 until then.
		return mHyperlinkMarkUpCount;
	}

	public void parsingMarkupSyncData(File file, String mLoginProjectId)
	{
		// Reads Synchtime.json from the given folder and stores its text as the project's last
		// sync time.
		String synchtime = "";
		File filepath = null;
		String path;
		MarkUpMetaDataParser metaDataParser = new MarkUpMetaDataParser();
		filepath = new File(file, "Synchtime.json");
		path = filepath.getAbsolutePath();
		synchtime = metaDataParser.readJsonFromFile(path);
		try
		{
			// The project id arrives as a string and is parsed here; a non-numeric id or a failing
			// database call is caught and only printed.
			ViewerDBHelper.updateProjectLastSynchdatetime(synchtime,
				Integer.parseInt(mLoginProjectId));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static String readJsonFromFile(InputStreamReader streamReader)
	{
		// Every line, the last included, is followed by a newline, so input "a" then "b" on two
		// lines returns "a\nb\n" whether or not the source ended with one.
		String jString = "";
		try
		{
			BufferedReader reader = new BufferedReader(streamReader);
			String tempString = "";
			String content = "";
			while ((tempString = reader.readLine()) != null)
			{
				content += tempString + "\n";
			}
			// a failed read returns an empty string
			jString = content;
			reader.close();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return jString;
	}

	public void parsingMarkupMetaData(File file)
	{
		// The user id is read as a string once and parsed to an int inside the loop, so a
		// non-numeric id fails every entry separately.
		String loginUserId = FrameworkUtil.getUserId().toString();
		MarkUpMetaDataParser metaDataParser = new MarkUpMetaDataParser();
		File filepath;
		filepath = new File(file, "MetaData.json");

		ArrayList<MarkUpMetaData> markupMetaDataList = new ArrayList<MarkUpMetaData>();
		String path = filepath.getAbsolutePath();

		// create updated json
		markupMetaDataList = metaDataParser.createUpdatedJson(metaDataParser.readJsonInputStreamFromFile(path));
		// rearrange json's markupMetadataList
		markupMetaDataList = rearrangeMarkupMetaDataList(markupMetaDataList);

		// Each entry has its own try, so one failing entry is printed and the loop moves on to the
		// next.
		for (MarkUpMetaData markupMetaData : markupMetaDataList)
		{
			try
			{
				// Entries lacking an original file name or a creator are skipped without any file
				// or database change.
				if (markupMetaData.getOriginalFileName() != null && markupMetaData.getCreatedBy() != null)
				{
					String originalFileName = markupMetaData.getOriginalFileName();
					// The markup lives at "<root>/<original file name>/<markup title>.json", one
					// folder per original document.
					String folder = originalFileName;
					File originalFile = new File(file, folder);
					File markupFile = new File(originalFile, markupMetaData.getMarkupTitle() + ".json");
					// Canonical paths resolve "..", so an entry whose folder or title would land
					// outside the extracted root, for example a title of "../x", is skipped before
					// any folder is created.
					if (!isInsideFolder(file, originalFile) || !isInsideFolder(originalFile, markupFile))
					{
						continue;
					}

					// mkdir creates only the last folder level and its result is not checked.
					if (!originalFile.exists()) originalFile.mkdir();
					String filePath = markupFile.getAbsolutePath();
					// The creation time passed here is whole seconds since the epoch, because the
					// milliseconds are divided by 1000.
					MarkUpFile markUpFile = new MarkUpFile(markupMetaData.getPINProjectID(),
						originalFileName, markupMetaData.getMarkupTitle(), filePath, 2,
						Enums.MarkUpType.Server.getCode(), Integer.parseInt(loginUserId),
						markupMetaData.getDocumentMarkupID(), markupMetaData.getClientRefID(),
						Integer.parseInt(markupMetaData.getCreatedBy().getPwdUsrId()),
						markupMetaData.isPublic(), System.currentTimeMillis() / 1000,
						markupMetaData.getDocumentRevisionID(), markupMetaData.getProjectDocumentID(),
						markupMetaData.getDocumentRevisionNo(), markupMetaData.getPageNo(),
						markupMetaData.getEntityCount(), markupMetaData.getHyperlinkCount(),
						markupMetaData.getCreatedBy().getFirstName(),
						markupMetaData.getRotationAngle());
					markUpFile.setHyperlinkCount(markupMetaData.getHyperlinkCount());
					markUpFile.setCreateDate(markupMetaData.getCreateDate());
					// Action 3 removes the local JSON file and the database record; any other
					// action value creates or updates the record.
					if (markupMetaData.getAction() == 3)
					{
						// Rebuilds the same path as markupFile, so the file removed is the one the
						// entry points to.
						File deleteFilepath = new File(originalFile, markupMetaData.getMarkupTitle()
							+ ".json");
						path = deleteFilepath.getAbsolutePath();
						deleteMarkup(path);
						ViewerDBHelper.deleteMarkUp(markUpFile);
					} else
						ViewerDBHelper.createOrUpdateMarkUpFromServer(markUpFile);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * getCanonicalPath can throw IOException, which reaches the caller's per-entry catch and skips
	 * that entry.
	 */
	private static boolean isInsideFolder(File base, File child) throws IOException
	{
		String basePath = base.getCanonicalPath();
		String childPath = child.getCanonicalPath();
		// The separator keeps sibling names from passing, so "/a/bc" is not inside "/a/b"; a child
		// equal to the base itself also returns false.
		return childPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}

	private ArrayList<MarkUpMetaData> rearrangeMarkupMetaDataList(
		ArrayList<MarkUpMetaData> markupMetaDataList)
	{
		// Reverses the caller's list in place, then keeps an item only if no item after it in
		// reversed order has the same trimmed id; for original order A1, B, A2 the reversed list
		// is A2, B, A1 and the result is B, A1.
		ArrayList<MarkUpMetaData> newmarkupMetaDataList = new ArrayList<MarkUpMetaData>();
		boolean isProcessed = false;

		if (markupMetaDataList != null && markupMetaDataList.size() > 0)
		{
			// reverse the list and keep only the last entry of each markup id
			Collections.reverse(markupMetaDataList);

			for (int i = 0; i < markupMetaDataList.size(); i = i + 1)
			{
				isProcessed = false;
				// compare markup guid with remaining markupmetadata
				for (int j = i + 1; j < markupMetaDataList.size(); j = j + 1)
				{
					// A null markup id throws NullPointerException here, and since the caller does
					// not catch around this call, the whole metadata pass stops.
					if (markupMetaDataList.get(i).getDocumentMarkupID().trim()
						.equals(markupMetaDataList.get(j).getDocumentMarkupID().trim()))
					{
						// a later entry has the same markup id
						isProcessed = true;
						break;
					}
				}
				if (!isProcessed)
				{
					// add markupmetadata only if no later entry has the same markup id
					newmarkupMetaDataList.add(markupMetaDataList.get(i));
				}
			}
		}
		return newmarkupMetaDataList;
	}

	private void deleteMarkup(String path)
	{
		// Deletes the file if it exists; the boolean result of delete is not checked, and
		// exceptions are only printed.
		try
		{
			File file = new File(path);

			if (file.exists()) file.delete();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void runAsync(String pinProjectID)
	{
		// The project id travels as a string and is parsed in the background, so a non-numeric id
		// throws on the worker thread.
		new AsyncTaskRunner().execute(pinProjectID);
	}

	/**
	 * As an inner class, each runner holds the MarkUpUtil instance that started it and calls
	 * downloadMarkUPZip on that instance.
	 */
	public class AsyncTaskRunner extends AsyncTask<String, String, String>
	{
		private String resp;

		@Override
		protected String doInBackground(String... params)
		{
			downloadMarkUPZip(Integer.parseInt(params[0]));
			return resp;
		}

		@Override
		protected void onPostExecute(String result)
		{
		}

		@Override
		protected void onPreExecute()
		{
		}
	}

	public boolean downloadMarkUPZip(int pinProjectID)
	{
		// The token sent in the TokenKey header comes from the stored "Tokenkey" preference.
		HashMap<String, String> mHttpHeaderValues = new HashMap<String, String>();

		File outputFile = new File(FrameworkUtil.geMarkUpDownloadPath(String.valueOf(pinProjectID)),
			"markup.zip");

		// The project id is appended after WebApi.server has processed the base string, so the id
		// ends the query string.
		String strURL = com.mivavik.framework.webservice.WebApi.server("https://service.example/WebAims/api/Viewer/DocumentAnnotationZipProjectID?pinProjectId=")
			+ pinProjectID;

		mHttpHeaderValues.put("TokenKey", FrameworkUtil.getPref("Tokenkey"));

		// Unzipping, metadata parsing and zip deletion happen only on HTTP 200; any other status
		// skips them all, yet the method still returns true.
		if (NetworkOperation.getInstance(ARCFrameWork.getContext())
			.networkCommunicationForJob(strURL, mHttpHeaderValues, new JSONObject(), new JSONArray(),
				false, false, outputFile.getAbsolutePath(), null, null).getCustError()
			.getmHttpStatusCode() == 200)
		{
			String destination = outputFile.getAbsolutePath();
			String stringToReplace = (pinProjectID) + "/markup.zip";
			String newstring = "";
			// Stripping "<id>/markup.zip" turns "<dir>/42/markup.zip" into "<dir>/", so the
			// archive is extracted into the folder above the project folder.
			newstring = destination.replace(stringToReplace, "");
			FrameworkUtil.unzipDocument(outputFile.getAbsolutePath(), newstring);
			// Parsing reads the project folder that extraction just filled, so it must come after
			// unzipDocument and before the zip is deleted.
			parsingMarkupMetaData(FrameworkUtil.geMarkUpDownloadPath(String.valueOf(pinProjectID)));
			FrameworkUtil.deleteFile(outputFile.getAbsolutePath());

		}
		return true;

	}

	public static String getEntityNameForMarkUp(int subtype)
	{
		// Maps an entity type code to its display name; an unknown code returns "", and 95 to 97
		// are the codes the server builder treats as hyperlinks.
		String entityName = "";
		switch (subtype)
		{
		case 3:
			entityName = "TextBox";
			break;

		case 9:
			entityName = "Note";
			break;

		case 2:
			entityName = "Line";
			break;

		case 7:
			entityName = "Rectangle";
			break;
		case 5:
			entityName = "Circle";
			break;

		case 8:
			entityName = "Highlight";
			break; // Highlighter

		case 98:
			entityName = "Polygon";
			break;// Polygon

		case 95:
			entityName = "linkEllipse";
			break;// LinkEllipse

		case 96:
			entityName = "linkCloud";
			break;// LinkCloud

		case 97:
			entityName = "linkRect";
			break;// LinkRect

		case 25:
			entityName = "SignOff";
			break;

		case 555:
			entityName = "SYMBOL";
			break;

		case 35:
			entityName = "Cloud";
			break;

		case 15:
			entityName = "FreeHand";// Freehand-Polyline
			break;

		case 997:

			entityName = "MeasureLine";
			break;

		case 125:
			entityName = "MeasureCircle";
			break;

		case 120:
			entityName = "MeasureRect";
			break;

		case 110:
			entityName = "Calibrater";
			break;

		case 99:
			entityName = "Polyline";
			break;
		default:
			break;
		}
		return entityName;
	}

	public static int getSubType(int typeI)
	{
		int returnNumber = 0;

		switch (typeI)
		{
		case 25:
			returnNumber = 0;
			break; // SignOff
		case 555:
			returnNumber = 0;
			break; // Symbol
		case 2:
			returnNumber = 3;
			break;// Line
		case 5:
			returnNumber = 1;
			break;// Circle
		case 7:
			returnNumber = 2;
			break;// Rectangle
		case 8:
			returnNumber = 4;
			break;// Highlighter
		case 3:
			returnNumber = 0;
			break;// Text
		}
		return returnNumber;
	}

	public static int getSubTypeForMarkUp(int typeI, int subtypeI)
	{
		// Reverses getSubType: type 1 gives 5, 2 gives 7, 4 gives 8 and 3 gives 2; type 0 passes
		// subtypeI through only for the six listed codes, so (0, 444) gives 444 but (0, 7) gives
		// 0.
		int subtype = 0;

		switch (typeI)
		{
		case 0: // Text: the subtype follows the entity type
			switch (subtypeI)
			{
			case 3:
				subtype = 3;
				break;// Text
			case 9:
				subtype = 9;
				break;// note
			case 25:
				subtype = 25;
				break;// SignOff
			case 333:
				subtype = 333;
				break;// Attachment
			case 444:
				subtype = 444;
				break;// Camera
			case 555:
				subtype = 555;
				break;// Symbol
			}
			break;
		case 1:
			subtype = 5;
			break; // Circle
		case 2:
			subtype = 7;
			break; // Rectangle
		case 4:
			subtype = 8;
			break;// Highlighter
		case 3:
			subtype = 2;
			break;// Polyline to Line
		}
		return subtype;
	}

	public static int getType(int typeCode)
	{
		// Only sign-off (5), symbol (6) and text (1) get non-zero results; line, circle and every
		// other code give 0.
		int type = 0;
		switch (typeCode)
		{
		case 25:
			type = 5;
			break; // SignOff
		case 555:
			type = 6;
			break; // Symbol
		case 2:
			type = 0;
			break;// Line
		case 5:
			type = 0;
			break;// Circle
		case 3:
			type = 1;
			break;// Text

		}
		return type;

	}

	public static int setColor(int lineW)
	{
		// The switch has no cases, so 0 is returned for every input.
		int typeCansela = 0;
		switch (lineW)
		{

		}
		return typeCansela;
	}

}
