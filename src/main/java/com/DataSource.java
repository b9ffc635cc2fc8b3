package com;

/**
 * Indicates the origin of some retrieved data.
 */
public enum DataSource {
    /**
     * Declaration order fixes ordinal(); reordering changes stored or compared ordinals.
     */
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE;

    DataSource() {
    }
}
