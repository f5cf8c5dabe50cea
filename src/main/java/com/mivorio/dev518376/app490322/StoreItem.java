package com.mivorio.dev518376.app490322;

/**
 * A value kept by an ItemStore.
 */
public interface StoreItem {
}
