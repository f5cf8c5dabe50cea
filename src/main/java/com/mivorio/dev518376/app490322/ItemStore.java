package com.mivorio.dev518376.app490322;

/**
 * Contract for reading and writing StoreItem values by integer position.
 */
public interface ItemStore {
	StoreItem get(int position);
	void put(int position, StoreItem item);
}
