package localserver;

import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the local stand-in server: the account area (login, register, password change and
 * retrieval, push registration, personal data, notice settings, points and cash coupon records,
 * redeeming points, discount coupons, avatar upload, the developer screen's push token upload).
 * 会员来自 stubs/data/members.txt，优惠券来自 stubs/data/coupons.tsv，
 * 积分记录来自 account_integral.tsv，现金券记录来自 account_cash.tsv。
 * 注册、改密码、找回密码、积分/现金券/优惠券清单与兑换的路径 app 里原本没有，是随补写的画面定的。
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

    /** 兑换：每 1000 积分换 10 元现金券（与 help_getintegral.xml 的说明相同） */
    private static final int POINTS_PER_UNIT = 1000;
    private static final int CASH_PER_UNIT = 10;

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();
    /** 开发者页上传的推送令牌：android_id → 令牌等资料 */
    private final Map<String, Map<String, String>> pushTokens = new ConcurrentHashMap<>();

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
        server.route("/register.ashx", a::registerMember);
        server.route("/person_password_update.ashx", a::changePassword);
        server.route("/password_retrieve_code.ashx", a::retrieveCode);
        server.route("/password_retrieve_save.ashx", a::retrieveSave);
        server.route("/integral_list.ashx", call -> a.records(call, "account_integral.tsv", "createdate", "integralamount", "remark"));
        server.route("/cash_list.ashx", call -> a.records(call, "account_cash.tsv", "createdate", "cashamount", "rectitle", "remark"));
        server.route("/integral_exchange_cash.ashx", a::exchange);
        server.route("/coupon_list.ashx", a::couponList);
        server.route("/get_shopping_host.ashx", call -> call.text(server.baseUrl()));
        server.route("/app/user/changePushToken", a::changePushToken);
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

    /** 优惠券的状态：记为未使用但 validto 已过（早于今天）的算已過期 */
    static String couponState(Map<String, String> coupon) {
        return "0".equals(coupon.get("state")) && LocalDate.parse(coupon.get("validto")).isBefore(LocalDate.now()) ? "2" : coupon.get("state");
    }

    /** 优惠券张数，纯文本；couponstate：0 未使用、1 已使用、2 已過期，不带时数全部 */
    private void couponCount(Call call) throws IOException {
        Member m = server.memberOf(call);
        int count = 0;
        if (m != null) {
            for (Map<String, String> coupon : server.table("coupons.tsv")) {
                if (m.get("membernum").equals(coupon.get("membernum"))
                        && (!call.has("couponstate") || call.param("couponstate").equals(couponState(coupon)))) {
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
        // /app/user/* 的回复是 BaseResponse：status 200 为成功
        reply.put("status", 200);
        reply.put("message", "頭像已更新");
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

    /** 注册：username 为电邮；同一电邮只能注册一次，新会员号自动编排 */
    private void registerMember(Call call) throws IOException {
        String email = call.param("username").trim();
        if (email.isEmpty() || call.param("upassword").isEmpty() || call.param("tel").isEmpty()) {
            call.fail("請輸入電郵、密碼和聯絡電話");
            return;
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            call.fail("電郵格式不正確");
            return;
        }
        synchronized (server.members) {
            if (server.member(email) != null) {
                call.fail("該電郵已經註冊");
                return;
            }
            int next = 20731 + server.members.size();
            while (memberByNum("B" + next) != null) {
                next++;
            }
            String membernum = "B" + next;
            Map<String, String> record = new LinkedHashMap<>();
            record.put("email", email);
            record.put("upassword", call.param("upassword"));
            record.put("membernum", membernum);
            record.put("nickname", call.param("nickname"));
            record.put("tel", call.param("tel"));
            record.put("introducer", call.param("introducer"));
            record.put("registedate", LocalDate.now().toString());
            record.put("membershortchars", "HKD" + membernum.substring(membernum.length() - 4));
            record.put("allocate_warehouse_cn", "GZH");
            record.put("blacklist", "0");
            record.put("usergroup", "1");
            record.put("exps_push_to_account_disable", "0");
            record.put("accept_push", "1");
            for (String flag : NOTICE_FLAGS) {
                record.put(flag, "1");
            }
            record.put("current_cash", "0");
            record.put("current_integral", "0");
            server.members.add(new Member(record));
        }
        call.ok("註冊成功，請登入", List.of());
    }

    private Member memberByNum(String membernum) {
        for (Member m : server.members) {
            if (m.get("membernum").equals(membernum)) {
                return m;
            }
        }
        return null;
    }

    /** 修改密码：要对上旧密码 */
    private void changePassword(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        if (!m.get("upassword").equals(call.param("oldpassword"))) {
            call.fail("舊密碼不正確");
            return;
        }
        if (call.param("newpassword").isEmpty()) {
            call.fail("請輸入新密碼");
            return;
        }
        m.put("upassword", call.param("newpassword"));
        call.ok("密碼已修改，請重新登入", List.of());
    }

    /** 找回密码第一步：生成 6 位验证码，"发到"会员电邮（存在会员的 retrieve_code 上，测试可读） */
    private void retrieveCode(Call call) throws IOException {
        Member m = server.member(call.param("username").trim());
        if (m == null) {
            call.fail("該電郵尚未註冊");
            return;
        }
        m.put("retrieve_code", String.format("%06d", random.nextInt(1000000)));
        call.ok("驗證碼已發送到您的電郵", List.of());
    }

    /** 找回密码第二步：验证码对上才设新密码，验证码用过即作废 */
    private void retrieveSave(Call call) throws IOException {
        Member m = server.member(call.param("username").trim());
        if (m == null) {
            call.fail("該電郵尚未註冊");
            return;
        }
        String code = m.get("retrieve_code");
        if (code.isEmpty() || !code.equals(call.param("verifycode").trim())) {
            call.fail("驗證碼不正確");
            return;
        }
        if (call.param("newpassword").isEmpty()) {
            call.fail("請輸入新密碼");
            return;
        }
        m.put("upassword", call.param("newpassword"));
        m.put("retrieve_code", "");
        call.ok("密碼已重設，請用新密碼登入", List.of());
    }

    /** 积分或现金券记录：该会员的行，新的在前 */
    private void records(Call call, String table, String... fields) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> row : server.table(table)) {
            if (m.get("membernum").equals(row.get("membernum"))) {
                Map<String, String> item = new LinkedHashMap<>();
                for (String field : fields) {
                    item.put(field, row.get(field));
                }
                info.add(0, item);
            }
        }
        call.ok("", info);
    }

    /** 积分兑换现金券：integral 须为 1000 的整数倍且不超过现有积分；两边各记一笔 */
    private void exchange(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        int points;
        try {
            points = Integer.parseInt(call.param("integral").trim());
        } catch (NumberFormatException e) {
            call.fail("請輸入兌換的積分");
            return;
        }
        if (points <= 0 || points % POINTS_PER_UNIT != 0) {
            call.fail("兌換的積分須為" + POINTS_PER_UNIT + "的倍數");
            return;
        }
        synchronized (m) {
            int current = Integer.parseInt(m.get("current_integral").isEmpty() ? "0" : m.get("current_integral"));
            if (points > current) {
                call.fail("積分不足，現有積分" + current);
                return;
            }
            int cash = points / POINTS_PER_UNIT * CASH_PER_UNIT;
            m.put("current_integral", String.valueOf(current - points));
            m.put("current_cash", new java.math.BigDecimal(m.get("current_cash").isEmpty() ? "0" : m.get("current_cash"))
                    .add(java.math.BigDecimal.valueOf(cash)).toPlainString());
            String today = LocalDate.now().toString();
            Map<String, String> pointRow = new LinkedHashMap<>();
            pointRow.put("membernum", m.get("membernum"));
            pointRow.put("createdate", today);
            pointRow.put("integralamount", "-" + points);
            pointRow.put("remark", "兌換現金券" + cash + "元");
            server.table("account_integral.tsv").add(pointRow);
            Map<String, String> cashRow = new LinkedHashMap<>();
            cashRow.put("membernum", m.get("membernum"));
            cashRow.put("createdate", today);
            cashRow.put("cashamount", "+" + cash);
            cashRow.put("rectitle", "積分兌換");
            cashRow.put("remark", "使用" + points + "積分");
            server.table("account_cash.tsv").add(cashRow);
            call.ok("兌換成功，獲得現金券" + cash + "元", List.of());
        }
    }

    /** 优惠券清单：couponstate 0 未使用、1 已使用、2 已過期，不带时列出全部 */
    private void couponList(Call call) throws IOException {
        Member m = server.memberOf(call);
        if (m == null) {
            call.fail(NO_MEMBER);
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        for (Map<String, String> coupon : server.table("coupons.tsv")) {
            if (m.get("membernum").equals(coupon.get("membernum"))
                    && (!call.has("couponstate") || call.param("couponstate").equals(couponState(coupon)))) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("couponcode", coupon.get("couponcode"));
                item.put("amount", coupon.get("value"));
                item.put("currency", coupon.get("currency"));
                item.put("validto", coupon.get("validto"));
                item.put("remark", coupon.get("remark"));
                info.add(item);
            }
        }
        call.ok("", info);
    }

    /** 开发者页：向商城服务器更新推送令牌（Authorization: Bearer 商城令牌），回复 BaseResponse */
    private void changePushToken(Call call) throws IOException {
        String auth = call.header("Authorization");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
            reply.put("status", 401);
            reply.put("message", "未登入商城");
        } else if (call.param("push_token").isEmpty()) {
            reply.put("status", 400);
            reply.put("message", "缺少推送令牌");
        } else {
            Map<String, String> device = new LinkedHashMap<>();
            for (String field : new String[]{"manufacturer", "model", "android_id", "push_token"}) {
                device.put(field, call.param(field));
            }
            pushTokens.put(call.param("android_id"), device);
            reply.put("status", 200);
            reply.put("message", "令牌已更新");
            reply.put("data", device);
        }
        call.json(reply);
    }
}
