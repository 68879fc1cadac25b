/*
 * Maps plain Java objects to and from SQLite tables by reflection. Read paths run a raw query,
 * pair each result column with a public "set" plus column-name setter on the target class, and
 * build one object per row. Write paths walk the object's declared fields, call the matching "get"
 * plus title-cased field-name getter, and gather the results as strings in ContentValues; they
 * then insert, update, or pick between the two using isRecordExit. Key maps from column to value
 * become "column = ?" clauses joined by AND, and update, delete and the existence checks all build
 * them. Most methods use the shared database from DbUtils.getInstance().getDBInstance(), so it
 * must be open before they are called.
 */
package com.mivavik.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.mivavik.businessobject.models.Document;
import com.mivavik.framework.utils.DBTables;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Every operation is a static method. The instance that getInstance hands out only keeps the
 * Context it was built with.
 */
public final class SQLOperation {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SQLOperation mSQLOperation = null;
    private Context mContext;

    private SQLOperation(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is stored. Later calls return the same instance and ignore
     * their argument.
     */
    public static SQLOperation getInstance(Context appContext) {
        if (mSQLOperation == null) {
            mSQLOperation = new SQLOperation(appContext);
        }
        return mSQLOperation;
    }

    /**
     * Resolves setters once, from the column names of the result, then builds one T per row.
     * Column "Title" is paired with setTitle. Because getMethod is case-sensitive, the column name
     * must match the setter suffix exactly. Columns with no matching setter are skipped. T needs a
     * public no-argument constructor. An empty result, or an exception before the first row, gives
     * an empty list. An exception part-way through returns the objects already built.
     */
    public static <T> Collection<T> select(Class<T> type, String query) {

        Collection<T> list_MGM = new ArrayList<T>();
        HashMap<String, Class> setterParamTypes = new HashMap<String, Class>();
        Cursor cursor = null;
        try {
            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);
            // An empty cursor fails moveToFirst, so the method goes straight to returning the
            // empty list.
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                // Retrieve setter list
                String methodName = "";
                HashMap<Method, Class> method_list = new HashMap<Method, Class>();
                // This instance is used only for getClass() in the setter lookup. Creating it also
                // fails early when T cannot be instantiated, before any row is read.
                T t = type.newInstance();

                int count = cursor.getColumnCount();

                for (int i = 0; i < count; i++) {
                    setterParamTypes.clear();
                    methodName = "set" + cursor.getColumnName(i);
                    try {

                        // The returned map is read by method name to get the setter's parameter
                        // class. Any exception during lookup, including a missing setter, drops
                        // just this column.
                        setterParamTypes = (HashMap) DbCompat.getParameterisedMethod(type,
                                methodName);
                        // Keyed by Method, so two columns that resolve to the same setter are
                        // stored once. HashMap order is unspecified, so setters are not called in
                        // column order.
                        method_list.put(t.getClass().getMethod(methodName,
                                setterParamTypes.get(methodName)), setterParamTypes
                                .get(methodName));
                    } catch (Exception e) {
                        // method not found; ignore
                    }
                }
                // A do/while loop is used because moveToFirst has already placed the cursor on the
                // first row, which would be skipped if moveToNext were called first.
                do {
                    t = type.newInstance();
                    for (java.util.Map.Entry<Method, Class> entry : method_list
                            .entrySet()) {

                        Method m = entry.getKey();
                        String key = m.getName();
                        // substring(3) removes "set" to get back the column name. For example,
                        // setTitle gives "Title". getTypeWrapper reads that column from the
                        // current row as the setter's parameter class.
                        m.invoke(
                                t,
                                DbCompat.getTypeWrapper(cursor,
                                        key.substring(3), entry.getValue()));
                    }

                    list_MGM.add(t);
                } while (cursor.moveToNext());
            }

        } catch (Exception e)

        {
            // The list is still returned after this, holding the rows converted before the
            // failure.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list_MGM;
    }

