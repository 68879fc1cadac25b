package com.mivavik.skysitebusinessobject

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BusinessObjectUtils {
    companion object {
        /**
         * Kotlin callers read it as a property as well as through getGsonInstance().
         */
        @get:JvmName("gsonInstanceProperty")
        val gsonInstance: Gson get() = getGsonInstance()

        /**
         * Builds the Gson configuration: only @Expose fields, nulls serialized,
         * UpperCamelCase field names.
    - Note: We modified default behaviour of Gson by adding a custom Integer deserializer
    - that also accepts boolean values (true -> 1, otherwise 0).
         */
        fun getGsonInstance(): Gson {
            val gsonBuilder = GsonBuilder()
            // Only fields annotated with @Expose are read or written.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation()
            // Null fields are written as JSON null instead of being left out.
            gsonBuilder.serializeNulls()
            // A field named projectId maps to the JSON key "ProjectId".
            gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)

            val deserializer = object :JsonDeserializer<Int>{
                override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Int {
                    // asString also turns JSON numbers and booleans into text. For example, 12
                    // gives "12" and true gives "true".
                    val element = json.asString
                    return try {
                        Integer.parseInt(element.toString())
                    } catch (ex: NumberFormatException) {
                        // Any non-integer text ends here: "true" in any case gives 1, while "1.5"
                        // or "yes" gives 0.
                        if (element.toBoolean()) { 1 } else { 0 }
                    }
                }
            }

            // Matches java.lang.Integer only. Fields compiled to primitive int keep Gson's default
            // handling.
            gsonBuilder.registerTypeAdapter(Int::class.javaObjectType, deserializer)

            return gsonBuilder.create()
        }
    }
}
