/*
 * Registers the account routes on a Router and answers each from the shared Store. Each handler
 * returns Resp.fail with a message at the first check that fails, or Resp.ok with data built by
 * userView, which never includes the password. Login compares the request's password with the
 * stored one and, only when is_corp is sent, requires it to match the account's type; it then
 * rejects user_status "0". Registration and password reset each need two calls in order: the send
 * call issues a code under its own key ("register" or "reset"), and the go call must use that code
 * before it creates the user or replaces the password.
 */
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Json.s;

/** Login, registration with an SMS code, password reset and change. */
final class AccountHandlers {

    private static final String REGISTER = "register";
    private static final String RESET = "reset";

    private AccountHandlers() {
    }

    static void register(Router r) {
        r.add("v4/index/login", AccountHandlers::login);
        r.add("useract/login", AccountHandlers::login);
        r.add("useract/register_send", AccountHandlers::registerSend);
        r.add("useract/register_go", AccountHandlers::registerGo);
        r.add("ucenter/send_repwd_go", AccountHandlers::resetSend);
        r.add("ucenter/reset_pwd_go", AccountHandlers::resetGo);
        r.add("ucenter/editpwd", AccountHandlers::editPwd);
    }

    /** What the app's User bean (and ConstantSet.user) reads; never the password. */
    static JsonObject userView(JsonObject u) {
        return Json.pick(u, "user_id", "uid", "env_id", "user_account", "user_phone", "user_nick_name",
                "user_real_name", "user_avatar", "user_email", "user_sex", "user_birthday", "is_corp", "cdate");
    }

    /** account, passwd, is_corp ("1" = enterprise account, "0" = personal; absent = not checked). */
    static JsonObject login(Req q) {
        String account = q.get("account");
        String pwd = q.get("passwd");
        if (account.isEmpty() || pwd.isEmpty()) {
            return Resp.fail("请输入账号和密码");
        }
        JsonObject u = q.store.userByAccount(account);
        if (u == null || !pwd.equals(s(u, "password"))) {
            return Resp.fail("账号或密码错误");
        }
        if (q.has("is_corp")) {
            boolean wantCorp = "1".equals(q.get("is_corp"));
            boolean isCorp = "1".equals(s(u, "is_corp"));
            if (wantCorp && !isCorp) {
                return Resp.fail("该账号不是企业账号，请使用个人登录");
            }
            if (!wantCorp && isCorp) {
                return Resp.fail("企业账号请选择企业登录");
            }
        }
        if ("0".equals(s(u, "user_status"))) {
            return Resp.fail("账号已停用");
        }
        return Resp.ok("登录成功", userView(u));
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** account (phone): a code for a phone that is not registered yet. */
    static JsonObject registerSend(Req q) {
        String phone = q.get("account", q.get("phone"));
        if (!isPhone(phone)) {
            return Resp.fail("请输入正确的手机号");
        }
        if (q.store.userByAccount(phone) != null) {
            return Resp.fail("该手机号已注册，请直接登录");
        }
        q.store.issueCode(REGISTER, phone);
        return Resp.ok("验证码已发送", null);
    }

    /** account, passwd, passwdb, vcode, nickname: creates the account. */
    static JsonObject registerGo(Req q) {
        String phone = q.get("account");
        String pwd = q.get("passwd");
        String pwdb = q.get("passwdb", pwd);
        if (!isPhone(phone)) {
            return Resp.fail("请输入正确的手机号");
        }
        if (q.store.userByAccount(phone) != null) {
            return Resp.fail("该手机号已注册，请直接登录");
        }
        if (pwd.length() < 6) {
            return Resp.fail("密码至少 6 位");
        }
        if (!pwd.equals(pwdb)) {
            return Resp.fail("两次输入的密码不一致");
        }
        if (!q.store.useCode(REGISTER, phone, q.get("vcode"))) {
            return Resp.fail("验证码错误");
        }
        String nick = q.get("nickname");
        if (nick.isEmpty() || nick.equals(phone)) {
            nick = "用户" + phone.substring(phone.length() - 4);
        }
        String id = q.store.nextId();
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("uid", id);
        u.addProperty("env_id", "1");
        u.addProperty("user_account", phone);
        u.addProperty("user_phone", phone);
        u.addProperty("password", pwd);
        u.addProperty("is_corp", "0");
        u.addProperty("user_nick_name", nick);
        u.addProperty("user_real_name", "");
        u.addProperty("user_sex", "0");
        u.addProperty("user_birthday", "");
        u.addProperty("user_email", "");
        u.addProperty("user_avatar", "{base}/files/avatar_" + id + ".png");
        u.addProperty("user_status", "1");
        u.addProperty("cdate", Store.now());
        q.store.list("users").add(u);
        return Resp.ok("注册成功", userView(u));
    }

    /** account: a reset code for a registered phone. */
    static JsonObject resetSend(Req q) {
        String phone = q.get("account");
        if (q.store.userByAccount(phone) == null) {
            return Resp.fail("该手机号尚未注册");
        }
        q.store.issueCode(RESET, phone);
        return Resp.ok("验证码已发送", null);
    }

    /** account, vcode, new_pwd, repeat_new_pwd: sets a new password. */
    static JsonObject resetGo(Req q) {
        String phone = q.get("account");
        String pwd = q.get("new_pwd");
        JsonObject u = q.store.userByAccount(phone);
        if (u == null) {
            return Resp.fail("该手机号尚未注册");
        }
        if (pwd.length() < 6) {
            return Resp.fail("密码至少 6 位");
        }
        if (!pwd.equals(q.get("repeat_new_pwd", pwd))) {
            return Resp.fail("两次输入的密码不一致");
        }
        if (!q.store.useCode(RESET, phone, q.get("vcode"))) {
            return Resp.fail("验证码错误");
        }
        u.addProperty("password", pwd);
        return Resp.ok("密码重置成功", userView(u));
    }

    /** user_id, old_pwd, new_pwd, repeat_new_pwd. */
    static JsonObject editPwd(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        String pwd = q.get("new_pwd");
        if (!q.get("old_pwd").equals(s(u, "password"))) {
            return Resp.fail("当前密码错误");
        }
        if (pwd.length() < 6) {
            return Resp.fail("密码至少 6 位");
        }
        if (!pwd.equals(q.get("repeat_new_pwd", pwd))) {
            return Resp.fail("两次输入的密码不一致");
        }
        u.addProperty("password", pwd);
        return Resp.ok("密码修改成功", null);
    }
}
