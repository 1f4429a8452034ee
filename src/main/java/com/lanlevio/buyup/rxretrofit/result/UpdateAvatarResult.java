/*
 * Typed reply for the avatar upload, reusing BaseResponse's status, message and data with Object
 * data.
 */
package com.lanlevio.buyup.rxretrofit.result;

import com.lanlevio.buyup.rxretrofit.BaseResponse;

/**
 * 上传头像的回复（/app/user/updateAvatar）
 */
public class UpdateAvatarResult extends BaseResponse<Object> {

    @Override
    public String toString() {
        // Prints all three inherited fields.
        return "UpdateAvatarResult{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
