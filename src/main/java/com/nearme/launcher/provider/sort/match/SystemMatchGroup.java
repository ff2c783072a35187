/*
 * Match group created for SystemMatchGroup elements; it takes the same strategy as MatchGroup, and
 * its flush step just defers to MatchGroup.
 */
package com.nearme.launcher.provider.sort.match;

import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.ItemInfo;

import java.util.List;

public class SystemMatchGroup extends MatchGroup {

    public SystemMatchGroup(ILayoutStrategy strategy, String dirName) {
        super(strategy);
    }//end constructor

    @Override
    protected void onFlushComplete(List<ItemInfo> entityList) {
        super.onFlushComplete(entityList);
    }//end method : onFlushComplete

}//end class : SystemMatchGroup
