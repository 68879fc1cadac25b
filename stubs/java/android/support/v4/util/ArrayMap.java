// Stand-in for the old support library's ArrayMap, which pdfium-android (built against that library)
// names: AndroidX's ArrayMap under the old name.
package android.support.v4.util;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
