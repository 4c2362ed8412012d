// Stand-in for the support library's LruCache (com.android.support, which no registry this project
// reaches serves), which android-maps-utils 0.4.3 was built against: the same cache that androidx
// ships, under the old name that its clustering code calls.
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
