package com.bean.littleearn.view.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bean.littleearn.R;
import com.bean.littleearn.ScreenBase;
import com.bean.littleearn.common.b.IncomeFragmentCache;
import com.bean.littleearn.common.c.SpUtils;
import com.bean.littleearn.common.network.config.ApiConfig;
import com.bean.littleearn.common.network.model.LoginDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account: WeChat sign-in, the mine tab, invite code, exchange and withdrawal, my income, sharing. */
public class AccountTest extends ScreenBase {
    // Signing in with WeChat from the mine tab: no client → toast; with an account the user is stored and shown
    @Test
    public void signInFillsMineTab() throws Exception {
        HomeActivity home = home();
        View mine = mine(home);
        // Starts signed out, so the name row shows the please-login text.
        assertEquals(app.getString(R.string.please_login), text(mine, R.id.tv_name));
        tap(mine.findViewById(R.id.tv_name));
        // While signed out, the name row starts LoginActivity, which next checks and opens.
        LoginActivity login = next(home, LoginActivity.class);
        tap(login.findViewById(R.id.iv_wechat));
        assertEquals(app.getString(R.string.no_wechat_installed_login), ShadowToast.getTextOfLatestToast());
        Platform.setAccount("", "o0", "Nobody", ApiConfig.PAGE_URL + "img.png");   // refused: no unionid
        tap(login.findViewById(R.id.iv_wechat));
        // The server's refusal arrives as a toast only after its answer, hence the wait.
        waitUntil(() -> "缺少 unionid".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, shown while the request ran, is closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Platform.setAccount("u1", "o1", "Alice", ApiConfig.PAGE_URL + "img.png");
        tap(login.findViewById(R.id.iv_wechat));
        waitUntil(login::isFinishing);
        // The signed-in id is stored in preferences under user_id, and the user object under
        // user_info.
        String id = (String) SpUtils.get(app, "user_id", "");
        assertEquals("Alice", SpUtils.getObject(app, "user_info", LoginDataBean.class).getNickname());
        assertEquals("Alice", data("findUserInfo", id, "").get("nickname").getAsString());
        assertTrue(app.isLoggedIn());
        assertEquals("Alice", text(mine, R.id.tv_name));
        // A new user starts with 0 gold and 0 money, formatted by the currency and wallet_money
        // strings.
        assertEquals(app.getString(R.string.currency, 0), text(mine, R.id.tv_currency));
        assertEquals(app.getString(R.string.wallet_money, 0), text(mine, R.id.tv_money));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_sign_out).getVisibility());
    }

    // Signing out: the mine tab returns to the signed-out state and its rows lead to LoginActivity
    @Test
    public void signOutClearsMineTab() throws Exception {
        signIn("u1", "Alice");
        HomeActivity home = home();
        View mine = mine(home);
        settle();   // the tab's FIND_USER_INFO refresh has answered
        assertEquals("Alice", text(mine, R.id.tv_name));
        tap(mine.findViewById(R.id.tv_sign_out));
        // Sign-out updates the tab at once, with no wait needed.
        assertEquals(app.getString(R.string.please_login), text(mine, R.id.tv_name));
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_sign_out).getVisibility());
        assertFalse(app.isLoggedIn());
        // The call returns "" whether user_id was removed or set to empty.
        assertEquals("", SpUtils.get(app, "user_id", ""));
        // While signed out, the bills row leads to LoginActivity instead.
        tap(mine.findViewById(R.id.rl_bills));
        next(home, LoginActivity.class);
    }

    // Invite code: empty → prompt; own code refused by the server; a friend's code accepted, 101 reloads the gold
    @Test
    public void inviteCode() throws Exception {
        String alice = signIn("ua", "Alice");
        // Bob signs in last, so he is the current user for the rest of the test.
        String bob = signIn("ub", "Bob");
        HomeActivity home = home();
        View mine = mine(home);
        tap(mine.findViewById(R.id.rl_invite));
        InputInviteCodeActivity invite = next(home, InputInviteCodeActivity.class);
        EditText code = invite.findViewById(R.id.et_code);
        View submit = invite.findViewById(R.id.tv_submit);
        // The empty code is checked on the device: the prompt toast is asserted with no wait for a
        // server answer.
        tap(submit);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());

        code.setText(inviteCode(bob));
        tap(submit);
        waitUntil(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));   // refused: the screen stays
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(invite.isFinishing());
        // Bob's gold on the server is unchanged by the refused code.
        assertEquals(0, data("findUserInfo", bob, "").get("goldSum").getAsInt());

        code.setText(inviteCode(alice));
        tap(submit);
        waitUntil(invite::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The tab shows Bob's gold, while the next line checks Alice's on the server, so both
        // sides end with 100.
        waitUntil(() -> "100".equals(text(mine, R.id.tv_currency)));
        assertEquals(100, data("findUserInfo", alice, "").get("goldSum").getAsInt());
    }

    // Exchange rows and WeChat withdrawal: within the balance (103 reloads the mine tab), beyond it (server's message)
    @Test
    public void exchangeAndWithdrawal() throws Exception {
        // With rate 1 the 100 gold count as 100 of balance, so withdrawing the 80 row leaves 20
        // money and no gold.
        server.settings.setProperty("gold.rate", "1");
        String code = inviteCode(signIn("ua", "Alice"));
        String bob = signIn("ub", "Bob");
        HomeActivity home = home();
        View mine = mine(home);
        data("checkUserInviteCode", bob, "&inviteCode=" + code);   // 100 gold, no event
        // Gold added directly on the server sends the app no event, so the tab is left and then
        // shown again.
        tap(tab(home, 0));
        tap(tab(home, 3));   // shown again → FIND_USER_INFO
        waitUntil(() -> "100".equals(text(mine, R.id.tv_currency)));

        tap(mine.findViewById(R.id.rl_exchange));
        ExchangeActivity exchange = next(home, ExchangeActivity.class);
        for (int row : new int[]{R.id.rl_flow, R.id.rl_ali}) {
            // Reset so the assert reads this row's toast and not the previous row's.
            ShadowToast.reset();
            tap(exchange.findViewById(row));
            assertEquals(app.getString(R.string.stay_tuned), ShadowToast.getTextOfLatestToast());
        }
        tap(exchange.findViewById(R.id.rl_wechat));
        WechatWithdrawActivity withdraw = next(exchange, WechatWithdrawActivity.class);
        tap(row(withdraw.findViewById(R.id.recycleview), 2));   // 80 of 100
        waitUntil(withdraw::isFinishing);
        // Both figures come from the mine tab's reload after the withdrawal.
        waitUntil(() -> "20".equals(text(mine, R.id.tv_money)) && "0".equals(text(mine, R.id.tv_currency)));

        WechatWithdrawActivity again = open(WechatWithdrawActivity.class, null);
        tap(row(again.findViewById(R.id.recycleview), 0));   // 30 of 20
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the request's dialog closes and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
        // The refused withdrawal leaves the server's balance at 20.
        assertEquals(20, data("findUserInfo", bob, "").get("balance").getAsInt());
    }

    // My income: the server's figures, gold records (page 0) and balance records (page 1), newest first
    @Test
    public void myIncomeShowsFiguresAndLists() throws Exception {
        String code = inviteCode(signIn("ua", "Alice"));
        String bob = signIn("ub", "Bob");
        data("checkUserInviteCode", bob, "&inviteCode=" + code);
        data("doFindMyIncome", bob, "");   // 100 gold become 1 yuan at the default rate
        MyIncomeActivity income = open(MyIncomeActivity.class, null);
        waitUntil(() -> "1".equals(text(income.getWindow().getDecorView(), R.id.tv_balance)));
        View top = income.getWindow().getDecorView();
        // These figures reflect the single conversion of 100 gold into 1 yuan.
        assertEquals("1.0", text(top, R.id.tv_last_bills));
        assertEquals("昨日获得100玩币，兑换1.00元", text(top, R.id.tv_exchange_tip));
        assertEquals("累计收入 1.0元", text(top, R.id.tv_all_bills));

        // Page 0 of the income fragment cache is the gold list, and page 1 is the balance list.
        RecyclerView golds = list(0).findViewById(R.id.rv_detail);
        RecyclerView balances = list(1).findViewById(R.id.rv_detail);
        // The gold list's three rows are two records plus the bottom tip at position 2.
        waitUntil(() -> golds.getAdapter().getItemCount() == 3 && balances.getAdapter().getItemCount() == 2);
        // Newest first: the conversion comes before the invite reward.
        assertEquals("玩币转换余额 -100玩币", rowText(golds, 0));
        assertEquals("邀请好友奖励 100玩币", rowText(golds, 1));
        // The tip row's view is itself a TextView, so it is read directly rather than through
        // tv_title.
        assertEquals(app.getString(R.string.bills_list_bottom_tip), ((TextView) row(golds, 2)).getText().toString());
        assertEquals("金币兑换余额 1元", rowText(balances, 0));
    }

    // My income lists: the empty view for a user without records, the error view when the server is down
    @Test
    public void myIncomeEmptyAndError() throws Exception {
        signIn("uc", "Carol");
        // Built without open, so the test destroys it itself before the second screen opens.
        ActivityController<MyIncomeActivity> first = Robolectric.buildActivity(MyIncomeActivity.class).setup();
        waitUntil(() -> shown(list(0), "empty") && shown(list(1), "empty"));
        // The server stops before the second screen opens, so that screen's list requests fail.
        server.stop();
        first.pause().stop().destroy();
        open(MyIncomeActivity.class, null);
        waitUntil(() -> shown(list(0), "error") && shown(list(1), "error"));
    }

    // Sharing the invite page: the mine tab's share row and the all-bills line open the panel; WeChat shares
    @Test
    public void shareInvitePage() throws Exception {
        signIn("ua", "Alice");
        HomeActivity home = home();
        tap(mine(home).findViewById(R.id.rl_share));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // A one-element array lets the anonymous listener record a result that the test reads
        // afterwards.
        final int[] action = {0};
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform p, int a, HashMap<String, Object> res) { action[0] = a; }
            // Errors store the negated action, so a positive value means onComplete ran.
            public void onError(Platform p, int a, Throwable t) { action[0] = -a; }
            public void onCancel(Platform p, int a) { }
        });
        tap(panel.findViewById(R.id.tv_wechat));
        // Expects onComplete with action 9 to have run by the time the tap returns.
        assertEquals(9, action[0]);
        assertFalse(panel.isShowing());

        // The income screen's all-bills line opens the same share panel.
        MyIncomeActivity income = open(MyIncomeActivity.class, null);
        tap(income.findViewById(R.id.tv_all_bills));
        Dialog panel2 = ShadowDialog.getLatestDialog();
        assertTrue(panel2.isShowing());
        Platform.setAccount(null, null, null, null);   // no WeChat client
        tap(panel2.findViewById(R.id.tv_wechat));
        // With no account, the panel shows the no-WeChat toast instead of sharing.
        assertEquals(app.getString(R.string.no_wechat_installed_share), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** HomeActivity on its mine tab (tab 3). */
    private HomeActivity home() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        tap(tab(home, 3));
        return home;
    }

    private static View tab(HomeActivity home, int position) {
        // Relies on the tab bar's direct children being the tab views, in order.
        return ((ViewGroup) home.findViewById(R.id.tl_bar)).getChildAt(position);
    }

    private static View mine(HomeActivity home) {
        // Found by its fragment tag. Tests keep this view and read it again after later updates.
        return home.getSupportFragmentManager().findFragmentByTag("mineFragment").getView();
    }

    private static View list(int page) {
        // The fragments come from the shared cache, which stopHost clears after each test.
        return IncomeFragmentCache.getInstance().getFragment(page).getView();
    }

    private static String rowText(RecyclerView rv, int position) {
        View row = row(rv, position);
        // Title and gold text joined by one space, the form the asserts compare against.
        return text(row, R.id.tv_title) + " " + text(row, R.id.tv_gold);
    }

    private static String inviteCode(String userId) throws Exception {
        // The code is read from the server's income answer for that user.
        return data("doFindMyIncome", userId, "").get("inviteCode").getAsString();
    }
}
