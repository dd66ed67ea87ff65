/*
 * Holds the shared comparator that each new ArrayList4 takes by default.
 */
package com.valritor.dots;

class bb_collections{
	static bb_collections_IComparator bb_collections_DEFAULT_COMPARATOR;
}
