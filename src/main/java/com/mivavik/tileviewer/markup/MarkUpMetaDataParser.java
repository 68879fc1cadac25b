/*
 * Converts markup metadata JSON into MarkUpMetaData objects in two ways. The first parses a whole
 * string with org.json, using opt* lookups. The second streams from a reader with
 * android.util.JsonReader, where readMarkup maps each known key. File helpers pair with these:
 * readJsonFromFile feeds the String overload of createUpdatedJson, and readJsonInputStreamFromFile
 * feeds the InputStreamReader overload. Every public method catches its own exceptions and returns
 * a partial list, an empty string or null rather than throwing.
 */
package com.mivavik.tileviewer.markup;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarkUpMetaDataParser
{

	/**
	 * The tag fields below are the JSON key names used by both the org.json path and the streaming
	 * path, so renaming one changes what both of them read.
	 */
	String DOCUMENT_MARKUP_ID_TAG = "ObjectAnnotationID";
	String DOCUMENT_REVISIONID_TAG = "ObjectID";
	String PRJECT_DOCUMENT_ID_TAG = "SecondaryObjectID";
	String PINPROJECT_ID_TAG = "PINProjectID";
	String MARKUP_TITLE_TAG = "AnnotationName";
	String MARKUP_DATA_TAG = "MarkupData";
	String IS_LOCKED_TAG = "IsLocked";
	String MARKUP_PASSWORD_TAG = "MarkupPassword";
	String CREATED_DATES_TAG = "CreateDate";
	String MODIFIED_DATE_TAG = "ModifyDate";
	String MARKUP_JSON_TAG = "AnnotationJson";
	String ORIGINAL_FILE_NAME_TAG = "OriginalFileName";
	String ADDITIONAL_DATA_TAG = "AdditionalData";
	String CLIENT_REF_ID_TAG = "ClientRefID";
	String CREATED_BY_TAG = "CreateBy";
	String CREATED_BY_NAME_TAG = "CreateByName";
	String PW_USER_ID_TAG = "PWUserID";
	String PW_ACCOUNT_ID_TAG = "PWAccountID";
	String PW_CONTACT_ID_TAG = "PWContactID";
	String FIRST_NAMES_TAG = "FirstName";
	String MIDDLE_NAMES_TAG = "MiddleName";
	String LAST_NAMES_TAG = "LastName";
	String EMAIL_ID = "Email";
	String USER_NAMES_TAG = "UserName";
	String ENTITY_COUNT_TAG = "AnnotationCount";
	String ACTION_TAG = "Action";

	String IS_PUBLIC = "IsPublic";
	String HYPER_LINK_COUNT = "HyperlinkCount";
	String DOCUMENT_REVESION_NO_TAG = "RevisionNumber";
	String PAGE_NO = "PageNo";
	String ROTATION_ANGLE = "RotationAngle";

	/**
	 * Expects a top-level JSON array of objects. Missing keys fall back to defaults: numeric ids
	 * become "0" through String.valueOf(optInt(key, 0)), strings become "" and booleans become
	 * false. Any exception ends the loop and returns the markups built so far, so malformed input
	 * yields an empty list.
	 */
	public ArrayList<MarkUpMetaData> createUpdatedJson(String jsonData)
	{
		ArrayList<MarkUpMetaData> arrMarkups = new ArrayList<MarkUpMetaData>();

		try
		{
			JSONArray arrUpdatedJsons = new JSONArray(jsonData);
			for (int i = 0; i < arrUpdatedJsons.length(); i++)
			{
				// A null or non-object element gives null here, so the next line throws and the
				// list ends with the elements before it.
				JSONObject updatedJson = arrUpdatedJsons.optJSONObject(i);

				String mFirstName = updatedJson.optString(CREATED_BY_NAME_TAG);
				// A missing or non-numeric CreateBy becomes "0" here, while the streaming path
				// leaves the id null when the key is absent.
				String mUserId = String.valueOf(updatedJson.optInt(CREATED_BY_TAG));
				CreatedBy createdBy = new CreatedBy(mUserId, mFirstName);

				MarkUpMetaData mData = new MarkUpMetaData(String.valueOf(updatedJson.optInt(DOCUMENT_MARKUP_ID_TAG, 0)), String.valueOf(updatedJson.optInt(DOCUMENT_REVISIONID_TAG, 0)), String
						.valueOf(updatedJson.optInt(PRJECT_DOCUMENT_ID_TAG, 0)), String.valueOf(updatedJson.optInt(PINPROJECT_ID_TAG, 0)), updatedJson.optString(MARKUP_TITLE_TAG),
						updatedJson.optString(MARKUP_DATA_TAG), updatedJson.optBoolean(IS_LOCKED_TAG), updatedJson.optString(MARKUP_PASSWORD_TAG), updatedJson.optString(CREATED_DATES_TAG),
						updatedJson.optString(MODIFIED_DATE_TAG), updatedJson.optString(MARKUP_JSON_TAG), updatedJson.optString(ORIGINAL_FILE_NAME_TAG), updatedJson.optString(ADDITIONAL_DATA_TAG),
						String.valueOf(updatedJson.optInt(CLIENT_REF_ID_TAG, 0)),
						createdBy, updatedJson.optInt(ENTITY_COUNT_TAG), updatedJson.optInt(ACTION_TAG), updatedJson.optBoolean(IS_PUBLIC), updatedJson.optInt(DOCUMENT_REVESION_NO_TAG), updatedJson
								.optInt(PAGE_NO), updatedJson.optInt(ROTATION_ANGLE));

				arrMarkups.add(mData);
			}
		} catch (Exception e)
		{
		}

		return arrMarkups;
	}

	/**
	 * The reader must be positioned at a top-level array. Each element is read by readMarkup,
	 * which also consumes that element's closing brace so the loop can move on. Closing the
	 * JsonReader also closes the supplied InputStreamReader, so callers must not reuse it. A
	 * failure mid-array returns the entries read so far.
	 */
	public ArrayList<MarkUpMetaData> createUpdatedJson(InputStreamReader inputStreamReader)
	{
		ArrayList<MarkUpMetaData> arrMarkup = new ArrayList<MarkUpMetaData>();
		try
		{
			JsonReader reader = new JsonReader(inputStreamReader);
			try
			{
				reader.beginArray();
				while (reader.hasNext())
				{
					MarkUpMetaData markUp = readMarkup(reader);
					arrMarkup.add(markUp);
				}
				reader.endArray();
			} finally
			{
				reader.close();
			}
		} catch (Exception e)
		{

		}

		return arrMarkup;
	}

	/**
	 * The reader must sit just before an object. Revision number and rotation angle start at 0,
	 * and the creator starts with a null id and name. JSON null values are consumed with
	 * skipValue, which keeps the reader in step, and are stored as null, 0 or false.
	 */
	public MarkUpMetaData readMarkup(JsonReader reader)
	{
		MarkUpMetaData markup = new MarkUpMetaData();
		CreatedBy createdBy = new CreatedBy(null, null);
		// Set only after beginObject succeeds, so the finally block drains fields only from an
		// object that was actually entered.
		boolean objectOpened = false;

		markup.setDocumentRevisionNo(0);
		markup.setRotationAngle(0);

		try
		{

			reader.beginObject();
			objectOpened = true;
			while (reader.hasNext())
			{
				String name = reader.nextName();

				if (name.equals(CREATED_BY_NAME_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						createdBy.setFirstName(null);
					} else
					{
						createdBy.setFirstName(reader.nextString());
					}
				} else if (name.equals(CREATED_BY_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						createdBy.setPwdUsrId(null);
					} else
					{
						// nextString also accepts a numeric token and returns its text, so a
						// CreateBy of 17 is stored as "17".
						createdBy.setPwdUsrId(reader.nextString());
					}
				}else if (name.equals(DOCUMENT_MARKUP_ID_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setDocumentMarkupID(null);
					} else
					{
						// nextInt requires an integer-valued token, and String.valueOf turns 42
						// into "42". A fractional or non-numeric value throws and ends the loop
						// for this object.
						markup.setDocumentMarkupID(String.valueOf(reader.nextInt()));
					}
				} else if (name.equals(DOCUMENT_REVISIONID_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setDocumentRevisionID(null);
					} else
					{
						markup.setDocumentRevisionID(String.valueOf(reader.nextInt()));
					}
				} else if (name.equals(PRJECT_DOCUMENT_ID_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setProjectDocumentID(null);
					} else
					{
						markup.setProjectDocumentID(String.valueOf(reader.nextInt()));
					}
				} else if (name.equals(PINPROJECT_ID_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setpINProjectID(null);
					} else
					{
						markup.setpINProjectID(String.valueOf(reader.nextInt()));
					}
				} else if (name.equals(MARKUP_TITLE_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setMarkupTitle(null);
					} else
					{
						markup.setMarkupTitle(reader.nextString());
					}
				} else if (name.equals(MARKUP_DATA_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setMarkupData(null);
					} else
					{
						markup.setMarkupData(reader.nextString());
					}
				} else if (name.equals(IS_LOCKED_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setLocked(false);
					} else
					{
						markup.setLocked(reader.nextBoolean());
					}
				} else if (name.equals(MARKUP_PASSWORD_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setMarkupPassword(null);
					} else
					{
						markup.setMarkupPassword(reader.nextString());
					}
				} else if (name.equals(CREATED_DATES_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setCreateDate(null);
					} else
					{
						markup.setCreateDate(reader.nextString());
					}
				} else if (name.equals(MODIFIED_DATE_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setModifyDate(null);
					} else
					{
						markup.setModifyDate(reader.nextString());
					}
				} else if (name.equals(MARKUP_JSON_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setMarkupJson(null);
					} else
					{
						markup.setMarkupJson(reader.nextString());
					}
				} else if (name.equals(ORIGINAL_FILE_NAME_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setOriginalFileName(null);
					} else
					{
						markup.setOriginalFileName(reader.nextString());
					}
				} else if (name.equals(ADDITIONAL_DATA_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setAdditionalData(null);
					} else
					{
						markup.setAdditionalData(reader.nextString());
					}
				} else if (name.equals(CLIENT_REF_ID_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setClientRefID(null);
					} else
					{
						markup.setClientRefID(String.valueOf(reader.nextInt()));
					}

					//////////// Entity Count ///////////
				} else if (name.equals(ENTITY_COUNT_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setEntityCount(0);
					} else
					{
						markup.setEntityCount(reader.nextInt());
					}

				} //////////// Action ///////////
				else if (name.equals(ACTION_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setAction(0);
					} else
					{
						markup.setAction(reader.nextInt());
					}
				} //////////// Is Public ///////////
				else if (name.equals(IS_PUBLIC))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setPublic(false);
					} else
					{
						markup.setPublic(reader.nextBoolean());
					}
				} else if (name.equals(HYPER_LINK_COUNT))
				{
					// There is no null check here, so a null HyperlinkCount makes nextInt throw.
					// The rest of this object is then skipped by the finally block, and later keys
					// keep their defaults.
					markup.setHyperlinkCount(reader.nextInt());
				} else if (name.equals(DOCUMENT_REVESION_NO_TAG))
				{
					if (reader.peek() == JsonToken.NULL)
					{
						reader.skipValue();
						markup.setDocumentRevisionNo(0);
					} else
					{
						markup.setDocumentRevisionNo(reader.nextInt());
					}
				} else if (name.equals(PAGE_NO))
				{
					// The page number has the same unchecked nextInt as HyperlinkCount, so a null
					// value stops reading this object at this key.
					markup.setPageNo(reader.nextInt());
				} else if (name.equals(ROTATION_ANGLE))
				{
					// The rotation angle keeps its preset 0 unless this key holds an integer. A
					// null value stops reading the object here.
					markup.setRotationAngle(reader.nextInt());
				} else
				{
					// Unknown keys are skipped so the reader stays aligned with the next name.
					reader.skipValue();
				}

			}
			// Reached only when every field was read, so after an exception the creator built
			// above is never attached to the markup.
			markup.setCreatedBy(createdBy);
		} catch (Exception e)
		{
		} finally
		{
			try
			{
				// Runs even after a failure, in which case the rest of the object is skipped
				// first so the next element can still be read.
				if (objectOpened)
				{
					while (reader.hasNext())
					{
						reader.skipValue();
					}
				}
				// Consumes the closing brace so the enclosing array loop in createUpdatedJson sees
				// the next element.
				reader.endObject();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return markup;
	}

	/**
	 * Returns null for null input or unparsable JSON; otherwise missing keys get the same defaults
	 * as the String array overload.
	 */
	public MarkUpMetaData parseMarkUpMetaDatJson(String mJsonStr)
	{
		MarkUpMetaData mData = null;
		try
		{
			if (mJsonStr != null)
			{
				JSONObject jsonObject = new JSONObject(mJsonStr);

				String mFirstName = jsonObject.optString(CREATED_BY_NAME_TAG);
				String mUserId = String.valueOf(jsonObject.optInt(CREATED_BY_TAG));
				CreatedBy createdBy = new CreatedBy(mUserId, mFirstName);

				mData = new MarkUpMetaData(String.valueOf(jsonObject.optInt(DOCUMENT_MARKUP_ID_TAG, 0)), String.valueOf(jsonObject.optInt(DOCUMENT_REVISIONID_TAG, 0)), String.valueOf(jsonObject
						.optInt(PRJECT_DOCUMENT_ID_TAG, 0)), String.valueOf(jsonObject.optInt(PINPROJECT_ID_TAG, 0)), jsonObject.optString(MARKUP_TITLE_TAG), jsonObject.optString(MARKUP_DATA_TAG),
						jsonObject.optBoolean(IS_LOCKED_TAG), jsonObject.optString(MARKUP_PASSWORD_TAG), jsonObject.optString(CREATED_DATES_TAG), jsonObject.optString(MODIFIED_DATE_TAG), jsonObject
								.optString(MARKUP_JSON_TAG), jsonObject.optString(ORIGINAL_FILE_NAME_TAG), jsonObject.optString(ADDITIONAL_DATA_TAG), String.valueOf(jsonObject.optInt(CLIENT_REF_ID_TAG,
								0)),
						createdBy, jsonObject.optInt(ENTITY_COUNT_TAG), jsonObject.optInt(ACTION_TAG), jsonObject.optBoolean(IS_PUBLIC), jsonObject.optInt(DOCUMENT_REVESION_NO_TAG), jsonObject
								.optInt(PAGE_NO), jsonObject.optInt(ROTATION_ANGLE));
			}
		} catch (Exception e)
		{
		}
		return mData;
	}

	/**
	 * Reads the file line by line and appends "\n" after each line, so a file holding "[1]" with
	 * no trailing newline comes back as "[1]\n". A missing or unreadable file returns "".
	 */
	public String readJsonFromFile(String filePath)
	{
		String jsonConfig = "";
		try
		{
			File file = new File(filePath);
			FileInputStream stream = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

			String data = "";
			String content = "";
			while ((data = reader.readLine()) != null)
			{
				// String concatenation copies the accumulated text on each line, so the cost grows
				// with the square of the line count for large files.
				content += data + "\n";
			}
			// Content is only returned once the whole file has been read
			jsonConfig = content;
			reader.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return jsonConfig;
	}

	/**
	 * Opens the file with the platform default charset and returns null if it cannot be opened.
	 * The caller owns the returned reader, and the InputStreamReader overload of createUpdatedJson
	 * closes it.
	 */
	public InputStreamReader readJsonInputStreamFromFile(String filePath)
	{
		InputStreamReader stream = null;
		try
		{
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			stream = new InputStreamReader(fis);
		} catch (Exception e)
		{
		}
		return stream;
	}

}
