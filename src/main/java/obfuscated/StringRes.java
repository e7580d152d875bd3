/*
 * Collects the app's string resource ids as public static int fields, each read from R.string once
 * when StringRes is first initialized, so callers name a message through StringRes. The values are
 * ids, not text: resolve them with Context.getString, or pass them to an API that takes a string
 * resource id, such as TextView.setText(int). The fields are not final, so an assignment anywhere
 * changes the id every later reader sees. The class is abstract and holds only these statics.
 */
package obfuscated;

import x.xx.xxx.R;

/**
 * String resource ids, with the values of the resource table.
 */
public abstract class StringRes {
    /**
     * Each initializer runs once, during class initialization; after that, reading a field is a
     * plain static read with no lookup.
     */
    public static int cancel = R.string.cancel;
    public static int cant_connect = R.string.cant_connect;
    public static int check_network = R.string.check_network;
    public static int fist_user_prompt = R.string.fist_user_prompt;
    public static int initializing = R.string.initializing;
    public static int no_location_permission = R.string.no_location_permission;
    public static int request_sd_permission = R.string.request_sd_permission;

    /**
     * A valid resource id is never 0, and getString throws Resources.NotFoundException for an id
     * it cannot resolve, so a field should only ever hold a value taken from R.string.
     */
    public static int age = R.string.age;
    public static int avatar = R.string.avatar;
    public static int biz_type = R.string.biz_type;
    public static int claimed = R.string.claimed;
    public static int claimed_confirm = R.string.claimed_confirm;
    public static int claimed_failed = R.string.claimed_failed;
    public static int claimed_success = R.string.claimed_success;
    public static int complete_profile = R.string.complete_profile;
    public static int connect_warning_msg = R.string.connect_warning_msg;
    public static int female = R.string.female;
    public static int gender = R.string.gender;
    public static int im_biz = R.string.im_biz;
    public static int im_normal = R.string.im_normal;
    public static int login = R.string.login;
    public static int login_account = R.string.login_account;
    public static int login_failed = R.string.login_failed;
    public static int male = R.string.male;
    public static int name = R.string.name;
    public static int not_login = R.string.not_login;
    public static int ok = R.string.ok;
    public static int phone = R.string.phone;
    public static int price = R.string.price;
    public static int register = R.string.register;
    public static int register_failed = R.string.register_failed;
    public static int summary = R.string.summary;
    public static int switch_login = R.string.switch_login;
    public static int switch_register = R.string.switch_register;
    public static int type_note = R.string.type_note;
    public static int update_address_hint = R.string.update_address_hint;
    public static int update_failed = R.string.update_failed;
    public static int update_success = R.string.update_success;
    public static int update_summary_hint = R.string.update_summary_hint;
    public static int user_type1 = R.string.user_type1;
    public static int user_type2 = R.string.user_type2;
    public static int user_type3 = R.string.user_type3;
    public static int user_type4 = R.string.user_type4;
    public static int user_type5 = R.string.user_type5;
    public static int user_type6 = R.string.user_type6;
    public static int wechat = R.string.wechat;
    public static int work_address_null = R.string.work_address_null;
    public static int works_address = R.string.works_address;

    public static int no_data = R.string.no_data;
    public static int follow = R.string.follow;
    public static int fans = R.string.fans;
    public static int already_follow = R.string.already_follow;
    public static int biz_comment_hit = R.string.biz_comment_hit;
    public static int lock_comment_msg = R.string.lock_comment_msg;
    public static int comment_hint = R.string.comment_hint;
    public static int submit_comment_failed = R.string.submit_comment_failed;
    public static int unlock_success = R.string.unlock_success;
    public static int unlock_error = R.string.unlock_error;
    public static int address = R.string.address;
    public static int unlock_contact = R.string.unlock_contact;
    public static int summary_def_b = R.string.summary_def_b;
    public static int summary_def_c = R.string.summary_def_c;
    public static int album = R.string.album;
    public static int share_to = R.string.share_to;
    public static int not_balance = R.string.not_balance;
    public static int upload_init_failed = R.string.upload_init_failed;

    public static int password_mismatch = R.string.password_mismatch;

    public static int reply = R.string.reply;
    public static int unlock = R.string.unlock;
    public static int unlock_works_confirm = R.string.unlock_works_confirm;
    public static int unlock_works_done = R.string.unlock_works_done;
    public static int already_unlock = R.string.already_unlock;
    public static int not_unlocked = R.string.not_unlocked;
    public static int del = R.string.del;
    public static int del_works_confirm = R.string.del_works_confirm;
    public static int balance = R.string.balance;
    public static int recharge = R.string.recharge;
    public static int donate_count_hint = R.string.donate_count_hint;
    public static int donate_success_msg = R.string.donate_success_msg;
    public static int request_failed = R.string.request_failed;
    public static int update_address_error = R.string.update_address_error;
    public static int wait_publish = R.string.wait_publish;
    public static int upload_works_success = R.string.upload_works_success;
    public static int upload_works_failed = R.string.upload_works_failed;
    public static int works_file_too_large = R.string.works_file_too_large;
    public static int need_more_time = R.string.need_more_time;

    public static int manage_album = R.string.manage_album;

    public static int add_album_5 = R.string.add_album_5;

    public static int photos_msg = R.string.photos_msg;

    public static int not_more_album = R.string.not_more_album;

    public static int confirm_del = R.string.confirm_del;

    public static int del_album_money = R.string.del_album_money;

    public static int uploading = R.string.uploading;

    public static int del_failed = R.string.del_failed;

    public static int all = R.string.all;

    public static int height = R.string.height;
    public static int weight = R.string.weight;
    public static int bust = R.string.bust;

    public static int app_name = R.string.app_name;

    public static int send_failed = R.string.send_failed;

    /**
     * Like every field here, these are public and writable; assigning one, for example to another
     * R.string id, changes what every later caller shows for it.
     */
    public static int wallet = R.string.wallet;
    public static int trade_record = R.string.trade_record;
    public static int recharge_count_hint = R.string.recharge_count_hint;
    public static int recharge_count_limit = R.string.recharge_count_limit;
    public static int create_order_failed = R.string.create_order_failed;
    public static int confirm_pay_msg3 = R.string.confirm_pay_msg3;
    public static int recharge_unknow = R.string.recharge_unknow;
    public static int recharge_success = R.string.recharge_success;
    public static int recharge_failed = R.string.recharge_failed;
    public static int withdraw = R.string.withdraw;
    public static int withdraw_hint = R.string.withdraw_hint;
    public static int withdraw_count_limit = R.string.withdraw_count_limit;
    public static int withdraw_count_than_balance = R.string.withdraw_count_than_balance;
    public static int please_input_usdt_id = R.string.please_input_usdt_id;
    public static int apply_withdraw_failed = R.string.apply_withdraw_failed;
    public static int apply_withdraw_done = R.string.apply_withdraw_done;
    public static int system_notify = R.string.system_notify;
    public static int my_like_works = R.string.my_like_works;
    public static int my_donate_works = R.string.my_donate_works;
    public static int rank = R.string.rank;
}
