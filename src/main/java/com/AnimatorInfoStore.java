package com;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pools;
import android.support.v7.widget.RecyclerView;

/**
 * Tracks the pre- and post-layout animation info of view holders, and view holders by id.
 */
public class AnimatorInfoStore {

    /**
     * Flag bits OR'd into one int per record: 1, 2, 4 and 8 never overlap, so any mix can be
     * tested with a mask.
     */
    private static final int FLAG_PRE_LAYOUT = 1;
    private static final int FLAG_DISAPPEARED = 2;
    private static final int FLAG_PRE = 4;
    private static final int FLAG_POST = 8;

    public final ArrayMap<RecyclerView.ViewHolder, InfoRecord> infoMap = new ArrayMap<>();
    public final LongSparseArray<RecyclerView.ViewHolder> holderIdMap = new LongSparseArray<>();

    /**
     * Removes the ViewHolder from all data structures
     *
     * @param viewHold the holdView to remove.
     */
    public void removeViewHolder(RecyclerView.ViewHolder viewHold) {
        // Searches by value from the end and removes only the first match found; other ids mapped
        // to the same holder stay.
        for (int index = holderIdMap.size() - 1; index >= 0; index--) {
            if (viewHold == holderIdMap.valueAt(index)) {
                holderIdMap.removeAt(index);
                break;
            }
        }
        // The record goes back to the shared pool, so nothing may keep a reference to it after
        // this call.
        InfoRecord remove = infoMap.remove(viewHold);
        if (remove != null) {
            InfoRecord.recycle(remove);
        }
    }

    public RecyclerView.ViewHolder getHolderById(long id) {
        return holderIdMap.get(id);
    }

    public void putHolderById(long id, RecyclerView.ViewHolder viewHolder) {
        holderIdMap.put(id, viewHolder);
    }

    /**
     * Receives each tracked ViewHolder together with its recorded information.
     */
    public interface ProcessCallback {
        void processDisappeared(RecyclerView.ViewHolder holder);

        void processAppeared(RecyclerView.ViewHolder holder,
                             RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                             RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processPersistent(RecyclerView.ViewHolder holder,
                               RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                               RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processChanged(RecyclerView.ViewHolder holder,
                            RecyclerView.ItemAnimator.ItemHolderInfo preHol,
                            RecyclerView.ItemAnimator.ItemHolderInfo postHol);

    }

    /**
     * Adds the item information to the prelayout tracking
     *
     * @param holder The ViewHoldr whose information is being saved
     * @param info   The information to save
     */
    public void setPreLayoutInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        // The record is created on first use; a second call replaces the earlier preInfo.
        InfoRecord infoRecord = infoMap.get(holder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            infoMap.put(holder, infoRecord);
        }
        infoRecord.preInfo = info;
        infoRecord.flags |= FLAG_PRE;
    }

    public boolean isPreLayout(RecyclerView.ViewHolder holder) {
        final InfoRecord record = infoMap.get(holder);
        return record != null && (record.flags & FLAG_PRE_LAYOUT) != 0;
    }

    public boolean hasPreInfo(RecyclerView.ViewHolder holder) {
        final InfoRecord record = infoMap.get(holder);
        return (record != null) && ((record.flags & FLAG_PRE) != 0);
    }

    /**
     * Records the post layout information for a view holder.
     *
     * @param holder The view holder for which the information is recorded.
     * @param info   The transient state of view holder after layout operations.
     */
    public void setPostLayoutInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord infoRecord = infoMap.get(holder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            infoMap.put(holder, infoRecord);
        }
        infoRecord.postInfo = info;
        infoRecord.flags |= FLAG_POST;
    }

    /**
     * Pops pre-layout information of a ViewHolder.
     *
     * @param holder The View Holder whose information is being queries.
     * @return The pre layout information.
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo popPreInfo(RecyclerView.ViewHolder holder) {
        return popInfo(holder, FLAG_PRE);
    }

    public RecyclerView.ItemAnimator.ItemHolderInfo popPostInfo(RecyclerView.ViewHolder holder) {
        return popInfo(holder, FLAG_POST);
    }

    /**
     * Returns null when the holder is untracked or the flag is not set. Only the given flag is
     * cleared, and the record survives until neither PRE nor POST is left.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder holder, int flag) {
        final int index = infoMap.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        final InfoRecord record = infoMap.valueAt(index);
        if (record == null || (record.flags & flag) == 0) {
            return null;
        }
        record.flags &= ~flag;
        final RecyclerView.ItemAnimator.ItemHolderInfo info;
        if (flag == FLAG_PRE) {
            info = record.preInfo;
        } else if (flag == FLAG_POST) {
            info = record.postInfo;
        } else {
            throw new IllegalArgumentException("Must provide flag PRE or POST");
        }
        // if not pre-post flag is left, clear.
        if ((record.flags & (FLAG_PRE | FLAG_POST)) == 0) {
            // The record is dropped and recycled even if PRE_LAYOUT or DISAPPEARED are still set.
            infoMap.removeAt(index);
            InfoRecord.recycle(record);
        }
        return info;
    }

    /**
     * Marks the prelayout flag for the ViewHolder.
     *
     * @param holder The holder to mark
     */
    public void setPreLayoutFlag(RecyclerView.ViewHolder holder) {
        InfoRecord infoRecord = infoMap.get(holder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            infoMap.put(holder, infoRecord);
        }
        infoRecord.flags |= FLAG_PRE_LAYOUT;
    }