    /**
     * Works like select, except a column is left out when its title-cased name is a key in keys.
     * Only the map's keys are checked, never its values. For example, if keys holds "PageID", the
     * column "pageID" title-cases to "PageID" and gets no setter, so that property stays at its
     * constructed default.
     */
    public static <T> Collection<T> select(Class<T> type, String query,
            HashMap<Object, Object> keys) {

        Collection<T> list_MGM = new ArrayList<T>();
        HashMap<String, Class> setterParamTypes = new HashMap<String, Class>();
        Cursor cursor = null;
        try {
            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                // Retrieve setter list, skipping key columns
                String methodName = "";
                HashMap<Method, Class> method_list = new HashMap<Method, Class>();
                T t = type.newInstance();

                int count = cursor.getColumnCount();

                for (int i = 0; i < count; i++) {

                    // toTitleCase changes only the first character. A key must therefore match the
                    // column name with only that letter upper-cased.
                    if (!keys.containsKey(toTitleCase(cursor
                            .getColumnName(i)))) {
                        setterParamTypes.clear();
                        methodName = "set" + cursor.getColumnName(i);
                        try {
                            setterParamTypes = (HashMap) DbCompat
                                    .getParameterisedMethod(type, methodName);
                            method_list.put(t.getClass().getMethod(methodName,
                                    setterParamTypes.get(methodName)), setterParamTypes
                                    .get(methodName));
                        } catch (Exception e) {
                            // method not found; ignore
                        }
                    }
                }
                do {
                    t = type.newInstance();
                    for (java.util.Map.Entry<Method, Class> entry : method_list
                            .entrySet()) {

                        Method m = entry.getKey();
                        String key = m.getName();
                        m.invoke(
                                t,
                                DbCompat.getTypeWrapper(cursor,
                                        key.substring(3), entry.getValue()));
                    }

                    list_MGM.add(t);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list_MGM;
    }

    /**
     * Unlike select, setters are looked up again for every column of every row. Lookup and
     * invocation are not wrapped per column, so one column without a usable setter ends the whole
     * read, and the rows already built are returned.
     */
    public static <T> Collection<T> select_pre(Class<T> type, String query) {

        String methodName = null;
        Collection<T> list_MGM = new ArrayList<T>();
        ArrayList<String> elements = new ArrayList<String>();
        Cursor cursor = null;
        try {

            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);
            if (cursor == null)
                return list_MGM;
            if (cursor.moveToFirst()) {
                Class aClass = null;
                String str = "";
                boolean onetime = false;
                do {
                    if (cursor.getCount() == 0) {
                        break;
                    }
                    T t = null;
                    // Column names are collected on the first row only. They are the same for
                    // every row of one cursor.
                    if (onetime == false) {
                        int count = cursor.getColumnCount();
                        for (int i = 0; i < count; i++) {
                            String text = cursor.getColumnName(i);
                            String type2 = cursor.getType(i) + "";
                            elements.add(cursor.getColumnName(i));

                        }
                        onetime = true;
                    }
                    t = type.newInstance();
                    for (String element : elements) {
                        HashMap<String, Class> setterParamTypes = new HashMap<String, Class>();
                        methodName = "set" + element;
                        setterParamTypes = (HashMap) DbCompat.getParameterisedMethod(type,
                                methodName);
                        // The setter name and parameter class used below come from the last entry
                        // this loop visits.
                        for (Map.Entry<String, Class> entry : setterParamTypes
                                .entrySet()) {
                            str = entry.getKey();
                            aClass = entry.getValue();
                        }

                        // str comes from getParameterisedMethod's map rather than from methodName.
                        // That map's key is what selects the method.
                        Method m = t.getClass().getMethod(str, aClass);
                        Object obj = DbCompat.getTypeWrapper(cursor,
                                element, aClass);
                        m.invoke(t, obj);
                    }
                    list_MGM.add(t);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return list_MGM;

    }
    
    /**
     * Keyed version of select_pre. A column is left out when its title-cased name is a key in
     * keys, the same rule select uses.
     */
    public static <T> Collection<T> select_pre(Class<T> type, String query,
            HashMap<Object, Object> keys) {
        String methodName = null;
        Collection<T> list_MGM = new ArrayList<T>();
        ArrayList<String> elements = new ArrayList<String>();
        Cursor cursor = null;
        try {

            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);
            if (cursor == null)
                return list_MGM;
            if (cursor.moveToFirst()) {
                Class aClass = null;
                String str = "";
                boolean onetime = false;
                do {
                    if (cursor.getCount() == 0) {
                        break;
                    }
                    T t = null;
                    if (onetime == false) {
                        int count = cursor.getColumnCount();
                        for (int i = 0; i < count; i++) {
                            String text = cursor.getColumnName(i);
                            String type2 = cursor.getType(i) + "";

                            // Key columns are dropped before the row loop, so they are never
                            // looked up or set on any row.
                            if (!keys.containsKey(toTitleCase(cursor
                                    .getColumnName(i)))) {
                                elements.add(cursor.getColumnName(i));
                            }
                        }
                        onetime = true;
                    }
                    t = type.newInstance();
                    for (String element : elements) {
                        HashMap<String, Class> setterParamTypes = new HashMap<String, Class>();
                        methodName = "set" + element;
                        setterParamTypes = (HashMap) DbCompat.getParameterisedMethod(type,
                                methodName);
                        for (Map.Entry<String, Class> entry : setterParamTypes
                                .entrySet()) {
                            str = entry.getKey();
                            aClass = entry.getValue();
                        }

                        Method m = t.getClass().getMethod(str, aClass);
                        Object obj = DbCompat.getTypeWrapper(cursor,
                                element, aClass);
                        m.invoke(t, obj);
                    }
                    list_MGM.add(t);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return list_MGM;

    }

    /**
     * Writes into the table named by the object's simple class name. For example, an object of
     * class Page goes into table Page. Each declared field with a public getter adds fieldName →
     * value.toString(). Fields with no getter, and fields whose getter returns null, throw inside
     * the try and are left out. Inherited fields are not visited, and a boolean field with only an
     * isX getter is never found. insertOrThrow passes SQLException to the caller.
     */
    public static <T> void insert(Object object, SQLiteDatabase db)
            throws SQLException {

        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();

        for (Field attribute : classObject.getDeclaredFields()) {

            // A field "title" is read through getTitle(). A field "userID" is read through
            // getUserID().
            String methodName = "get" + toTitleCase(attribute.getName());

            try {

                Method m = classObject.getMethod(methodName);
                Object value = m.invoke(object);
                // Every value is stored as text. The table's column affinity decides how SQLite
                // keeps it, so 5 and "5" are stored the same way in an INTEGER column.
                values.put(attribute.getName(), value.toString());

            } catch (Exception e) {
                // method not found; ignore
            }
        }
        db.insertOrThrow(object.getClass().getSimpleName(), null, values);
    }

    /**
     * Same field collection as insert(Object, SQLiteDatabase), but it writes to the named table on
     * the shared database.
     */
    public static <T> void insert(Object object, String tablename)
            throws SQLException {

        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();

        for (Field attribute : classObject.getDeclaredFields()) {

            String methodName = "get" + toTitleCase(attribute.getName());

            try {

                Method m = classObject.getMethod(methodName);
                Object value = m.invoke(object);
                values.put(attribute.getName(), value.toString());

            } catch (Exception e) {
                // method not found; ignore
            }
        }

        DbUtils.getInstance().getDBInstance().insertOrThrow(tablename, null,
                values);
    }

    /**
     * Upsert that merges caller-supplied columns with the object's own fields. It returns true
     * when an existing row was updated, or when the insert hit a constraint. It returns false when
     * a new row was inserted. Other SQLExceptions from the insert, and any exception from the
     * update, reach the caller. Null or empty specialValues and excludingList are both accepted.
     */
    public static boolean insertWithSpecialValues(Object object,
            HashMap<String, Object> specialValues, List<String> excludingList,
            String tablename, HashMap<Object, Object> keys)
            throws SQLException {

        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();
        Field[] classVars = classObject.getDeclaredFields();

        if (specialValues != null) {
            // Special values go in first and as given. A null value in this map throws a
            // NullPointerException out of the method.
            for (Map.Entry<String, Object> entry : specialValues.entrySet()) {
                values.put(entry.getKey().toString(), entry.getValue()
                        .toString());

            }
        }

        for (Field classVar : classVars) {

            // A field is skipped here when its title-cased name is a specialValues key, so a
            // special value never gets overwritten by the getter. For example, key "UserID" hides
            // field "userID".
            if (specialValues != null
                    && specialValues.containsKey(toTitleCase(classVar.getName()
                            .toString()))) {
                continue;
            }
            // excludingList is compared with the raw field name, not the title-cased one. To
            // exclude field "userID", the list must contain "userID".
            if (excludingList != null
                    && excludingList.contains(classVar.getName())) {
                continue;
            }

            String methodName = "get" + toTitleCase(classVar.getName());

            try {

                Method m = classObject.getMethod(methodName);
                Object value = m.invoke(object);

                // Null getter results are left out of the values, so on the update path those
                // columns keep whatever the row already holds.
                if (value != null) {
                    try {
                        // URLDecoder turns "+" into a space and "%41" into "A". For example,
                        // "a+b%41" is stored as "a bA", trimmed.
                        values.put(classVar.getName(),
                                URLDecoder.decode(value.toString(), "UTF-8")
                                        .trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            values.put(classVar.getName(),
                                    value.toString().trim());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // method not found; ignore
            }
        }

        // Checks for a row whose key columns equal the given values. When one exists, that row is
        // updated in place instead of adding a duplicate.
        if (isRecordExit(keys, tablename)) {
            /* update values. */
            update(classObject, values, keys, tablename);

            return true;
        } else {
            /* inserting value . */
            try {
                DbUtils.getInstance().getDBInstance()
                        .insertOrThrow(tablename, null, values);
                return false;
            } catch (SQLiteConstraintException e) {
                return true;
            }
        }
    }

    /**
     * Same merge and upsert as insertWithSpecialValues, but getter values are stored exactly as
     * toString() gives them, with no decoding and no trimming. Constraint failures on insert are
     * not caught here, so they reach the caller. The method returns true after an update and false
     * after an insert.
     */
    public static boolean insertWithSpecialValuesWithoutUrlDecoding(Object object,
            HashMap<String, Object> specialValues, List<String> excludingList,
            String tablename, HashMap<Object, Object> keys)
            throws SQLException {

        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();

        Field[] classVars = classObject.getDeclaredFields();

        if (specialValues != null) {
            for (Map.Entry<String, Object> entry : specialValues.entrySet()) {
                values.put(entry.getKey().toString(), entry.getValue()
                        .toString());

            }
        }

        for (Field classVar : classVars) {

            if (specialValues != null
                    && specialValues.containsKey(toTitleCase(classVar.getName()
                            .toString()))) {
                continue;
            }
            if (excludingList != null
                    && excludingList.contains(classVar.getName())) {
                continue;
            }

            String methodName = "get" + toTitleCase(classVar.getName());

            try {

                Method m = classObject.getMethod(methodName);
                Object value = m.invoke(object);

                if (value != null) {

                    values.put(classVar.getName(), value.toString());

                }

            } catch (Exception e) {
                e.printStackTrace();
                // method not found; ignore
            }
        }

        if (isRecordExit(keys, tablename)) {
            /* update values. */
            update(classObject, values, keys, tablename);

            return true;
        } else {
            /* inserting value . */
            DbUtils.getInstance().getDBInstance()
                    .insertOrThrow(tablename, null, values);
            return false;
        }

    }

    /**
     * Upsert of every field that has a getter, using keys both to check for the row and as the
     * WHERE clause of the update. Fields with null values or no getter are left out, so updates
     * keep those columns as they are.
     */
    public static <T> void insert(Object object, HashMap<Object, Object> keys,
            String tablename) throws SQLException {

        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();

        for (Field attribute : classObject.getDeclaredFields()) {

            String methodName = "get" + toTitleCase(attribute.getName());

            try {
                Method m = classObject.getMethod(methodName);
                Object value = m.invoke(object);
                values.put(attribute.getName(), value.toString());

            } catch (Exception e) {
                // method not found; ignore
            }
        }

        if (isRecordExit(keys, tablename)) {
            /* update values. */
            update(object, values, keys, tablename);

        } else {
            /* inserting value . */

            DbUtils.getInstance().getDBInstance()
                    .insertOrThrow(tablename, null, values);
        }

    }
    
    /**
     * Collects fields the same way as insert(Object, keys, tablename) but always inserts, without
     * checking for an existing row. A duplicate on a unique column therefore throws.
     */
    public static <T> void insertWithOutExistRowCheck(Object object, HashMap<Object, Object> keys,
            String tablename) throws SQLException {

        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();
        Method[] methods = classObject.getMethods();

        for (Field attribute : classObject.getDeclaredFields()) {

            String methodName = "get" + toTitleCase(attribute.getName());

            try {
                Method m = classObject.getMethod(methodName);
                Object value = m.invoke(object);
                values.put(attribute.getName(), value.toString());

            } catch (Exception e) {
                // method not found; ignore
            }
        }

            /* inserting value . */

            DbUtils.getInstance().getDBInstance()
                    .insertOrThrow(tablename, null, values);

    }

    /**
     * Upsert that leaves out fields holding nested objects. Each value in recursionKeys is matched
     * against fields by type, never by its key. A List value matches a generic field whose first
     * type argument fits the list's first element. Any other value matches a field whose type
     * accepts the value's class. Each matched entry is removed, so it excludes at most one field,
     * the first matching field in declaration order. The nested objects themselves are not written
     * here.
     */
    public static <T> void insert(Object object, HashMap<Object, Object> keys,
            String tablename, HashMap<Object, Object> recursionKeys)
            throws SQLException {

        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();
        Field[] classFields = classObject.getDeclaredFields();
        // The copy lets matched entries be removed while iterating, without changing the caller's
        // map. ConcurrentHashMap rejects nulls, so a null key or value in recursionKeys throws
        // here.
        Map<Object, Object> newMap = new ConcurrentHashMap<Object, Object>(
                recursionKeys);

        for (Field attribute : classFields) {

            boolean check = false;

            // fields holding nested objects are skipped
            for (Iterator<Map.Entry<Object, Object>> iterator = newMap.entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<Object, Object> mapObj = iterator.next();

                if (mapObj.getValue() instanceof List<?>) {

                    ParameterizedType stringsBundleType = attribute
                            .getGenericType() instanceof ParameterizedType ? (ParameterizedType) attribute
                            .getGenericType() : null;

                    // An empty list makes get(0) throw IndexOutOfBoundsException, and that
                    // exception leaves the method.
                    if (stringsBundleType != null && checkValue(stringsBundleType,
                            ((List<?>) mapObj.getValue()).get(0))) {
                        iterator.remove();
                        check = true;
                    }

                } else {
                    if (checkValue(attribute.getType(), mapObj.getValue())) {
                        iterator.remove();
                        check = true;
                    }
                }
            }

            if (!check) {

                String methodName = "get" + toTitleCase(attribute.getName());

                try {
                    Method m = classObject.getMethod(methodName);
                    Object value = m.invoke(object);
                    values.put(attribute.getName(), value.toString());

                } catch (Exception e) {
                    // method not found; ignore
                }
            }
        }

        if (isRecordExit(keys, tablename)) {
            /* update values. */
            update(object, values, keys, tablename);

        } else {
            /* inserting value . */

            DbUtils.getInstance().getDBInstance()
                    .insertOrThrow(tablename, null, values);
        }

    }

    /**
     * Builds the WHERE clause and argument array in one pass over keys, so each "?" lines up with
     * its value. For example, keys {A=1, B=2} give "A= ?  AND B= ?  " with arguments ["1", "2"].
     * Empty keys give an empty clause, which SQLiteDatabase.update runs without a WHERE, changing
     * every row of the table. A null key value throws a NullPointerException.
     */
    private static void update(Object object, ContentValues values,
            HashMap<Object, Object> keys, String tablename) throws SQLException {
        ConcurrentHashMap<Object, Object> map2 = new ConcurrentHashMap<Object, Object>(
                keys);
        StringBuilder sb = new StringBuilder();
        int j = 0;
        int ArgumentSize = keys.entrySet().size();
        String[] arguments = new String[ArgumentSize];
        for (Map.Entry<Object, Object> keyObject : keys.entrySet()) {

            arguments[j] = keyObject.getValue().toString();

            // Every key except the last is followed by AND, so the clause never ends with a
            // dangling AND.
            if (j < ArgumentSize - 1) {
                sb.append(keyObject.getKey());
                sb.append("= ? ");
                sb.append(" AND ");

            } else {
                sb.append(keyObject.getKey());
                sb.append("= ?  ");
            }
            j++;
        }

        DbUtils.getInstance()
                .getDBInstance()
                .update(tablename, values, sb.toString(),
                        arguments);
    }

    /**
     * Overwrites the matching row or rows with every field that has a getter, each value trimmed.
     * Fields with no getter or a null value are left out and their stack traces are printed, so
     * the stored values for those columns stay as they are.
     */
    public static <T> void update(Object object, HashMap<Object, Object> keys,
            String tablename) throws SQLException {

        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();

        for (Field attribute : classObject.getDeclaredFields()) {

            String methodName = "get" + toTitleCase(attribute.getName());

            try {

                Method m = classObject.getMethod(methodName);
                Object value = m.invoke(object);
                values.put(attribute.getName(), value.toString().trim());

            } catch (Exception e) {
                e.printStackTrace();
                // method not found; ignore
            }
        }

        update(object, values, keys, tablename);
    }

    /**
     * Writes an object graph in one pass. For each generic field, every child in properties whose
     * class fits the field's first type argument is inserted into the child's own simple-name
     * table. That field is then kept out of the parent's columns. All children are written before
     * the parent row, which is inserted last into its own simple-name table. A child that matches
     * no generic field is never written.
     */
    public static <T> void insertWithFilter(Object object,
            List<? extends Object> properties, SQLiteDatabase db) {
        // The CopyOnWriteArrayList iterator works on a snapshot, so removing a written child below
        // does not disturb the loop. Removing it also stops a second matching field from inserting
        // the same child again.
        List<Object> objectsCollection = new CopyOnWriteArrayList<Object>(
                properties);
        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();
        Method[] methods = classObject.getMethods();

        for (Field attribute : classObject.getDeclaredFields()) {

            boolean check = false;

            Iterator<Object> iter = objectsCollection.iterator();

            while (iter.hasNext()) {

                Object object2 = iter.next();
                // Each generic field is read as a parameterised type here; other fields match no
                // child. Its first type argument decides which child objects are inserted into
                // their own tables through insert(Object, SQLiteDatabase).
                if (!(attribute.getGenericType() instanceof ParameterizedType)) {
                    break;
                }
                ParameterizedType stringsBundleType = (ParameterizedType) attribute
                        .getGenericType();
                // A type argument that is not a plain class, such as a wildcard or a type
                // variable, makes this cast throw a ClassCastException, which leaves the method.
                Class<?> stringListClass = (Class<?>) stringsBundleType
                        .getActualTypeArguments()[0];
                if (stringListClass
                        .isAssignableFrom(object2.getClass())) {
                    System.out.println("Typeof Class" + attribute.getType());
                    SQLOperation.insert(object2, db);
                    objectsCollection.remove(object2);
                    check = true;
                }
            }

            if (!check) {

                String methodName = "get" + toTitleCase(attribute.getName());

                try {
                    Method m = classObject.getMethod(methodName);
                    Object value = m.invoke(object);
                    values.put(attribute.getName(), value.toString());

                } catch (Exception e) {
                    // method not found; ignore
                    e.printStackTrace();
                }
            }
        }

        db.insertOrThrow(object.getClass().getSimpleName(), null, values);
    }

    /**
     * Upsert of a parent together with its nested objects. keys holds the nested values and is
     * matched against fields by type, the same way insert with recursionKeys does it. Each matched
     * nested object is upserted into tablename, using listOfPropertiesHash as its key columns. The
     * parent is then upserted into its simple-name table with the same listOfPropertiesHash.
     * Children that share those key values resolve to the same row.
     */
    public static <T> void insertWithFilterWithHash(Object object,
            HashMap<Object, Object> keys,
            HashMap<Object, Object> listOfPropertiesHash, String tablename) {
        HashMap<Object, Object> filteredProperties = new HashMap<Object, Object>();
        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();
        Map<Object, Object> newMap = new ConcurrentHashMap<Object, Object>(keys);
        Method[] methods = classObject.getMethods();
        for (Field attribute : classObject.getDeclaredFields()) {
            boolean check = false;

            for (Iterator<Map.Entry<Object, Object>> iterator = newMap.entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<Object, Object> mapObj = iterator.next();

                if (mapObj.getValue() instanceof List<?>) {

                    ParameterizedType stringsBundleType = attribute
                            .getGenericType() instanceof ParameterizedType ? (ParameterizedType) attribute
                            .getGenericType() : null;

                    if (stringsBundleType != null && checkValue(stringsBundleType,
                            ((List<?>) mapObj.getValue()).get(0))) {
                        // Every element of a matched list is written, not only the first element
                        // used for type matching.
                        for (Object object2 : (List<?>) mapObj.getValue()) {

                            SQLOperation.insert(object2,
                                    listOfPropertiesHash, tablename);

                        }
                        iterator.remove();
                        check = true;
                    }

                } else {

                    if (checkValue(attribute.getType(), mapObj.getValue())) {

                        SQLOperation.insert(mapObj.getValue(),
                                listOfPropertiesHash, tablename);

                        iterator.remove();
                        check = true;
                    }
                }
            }

            if (!check) {
                String methodName = "get" + toTitleCase(attribute.getName());

                try {
                    Method m = classObject.getMethod(methodName);
                    Object value = m.invoke(object);
                    values.put(attribute.getName(), value.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    // method not found; ignore
                }
            }
        }

        // The parent's table is its simple class name, not tablename. tablename is used only for
        // the nested objects above.
        if (isRecordExit(listOfPropertiesHash, object.getClass()
                .getSimpleName())) {
            /* update values. */
            update(object, values, listOfPropertiesHash, object.getClass()
                    .getSimpleName());

        } else {
            /* inserting value . */

            DbUtils.getInstance().getDBInstance()
                    .insertOrThrow(object.getClass().getSimpleName(), null, values);
        }

    }

    /**
     * Like the four-argument insertWithFilterWithHash, but listOfPropertiesHash holds the nested
     * values. Each matched child is inserted into its own simple-name table on db, and then the
     * parent is inserted into its simple-name table. There is no existence check, so an existing
     * row with the same unique values makes insertOrThrow throw.
     */
    public static <T> void insertWithFilterWithHash(Object object,
            HashMap<Object, Object> listOfPropertiesHash, SQLiteDatabase db) {
        HashMap<Object, Object> filteredProperties = new HashMap<Object, Object>();
        Class<?> classObject = object.getClass();
        ContentValues values = new ContentValues();
        Map<Object, Object> newMap = new ConcurrentHashMap<Object, Object>(
                listOfPropertiesHash);
        Method[] methods = classObject.getMethods();
        for (Field attribute : classObject.getDeclaredFields()) {
            boolean check = false;

            for (Iterator<Map.Entry<Object, Object>> iterator = newMap.entrySet()
                    .iterator(); iterator.hasNext();) {
                Map.Entry<Object, Object> mapObj = iterator.next();

                if (mapObj.getValue() instanceof List<?>) {

                    ParameterizedType stringsBundleType = attribute
                            .getGenericType() instanceof ParameterizedType ? (ParameterizedType) attribute
                            .getGenericType() : null;

                    if (stringsBundleType != null && checkValue(stringsBundleType,
                            ((List<?>) mapObj.getValue()).get(0))) {
                        for (Object object2 : (List<?>) mapObj.getValue()) {

                            SQLOperation.insert(object2, db);

                        }
                        iterator.remove();
                        check = true;
                    }

                } else {

                    if (checkValue(attribute.getType(), mapObj.getValue())) {

                        SQLOperation.insert(mapObj.getValue(), db);

                        iterator.remove();
                        check = true;
                    }
                }
            }

            if (!check) {
                String methodName = "get" + toTitleCase(attribute.getName());

                try {
                    Method m = classObject.getMethod(methodName);
                    Object value = m.invoke(object);
                    values.put(attribute.getName(), value.toString());

                } catch (Exception e) {
                    // method not found; ignore
                }
            }
        }

        db.insertOrThrow(object.getClass().getSimpleName(), null, values);
    }

    /**
     * True when value's class equals, or is a subtype of, the first type argument of the field's
     * generic type. For example, List<Page> with a Page value gives true, and List<Page> with a
     * String value gives false. A null value throws a NullPointerException.
     */
    static boolean checkValue(ParameterizedType stringsBundleType,
            Object value) {
        Class<?> stringListClass = (Class<?>) stringsBundleType
                .getActualTypeArguments()[0];
        if (stringListClass.isAssignableFrom(value.getClass())) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * True when a field of fieldType could hold value. For example, a field of type Object accepts
     * any value, and a field of type Page accepts a Page or any subclass of it.
     */
    static boolean checkValue(Class<?> fieldType, Object value) {

        if (fieldType.isAssignableFrom(value.getClass())) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Inserts each object into its own simple-name table on the shared database, in list order.
     * The first failure stops the loop, and objects already inserted stay written unless the
     * caller wraps the call in a transaction.
     */
    public static void insertWithFilterArrayObject(List<?> mgmObjectList) {

        for (Object mgmObject : mgmObjectList) {
            SQLOperation.insert(mgmObject, DbUtils.getInstance()
                    .getDBInstance());
        }
    }


    /**
     * Converts the first letter of each word in a string into a capital letter.
     */
    private static String toTitleCase(String aString) {
        // Only the first character of each space-separated word is changed, and the rest is kept
        // as it is. For example, "pageID" becomes "PageID" and "page id" becomes "Page Id".
        // isSpaceChar counts Unicode space separators only, so a tab does not start a new word:
        // "a\tb" becomes "A\tb".
        StringBuilder thisWordManagedSB = new StringBuilder();
        boolean capitaliseNext = true;

        char[] charArray = aString.toCharArray();
        for (char ch : charArray) {
            if (Character.isSpaceChar(ch)) {
                capitaliseNext = true;
            } else if (capitaliseNext) {
                ch = Character.toTitleCase(ch);
                capitaliseNext = false;
            }
            thisWordManagedSB.append(ch);
        }
        return thisWordManagedSB.toString();
    }

    /*
     * check for record exists in table or not
     */
    public static boolean isRecordExist(String query) {

        Cursor cursor = null;
        try {
            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);
            if (cursor.getCount() > 0) {

                return true;

            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * DatabaseUtils.queryNumEntries runs a COUNT(*) on the table. An unknown table throws instead
     * of giving zero.
     */
    public static long recordCount(String tableName) {
        return DatabaseUtils.queryNumEntries(DbUtils.getInstance()
                .getDBInstance(), tableName);
    }

    /**
     * Removes every row but keeps the table and its schema. A failure is logged at verbose level
     * under the tag "error" and not passed on.
     */
    public static boolean truncateTable(String tableName) {

        String query = "delete from ";

        try {
            DbUtils.getInstance().getDBInstance().execSQL(query + tableName);

        } catch (Exception e) {
            Log.v("error", e.toString());
        }

        return true;
    }

    /**
     * Returns the first column of the first row as an int, which suits queries such as "SELECT
     * COUNT(*) FROM PageInfo". An empty result makes getInt throw, which is caught and gives 0. A
     * failed query also gives 0.
     */
    public static int rowCount(String query) {
        Cursor cursor = null;
        try {
            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);
            cursor.moveToFirst();


            // The return runs before the finally block, so the cursor is closed after the value is
            // read.
            return cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * The name lookup leads back to the first column, so this reads column 0 of the first row as
     * an int. SQLite reads non-numeric text as 0, and an empty result or a failure also gives 0.
     */
    public static int columnValue(String query) {
        Cursor cursor = null;
        try {
            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);
            cursor.moveToFirst();

            int index = cursor.getInt(cursor.getColumnIndex(cursor
                    .getColumnName(0)));

            return index;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }


    /**
     * map holds table name → inner HashMap of column → value. One DELETE runs per table. For
     * example, {"PageInfo": {"DocumentID": 5}} runs "DELETE  FROM PageInfo WHERE DocumentID= ?  "
     * with "5" bound. A failure on one table stops the loop, and deletes already run are kept. An
     * empty inner map leaves "WHERE " with no condition, which fails to compile and is caught.
     */
    public static void delete(HashMap<Object, Object> map) {

        SQLiteStatement bindinsert = null;
        try {
            for (Map.Entry<Object, Object> entry : map.entrySet()) {

                ArrayList<Object> argumentList = new ArrayList<Object>();

                StringBuilder innerSB = new StringBuilder("DELETE  FROM ");

                HashMap<Object, Object> innerMap = (HashMap<Object, Object>) entry
                        .getValue();
                int item = 0;
                innerSB.append(entry.getKey());
                innerSB.append(" WHERE ");

                for (Map.Entry<Object, Object> innerEntry : innerMap
                        .entrySet()) {

                    if (item < innerMap.entrySet().size() - 1) {

                        innerSB.append(" ");
                        innerSB.append(innerEntry.getKey());
                        innerSB.append("= ? ");
                        innerSB.append(" AND ");

                    } else {
                        innerSB.append(innerEntry.getKey());
                        innerSB.append("= ?  ");
                    }

                    item++;
                    argumentList.add(innerEntry.getValue());

                }

                // A new statement is compiled for each table because each table gets its own
                // column list.
                bindinsert = DbUtils.getInstance().getDBInstance()
                        .compileStatement(innerSB.toString());

                int index = 1;
                for (Object arg : argumentList) {

                    // SQLite applies the column's affinity to the bound text, so "5" still matches
                    // an INTEGER column holding 5.
                    bindinsert.bindString(index, arg.toString());
                    index++;
                }

                bindinsert.execute();
                bindinsert.clearBindings();
                bindinsert.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bindinsert != null) {
                bindinsert.close();
            }
        }
    }

    /**
     * Single-table form of delete. Every entry of map becomes one ANDed "column = ?" term with its
     * value bound as text, and all matching rows are removed. An empty map leaves "WHERE " with no
     * condition, so compiling fails and is caught, and nothing is deleted.
     */
    public static void delete(HashMap<Object, Object> map, String table) {

        SQLiteStatement bindinsert = null;
        try {
            ArrayList<Object> argumentList = new ArrayList<Object>();

            int item = 0;
            StringBuilder innerSB = new StringBuilder("DELETE  FROM ");
            innerSB.append(table);
            innerSB.append(" WHERE ");
            for (Map.Entry<Object, Object> innerEntry : map.entrySet()) {

                if (item < map.entrySet().size() - 1) {

                    innerSB.append(" ");
                    innerSB.append(innerEntry.getKey());
                    innerSB.append("= ? ");
                    innerSB.append(" AND ");

                } else {
                    innerSB.append(innerEntry.getKey());
                    innerSB.append("= ?  ");
                }

                item++;
                argumentList.add(innerEntry.getValue());

            }

            bindinsert = DbUtils.getInstance().getDBInstance()
                    .compileStatement(innerSB.toString());

            int index = 1;
            for (Object arg : argumentList) {

                bindinsert.bindString(index, arg.toString());
                index++;
            }

            // executeUpdateDelete runs the DELETE and returns the number of rows removed.
            bindinsert.executeUpdateDelete();
            bindinsert.clearBindings();
            bindinsert.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bindinsert != null) {
                bindinsert.close();
            }
        }
    }

    /**
     * map holds table name → inner map of column → value. The result is true only when every table
     * has a row matching all its columns, and the first table without one gives false. Values are
     * quoted inline with sqlEscapeString, which doubles single quotes, because isRecordExist takes
     * a full query string. For example, {"PageInfo": {"DocumentID": 5}} checks "Select * FROM
     * PageInfo WHERE DocumentID = '5'". An empty outer map gives false.
     */
    public static boolean isRecordExit(HashMap<Object, Object> map) {

        StringBuilder innerSB = null;
        try {
            int mapSize = map.entrySet().size();
            for (Map.Entry<Object, Object> entry : map.entrySet()) {

                innerSB = new StringBuilder("Select * FROM ");

                HashMap<Object, Object> innerMap = (HashMap<Object, Object>) entry
                        .getValue();
                int item = 0;
                innerSB.append(entry.getKey());
                innerSB.append(" WHERE ");
                for (Map.Entry<Object, Object> innerEntry : innerMap
                        .entrySet()) {
                    if (item < innerMap.entrySet().size() - 1) {
                        innerSB.append(" ");
                        innerSB.append(innerEntry.getKey());
                        innerSB.append(" = ");
                        innerSB.append(DatabaseUtils.sqlEscapeString(innerEntry
                                .getValue().toString()));
                        innerSB.append(" AND ");

                    } else {
                        innerSB.append(innerEntry.getKey());
                        innerSB.append(" = ");
                        // On the last column, String.valueOf turns a null value into the text
                        // 'null'.
                        innerSB.append(DatabaseUtils.sqlEscapeString(String
                                .valueOf(innerEntry.getValue())));
                    }
                    item++;
                }
                if (!isRecordExist(innerSB.toString())) {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last table's query is run again, so an outer map whose last table has no match gives
        // false.
        return innerSB != null && isRecordExist(innerSB.toString());
    }

    /**
     * Existence check used by the upsert methods. Every map entry becomes an ANDed "column =
     * 'value'" term on one table. An empty map leaves "WHERE " with no condition, so the query
     * fails and the result is false, and the upsert methods then insert.
     */
    public static boolean isRecordExit(HashMap<Object, Object> map, String table) {

        StringBuilder innerSB = null;
        try {
            int mapSize = map.entrySet().size();
            int item = 0;
            innerSB = new StringBuilder("Select * FROM ");
            innerSB.append(table);
            innerSB.append(" WHERE ");
            for (Map.Entry<Object, Object> innerEntry : map.entrySet()) {

                if (item < mapSize - 1) {
                    innerSB.append(" ");
                    innerSB.append(innerEntry.getKey());
                    innerSB.append(" = ");

                    innerSB.append(DatabaseUtils.sqlEscapeString(innerEntry
                            .getValue().toString()));

                    innerSB.append(" AND ");

                } else {
                    innerSB.append(innerEntry.getKey());

                    innerSB.append(" = ");
                    innerSB.append(DatabaseUtils.sqlEscapeString(String
                            .valueOf(innerEntry.getValue())));
                }
                item++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRecordExist(innerSB.toString());
    }

    /**
     * bindInsert must be a precompiled INSERT whose placeholders follow methodlist's getters
     * first, then extraValues in the map's own iteration order. extraValues must not be null.
     * Indexes start at 1, as SQLite parameters do. The statement is not closed here, and its
     * bindings are cleared after execution, so one statement can be reused for many rows.
     */
    public static boolean insertWithSQLStatement(Object object,
            ArrayList<Method> methodlist, String tablename,
            HashMap<String, Object> extraValues, SQLiteStatement bindInsert)
            throws SQLException {

        extraValues.entrySet();
        Object value = null;
        int i = 1;
        for (Method m : methodlist) {
            try {
                value = m.invoke(object);
                // A null getter result is bound as the default for its return type, such as "0"
                // for an int getter or "" for a String getter, instead of as NULL.
                if (value != null) {
                    // Values are URL-decoded and then trimmed, so "a+b" is bound as "a b".
                    bindInsert.bindString(i,
                            URLDecoder.decode(value.toString(), "UTF-8").trim());
                } else {
                    bindInsert.bindString(
                            i,
                            URLDecoder
                                    .decode(
                                            getDefaultValue(m.getReturnType())
                                                    .toString(), "UTF-8").trim());
                }

            } catch (Exception e) {
                e.printStackTrace();

                try {
                    bindInsert.bindString(i, value.toString().trim());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
            i++;
        }

        for (Map.Entry<String, Object> entry : extraValues.entrySet()) {
            try {
                bindInsert.bindString(i,
                        URLDecoder.decode(entry.getValue().toString(), "UTF-8")
                                .trim());
                i++;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        // executeInsert needs every placeholder to have been reached. A position left unbound is
        // inserted as NULL.
        bindInsert.executeInsert();
        bindInsert.clearBindings();

        return false;

    }
    
    /**
     * Same binding order and rules as insertWithSQLStatement, but decoding goes through
     * getDecodedData. A string that the plain decoder rejects is bound through the fallback, so it
     * is not dropped. A getter that throws leaves its position unbound, which SQLite treats as
     * NULL.
     */
    public static boolean insertWithSQLStatementOutlook(Object object,
            ArrayList<Method> methodlist, String tablename,
            HashMap<String, Object> extraValues, SQLiteStatement bindInsert)
            throws SQLException {

        extraValues.entrySet();
        Object value = null;
        int i = 1;
        for (Method m : methodlist) {
            try {
                value = m.invoke(object);
                if (value != null) {
                    bindInsert.bindString(i,
                            getDecodedData(value.toString()));
                } else {
                    bindInsert.bindString(
                            i,
                            getDecodedData(
                                            getDefaultValue(m.getReturnType())
                                                    .toString()));
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            i++;
        }

        for (Map.Entry<String, Object> entry : extraValues.entrySet()) {
            try {
                bindInsert.bindString(i,
                        getDecodedData(entry.getValue().toString()));
                i++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        bindInsert.executeInsert();
        bindInsert.clearBindings();

        return false;

    }

    /**
     * Tries standard URL decoding first, then falls back to getSpecialDecodedString. For example,
     * "50%" has an incomplete escape, so the decoder throws and the fallback is used instead.
     */
    public static String getDecodedData(String decodeString) {

        try {
            return URLDecoder.decode(decodeString, "UTF-8").trim();
        } catch (Exception e) {
            return getSpecialDecodedString(decodeString).trim();
        }
    }

    /**
     * Every "%" and "+" is hidden behind a placeholder token before decoding and put back
     * afterwards. The decoder therefore sees no escapes, and the text comes back unchanged: "50%
     * a+b" stays "50% a+b". The only change is that literal "<percentage>" or "<plus>" text in the
     * input becomes "%" or "+". "+" needs Pattern.quote because it is a regex quantifier, while
     * "%" has no special meaning in a regex.
     */
    public static String getSpecialDecodedString(String data) {

        try {
            StringBuffer str = new StringBuffer(data);
            data = URLDecoder.decode(
                    str.toString().replaceAll("%", "<percentage>")
                            .replaceAll(Pattern.quote("+"), "<plus>"), "utf-8");
            data = data.replaceAll("<percentage>", "%");
            data = data.replaceAll("<plus>", "+");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /*
     * Numeric types default to zero, strings to an empty string, anything else to null.
     */
    private static Object getDefaultValue(Class<?> clazz) {
        Object value = null;

        // Primitive types are matched by name because long.class.getName() is "long", not the name
        // of the wrapper class.
        if (clazz.equals(Long.class) || clazz.getName().equals("long")) {
            value = (long) 0;
        } else if (clazz.equals(Integer.class) || clazz.getName().equals("int")) {
            value = (int) 0;
        } else if (clazz.equals(Double.class)
                || clazz.getName().equals("double")) {
            value = (int) 0;
        } else if (clazz.equals(Float.class) || clazz.getName().equals("float")) {
            value = (int) 0;
        } else if (clazz.equals(String.class)
                || clazz.getName().equals("String") || clazz.equals(null)) {
            value = "";
        }
        return value;
    }

    /**
     * Each array entry is one column definition placed after ADD, such as "Notes TEXT". SQLite's
     * ALTER TABLE adds one column per statement, so one statement runs per entry. A failure throws
     * SQLException, and columns added before it stay added.
     */
    public static void alterAddMultipleColumns(SQLiteDatabase database,
            String tableName, String[] columnNames) {
        String prefix = "ALTER TABLE " + tableName + " ADD ";
        for (int i = 0; i < columnNames.length; i++) {
            database.execSQL(prefix + columnNames[i]);
        }
    }

    /**
     * Counts the PageInfo rows that have the document's revision ID, and returns true when that
     * count equals the document's total pages. For example, a document with 12 total pages and 12
     * rows is migrated, while one with 10 rows is not. A failed query leaves the count at 0. A
     * null page total throws a NullPointerException.
     */
    public static boolean isDocumentIsMigrated(Document document) {
        String query = "select COUNT(DocumentRevisionID) from PageInfo where DocumentRevisionID = "
                + document.getDocumentRevisionID();

        Cursor cursor = null;
        int i = 0;
        try {
            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0) {
                i = cursor.getInt(0);

            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return document.getTotalPages().intValue() == i;
    }

    /**
     * True when the project's row in the project list has IsDashboardActive = 1 and a non-empty
     * IndexProjectDocumentInfo. A NULL IndexProjectDocumentInfo fails the != '' test in SQL, so
     * such a project gives false. Any failure also gives false.
     */
    public static boolean isProjectIsHasStartUpFile(long pinProjectID) {

        String query = "SELECT IsDashboardActive FROM " + DBTables.PROJECT_LIST
                + " WHERE PINProjectID = " + pinProjectID
                + " AND IsDashboardActive =1 AND IndexProjectDocumentInfo !=''";
        Cursor cursor = null;
        try {
            cursor = DbUtils.getInstance().getDBInstance()
                    .rawQuery(query, null);

            return cursor.getCount() > 0 ? true : false;

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Looks the name up in sqlite_master with a bound parameter, so no quoting is needed. Views
     * and indexes are not counted. The comparison uses SQLite's default binary collation, so
     * "pageinfo" does not find a table created as "PageInfo".
     */
    public static boolean checkForTableExists(SQLiteDatabase database,
            String tableName) {
        Cursor cursor = database
                .rawQuery(
                        "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                        new String[] { tableName });

        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }
  
}
