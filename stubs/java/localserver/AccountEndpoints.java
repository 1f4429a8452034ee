package localserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the account area (login, push registration, personal data,
 * notice settings, cash coupon / points, discount coupon count, avatar upload).
 * 会员来自 stubs/data/members.txt，优惠券来自 stubs/data/coupons.tsv。
 */
final class AccountEndpoints {

    /** person_notice_setting_save 的 8 个开关，"1" 为开 */
    static final String[] NOTICE_FLAGS = {
            "preferential_notice_email", "important_notice_email", "destination_exps_arrival_notice_email",
            "preferential_notice_apppush", "important_notice_apppush", "origination_exps_arrival_notice_apppush",
            "destination_exps_arrival_notice_apppush", "origination_exps_push_to_account"};

    /** LoginResult 中直接取自会员资料的字段 */
    private static final String[] LOGIN_FIELDS = {
            "membernum", "nickname", "wangwang", "blacklist", "membershortchars", "allocate_warehouse_cn",
            "firebasetoken_android", "firebasetoken_ios", "usergroup", "mobile_phone_brand",
            "getui_registration_id", "exps_push_to_account_disable"};

    private static final String NO_MEMBER = "找不到該會員，請重新登入";

    private final LocalServer server;

    private AccountEndpoints(LocalServer server) {
        this.server = server;
    }

    static void register(LocalServer server) {
        AccountEndpoints a = new AccountEndpoints(server);
        server.route("/login.ashx", a::login);
        server.route("/register_update_mobile_phone_brand.ashx", call -> a.store(call, "mobile_phone_brand", "mobile_phone_brand"));
        server.route("/register_update_getui_registration_id.ashx", call -> a.store(call, "getui_registration_id", "getui_registration_id"));
        server.route("/mem_firebasetoken_update.ashx", a::firebaseToken);
        server.route("/person_data.ashx", a::personData);
        server.route("/person_notice_setting_save.ashx", a::noticeSetting);
        server.route("/person_subscribe.ashx", a::subscribe);
        server.route("/get_user_cash_integral.ashx", a::cashIntegral);
        server.route("/coupon_count.ashx", a::couponCount);
        server.route("/app/user/updateAvatar", a::uploadAvatar);
        server.route("/app/user/avatar", a::avatar);
    }

    /** 登录：username 为电邮，upassword 为密码 */
    private void login(Call call) throws IOException {
        String email = call.param("username");
        String password = call.param("upassword");
        if (email.isEmpty() || password.isEmpty()) {
            call.fail("請輸入電郵和密碼");
            return;
        }
        Member m = server.member(email);
        if (m == null) {
            call.fail("該電郵尚未註冊");
            return;
        }
        if (!m.get("upassword").equals(password)) {
            call.fail("密碼錯誤，請重新輸入");
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "1");
        reply.put("msg", "登入成功");
        reply.put("username", m.get("email"));
        reply.put("customer_tel", m.get("tel"));
        for (String field : LOGIN_FIELDS) {
            reply.put(field, m.get(field));
        }
        call.json(reply);
    }

    /** 把请求中的一个值存到会员资料上 */
    private void store(Call call, String param, String field) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        m.put(field, call.param(param));
        call.ok("更新成功", List.of());
    }

    /** Firebase 推送令牌：appsystem 为 ios 时存 ios 的，否则存 android 的 */
    private void firebaseToken(Call call) throws IOException {
        boolean ios = call.param("appsystem").toLowerCase().contains("ios");
        store(call, "googletoken", ios ? "firebasetoken_ios" : "firebasetoken_android");
    }

    /** 个人资料：新版（UserMessages 的字段）与旧版 UserMessagesActivity（多 accept_push）字段的并集 */
    private void personData(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        Map<String, String> item = new LinkedHashMap<>();
        for (String field : new String[]{"email", "tel", "membernum", "tbaccount", "nickname", "introducer", "registedate"}) {
            item.put(field, m.get(field));
        }
        for (String flag : NOTICE_FLAGS) {
            item.put(flag, m.get(flag));
        }
        item.put("accept_push", m.get("accept_push"));
        item.put("return_CheckBoxValue", m.get("accept_push"));
        call.ok("", List.of(item));
    }

    /** 保存通知设置：请求里带了的开关才改 */
    private void noticeSetting(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        for (String flag : NOTICE_FLAGS) {
            if (call.has(flag)) {
                m.put(flag, call.param(flag));
            }
        }
        call.ok("設置成功", List.of());
    }

    /** 旧版：修改昵称与是否接收推送（subscribevalue） */
    private void subscribe(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        if (!call.param("nickname").isEmpty()) {
            m.put("nickname", call.param("nickname"));
        }
        if (call.has("subscribevalue")) {
            m.put("accept_push", call.param("subscribevalue"));
        }
        call.ok("設置成功", List.of());
    }

    /** 现金券与积分 */
    private void cashIntegral(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        Map<String, Object> reply = Call.envelope(true, "", List.of());
        reply.put("current_cash", m.get("current_cash"));
        reply.put("current_integral", m.get("current_integral"));
        call.json(reply);
    }

    /** 优惠券张数，纯文本；couponstate：0 未使用、1 已使用、2 已過期，不带时数全部 */
    private void couponCount(Call call) throws IOException {
        Member m = server.memberOf(call);
        int count = 0;
        if (m != null) {
            for (Map<String, String> coupon : server.table("coupons.tsv")) {
                if (m.get("membernum").equals(coupon.get("membernum"))
                        && (!call.has("couponstate") || call.param("couponstate").equals(coupon.get("state")))) {
                    count++;
                }
            }
        }
        call.text(String.valueOf(count));
    }

    /** 上传头像：multipart，一段图片加 membernum；回复 success、msg 和头像地址 data */
    private void uploadAvatar(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        Call.Part image = call.file();
        if (image == null || image.body.length == 0) {
            call.fail("請選擇頭像圖片");
            return;
        }
        m.setAvatar(image.body, image.contentType);
        String url = server.baseUrl() + "/app/user/avatar?membernum=" + m.get("membernum");
        m.put("avatar", url);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "1");
        reply.put("msg", "頭像已更新");
        reply.put("data", url);
        call.json(reply);
    }

    /** 取回上传的头像 */
    private void avatar(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null || m.avatar() == null) {
            call.reply(404, "text/plain; charset=utf-8", "no avatar".getBytes("UTF-8"));
            return;
        }
        call.reply(200, m.avatarType(), m.avatar());
    }
}
