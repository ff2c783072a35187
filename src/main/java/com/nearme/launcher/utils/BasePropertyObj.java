/*
 * Holds an int of bit flags with plain set, masked add and remove, and all-bits tests;
 * BaseDatabaseObj keeps its persistence flags in it.
 */
package com.nearme.launcher.utils;

public class BasePropertyObj implements IObjProperty {
    /**
     * volatile makes each single read or write of the flags visible to other threads.
     */
    protected volatile int mFlags = 0;

    public BasePropertyObj() {
        mFlags = 0;
    }

    public BasePropertyObj(BasePropertyObj rhs) {
        mFlags = rhs.mFlags;
    }

    public void copyFlags(BasePropertyObj rhs) {
        mFlags = rhs.mFlags;
    }

    @Override
    public int getFlags() {
        return mFlags;
    }

    @Override
    public void setFlags(int flags) {
        mFlags = flags;
    }

    @Override
    public void addFlags(int flags, int mask) {
        mFlags |= (flags & mask);
    }

    @Override
    public void addFlags(int flags) {
        mFlags |= flags;
    }

    @Override
    public void removeFlags(int flags, int mask) {
        mFlags &= ~(flags & mask);
    }

    @Override
    public void removeFlags(int flags) {
        mFlags &= ~flags;
    }

    @Override
    public boolean hasFlags(int flags, int mask) {
        // Only the bits inside mask are tested; e.g. flags 0x18 with mask 0x10 is true whenever
        // bit 0x10 is set, and a zero result after masking is always true.
        flags &= mask;
        return (mFlags & flags) == flags;
    }

    @Override
    public boolean hasFlags(int flags) {
        // True only when every bit in flags is set, so hasFlags(0) is true.
        return (mFlags & flags) == flags;
    }

    protected final void mutateFlags(boolean add, int flags) {
        if (add) {
            mFlags |= flags;
        } else {
            mFlags &= ~flags;
        }
    }
}
