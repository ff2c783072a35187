package com.oppo.launcher;

/**
 * An icon that darkens while pressed; the listener (the launcher) is told which icon went dark so
 * that it can clear it again later.
 */
public interface DarkEffect {
    void setDarkEffect();

    /**
     * Undoes setDarkEffect; the listener calls this on the icon it was told of.
     */
    void clearDarkEffect();

    void setDarkEffectListener(DarkEffectListener listener);

    interface DarkEffectListener {
        void onSetDarkEffect(DarkEffect view);
    }
}
