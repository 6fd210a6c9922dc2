/*
 * One top-up amount option. money is fixed at construction, while selected can be toggled with
 * setSelected as the user picks an option.
 */
package hxzc.com.planetplan.entry;

/**
 * 充值金额选项
 */
public class RechargeMoney {
    private String money;
    private boolean selected;

    public RechargeMoney(String money, boolean selected) {
        this.money = money;
        this.selected = selected;
    }

    public String getMoney() {
        return money;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
