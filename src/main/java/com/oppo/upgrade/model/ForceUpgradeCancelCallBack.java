package com.oppo.upgrade.model;

/**
 * Told when a forced upgrade cannot go ahead, so the app can stop what needs the new version.
 */
public interface ForceUpgradeCancelCallBack {
    void OnForceUpgradeCancel();
}