    /**
     * Un-marks prelayout flag for the ViewHolder.
     *
     * @param holder The holder to consider
     */
    public void clearPreLayoutFlag(RecyclerView.ViewHolder holder) {
        // An untracked holder is ignored, and a record whose flags drop to zero stays in the map.
        final InfoRecord record = infoMap.get(holder);
        if (record == null) {
            return;
        }
        record.flags &= ~FLAG_PRE_LAYOUT;
    }

    /**
     * Clears the prelayout flag of a recycled ViewHolder.
     *
     * @param holder The view holder that is recycled.
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        clearPreLayoutFlag(holder);
    }

    /**
     * @param disappearingVholder The ViewHolder for disappearing
     * @param hInfo               info
     */
    public void setDisappearingInfo(RecyclerView.ViewHolder disappearingVholder,
                                    RecyclerView.ItemAnimator.ItemHolderInfo hInfo) {
        InfoRecord infoRecord = infoMap.get(disappearingVholder);
        if (infoRecord == null) {
            infoRecord = InfoRecord.obtain();
            infoMap.put(disappearingVholder, infoRecord);
        }
        // Disappearing info is kept in the preInfo slot without setting FLAG_PRE, so popPreInfo
        // will not return it.
        infoRecord.flags |= FLAG_DISAPPEARED;
        infoRecord.preInfo = hInfo;
    }

    public void processInfos(ProcessCallback callback) {
        // Walks from the last index down so that removing the current entry leaves the indices
        // still to visit unchanged. The map is empty afterwards.
        for (int index = infoMap.size() - 1; index >= 0; index--) {
            final RecyclerView.ViewHolder holder = infoMap.keyAt(index);
            final InfoRecord data = infoMap.removeAt(index);
            // Branch order decides the outcome. For example, flags 3 (PRE_LAYOUT and DISAPPEARED)
            // means disappeared, 14 (DISAPPEARED, PRE and POST) means persistent, and 12 (PRE and
            // POST) means appeared. A record with flags 0 or only DISAPPEARED gets no callback.
            if ((data.flags & (FLAG_PRE_LAYOUT | FLAG_DISAPPEARED)) == (FLAG_PRE_LAYOUT | FLAG_DISAPPEARED)) {
                callback.processDisappeared(holder);
            } else if ((data.flags & FLAG_PRE_LAYOUT) != 0) {
                final RecyclerView.ItemAnimator.ItemHolderInfo pre = data.preInfo;
                if (pre == null) {
                    callback.processDisappeared(holder);
                } else {
                    // postInfo may be null here if no post-layout info was recorded.
                    callback.processChanged(holder, data.preInfo, data.postInfo);
                }
            } else if ((data.flags & (FLAG_DISAPPEARED | FLAG_PRE | FLAG_POST))
                    == (FLAG_DISAPPEARED | FLAG_PRE | FLAG_POST)) {
                callback.processPersistent(holder, data.preInfo, data.postInfo);
            } else if ((data.flags & (FLAG_PRE | FLAG_POST)) == (FLAG_PRE | FLAG_POST)) {
                callback.processAppeared(holder, data.preInfo, data.postInfo);
            } else if ((data.flags & FLAG_PRE) != 0) {
                callback.processChanged(holder, data.preInfo, null);
            } else if ((data.flags & FLAG_POST) != 0) {
                callback.processPersistent(holder, data.preInfo, data.postInfo);
            }
            // Every record removed from the map is recycled, whichever branch ran.
            InfoRecord.recycle(data);
        }
    }

    /**
     * Empties the collections; the record pool is kept.
     */
    public void clear() {
        // Records held in infoMap are dropped, not returned to the pool.
        infoMap.clear();
        holderIdMap.clear();
    }

    /**
     * Empties the pool of reusable records.
     */
    public void clearPool() {
        InfoRecord.drainPool();
    }

    static class InfoRecord {

        public int flags;
        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

        /**
         * Static, so the pool is shared by every store.
         */
        public static Pools.Pool<InfoRecord> pool =
                new Pools.SimplePool<InfoRecord>(20);

        public InfoRecord() {
        }

        public static InfoRecord obtain() {
            InfoRecord record = pool.acquire();
            // A fresh record is made when the pool has nothing to hand out.
            return (record == null) ? new InfoRecord() : record;
        }

        /**
         * Keeps acquiring until the pool returns null; the acquired records are discarded.
         */
        public static void drainPool() {
            while (pool.acquire() != null) ;
        }

        /**
         * Reset before release, so the next obtain gets no stale flags or info references.
         */
        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            pool.release(record);
        }
    }
}
