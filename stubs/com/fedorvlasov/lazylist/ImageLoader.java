/* Stand-in for Fedor Vlasov's LazyList ImageLoader: only the type that RadioActivity declares; the app calls none of its members. */
package com.fedorvlasov.lazylist;

public class ImageLoader {
}
