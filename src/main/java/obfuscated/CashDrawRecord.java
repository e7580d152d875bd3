/*
 * Plain mutable record whose public fields hold a creation time, an amount, a type code, a reason,
 * a name, a USDT amount string and a status code, each assignable directly or through a setter
 * that stores the value unchanged.
 */
package obfuscated;

public final class CashDrawRecord {
    public String createTime;
    /**
     * Boxed Double, so the amount can be null when never set, unlike the int fields, which default
     * to 0.
     */
    public Double money;
    public int type;
    public String reason;
    public String name;
    public String drawCashUsdt;
    public int drawcashStatus;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDrawCashUsdt(String drawCashUsdt) {
        this.drawCashUsdt = drawCashUsdt;
    }

    public void setDrawcashStatus(int drawcashStatus) {
        this.drawcashStatus = drawcashStatus;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObj(String obj) {
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRid(String rid) {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
    }
}
