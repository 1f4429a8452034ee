/*
 * Member profile reply; info is a list even though callers take its first element.
 */
package com.lanlevio.buyup.rxretrofit.result;

import com.lanlevio.buyup.domain.UserMessages;

import java.util.List;

/**
 * 会员个人资料，info 的第一项为会员资料及通知设置
 */
public class PersonalDataResult {
    private List<UserMessages> info;

    public List<UserMessages> getInfo() {
        return info;
    }
}
