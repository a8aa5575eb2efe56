// Part of the stand-in server (stubserver.StubServer): one user's account with its gold and balance records.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.*;

/**
 * A user of the stand-in app server, kept in memory. gold is the unsettled gold (goldSum), balance
 * is in whole yuan. Both record lists are newest first, in the shape the app's lists read.
 */
class User {
    // Gold record click types and balance record amount types, as the app's lists show them
    static final int CLICK_INVITE = 0, CLICK_READ = 1, CLICK_AD = 2, CLICK_SETTLE = 3;
    static final int AMOUNT_SETTLE = 1, AMOUNT_WITHDRAW = 2;

    final String ddUserId;
    final String inviteCode;
    String nickname, iconUrl;
    int gold, balance, yesterdayGoldNum;
    double yesterdayIncome;
    boolean invited;
    final List<GoldRecord> golds = new ArrayList<>();
    final List<IncomeRecord> incomes = new ArrayList<>();
    /** rewards already granted: "read/<contentId>", "ad/<contentId>/<operation>" */
    final Set<String> rewarded = new HashSet<>();

    static class GoldRecord {
        int clickType, goldNum;
        String addTime = now();
    }

    static class IncomeRecord {
        int amount, amountType;
        String addTime = now();
    }

    User(String ddUserId, String inviteCode) {
        this.ddUserId = ddUserId;
        this.inviteCode = inviteCode;
    }

    void addGold(int clickType, int goldNum) {
        GoldRecord record = new GoldRecord();
        record.clickType = clickType;
        record.goldNum = goldNum;
        golds.add(0, record);
        gold += goldNum;
    }

    void addIncome(int amountType, int amount) {
        IncomeRecord record = new IncomeRecord();
        record.amountType = amountType;
        record.amount = amount;
        incomes.add(0, record);
        balance += amount;
    }

    /** Turns whole units of `rate` gold into yuan; the last conversion is kept as the "yesterday" figures. */
    void settle(int rate) {
        int yuan = gold / rate;
        if (yuan > 0) {
            addGold(CLICK_SETTLE, -yuan * rate);
            addIncome(AMOUNT_SETTLE, yuan);
            yesterdayGoldNum = yuan * rate;
            yesterdayIncome = yuan;
        }
    }

    /** LoginDataBean */
    Map<String, Object> loginData() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ddUserId", ddUserId);
        data.put("nickname", nickname);
        data.put("iconUrl", iconUrl);
        data.put("goldSum", gold);
        data.put("balance", balance);
        return data;
    }

    /** FindMyInComeBean */
    Map<String, Object> income() {
        int incomeSum = 0;
        for (IncomeRecord record : incomes) {
            if (record.amountType == AMOUNT_SETTLE) {
                incomeSum += record.amount;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ddUserId", Integer.parseInt(ddUserId));
        data.put("nickname", nickname);
        data.put("iconUrl", iconUrl);
        data.put("inviteCode", inviteCode);
        data.put("goldSum", gold);
        data.put("balance", balance);
        data.put("yesterdayIncome", yesterdayIncome);
        data.put("yesterdayGoldNum", yesterdayGoldNum);
        data.put("incomeSum", (double) incomeSum);
        data.put("userClickResList", golds);
        return data;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
