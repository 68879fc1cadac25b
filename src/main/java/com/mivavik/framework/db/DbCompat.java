/*
 * Turns cursor cells into Java objects and inspects model methods by reflection, which is what
 * reflective row-to-object mapping needs. getType and the first getTypeWrapper ask the cursor's
 * CursorWindow for the storage class of a cell in the current row. The class-based getTypeWrapper
 * overloads instead read the column with the getter that matches a requested Java type, primitive
 * or boxed. getParameterisedMethod finds a public method by case-insensitive name and, through
 * getParameterNames, records the class of its first parameter, which a caller can pass to
 * getTypeWrapper as clazz. None of the methods share state.
 */
package com.mivavik.framework.db;

import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteCursor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DbCompat {

    /**
     * Codes returned by getType; they equal Android's Cursor.FIELD_TYPE_* values.
     */
    protected static final int FIELD_TYPE_NULL = 0;
    protected static final int FIELD_TYPE_INTEGER = 1;
    protected static final int FIELD_TYPE_FLOAT = 2;
    protected static final int FIELD_TYPE_STRING = 3;
    protected static final int FIELD_TYPE_BLOB = 4;


    public static int getType(Cursor c, int i) throws Exception {


        // The cursor must be a SQLiteCursor, or a ClassCastException escapes through the throws
        // clause; it must also already sit on a row, for example after moveToFirst.
        SQLiteCursor cursor = ((SQLiteCursor) c);
        CursorWindow wind = cursor.getWindow();
        int currentRow = c.getPosition();
        int type = -1;
        // Checks run in this order and the first one that is true wins; a REAL cell, for example,
        // yields FIELD_TYPE_FLOAT (2), and -1 remains only if no check matches.
        if (wind.isNull(currentRow, i)) {
            type = FIELD_TYPE_NULL;
        } else if (wind.isLong(currentRow, i)) {
            type = FIELD_TYPE_INTEGER;
        } else if (wind.isFloat(currentRow, i)) {
            type = FIELD_TYPE_FLOAT;
        } else if (wind.isString(currentRow, i)) {
            type = FIELD_TYPE_STRING;
        } else if (wind.isBlob(currentRow, i)) {
            type = FIELD_TYPE_BLOB;
        }

        return type;
    }


    /**
     * Picks the getter from the cell's storage class but reads through
     * getColumnIndex(columnValue), so i and columnValue must name the same column; NULL gives "",
     * INTEGER a Long, REAL a Float, TEXT a String and BLOB a byte[].
     */
    public static Object getTypeWrapper(Cursor c, int i, String columnValue) throws Exception {
        Object value = null;

        SQLiteCursor cursor = ((SQLiteCursor) c);
        CursorWindow wind = cursor.getWindow();
        int currentRow = c.getPosition();
        if (wind.isNull(currentRow, i)) {
            value = "";
        } else if (wind.isLong(currentRow, i)) {
            value = c.getLong(c.getColumnIndex(columnValue));
            Class.forName("java.lang.Integer");
        } else if (wind.isFloat(currentRow, i)) {
            value = c.getFloat(c.getColumnIndex(columnValue));
            Class.forName("java.lang.Float");
        } else if (wind.isString(currentRow, i)) {
            value = c.getString(c.getColumnIndex(columnValue));
            Class.forName("java.lang.String");
        } else if (wind.isBlob(currentRow, i)) {
            value = c.getBlob(c.getColumnIndex(columnValue));
            Class.forName("java.lang.Long");
        }

        return value;
    }

    /**
     * Chooses the getter from the requested class, not from the stored type; the name checks catch
     * primitives, since long.class is named "long". Any exception during the read is caught and
     * replaced by 0, 0L, 0.0, 0.0f or "". The index i is not used, and a class that matches no
     * branch returns null.
     */
    public static Object getTypeWrapper(Cursor c, int i, String columnName, Class<?> clazz) throws Exception {
        Object value = null;

        if (clazz.equals(Long.class) || clazz.getName().equals("long")) {
            try {
                value = c.getLong(c.getColumnIndex(columnName));
                if (value == null) {
                    value = 0L;
                }
            } catch (Exception e) {
                value = 0L;
            }
        } else if (clazz.equals(Integer.class) || clazz.getName().equals("int")) {
            try {
                value = c.getInt(c.getColumnIndex(columnName));
                if (value == null) {
                    value = 0;
                }
            } catch (Exception e) {
                value = 0;
            }
        } else if (clazz.equals(Double.class) || clazz.getName().equals("double")) {
            try {
                value = c.getDouble(c.getColumnIndex(columnName));
                if (value == null) {
                    value = 0.0;
                }
            } catch (Exception e) {
                value = 0.0;
            }
        } else if (clazz.equals(Float.class) || clazz.getName().equals("float")) {
            try {
                value = c.getFloat(c.getColumnIndex(columnName));
                if (value == null) {
                    value = 0.0f;
                }
            } catch (Exception e) {
                value = 0.0f;
            }
        } else if (clazz.equals(String.class) || clazz.getName().equals("String")) {
            try {
                value = c.getString(c.getColumnIndex(columnName));
                System.out.print(value);
                // getString returns null for a NULL cell, and that null becomes "" here.
                if (value == null) {
                    value = "";
                }
            } catch (Exception e) {
                value = "";
            }

        } else if (clazz.equals(null)) {
            value = "";
        }

        return value;
    }

    /**
     * Same mapping as the overload above but without the try blocks, so read failures reach the
     * caller and a NULL text cell stays null.
     */
    public static Object getTypeWrapper_old(Cursor c, int i, String columnName, Class<?> clazz) throws Exception {
        Object value = null;

        if (clazz.equals(Long.class) || clazz.getName().equals("long")) {
            value = c.getLong(c.getColumnIndex(columnName));
        } else if (clazz.equals(Integer.class) || clazz.getName().equals("int")) {
            value = c.getInt(c.getColumnIndex(columnName));
        } else if (clazz.equals(Double.class) || clazz.getName().equals("double")) {
            value = c.getDouble(c.getColumnIndex(columnName));
        } else if (clazz.equals(Float.class) || clazz.getName().equals("float")) {
            value = c.getFloat(c.getColumnIndex(columnName));
        } else if (clazz.equals(String.class) || clazz.getName().equals("String")) {
            value = c.getString(c.getColumnIndex(columnName));
        } else if (clazz.equals(null)) {
            value = "";
        }

        return value;
    }

    /**
     * Same as the overloads above but without an index, and it adds booleans: the column text goes
     * through Boolean.parseBoolean, so only a case-insensitive "true" gives true, while a stored 1
     * (read as "1") or a NULL gives false.
     */
    public static Object getTypeWrapper(Cursor c, String columnName, Class<?> clazz) throws Exception {
        Object value = null;

        if (clazz.equals(Long.class) || clazz.getName().equals("long")) {
            value = c.getLong(c.getColumnIndex(columnName));
        } else if (clazz.equals(Integer.class) || clazz.getName().equals("int")) {
            value = c.getInt(c.getColumnIndex(columnName));
        } else if (clazz.equals(Double.class) || clazz.getName().equals("double")) {
            value = c.getDouble(c.getColumnIndex(columnName));
        } else if (clazz.equals(Float.class) || clazz.getName().equals("float")) {
            value = c.getFloat(c.getColumnIndex(columnName));
        } else if (clazz.equals(String.class) || clazz.getName().equals("String")) {
            value = c.getString(c.getColumnIndex(columnName));
        } else if (clazz.equals(Boolean.class) || clazz.getName().equals("java.lang.Boolean") || clazz.getName().equals("boolean")) {
            value = Boolean.parseBoolean(c.getString(c.getColumnIndex(columnName)));
        } else if (clazz.equals(null)) {
            value = "";
        }

        return value;
    }


    /**
     * key is inserted into the pattern unescaped, so regex metacharacters in it change what
     * matches; with key "User" and data "setUserName" the three lines print setUserName, User and
     * Name.
     */
    public static void regExp(String key, String data) {
        String stmt = "set(" + key + ")([A-Za-z]+)";
        Pattern ptn = Pattern.compile(stmt, Pattern.CASE_INSENSITIVE);
        Matcher matcher = ptn.matcher(data);


        if (matcher.find()) {
            System.out.println("Found value: " + matcher.group(0));
            System.out.println("Found value: " + matcher.group(1));
            System.out.println("Found value: " + matcher.group(2));
        } else {
            System.out.println("NO MATCH");
        }
    }


    //get Parameter and Types list

    public static HashMap<String, Class<?>> getParameterisedMethod(Class modelClass, String columnName) {
        Method method;
        // getMethods returns public methods, inherited ones included, in no fixed order, so among
        // overloads with the same name the one picked is unspecified.
        Method[] declaredMethods = modelClass.getMethods();
        HashMap<String, Class<?>> dataTypeList = new HashMap<String, Class<?>>();

        for (int i = 0; i < declaredMethods.length; i++) {
            method = declaredMethods[i];
            if (columnName.equalsIgnoreCase(method.getName())) {
                // The map holds at most one entry, keyed by the real method name; column "setname"
                // matching setName(String) gives {setName=String.class}, and no match leaves the
                // map empty.
                dataTypeList.put(method.getName(), getParameterNames(method));
                break;
            }

        }
        return dataTypeList;
    }

    /**
     * After the same lookup on the instance's class, this invokes the matched method on that
     * instance with one String argument; a signature that doesn't take a single String throws
     * IllegalArgumentException.
     */
    public static HashMap<String, Class<?>> getParameterisedMethodTest(Object modelClass, String columnName) throws InvocationTargetException, IllegalAccessException {
        Method method;
        Method[] declaredMethods = modelClass.getClass().getMethods();



        HashMap<String, Class<?>> dataTypeList = new HashMap<String, Class<?>>();

        for (int i = 0; i < declaredMethods.length; i++) {
            method = declaredMethods[i];
            if (columnName.equalsIgnoreCase(method.getName())) {
                dataTypeList.put(method.getName(), getParameterNames(method));
                method.invoke(modelClass, "DDD");
                break;
            }

        }
        return dataTypeList;
    }

    public static Class<?> getParameterNames(Method method) {
        // A method with no parameters throws ArrayIndexOutOfBoundsException, and a generic first
        // parameter such as List<String> is a ParameterizedType, so the cast throws
        // ClassCastException.
        return (Class) method.getGenericParameterTypes()[0];
    }

    /**
     * Walks the type arguments of every parameterized parameter and keeps the last one, so
     * m(Map<String, Long>) gives "class java.lang.Long"; it returns null when no parameter is
     * parameterized, and a wildcard argument fails the cast.
     */
    public static String getParameterNames_old(Method method) {
        String childType = null;
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        for (Type genericParameterType : genericParameterTypes) {
            if (genericParameterType instanceof ParameterizedType) {
                Type[] parameterArgTypes = ((ParameterizedType) genericParameterType).getActualTypeArguments();
                for (Type parameterArgType : parameterArgTypes) {
                    Class parameterArgClass = (Class) parameterArgType;
                    System.out.println("parameterArgClass = " + parameterArgClass);
                    childType = parameterArgClass.toString();
                }
            }
        }

        return childType;
    }


    /**
     * Keeps every type argument in order, so m(Map<String, Long>, List<Integer>) yields three
     * entries; an empty list means no parameter is parameterized.
     */
    public static List<String> getParameterNamesList(Method method) {
        List<String> parametersList = new ArrayList<>();
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        for (Type genericParameterType : genericParameterTypes) {
            if (genericParameterType instanceof ParameterizedType) {
                Type[] parameterArgTypes = ((ParameterizedType) genericParameterType).getActualTypeArguments();
                for (Type parameterArgType : parameterArgTypes) {
                    Class parameterArgClass = (Class) parameterArgType;
                    System.out.println("parameterArgClass = " + parameterArgClass);
                    parametersList.add(parameterArgClass.toString());
                }
            }
        }

        return parametersList;
    }


}
