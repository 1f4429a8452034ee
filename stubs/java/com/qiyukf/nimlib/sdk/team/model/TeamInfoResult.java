// Stand-in for the chat SDK's team query result.
package com.qiyukf.nimlib.sdk.team.model;

import java.util.List;

public interface TeamInfoResult {
    int getCode();

    List<Team> getTeamInfoList();

    List<Long> getFailedTeamIdList();
}
