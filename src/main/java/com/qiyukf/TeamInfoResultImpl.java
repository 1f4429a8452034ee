/*
 * Holds a team query's result code, the teams returned and the IDs that failed. The getters hand
 * back the same list references the constructor was given, without copying.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.team.model.Team;
import com.qiyukf.nimlib.sdk.team.model.TeamInfoResult;

import java.util.List;

public class TeamInfoResultImpl implements TeamInfoResult {

    private final int code;
    private final List<Team> teams;
    private final List<Long> failedTeamIds;

    public TeamInfoResultImpl(int code, List<Team> infoList, List<Long> failedIds) {
        this.code = code;
        this.teams = infoList;
        this.failedTeamIds = failedIds;
    }


    @Override
    public int getCode() {
        return code;
    }

    @Override
    public List<Long> getFailedTeamIdList() {
        return failedTeamIds;
    }

    @Override
    public List<Team> getTeamInfoList() {
        return teams;
    }
}
