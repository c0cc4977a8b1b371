/*
 * Carries two results together, a string in localSyncApps and a map from string keys to AppsInfo
 * lists, each stored and returned as the same reference without copying.
 */
package com.mobile.neng.apps.vo;

import java.util.List;
import java.util.Map;

public class AppsInfoBackupResultVO {

    private String localSyncApps;
    private Map<String, List<AppsInfo>> updateMap;

    public String getLocalSyncApps() {
        return localSyncApps;
    }

    public Map<String, List<AppsInfo>> getUpdateMap() {
        return updateMap;
    }

    public void setLocalSyncApps(String localSyncApps) {
        this.localSyncApps = localSyncApps;
    }

    public void setUpdateMap(Map<String, List<AppsInfo>> updateMap) {
        this.updateMap = updateMap;
    }

}
